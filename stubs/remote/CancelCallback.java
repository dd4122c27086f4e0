package remote;

import android.os.IInterface;

/** Stands in for the Play services cancellation callback interface. */
public interface CancelCallback extends IInterface {
}
