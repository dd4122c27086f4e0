/*
 * Declares the CLIENT_TELEMETRY Play services Feature at version 1 and exposes it as a one-element
 * features array.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public abstract class ClientFeatures {
   public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
   public static final Feature[] features;

   static {
      Feature[] all = new Feature[1];
      all[0] = clientTelemetry;
      features = all;
   }
}
