/*
 * Extends the superclass's saved view state with one checked flag. The flag is written as an int
 * after the superclass data and read back in the same order, so the order of the read and write
 * calls must stay matched. A stored 1 means true and any other value means false.
 */
package app.ui.shape;

import creators.CategorySelectHandler;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedState;

public final class BooleanSavedState extends SavedState {
    public boolean checked;

    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BooleanSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = BooleanSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new CategorySelectHandler(3);
}
