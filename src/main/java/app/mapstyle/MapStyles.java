package app.mapstyle;

import android.content.Context;

/**
 * Map styles handed to the map's x(style): the night style is a style JSON (dark land and water,
 * light labels); null stands for the default (light) style.
 */
public final class MapStyles {
    public static final String NIGHT_STYLE = "["
            + "{\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#242f3e\"}]},"
            + "{\"elementType\":\"labels.text.fill\",\"stylers\":[{\"color\":\"#746855\"}]},"
            + "{\"elementType\":\"labels.text.stroke\",\"stylers\":[{\"color\":\"#242f3e\"}]},"
            + "{\"featureType\":\"road\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#38414e\"}]},"
            + "{\"featureType\":\"water\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#17263c\"}]}"
            + "]";

    private MapStyles() {
    }

    public static String loadNightStyle(Context context) {
        return NIGHT_STYLE;
    }
}
