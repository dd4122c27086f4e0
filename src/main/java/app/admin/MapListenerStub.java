/*
 * Implements one binder stub class that can answer as any of ten map listener or callback
 * interfaces, chosen by which constructor is used. Each constructor gives the RemoteStub base an
 * interface descriptor and records a kind number and a target object. dispatchTransaction then
 * switches on kind to one private handler. Each handler checks the transaction code and reads its
 * arguments from the incoming Parcel; most then call a method on target, and the normal path ends
 * by writing a no-exception reply and returning true. The map-click handler hit-tests the tap
 * against the enabled, visible polygons and polylines in the target's g list and reports the first
 * hit to the target's h listener.
 */
package app.admin;

import delegate.GroundOverlayDelegate;
import delegate.GroundOverlayProxy;
import parcels.ParcelHelper;
import delegate.PolygonDelegate;
import delegate.PolygonProxy;
import delegate.PolylineDelegate;
import delegate.PolylineProxy;

import app.shapes.BanPolygon;
import app.shapes.BanPolyline;
import app.callbacks.PointApi;
import shape.GroundOverlayWrapper;
import shape.PolygonWrapper;
import shape.PolylineWrapper;

import proxy.GoogleMapProxy;

import util.StringResolver;

import registry.OverlayEntry;
import registry.PolygonEntry;
import registry.PolylineEntry;
import registry.ShapeRegistry;

import listener.ClickHandler;

import app.cluster.ClusterItem;

import callback.ActivityCallback;

import app.remote.RemoteStub;

import app.mapsheet.MapActivity;

import app.route.ui.ListenerBroadcaster;
import app.route.ui.TileManager;

import app.ui2.AppColors;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state beyond kind and target, both fixed at construction, so one instance always
 * answers as the same interface.
 */
public final class MapListenerStub extends RemoteStub {
   /**
    * Selects the handler in dispatchTransaction: values 0 to 8 each have their own case, and
    * anything else, which here can only be 9, goes to onMapClick.
    */
   public final int kind;
   /**
    * Typed as Object and cast inside each handler; each constructor pairs its kind with its own
    * target type, so the cast in the chosen handler matches.
    */
   public final Object target;

   /**
    * Long-click variant, kind 0; every constructor passes the same second argument, 2, to the
    * base.
    */
   public MapListenerStub(LatLngConsumer target) {
      super("com.google.android.gms.maps.internal.IOnMapLongClickListener", 2);
      this.kind = 0;
      this.target = target;
   }

   /**
    * Map-click variant, kind 9, reached through the default branch of the dispatch switch.
    */
   public MapListenerStub(lp target) {
      super("com.google.android.gms.maps.internal.IOnMapClickListener", 2);
      this.kind = 9;
      this.target = target;
   }

   public MapListenerStub(PointApi target) {
      super("com.google.android.gms.maps.internal.ICancelableCallback", 2);
      this.kind = 1;
      this.target = target;
   }

   public MapListenerStub(NativeAdConsumer target) {
      super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 2);
      this.kind = 2;
      this.target = target;
   }

   /**
    * The unused char and byte parameters only pick among the three ShapeRegistry overloads: char
    * gives polyline clicks (kind 5), byte gives polygon clicks (kind 4), and no extra parameter
    * gives ground overlay clicks (kind 3).
    */
   public MapListenerStub(ShapeRegistry target, char dummy) {
      super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 2);
      this.kind = 5;
      this.target = target;
   }

   public MapListenerStub(ShapeRegistry target, byte dummy) {
      super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 2);
      this.kind = 4;
      this.target = target;
   }

   public MapListenerStub(CameraMoveListener target) {
      super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 2);
      this.kind = 7;
      this.target = target;
   }

   public MapListenerStub(ShapeRegistry target) {
      super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener", 2);
      this.kind = 3;
      this.target = target;
   }

   public MapListenerStub(ActivityCallback target) {
      super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 2);
      this.kind = 6;
      this.target = target;
   }

   public MapListenerStub(TileManager target) {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 2);
      this.kind = 8;
      this.target = target;
   }

   /**
    * Routes by the kind fixed at construction, not by the descriptor; the code argument is checked
    * inside each handler.
    */
   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      switch (this.kind) {
         case 0:
            return this.onMapLongClick(code, data, reply);
         case 1:
            return this.onCancelableCallback(code, reply);
         case 2:
            return this.onMapReady(code, data, reply);
         case 3:
            return this.onGroundOverlayClick(code, data, reply);
         case 4:
            return this.onPolygonClick(code, data, reply);
         case 5:
            return this.onPolylineClick(code, data, reply);
         case 6:
            return this.onCameraMoveStarted(code, data, reply);
         case 7:
            return this.onCameraMove(code, reply);
         case 8:
            return this.onCameraIdle(code, reply);
         default:
            return this.onMapClick(code, data, reply);
      }
   }

   /**
    * Handles code 1 only. Tolerance grows as zoom falls: zoom 12.5 fails every test below 13 and
    * gets 1000 m, zoom 2 gets 60000 m, and zoom 14 or above gets 100 m.
    */
   private boolean onMapClick(int code, Parcel data, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;
      LatLng p = (LatLng)ParcelHelper.readParcelable(data, LatLng.CREATOR);
      ParcelHelper.enforceNoDataAvail(data);
      lp tmp = (lp)obj;
      // Without an h listener no shape is tested, and the call still gets a normal reply.
      if ((ListenerBroadcaster)tmp.h != null) {
         float zoom = ((yb)tmp.c).p().zoom;
         // Tap tolerance in meters, smaller at higher zoom levels
         double tolerance;
         if (zoom < 3.0F) {
            tolerance = 60000.0;
         } else if (zoom < 4.0F) {
            tolerance = 50000.0;
         } else if (zoom < 5.0F) {
            tolerance = 40000.0;
         } else if (zoom < 6.0F) {
            tolerance = 30000.0;
         } else if (zoom < 7.0F) {
            tolerance = 20000.0;
         } else if (zoom < 8.0F) {
            tolerance = 10000.0;
         } else if (zoom < 9.0F) {
            tolerance = 8000.0;
         } else if (zoom < 10.0F) {
            tolerance = 5000.0;
         } else if (zoom < 11.0F) {
            tolerance = 3000.0;
         } else if (zoom < 12.0F) {
            tolerance = 2000.0;
         } else if (zoom < 13.0F) {
            tolerance = 1000.0;
         } else if (zoom < 14.0F) {
            tolerance = 500.0;
         } else {
            tolerance = 100.0;
         }

         // Items are tried in list order and the labelled break stops at the first hit, so at most
         // one result is reported per tap; disabled or hidden shapes are passed over.
         items:
         for (ClusterItem item : (ArrayList<ClusterItem>)tmp.g) {
            Object shape = item.item;
            if (shape instanceof BanPolygon) {
               BanPolygon poly = (BanPolygon)shape;
               if (poly.enabled && poly.visible) {
                  List points = poly.points;
                  int n = points.size();
                  // An empty polygon is skipped, which also keeps points.get(n - 1) from failing.
                  if (n != 0) {
                     // Ray casting: count the edges crossed by a ray from the tapped point
                     double lat3 = Math.toRadians(p.latitude);
                     double lng3 = Math.toRadians(p.longitude);
                     // Starting from the last vertex makes the first edge run from last to first,
                     // which closes the ring without repeating a point.
                     LatLng last = (LatLng)points.get(n - 1);
                     double lat1 = Math.toRadians(last.latitude);
                     double lng1 = Math.toRadians(last.longitude);
                     Iterator iterator = points.iterator();
                     int crossings = 0;
                     while (true) {
                        if (iterator.hasNext()) {
                           LatLng point = (LatLng)iterator.next();
                           double dLng3 = StringResolver.wrap(lng3 - lng1);
                           // When the tap equals the current start vertex this test fails, no
                           // continue is reached, and control drops to the onResult call below, so
                           // a tap on a vertex counts as inside.
                           if (lat3 != lat1 || dLng3 != 0.0) {
                              double lat2 = Math.toRadians(point.latitude);
                              double lng2 = Math.toRadians(point.longitude);
                              double dLng2 = StringResolver.wrap(lng2 - lng1);
                              // An edge counts only if the tap's longitude offset from lat1/lng1
                              // lies within the edge's span. Edges touching a pole, taps at the
                              // south pole, and edges whose wrapped span is at or below minus pi
                              // are passed without counting.
                              if ((!(dLng3 >= 0.0) || !(dLng3 >= dLng2)) && (!(dLng3 < 0.0) || !(dLng3 < dLng2))
                                    && !(lat3 <= -1.5707963267948966)
                                    && !(lat1 <= -1.5707963267948966)
                                    && !(lat2 <= -1.5707963267948966)
                                    && !(lat1 >= 1.5707963267948966)
                                    && !(lat2 >= 1.5707963267948966)
                                    && !(dLng2 <= -3.141592653589793)) {
                                 double dLng32 = dLng2 - dLng3;
                                 // linearLat is a straight-line interpolation that settles easy
                                 // cases before the exact test. With both ends north and the tap
                                 // below it, no crossing. With both ends south and the tap on or
                                 // above it, or with a tap at the north pole, a crossing is
                                 // counted directly.
                                 double linearLat = (lat2 * dLng3 + lat1 * dLng32) / dLng2;
                                 if (!(lat1 >= 0.0) || !(lat2 >= 0.0) || !(lat3 < linearLat)) {
                                    if ((!(lat1 <= 0.0) || !(lat2 <= 0.0) || !(lat3 >= linearLat))
                                          && !(lat3 >= 1.5707963267948966)) {
                                       // Geodesic edges compare tan of the tap's latitude with the
                                       // great-circle latitude at that longitude, interpolated
                                       // from the end tangents through sines of the longitude
                                       // offsets; other edges compare StringResolver.mercator
                                       // values interpolated linearly in longitude.
                                       if (poly.geodesic) {
                                          double tan = Math.tan(lat3);
                                          double tanLat1 = Math.tan(lat1);
                                          double term = Math.sin(dLng32) * tanLat1;
                                          double tanLat2 = Math.tan(lat2);
                                          if (tan >= (Math.sin(dLng3) * tanLat2 + term) / Math.sin(dLng2)) {
                                             crossings++;
                                          }
                                       } else {
                                          double mercLat3 = StringResolver.mercator(lat3);
                                          double term = StringResolver.mercator(lat1) * dLng32;
                                          if (mercLat3 >= (StringResolver.mercator(lat2) * dLng3 + term) / dLng2) {
                                             crossings++;
                                          }
                                       }
                                    } else {
                                       crossings++;
                                    }
                                 }
                              }

                              // Each edge's end becomes the next edge's start, so lat1/lng1 always
                              // hold the previous vertex.
                              lng1 = lng2;
                              lat1 = lat2;
                              continue;
                           }
                           // The tapped point lies on a vertex
                        } else if ((crossings & 1) == 0) {
                           break;
                        }

                        ((ListenerBroadcaster)tmp.h).onResult(tmp, new ClusterItem((Object)poly));
                        break items;
                     }
                  }
               }
            } else if (shape instanceof BanPolyline) {
               BanPolyline polyline = (BanPolyline)shape;
               if (polyline.enabled && polyline.visible) {
                  List points = polyline.points;
                  int index;
                  // The search block either leaves with index set by break search, or runs off its
                  // end to index = -1 when the polyline is empty or no segment is close enough.
                  search: {
                     if (points.size() != 0) {
                        // Angular tolerance on a sphere of the earth's mean radius
                        double angle = tolerance / 6.371009E06;
                        double halfSin = Math.sin(angle * 0.5);
                        double havTolerance = halfSin * halfSin;
                        double lat3 = Math.toRadians(p.latitude);
                        double lng3 = Math.toRadians(p.longitude);
                        // lat1/lng1 start at the first vertex and both loops start there too, so
                        // the first pass tests a zero-length segment from that vertex to itself,
                        // which is why segment is reduced by one when a hit is recorded.
                        LatLng first = (LatLng)points.get(0);
                        double lat1 = Math.toRadians(first.latitude);
                        double lng1 = Math.toRadians(first.longitude);
                        if (polyline.geodesic) {
                           int segment = 0;
                           for (LatLng point : (List<LatLng>)points) {
                              double lat2 = Math.toRadians(point.latitude);
                              double lng2 = Math.toRadians(point.longitude);
                              double havDist1 = StringResolver.haversine(lat1, lat3, lng1 - lng3);
                              // A tap within tolerance of either endpoint is a hit at once; the
                              // segment tests below run only when both ends are too far.
                              if (!(havDist1 <= havTolerance)) {
                                 double havDist2 = StringResolver.haversine(lat2, lat3, lng2 - lng3);
                                 if (!(havDist2 <= havTolerance)) {
                                    // Builds x/y directions from lat1/lng1 toward the tap and
                                    // toward the far endpoint; sinBearing is the sine of the angle
                                    // between them, and a zero denominator, when either direction
                                    // is degenerate, falls back to 1.
                                    double sinLat1 = Math.sin(lat1);
                                    double cosLat2 = Math.cos(lat2);
                                    double cosLat3 = Math.cos(lat3);
                                    double dLng31 = lng3 - lng1;
                                    double dLng21 = lng2 - lng1;
                                    double y31 = Math.sin(dLng31) * cosLat3;
                                    double y21 = Math.sin(dLng21) * cosLat2;
                                    double sinDLat31 = Math.sin(lat3 - lat1);
                                    double twoSinLat1 = sinLat1 * 2.0;
                                    double halfSin31 = Math.sin(dLng31 * 0.5);
                                    double x31 = halfSin31 * halfSin31 * (cosLat3 * twoSinLat1) + sinDLat31;
                                    double sinDLat21 = Math.sin(lat2 - lat1);
                                    double halfSin21 = Math.sin(dLng21 * 0.5);
                                    double x21 = halfSin21 * halfSin21 * (twoSinLat1 * cosLat2) + sinDLat21;
                                    double denom = (x21 * x21 + y21 * y21) * (x31 * x31 + y31 * y31);
                                    double sinBearing = denom <= 0.0 ? 1.0
                                          : (y31 * x21 - x31 * y21) / Math.sqrt(denom);
                                    // Cross-track distance from the great circle through the
                                    // segment, turned back into haversine form so it compares with
                                    // havTolerance; a segment farther than that is skipped.
                                    double sinCrossTrack = Math.sqrt((1.0 - havDist1) * havDist1) * 2.0 * sinBearing;
                                    double sinSq = sinCrossTrack * sinCrossTrack;
                                    double havCrossTrack = sinSq / (Math.sqrt(1.0 - sinSq) + 1.0) * 0.5;
                                    if (havCrossTrack > havTolerance) {
                                       segment++;
                                       lat1 = lat2;
                                       lng1 = lng2;
                                       continue;
                                    }

                                    double havDist12 = StringResolver.haversine(lat1, lat2, lng1 - lng2);
                                    // If the tap is near the circle but its distance to either end
                                    // exceeds this bound, its foot lies outside the segment, so
                                    // the segment is skipped.
                                    double upperBound = (1.0 - havDist12 * 2.0) * havCrossTrack + havDist12;
                                    if (havDist1 > upperBound || havDist2 > upperBound) {
                                       segment++;
                                       lat1 = lat2;
                                       lng1 = lng2;
                                       continue;
                                    }

                                    // Segments with havDist12 of 0.74 or more need one more sign
                                    // test on the along-track terms before counting as a hit;
                                    // shorter ones are a hit as soon as the bound test passes.
                                    if (!(havDist12 < 0.74)) {
                                       double scale = 1.0 - havCrossTrack * 2.0;
                                       double along1 = (havDist1 - havCrossTrack) / scale;
                                       double along2 = (havDist2 - havCrossTrack) / scale;
                                       double sqrt1 = Math.sqrt((1.0 - along1) * along1);
                                       double sqrt2 = Math.sqrt((1.0 - along2) * along2);
                                       if (!((sqrt1 + sqrt2 - (sqrt2 * along1 + sqrt1 * along2) * 2.0) * 2.0 > 0.0)) {
                                          segment++;
                                          lat1 = lat2;
                                          lng1 = lng2;
                                          continue;
                                       }
                                    }
                                 }
                              }

                              // Reached by any hit in the geodesic loop; because of the clamp, a
                              // hit on the first pass and a hit on the second both give index 0.
                              index = Math.max(0, segment - 1);
                              break search;
                           }
                        } else {
                           // Segments lying wholly outside the latitude band lat3 ± angle are
                           // skipped before any projection, though segment still advances.
                           double minLat = lat3 - angle;
                           double maxLat = angle + lat3;
                           double mercLat1 = StringResolver.mercator(lat1);
                           double mercLat3 = StringResolver.mercator(lat3);
                           int segment = 0;
                           for (LatLng point : (List<LatLng>)points) {
                              double lat2 = Math.toRadians(point.latitude);
                              double mercLat2 = StringResolver.mercator(lat2);
                              double lng2 = Math.toRadians(point.longitude);
                              if (Math.max(lat1, lat2) >= minLat && Math.min(lat1, lat2) <= maxLat) {
                                 double dLng2 = StringResolver.wrap(lng2 - lng1);
                                 double dLng3 = StringResolver.wrap(lng3 - lng1);
                                 // Also try the tapped point shifted by a full turn either way
                                 double[] shifts = {dLng3, dLng3 + 6.283185307179586, dLng3 - 6.283185307179586};
                                 // The shifts are tried in turn, and the first one within
                                 // tolerance ends the search.
                                 for (int sidx = 0; sidx < 3; sidx++) {
                                    double x3 = shifts[sidx];
                                    // Projects the tap onto the segment in the plane of wrapped
                                    // longitude and mercator-helper value. t is the fraction along
                                    // the segment, clamped to 0..1, and a zero-length segment, as
                                    // on the first pass, uses t = 0, which is the start vertex.
                                    double dy = mercLat2 - mercLat1;
                                    double lenSq = dy * dy + dLng2 * dLng2;
                                    double t;
                                    if (!(lenSq <= 0.0) && !((t = ((mercLat3 - mercLat1) * dy + x3 * dLng2) / lenSq) < 0.0)) {
                                       if (t > 1.0) {
                                          t = 1.0;
                                       }
                                    } else {
                                       t = 0.0;
                                    }

                                    // The closest point's latitude is recovered with
                                    // 2·atan(exp(y)) − π/2. Its distance to the tap is compared in
                                    // haversine form and must be strictly below havTolerance,
                                    // unlike the ≤ tests in the geodesic branch.
                                    double xClosest = t * dLng2;
                                    if (StringResolver.haversine(lat3,
                                          Math.atan(Math.exp(t * dy + mercLat1)) * 2.0 - 1.5707963267948966,
                                          x3 - xClosest) < havTolerance) {
                                       index = Math.max(0, segment - 1);
                                       break search;
                                    }
                                 }
                              }

                              // Moves on to the next segment, carrying the end vertex and its
                              // mercator-helper value forward so each is computed once.
                              segment++;
                              lat1 = lat2;
                              lng1 = lng2;
                              mercLat1 = mercLat2;
                           }
                        }
                     }

                     index = -1;
                  }

                  // Any non-negative index counts as a hit; its value is not used for anything
                  // else here.
                  if (index >= 0) {
                     ((ListenerBroadcaster)tmp.h).onResult(tmp, new ClusterItem((Object)polyline));
                     break items;
                  }
               }
            }
         }
      }

      // Reached whether or not a shape was hit, so a handled code 1 always ends with a normal
      // reply.
      reply.writeNoException();
      return true;
   }

   /**
    * Handles code 1 only: reads one point, checks the parcel, then passes the point to the
    * target's onMapClick.
    */
   private boolean onMapLongClick(int code, Parcel data, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;
      LatLng point = (LatLng)ParcelHelper.readParcelable(data, LatLng.CREATOR);
      ParcelHelper.enforceNoDataAvail(data);
      ((LatLngConsumer)obj).onMapClick(point);
      reply.writeNoException();
      return true;
   }

   /**
    * Accepts codes 1 and 2 alike, with the same reply for both; any other code returns false.
    */
   private boolean onCancelableCallback(int code, Parcel reply) {
      Object obj;
      switch (code) {
         case 1:
            obj = this.target;
            break;
         case 2:
            obj = this.target;
            break;
         default:
            return false;
      }

      ((PointApi)obj).getClass();
      reply.writeNoException();
      return true;
   }

   /**
    * The only argument is a binder for the map delegate. queryLocalInterface yields the local
    * object when there is one; otherwise a GoogleMapProxy is built over the binder. A null binder
    * gives a null map, which is still wrapped in a yb and delivered.
    */
   private boolean onMapReady(int data, Parcel gs, Parcel reply) {
      Object obj = this.target;
      if (data != 1) return false;
      IBinder binder = gs.readStrongBinder();
      GoogleMapProxy map;
      if (binder == null) {
         map = null;
      } else {
         IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
         if (iface instanceof GoogleMapProxy) {
            map = (GoogleMapProxy)iface;
         } else {
            map = new GoogleMapProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2);
         }
      }

      ParcelHelper.enforceNoDataAvail(gs);
      yb gmap = new yb(map);
      ((NativeAdConsumer)obj).onNativeAdLoaded(gmap);
      reply.writeNoException();
      return true;
   }

   /**
    * Resolves the ground overlay delegate from the binder the same way onMapReady resolves the
    * map, then looks it up in the registry through a new GroundOverlayWrapper.
    */
   private boolean onGroundOverlayClick(int code, Parcel data, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;
      IBinder binder = data.readStrongBinder();
      GroundOverlayDelegate delegate;
      if (binder == null) {
         delegate = null;
      } else {
         IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
         if (iface instanceof GroundOverlayDelegate) {
            delegate = (GroundOverlayDelegate)iface;
         } else {
            delegate = new GroundOverlayProxy(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 2);
         }
      }

      ParcelHelper.enforceNoDataAvail(data);
      GroundOverlayWrapper groundOverlay = new GroundOverlayWrapper(delegate);
      OverlayEntry overlayEntry = (OverlayEntry)((HashMap)((ShapeRegistry)obj).entries).get(groundOverlay);
      reply.writeNoException();
      return true;
   }

   /**
    * The registry lookup uses a newly built PolygonWrapper as its key, so it finds an entry only
    * when the wrapper's equals and hashCode match those of the key stored at registration. With no
    * entry, or an entry without a handler, the click is acknowledged and otherwise ignored.
    */
   private boolean onPolygonClick(int code, Parcel data, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;
      IBinder binder = data.readStrongBinder();
      PolygonDelegate delegate;
      if (binder == null) {
         delegate = null;
      } else {
         IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
         if (iface instanceof PolygonDelegate) {
            delegate = (PolygonDelegate)iface;
         } else {
            delegate = new PolygonProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", 2);
         }
      }

      ParcelHelper.enforceNoDataAvail(data);
      PolygonWrapper wrapper = new PolygonWrapper(delegate);
      PolygonEntry entry = (PolygonEntry)((HashMap)((ShapeRegistry)obj).entries).get(wrapper);
      if (entry != null) {
         ClickHandler h = entry.handler;
         if (h != null) {
            h.onPolygonClick(wrapper);
            throw null;
         }
      }

      reply.writeNoException();
      return true;
   }

   /**
    * Follows onPolygonClick step for step, but for polylines: the IPolylineDelegate descriptor,
    * PolylineProxy, PolylineWrapper keys and onPolylineClick.
    */
   private boolean onPolylineClick(int code, Parcel data, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;
      IBinder binder = data.readStrongBinder();
      PolylineDelegate delegate;
      if (binder == null) {
         delegate = null;
      } else {
         IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
         if (iface instanceof PolylineDelegate) {
            delegate = (PolylineDelegate)iface;
         } else {
            delegate = new PolylineProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 2);
         }
      }

      ParcelHelper.enforceNoDataAvail(data);
      PolylineWrapper wrapper = new PolylineWrapper(delegate);
      PolylineEntry entry = (PolylineEntry)((HashMap)((ShapeRegistry)obj).entries).get(wrapper);
      if (entry != null) {
         ClickHandler h = entry.handler;
         if (h != null) {
            h.onPolylineClick(wrapper);
            throw null;
         }
      }

      reply.writeNoException();
      return true;
   }

   /**
    * Reads one int reason. For reason 1 with the locate button in its clicked state, it replaces
    * the drawable in slot 0, tints it with AppColors.warningColor and clears clicked; other
    * reasons, or an unclicked button, change nothing.
    */
   private boolean onCameraMoveStarted(int code, Parcel data, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;
      int cameraMoveReason = data.readInt();
      ParcelHelper.enforceNoDataAvail(data);
      MapActivity act = (MapActivity)((ActivityCallback)obj).mapActivity;
      if (cameraMoveReason == 1) {
         CadenceButton btn = act.locateButton;
         if (btn.clicked) {
            btn.setCompoundDrawableAt(AdminApi.loadDrawableResource(act.activity, 2131165798), 0);
            act.locateButton.setCompoundTintColor(0, AppColors.warningColor);
            act.locateButton.setClicked(false);
         }
      } else {
         act.getClass();
      }

      reply.writeNoException();
      return true;
   }

   /**
    * Takes no arguments beyond the code and forwards the call to the target's onCameraMove.
    */
   private boolean onCameraMove(int code, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;

      ((CameraMoveListener)obj).onCameraMove();
      reply.writeNoException();
      return true;
   }

   /**
    * Takes no arguments beyond the code and forwards the call to the TileManager's onUpdate.
    */
   private boolean onCameraIdle(int code, Parcel reply) {
      Object obj = this.target;
      if (code != 1) return false;

      ((TileManager)obj).onUpdate();
      reply.writeNoException();
      return true;
   }
}
