package app.dispatch3;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Stands in for the Play services app set ID client (Play services can't answer here): fetch()
// fails with API_NOT_CONNECTED (17), which TaskDispatcher's follow-up turns into a fetch from the
// app's own AppSetIdStore.
public final class StyledTextBuilder {
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    public StyledTextBuilder(Context context, GoogleApiAvailabilityLight availability) {
        this.context = context;
        this.availability = availability;
    }

    public Task fetch() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
