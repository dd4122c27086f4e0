package camera;

// Stand-in for small library parameter objects the build tool merged under one name, told apart by
// kind. Kind 25: Play billing's subscription-update parameters of a purchase flow (ButtonClickListener
// of the paywall): none, a new purchase; the billing stand-in reads nothing from it.

public final class CameraCallback {
    public final int kind;

    public CameraCallback(int kind) {
        this.kind = kind;
    }
}
