package creator;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedState;

/**
 * Stands in for a support library's parcel creators, merged by kind. Kind 6: SavedState, which
 * only exists as "no parent state" at this level: a parcel holding a parent state is refused, and
 * an empty one gives SavedState.EMPTY_STATE.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedState.EMPTY_STATE;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedState[size];
    }
}
