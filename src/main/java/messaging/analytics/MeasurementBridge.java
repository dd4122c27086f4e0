/*
 * Declares what a measurement client offers callers: app identity, user and conditional property
 * reads, event logging, user id, property and default-parameter writes, a per-origin limit and the
 * current time.
 */
package messaging.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementBridge {
  List getConditionalUserPropertyList(String origin, String name);

  String getAppName();

  String getAppVersion();

  String getGmpAppId();

  Map getUserPropertyMap(String origin, String name, boolean includeInternal);

  void logEvent(String origin, String name, Bundle parameters);

  void removeUserProperty(String name);

  void setDefaultEventParameters(Bundle parameters);

  void setUserId(String userId);

  void setUserPropertyValue(String origin, String name, Bundle parameters);

  long getCurrentTimeMillis();

  int getMaxUserProperties(String origin);

  String getOriginName();
}
