package com.google.android.gms.internal.ads;

/** Stands in for an ads SDK internal (ads don't run here): one candidate audio track of a group, with its support flags. */
public class sF {
    public final int rendererIndex;
    public final Rg group;
    public final int trackIndex;
    public final wF parameters;
    public final int support;
    public final boolean enabled;
    public final rF selection;

    public sF(int rendererIndex, Rg group, int trackIndex, wF parameters, int support, boolean enabled, rF selection) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.enabled = enabled;
        this.selection = selection;
    }
}
