package locationclient;

// Stand-in for the Play services location API client and its API manager (library internals). A
// registration message (what 8) is handed on to the served FusedLocationProviderClient: the holder's
// listener gets location updates for the request on the holder's looper; the pending task completes
// with the result of that call.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import apimanager.RegistrationMessage;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.atomic.AtomicInteger;
import listeners.ListenerHolder;

public class LocationClient {
    public final Context context;
    public final ApiManager apiManager;

    public LocationClient(Context context) {
        this.context = context;
        this.apiManager = new ApiManager();
    }

    public final class ApiManager {
        public final AtomicInteger epoch = new AtomicInteger();
        public final Handler handler = new Handler(Looper.getMainLooper(), this::handle);
        public int lastMethodKey;

        /** Notes the method key a call is tracked under. */
        public void trackCall(TaskCompletionSource<?> source, int methodKey, LocationClient client) {
            lastMethodKey = methodKey;
        }

        @SuppressWarnings("unchecked")
        private boolean handle(Message msg) {
            if (msg.what != 8) {
                return false;
            }
            RegistrationMessage message = (RegistrationMessage) msg.obj;
            ListenerHolder holder = message.pending.pair.register.holder;
            LocationRequest request = (LocationRequest) ((h1_2) message.pending.pair.register.builder.registerCall).p;
            TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) message.pending.taskSource;
            LocationServices.getFusedLocationProviderClient(context)
                    .requestLocationUpdates(request, (LocationListener) holder.listener, holder.looper)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            source.trySetResult(null);
                        } else {
                            source.trySetException(task.getException());
                        }
                    });
            return true;
        }
    }
}
