package util;

// Stand-in for the maps utility library's spherical math helpers (library internal name): the
// polygon/polyline hit tests of app.admin.MapListenerStub use them. Angles are in radians.

public final class StringResolver {
    private StringResolver() {
    }

    /** A longitude difference wrapped into [-pi, pi). */
    public static double wrap(double lng) {
        if (lng >= -Math.PI && lng < Math.PI) {
            return lng;
        }
        double m = (lng + Math.PI) % (2 * Math.PI);
        if (m < 0) {
            m += 2 * Math.PI;
        }
        return m - Math.PI;
    }

    /** Mercator y of a latitude: ln(tan(lat / 2 + pi / 4)). */
    public static double mercator(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI / 4));
    }

    /** Haversine of the central angle between (lat1, lng) and (lat2, lng + dLng). */
    public static double haversine(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    private static double hav(double x) {
        double s = Math.sin(x * 0.5);
        return s * s;
    }
}
