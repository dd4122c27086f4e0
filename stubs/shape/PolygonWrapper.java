// Stands in for the Google Maps polygon handle (play-services-maps is not on the class path here):
// it wraps the renderer's delegate, and two handles on the same delegate are equal, so a click
// can find the entry registered for its shape.
package shape;

import delegate.PolygonDelegate;

public final class PolygonWrapper {
    public final PolygonDelegate delegate;

    public PolygonWrapper(PolygonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PolygonWrapper && java.util.Objects.equals(delegate, ((PolygonWrapper) other).delegate);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(delegate);
    }
}
