/*
 * Declares a binder interface, since it extends IInterface, for a measurement service. Most calls
 * pass an AppMetadataParcel naming the calling app, alongside event, user-property or
 * conditional-property parcels, and return lists, bytes or an instance id. Only the two
 * conditional-property queries declare RemoteException.
 */
package messaging.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
  /**
   * Takes a plain appId string instead of metadata, as getUserProperties, getEventBytes and
   * logSessionTimestamp also do.
   */
  List getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;

  List getUserProperties(String appId, String origin, String name, boolean includeInternal);

  byte[] getEventBytes(EventParcel eventParcel, String appId);

  String getAppInstanceId(AppMetadataParcel appMetadataParcel);

  void logEvent(EventParcel eventParcel, AppMetadataParcel appMetadataParcel);

  void logSessionTimestamp(long timestamp, String name, String className, String appId);

  /**
   * Returns the same kind of list as getUserProperties but identifies the app by metadata rather
   * than appId.
   */
  List queryUserProperties(String origin, String name, boolean includeInternal, AppMetadataParcel appMetadataParcel);

  void registerApp(AppMetadataParcel appMetadataParcel);

  void setConditionalUserProperty(ConditionalPropertyParcel conditionalPropertyParcel, AppMetadataParcel appMetadataParcel);

  void setDefaultEventParameters(Bundle bundle, AppMetadataParcel appMetadataParcel);

  void setUserProperty(UserPropertyParcel userPropertyParcel, AppMetadataParcel appMetadataParcel);

  List queryConditionalUserProperties(String origin, String name, AppMetadataParcel appMetadataParcel) throws RemoteException;

  void resetData(AppMetadataParcel appMetadataParcel);

  void endApp(AppMetadataParcel appMetadataParcel);

  void startApp(AppMetadataParcel appMetadataParcel);
}
