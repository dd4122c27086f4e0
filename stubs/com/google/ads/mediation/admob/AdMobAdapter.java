package com.google.ads.mediation.admob;

/** Stands in for the ads SDK's AdMob mediation adapter; only its class name is used, as a key. */
public final class AdMobAdapter {
}
