// Stands in for the Google Maps ground overlay handle (play-services-maps is not on the class path here):
// it wraps the renderer's delegate, and two handles on the same delegate are equal, so a click
// can find the entry registered for its shape.
package shape;

import delegate.GroundOverlayDelegate;

public final class GroundOverlayWrapper {
    public final GroundOverlayDelegate delegate;

    public GroundOverlayWrapper(GroundOverlayDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroundOverlayWrapper && java.util.Objects.equals(delegate, ((GroundOverlayWrapper) other).delegate);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(delegate);
    }
}
