/*
 * Base for parcelable state that wraps a parent state, with EMPTY_STATE marking that there is
 * none. The public constructor rejects null and turns EMPTY_STATE into a null field. The Parcel
 * constructor turns a null read back into EMPTY_STATE, and writeToParcel writes the field exactly
 * as stored.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;

public abstract class SavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(6);
    public final Parcelable superState;

    public SavedState() {
        super();
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    public SavedState(Parcelable superState) {
        super();
        // A caller with no parent state must pass EMPTY_STATE, because null throws.
        if(superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        if(superState == EMPTY_STATE) {
            superState = null;
        }

        this.superState = superState;
    }

    public SavedState(Parcel source,ClassLoader loader) {
        super();

        // The given loader must be able to find the parent state's class.
        Parcelable parcelable1 =  source.readParcelable(loader);
        if(parcelable1 ==null){
            parcelable1 = SavedState.EMPTY_STATE;
        }

        this.superState = parcelable1;
    }
}
