package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Play services client's base binder proxy (the class every I*Delegate proxy of the
 * maps, location and billing clients extends). It writes the interface token, calls the binder and reads
 * the reply's exception header. The code names it under several words (obtainParcel/obtainData/
 * obtainRequest, transact/transactForReply/sendRequest); they are the same calls.
 */
public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public BinderProxy(IBinder remote, String descriptor, int kind) {
        this(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel obtainData() {
        return obtainParcel();
    }

    public final Parcel obtainRequest() {
        return obtainParcel();
    }

    /** Two-way call: returns the reply, positioned after its exception header; the caller recycles it. */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        return transact(data, code);
    }

    public final Parcel transactAndReadReply(Parcel data, int code) throws RemoteException {
        return transact(data, code);
    }

    public final void sendRequest(Parcel data, int code) throws RemoteException {
        transact(data, code).recycle();
    }

    public final void transactVoid(Parcel data, int code) throws RemoteException {
        transact(data, code).recycle();
    }

    public final void transactAndReadException(Parcel data, int code) throws RemoteException {
        transact(data, code).recycle();
    }

    public final void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
