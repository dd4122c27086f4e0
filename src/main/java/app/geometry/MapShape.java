package app.geometry;

/** A shape drawn on the map: BanPolygon or BanPolyline. */
public interface MapShape {
}
