package app.loader;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapRenderer;

/**
 * Stands in for the maps client's loader of the renderer's creator, which on a phone comes from
 * Play services: here the creator is the maps stand-in's (MapRenderer), whatever renderer is asked.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static MapRenderer.Creator loadCreator(Context context, int preferredRenderer)
            throws GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return MapRenderer.creator();
    }
}
