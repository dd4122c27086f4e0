package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.shape.BooleanSavedState;

/**
 * Stands in for the saved-state creators of Material's views, merged into one class by the build
 * tool and chosen by kind: 3 - the checked state of a button (BooleanSavedState).
 */
@SuppressWarnings("rawtypes")
public final class CategorySelectHandler implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CategorySelectHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new BooleanSavedState(parcel, classLoader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BooleanSavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new BooleanSavedState[size];
    }
}
