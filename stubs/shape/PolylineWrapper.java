// Stands in for the Google Maps polyline handle (play-services-maps is not on the class path here):
// it wraps the renderer's delegate, and two handles on the same delegate are equal, so a click
// can find the entry registered for its shape.
package shape;

import delegate.PolylineDelegate;

public final class PolylineWrapper {
    public final PolylineDelegate delegate;

    public PolylineWrapper(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PolylineWrapper && java.util.Objects.equals(delegate, ((PolylineWrapper) other).delegate);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(delegate);
    }
}
