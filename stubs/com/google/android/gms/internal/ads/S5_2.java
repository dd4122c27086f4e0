package com.google.android.gms.internal.ads;

// Stands in for an internal of the ads SDK (the ads SDK below v25 isn't served; ads don't load here): a cache entry answered by the cache service (a file descriptor and its flags).

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public class S5_2 implements Parcelable {
    public ParcelFileDescriptor descriptor;
    public boolean first;
    public boolean second;
    public long length;
    public boolean third;

    public static final Parcelable.Creator<S5_2> CREATOR = new Parcelable.Creator<S5_2>() {
        @Override
        public S5_2 createFromParcel(Parcel in) {
            S5_2 entry = new S5_2();
            entry.descriptor = in.readFileDescriptor();
            entry.first = in.readInt() != 0;
            entry.second = in.readInt() != 0;
            entry.length = in.readLong();
            entry.third = in.readInt() != 0;
            return entry;
        }

        @Override
        public S5_2[] newArray(int size) {
            return new S5_2[size];
        }
    };

    public boolean m() {
        return descriptor != null;
    }

    public ParcelFileDescriptor.AutoCloseInputStream k() {
        ParcelFileDescriptor fd = descriptor;
        descriptor = null;
        return fd == null ? null : new ParcelFileDescriptor.AutoCloseInputStream(fd);
    }

    public boolean l() {
        return first;
    }

    public boolean o() {
        return second;
    }

    public long h() {
        return length;
    }

    public boolean n() {
        return third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFileDescriptor(descriptor == null ? null : descriptor.getFileDescriptor());
        dest.writeInt(first ? 1 : 0);
        dest.writeInt(second ? 1 : 0);
        dest.writeLong(length);
        dest.writeInt(third ? 1 : 0);
    }
}
