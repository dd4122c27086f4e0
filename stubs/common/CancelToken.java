package common;

import android.os.IInterface;

// Stands in for a Play services internal (not public): the binder interface of a cancel token
// ("com.google.android.gms.common.internal.ICancelToken").
public interface CancelToken extends IInterface {
}
