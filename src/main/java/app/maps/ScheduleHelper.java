/*
 * One class implements several unrelated callbacks over a single untyped source field: a binder
 * call, byte reads from a stream, a bottom-sheet setup, hiding a view, a time-selection callback
 * and a task continuation. Each method casts source to the type it needs (RpcRequest, InputStream,
 * CarTransporterCard, View, DayActionClickListener or TaskDispatcher). So an instance works only
 * through the interface that matches the object it was built with, and any other method throws
 * ClassCastException. DayActionClickListener in mode 0 creates one around itself to receive the
 * value chosen in the picker.
 */
package app.maps;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.admin.AdminApi;
import com.google.android.gms.common.api.ApiException;
import app.auth.ChecklistItem;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.dispatch3.AppSetIdStore;
import app.dispatch3.TaskDispatcher;
import app.io.EndOfStreamException;
import app.io.StreamReader;
import app.mapsheet.SheetOpenedCallback;
import app.model.CarTransporterCard;
import app.model.ItemBuilder;
import app.model.TabSelectionListener;
import binder.RemoteMapProxy;
import app.rpc.RemoteMapProxyImpl;
import app.rpc.RpcCallbackStub;
import app.rpc.RpcClient;
import app.rpc.RpcClientImpl;
import app.rpc.RpcConstants;
import app.rpc.RpcRequest;
import app.support.Hideable;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import app.ui2.AppColors;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.bottomsheet.BottomSheetView;

import java.io.IOException;
import java.io.InputStream;

public final class ScheduleHelper implements SlotSelectionCallback, RemoteCall, StreamReader, Continuation, Hideable, SheetOpenedCallback {
    /**
     * Set once by the constructor; which concrete type it must be depends on which method will be
     * called.
     */
    public final Object source;

    public ScheduleHelper(Object obj) {
        this.source = obj;
    }

    @Override
    public void accept(Object client, Object callback) throws android.os.RemoteException {
        RpcClient rpcClient = (RpcClientImpl) client;
        TaskCompletionSource rpcCallback = (TaskCompletionSource) callback;
        RpcRequest request = (RpcRequest) this.source;

        // Create callback stub wrapper
        RpcCallbackStub callbackStub = new RpcCallbackStub(rpcCallback);

        RemoteMapProxy remoteBinder = (RemoteMapProxyImpl) rpcClient.getBinder();

        // Writes the callback binder and the request string, then runs transaction 2
        Parcel data = remoteBinder.obtainParcel();
        int flag = RpcConstants.FLAG;
        data.writeStrongBinder(callbackStub);
        data.writeString(request.token);

        remoteBinder.transact(data, 2);
    }

    @Override
    public short readByte() throws IOException {
        InputStream stream = (InputStream) this.source;
        int data = stream.read();
        if (data == -1) {
            throw new EndOfStreamException();
        }
        return (short) data;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left readByte first, so bytes 0x12 then 0x34 give 0x1234
        // (4660); end of stream on either byte throws.
        return readByte() << 8 | readByte();
    }

    @Override
    public int readFully(int count, byte[] buffer) throws IOException {
        // Loops because one read may return fewer bytes than requested; it stops early at end of
        // stream and keeps the partial count.
        int bytesReadTotal = 0;
        int result = 0;
        while (bytesReadTotal < count) {
            InputStream stream = (InputStream) this.source;
            result = stream.read(buffer, bytesReadTotal, count - bytesReadTotal);
            if (result == -1) {
                break;
            }
            bytesReadTotal += result;
        }

        // Throws only when end of stream came before any byte was read; count 0 skips the loop and
        // returns 0, and reading 3 of 5 bytes before the end returns 3.
        if (bytesReadTotal != 0 || result != -1) {
            return bytesReadTotal;
        }

        throw new EndOfStreamException();
    }

    @Override
    public void onSheetReady(BottomSheetView view) {
        // The sheet root's first child must be a CadenceConstraintLayout that already has at least
        // three children, because the constraints below use indexes 2 and 3 after one insertion.
        CadenceConstraintLayout root = (CadenceConstraintLayout) view.getBottomSheetRoot().getChildAt(0);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and the height of the button
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        params.setMarginStart((int) UiUtils.dpToPx(8.0f));
        params.topMargin = (int) UiUtils.dpToPx(8.0f);
        params.setMarginEnd((int) UiUtils.dpToPx(8.0f));
        params.bottomMargin = (int) UiUtils.dpToPx(8.0f);

        ItemBuilder card;
        CadenceLinearLayout linearLayout = new CadenceLinearLayout((card = (CarTransporterCard) this.source).context);

        // A generated id is needed because the constraint connections below refer to the row by
        // id.
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(0); // HORIZONTAL

        Context context = card.context;

        CadenceButton cadenceButton = new CadenceButton(context);

        cadenceButton.setPadding((int) UiUtils.dpToPx(12.0f));
        cadenceButton.setBackgroundColorTint(AppColors.tintColor);
        cadenceButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        cadenceButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166084), 0);
        cadenceButton.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24.0f), (int) UiUtils.dpToPx(24.0f));
        // All three buttons start at 0.3 alpha; each gets a TabSelectionListener over the same
        // three buttons, differing only in the final index 0, 1 or 2.
        cadenceButton.setAlpha(0.3f);

        CadenceButton alphaButton = new CadenceButton(context);

        alphaButton.setPadding((int) UiUtils.dpToPx(12.0f));
        alphaButton.setBackgroundColorTint(AppColors.tintColor);
        alphaButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        alphaButton.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(context, 2131166086, alphaButton, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
        alphaButton.setAlpha(0.3f);

        CadenceButton stylizeButton = new CadenceButton(context);

        stylizeButton.setPadding((int) UiUtils.dpToPx(12.0f));
        stylizeButton.setBackgroundColorTint(AppColors.tintColor);
        stylizeButton.setCornersRadius(UiUtils.dpToPx(8.0f));
        stylizeButton.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(context, 2131166085, stylizeButton, 0, 24.0f), (int) UiUtils.dpToPx(24.0f));
        stylizeButton.setAlpha(0.3f);

        cadenceButton.setOnClickListener(new TabSelectionListener(this, cadenceButton, alphaButton, stylizeButton, 0));

        alphaButton.setOnClickListener(new TabSelectionListener(this, cadenceButton, alphaButton, stylizeButton, 1));

        stylizeButton.setOnClickListener(new TabSelectionListener(this, cadenceButton, alphaButton, stylizeButton, 2));

        linearLayout.addView(cadenceButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));

        linearLayout.addView(alphaButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));

        linearLayout.addView(stylizeButton, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48.0f), (int) UiUtils.dpToPx(48.0f)));

        // Inserting at index 0 shifts every existing child up by one, so getChildAt(3) below is
        // the view that was at index 2 before, and getChildAt(2) the one that was at index 1.
        root.addView(linearLayout, 0, params);

        ConstraintSetBuilder builder = new ConstraintSetBuilder();

        builder.clone(root);

        // The row's side 4 is connected to side 3 of child 3, and side 4 of child 2 to side 3 of
        // the row, which places the row between those two views.
        builder.connect(linearLayout.getId(), 4, root.getChildAt(3).getId(), 3);

        builder.connect(root.getChildAt(2).getId(), 4, linearLayout.getId(), 3);

        builder.applyTo(root);
    }

    @Override
    public void hide() {
        ((View) this.source).setVisibility(8);
    }

    @Override
    public void selectTime(int minutesOfDay) {
        // Sets state 1, which HoursSummaryClickListener draws as a formatted time range, and
        // stores the picked value as openTime; closeTime is left unchanged.
        ChecklistItem listItem = ((DayActionClickListener) this.source).slot;

        listItem.state = 1;
        listItem.openTime = minutesOfDay;
    }

    @Override
    public long skip(long count) throws IOException {
        // Negative counts skip nothing. When InputStream.skip makes no progress, one byte is read
        // instead to tell end of stream apart from a stall. For example, count 10 with skip
        // returning 4 then 0 and read returning a byte leaves 5 to skip. The result is smaller
        // than count only when the end of stream is reached.
        if (count < 0) {
            return 0L;
        }
        long toSkip = count;
        while (toSkip > 0) {
            InputStream stream = (InputStream) this.source;
            long skipped = stream.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
                continue;
            }
            if (stream.read() == -1) {
                break;
            }
            toSkip--;
        }
        return count - toSkip;
    }

    @Override
    public Object then(Task task) {
        TaskDispatcher retry = (TaskDispatcher) this.source;

        // Success and cancellation pass through unchanged; only failures carrying an ApiException
        // are examined.
        if (task.isSuccessful() || task.isCanceled()) {

            return task;

        }

        Exception exception = task.getException();

        if (!(exception instanceof ApiException)) {

            return task;

        }

        ApiException apiException = (ApiException) exception;

        int code = apiException.getStatusCode();

        // These status codes start a new fetch through the dispatcher's secondary AppSetIdStore,
        // and that task replaces the failed one.
        if (code == 43001 || code == 43002 || code == 43003 || code == 17) {

            TaskDispatcher dispatcher = retry;

            Object secondary = dispatcher.secondary;

            return ((AppSetIdStore) secondary).fetchId();

        }

        // 43000 and 15 are turned into failed tasks with readable messages; any other code returns
        // the original failed task.
        if (code == 43000) {

            Exception e1 = new Exception("Failed to get app set ID due to an internal error. Please try again later.");

            return Tasks.forException(e1);

        }

        if (code == 15) {

            Exception e2 = new Exception("The operation to get app set ID timed out. Please try again later.");

            return Tasks.forException(e2);

        }

        return task;
    }
}
