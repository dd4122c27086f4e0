package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here); carried as a value only. */
public class r3_2 {
}
