/*
 * Bundles several unrelated callbacks into one class; each call picks its behaviour from the kind
 * passed to the constructor. As a Function it serializes a Region or an EventRecord to bytes, or
 * reads transport contexts from a SQLite database. As a ComponentFactory it builds Firebase
 * registrar components. The two then methods return fixed results, and onFailure does nothing. A
 * kind that a switch does not list falls to that switch's default.
 */
package app.token;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.google.protobuf.I_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Set;

import app.actions.DeleteAction;
import app.dispatch3.AppSetIdStore;
import app.handlers.ErrorCallback;
import app.handlers.FailureHandler;
import app.payload.PayloadHolder;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import app.records.EventRecord;
import app.region.Region;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.serialization.Encoders;
import androidx.arch.core.util.Function;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import registrars.RegistrarFactories;
import app.legacy.LibraryVersion;
import app.legacy.LibraryVersionSet;
import app.legacy.ObjectWrapper;

public final class ComponentDispatcher
        implements ComponentFactory,
        OnFailureListener,
        Function,
        FailureHandler,
        ErrorCallback,
        DeleteAction,
        Continuation,
        SuccessContinuation {

    /**
     * Selects the branch in apply and create, and the same number means different things in each
     * method. The then and onFailure methods ignore it.
     */
    public final int kind;

    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
    }

    @Override
    public final Object apply(Object object) {
        // Unlisted kinds fall to the database query, so the argument must then be a SQLiteDatabase
        // or the cast throws ClassCastException.
        switch (this.kind) {
            case 8:
                Region region = (Region) object;
                try {
                    int size = region.e();
                    // Allocates exactly region.e() bytes for the output. The check below throws
                    // IllegalStateException unless output.f equals that size afterwards, and an
                    // IOException is rethrown unchecked.
                    byte[] bytes = new byte[size];
                    com.google.protobuf.f_2 output = new com.google.protobuf.f_2(size, bytes);
                    region.g(output);
                    if (size - output.f != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                } catch (IOException iOException) {
                    throw new RuntimeException("Serializing " + Region.class.getName() + " to a byte array threw an IOException (should never happen).", iOException);
                }
            case 4:
                EventRecord eventRecord = (EventRecord) object;
                ProtobufEncoder appSetIdStore = Encoders.encoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException is swallowed, so the result may hold only the bytes written
                    // before it.
                    appSetIdStore.encode(eventRecord, byteArrayOutputStream);
                } catch (IOException iOException) {
                }
                return byteArrayOutputStream.toByteArray();
            default:
                // Joins each event to its context and keeps distinct rows, so a context with many
                // events is listed once and a context with no events is left out. The selected _id
                // column is not read.
                Cursor rawQuery = ((SQLiteDatabase) object).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(rawQuery.getInt(2)));
                        String string = rawQuery.getString(3);
                        // Extras are stored as Base64 text decoded with flag 0 (default), and a
                        // NULL column yields null extras.
                        builder.setExtras(string == null ? null : Base64.decode(string, 0));
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    rawQuery.close();
                }
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        ObjectWrapper objectWrapper;
        switch (this.kind) {
            case 0:
                return RegistrarFactories.create(new FirebaseInstallationsRegistrar(), componentContainer);
            case 3:
                return RegistrarFactories.create(new FirebaseMessagingRegistrar(), componentContainer);
            case 5:
                return FirebasePerfRegistrar.a(componentContainer);
            case 9:
                Set versions = componentContainer.setOf(LibraryVersion.class);
                // Creates the shared ObjectWrapper lazily, re-checking under the class lock so
                // concurrent first calls do not each create one.
                objectWrapper = ObjectWrapper.instance;
                if (objectWrapper == null) {
                    synchronized (ObjectWrapper.class) {
                        objectWrapper = ObjectWrapper.instance;
                        if (objectWrapper == null) {
                            objectWrapper = new ObjectWrapper(0);
                            ObjectWrapper.instance = objectWrapper;
                        }
                    }
                }
                return new LibraryVersionSet(versions, objectWrapper);
            case 11:
                return RemoteConfigRegistrar.a(componentContainer);
            default:
                return AbtRegistrar.a(componentContainer);
        }
    }

    @Override
    public final Object then(Task result) {
        // Ignores the task and always yields HTTP_FORBIDDEN, 403, as an Integer.
        return Integer.valueOf(HttpURLConnection.HTTP_FORBIDDEN);
    }

    @Override
    public final Task then(Object obj) {
        // Throws ClassCastException for anything that is not a PayloadHolder; otherwise returns an
        // already completed task holding null.
        PayloadHolder holder = (PayloadHolder) obj;
        return Tasks.forResult(null);
    }
}
