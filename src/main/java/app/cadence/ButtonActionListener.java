/*
 * Routes clicks from many screens through one listener. The constructor stores an action code and
 * a target object, and onClick switches on the code, casting the target to the type that code
 * expects. A code paired with the wrong target fails with ClassCastException when the click
 * happens, not when the listener is built. Action 0 builds a category-choosing bottom sheet. The
 * other codes collapse sheets, dismiss or cancel dialogs, show toasts, copy or share text, start
 * activities, send server updates, or toggle a stored map filter. Any code outside 0 to 28 falls
 * through to the filter toggle in the default branch.
 */
package app.cadence;

import app.admin.AdminApi;
import app.auth.TimeSlot;
import app.bottomsheet.SheetState;
import app.dialog.BottomDialog;
import app.dispatch3.TaskDispatcher;
import app.filter.CategoriesChooser;
import app.filter.FilterConfig;
import app.cadence.support.MultiRoleHelper;
import app.holders.MapHolder;
import dialogs.DialogController;
import app.host.HostActivity;
import app.constraint.ConstraintSetBuilder;
import app.map.listeners.MapMenuClickListener;
import app.maps.MapInfoSheet;
import app.maps.MenuClickListener;
import app.maps.OpeningHoursClickListener;
import app.mapsheet.MapActivity;
import androidx.appcompat.view.ActionMode;
import app.model.DividerItemBuilder;
import app.model.ViewItemBuilder;
import app.overlay.OverlayController;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.route.ui.SheetExpandListener;
import app.support.MultiTaskHandler;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.ui.ClickHandler2;
import app.ui.SheetButtonBinder;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import app.ui2.FreeAddPointScreen;
import app.ui2.SpannableBuilder;
import app.ui3.CallbackDispatcher;
import app.ui4.BanInfoClickListener;
import app.ui4.EditTextClickListener;
import app.ui4.ItemLongClickListener;
import app.ui4.ItemMenuLongClickListener;
import app.ui4.PointTagClickListener;
import app.ui4.RepeatOptionsClickListener;
import app.ui4.ResultCallback;
import app.ui4.RouteMapFragment;
import app.ui4.TrafficBanDialogCallback;
import app.ui4.TrafficBanScreen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.Hi;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.protobuf.I_2;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceTextView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCzechActivity;
import com.velvitor.freeversion.activities.GoogleMapsMytoActivity;
import com.velvitor.freeversion.activities.TrafficBanGoogleMaps;
import com.velvitor.network.AsyncRequest;

import location.BottomSheetPresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pl.looksoft.shadowlib.ShadowLayout;

public final class ButtonActionListener implements View.OnClickListener {
    /**
     * action picks the branch in onClick; target holds whatever object that branch casts to, so
     * the two must be chosen together by the caller.
     */
    public final int action;
    public final Object target;

    public ButtonActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view v is used only by action 23, which hands it to a ResultDispatcher, and by
     * the default branch, which casts it to CadenceButton.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            // Target is a SheetItem whose context must be a HostActivity. Builds a bottom sheet
            // with a note, a three-group category chooser and a floating button, then pins the
            // button's shadow container inside the sheet root.
            case 0: {
                SheetItem item = (SheetItem) target;
                HostActivity activity = (HostActivity) item.context;
                BottomSheetPresenter presenter = new BottomSheetPresenter(activity, item.container, item.anchor);
                presenter.attached = false;

                Context context = item.context;

                CadenceTextView v1 = new CadenceTextView(context);
                SpannableBuilder spannableBuilder = new SpannableBuilder(new ObjectWrapper(5), "Примечание:\n");
                spannableBuilder.color = AppColors.highlightColor;
                v1.setText((Editable) ConstraintHelper.append(spannableBuilder.build(),
                        "Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку, чтобы повысить шансы на ее добавление").getEditable());
                v1.setTextColor(AppColors.overlayColor);
                v1.setTextSize(12);
                v1.setTypeface(FontLoader.getFont(context, R.font.inter_medium));
                v1.setPaddingHorizontal((int) UiUtils.dpToPx(16));
                v1.setPaddingVertical((int) UiUtils.dpToPx(8));
                v1.setBackgroundColorTint(AppColors.errorColor);

                ShadowLayout shadowLayout1 = new ShadowLayout(context);

                // One KindFilter instance serves as the predicate for all three category groups.
                KindFilter k1 = new KindFilter(this, 0);
                CategoriesChooser categoriesChooser = new CategoriesChooser((Activity) context, null);
                categoriesChooser.selectAllChecked = false;
                categoriesChooser.selectAllHidden = true;
                categoriesChooser.showCounters = false;

                FilterConfig fc = new FilterConfig();
                fc.title = "Общие";
                fc.dataSource = item.handler;
                fc.iconProvider = item.state;
                // Each group lists the category ids it shows: 300 and 309 here, 301 to 304 plus
                // 310 and 311 in the second, 305 to 308 in the third. Each id from 300 to 311
                // appears in exactly one group.
                fc.ids = new short[]{300, 309};
                fc.filterPredicate = k1;
                // Each group gets its own TaskDispatcher with code 3 bound to shadowLayout1, so
                // the layout has to exist before the groups are built even though it is styled
                // only after the sheet is created.
                fc.clickHandler = new TaskDispatcher(3, this, shadowLayout1);
                categoriesChooser.addCategory(fc);

                FilterConfig fc2 = new FilterConfig();
                fc2.title = "Прокат";
                fc2.dataSource = item.handler;
                fc2.iconProvider = item.state;
                fc2.ids = new short[]{301, 302, 303, 304, 310, 311};
                fc2.filterPredicate = k1;
                fc2.clickHandler = new TaskDispatcher(3, this, shadowLayout1);
                categoriesChooser.addCategory(fc2);

                FilterConfig fc3 = new FilterConfig();
                fc3.title = "Админ";
                fc3.dataSource = item.handler;
                fc3.iconProvider = item.state;
                fc3.ids = new short[]{305, 306, 307, 308};
                fc3.filterPredicate = k1;
                fc3.clickHandler = new TaskDispatcher(3, this, shadowLayout1);
                categoriesChooser.addCategory(fc3);

                presenter.addSection(new DividerItemBuilder(context));
                // pendingSections is cast to a raw ArrayList so the note view and the chooser view
                // are appended directly after the divider, ahead of createSheet().
                ArrayList sections = (ArrayList) presenter.pendingSections;
                sections.add(new ViewItemBuilder(activity, v1));
                ViewGroup chooserView = categoriesChooser.createView();
                sections.add(new ViewItemBuilder(activity, chooserView));

                BottomSheetView bottomSheetView = presenter.createSheet();

                // A generated id is what lets the constraint set below address the shadow layout;
                // a view left without an id cannot be connected.
                shadowLayout1.setId(View.generateViewId());
                shadowLayout1.setShadowBlur((float) UiUtils.dpToPx(4));
                shadowLayout1.setShadowDy((float) UiUtils.dpToPx(2));
                shadowLayout1.setShadowColor(AppColors.dividerColor);

                CadenceButton b = new CadenceButton(context);
                b.setText("Выбрать");
                b.setTextSize(17);
                b.setTextColor(Color.parseColor("#ffffff"));
                b.setTypeface(FontLoader.getFont(context, R.font.inter_bold));
                // 16 is Gravity.CENTER_VERTICAL.
                b.setGravity(16);
                b.setCompoundDrawablePadding((int) UiUtils.dpToPx(8));
                b.setPaddingHorizontal((int) UiUtils.dpToPx(12));
                b.setPaddingVertical(0);
                b.setBackgroundColorTint(AppColors.strokeColor);
                b.setCornersRadius(UiUtils.dpToPx(80));
                b.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, R.drawable.pd_ic_close), 2);
                b.setCompoundDrawableBounds(2, (int) UiUtils.dpToPx(27), (int) UiUtils.dpToPx(27));
                b.setCompoundTintColor(2, Color.parseColor("#ffffff"));
                b.setDrawableDegrees(2, 180);
                // The button's click goes to ActionClickListener code 1, which receives both the
                // presenter and the built sheet view.
                b.setOnClickListener(new ActionClickListener(this, presenter, bottomSheetView, 1));

                // -2 is WRAP_CONTENT for the width, and the height is fixed at 51dp.
                shadowLayout1.addView(b, new ViewGroup.LayoutParams(-2, (int) UiUtils.dpToPx(51)));

                bottomSheetView.addView(shadowLayout1, new ViewGroup.LayoutParams(-2, -2));

                // The root's current constraints are cloned, two connections for the shadow layout
                // are added, and the result is applied back. The layout was added to the sheet at
                // the step above, so it is already a child when applyTo runs.
                ConstraintSetBuilder c = new ConstraintSetBuilder();
                c.clone(bottomSheetView.getBottomSheetRoot());
                c.connect(shadowLayout1.getId(), 7, 0, 7, (int) UiUtils.dpToPx(12));
                c.connect(shadowLayout1.getId(), 3, 0, 4);
                c.applyTo(bottomSheetView.getBottomSheetRoot());
                return;
            }
            // Copies the text of handler.extra to the clipboard. handler.target must be a
            // MultiRoleHelper whose tertiary is a MapActivity, and extra must be a CadenceTextView.
            case 1: {
                ClickHandler2 handler = (ClickHandler2) target;
                Context context = (MapActivity) ((MultiRoleHelper) handler.target).tertiary;
                Toast.makeText(context, context.getString(2131886816), Toast.LENGTH_SHORT).show();
                ((ClipboardManager) ((MapActivity) ((MultiRoleHelper) handler.target).tertiary).getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(((MapActivity) ((MultiRoleHelper) handler.target).tertiary).getString(2131886250),
                                ((CadenceTextView) handler.extra).getText().toString()));
                return;
            }
            // Actions 2, 3, 7 and 25 all collapse a sheet to COLLAPSED_Y; 7 reaches it through a
            // SheetExpandListener, the others through a SheetButtonBinder.
            case 2:
                ((SheetButtonBinder) target).sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 3:
                ((SheetButtonBinder) target).sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 4: {
                OptionDialog optionDialog = (OptionDialog) target;
                // The negative listener is told the dialog was dismissed and is handed the owning
                // dialog.
                optionDialog.negativeListener.onDismissed(optionDialog.dialog);
                return;
            }
            case 5:
                ((FreeAddPointScreen) target).dialog.dismiss();
                return;
            case 6: {
                OverlayController canonicalizeChartValues = (OverlayController) target;
                canonicalizeChartValues.closeReason = 2;
                canonicalizeChartValues.activity.finish();
                return;
            }
            case 7:
                ((SheetExpandListener) target).sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 8: {
                BottomDialog bottomDialog = (BottomDialog) target;
                // The windowCloseOnTouchOutside theme attribute is read once, defaulting to true,
                // and cached with closeOnTouchOutsideSet marking it read. The dialog is cancelled
                // only when it is cancelable, currently showing and that flag is true.
                if (bottomDialog.cancelable && bottomDialog.isShowing()) {
                    if (!bottomDialog.closeOnTouchOutsideSet) {
                        TypedArray bgColorsR = bottomDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomDialog.closeOnTouchOutside = bgColorsR.getBoolean(0, true);
                        bgColorsR.recycle();
                        bottomDialog.closeOnTouchOutsideSet = true;
                    }
                    if (bottomDialog.closeOnTouchOutside) {
                        bottomDialog.cancel();
                    }
                }
                return;
            }
            case 9: {
                com.google.android.material.datepicker.j_2 pickerFragment = (com.google.android.material.datepicker.j_2) target;
                // Toggles s between 1 and 2; any other value leaves the fragment unchanged.
                int e = pickerFragment.s;
                if (e == 2) {
                    pickerFragment.j(1);
                } else if (e == 1) {
                    pickerFragment.j(2);
                }
                return;
            }
            case 10: {
                com.google.android.material.datepicker.k_2 datePickerHeaderFragment = (com.google.android.material.datepicker.k_2) target;
                Button e = datePickerHeaderFragment.V;
                datePickerHeaderFragment.m();
                return;
            }
            case 11: {
                DialogController bsd = (DialogController) target;

                Button button = bsd.button;
                // Posts a message with what 1 and the dialog as its object to bsd.handler, so the
                // effect runs later on that handler's thread, not inside this click.
                bsd.handler.obtainMessage(1, bsd.dialog).sendToTarget();
                return;
            }
            case 12:
                ((ActionMode) target).finish();
                return;
            case 13: {
                // With no expanded item this is a no-op.
                ((Toolbar) target).collapseActionView();
                return;
            }
            case 14:
                // Constructing the screen is the whole action here, so target must be a Context.
                new FreeAddPointScreen((Context) target);
                return;
            case 15: {
                TrafficBanDialogCallback t = (TrafficBanDialogCallback) target;
                // The toast text is a string resource followed directly by the config id.
                Toast.makeText(t.activity, t.fragment.getString(2131886430) +
                        MainActivityOK.config.id, Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                // Unwraps CallbackDispatcher.data as I_2, its r as ClickHandler2 and that target
                // as an ItemLongClickListener, then shows its tag. Action 17 follows the same
                // chain to an ItemMenuLongClickListener and shows its description.
                ItemLongClickListener tmpItems = (ItemLongClickListener) ((ClickHandler2) ((I_2) ((CallbackDispatcher) target).data).r).target;
                Toast.makeText(tmpItems.host.context, tmpItems.tag, Toast.LENGTH_SHORT).show();
                return;
            }
            case 17: {
                ItemMenuLongClickListener tmpP = (ItemMenuLongClickListener) ((ClickHandler2) ((I_2) ((CallbackDispatcher) target).data).r).target;
                Toast.makeText(tmpP.host.context, tmpP.description, Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                ItemMenuLongClickListener tmp = ((RepeatOptionsClickListener) target).owner;
                // Sets repeatDays to "0" for the owner's position, with ShortStringHandler(10)
                // handling the reply.
                AdminApi.changeTrafficBanContent(tmp.host.context, tmp.position, "repeatDays", "0", new ShortStringHandler(10));
                return;
            }
            case 19: {
                // Action 19 reaches the PointTagClickListener through a MultiTaskHandler and shows
                // its title. Action 20 reaches it through a MapHolder and shows its description.
                PointTagClickListener tag = ((EditTextClickListener) ((MultiTaskHandler) ((CallbackDispatcher) target).data).source).state;
                Toast.makeText(tag.holder.context, tag.title, Toast.LENGTH_SHORT).show();
                return;
            }
            case 20: {
                PointTagClickListener state = ((EditTextClickListener) ((MapHolder) ((ResultCallback) target).owner).listener).state;
                Toast.makeText(state.holder.context, state.description, Toast.LENGTH_SHORT).show();
                return;
            }
            case 21: {
                // With the license flag set, the ban items are shared through the static
                // RouteMapFragment.sharedItems before the map activity starts. Without it, a
                // FreeAddPointScreen is opened instead.
                boolean z = MainActivityOK.config.license;
                BanInfoClickListener b1 = (BanInfoClickListener) target;
                if (z) {
                    RouteMapFragment.sharedItems = b1.items;
                    // isCurrentDay is true only when dayInfo.mode is 1 and rowIndex equals
                    // columnIndex. For example, mode 1 with row 3 and column 3 gives true, and
                    // mode 1 with row 3 and column 4 gives false.
                    b1.host.screen.startActivity(new Intent(b1.host.context, TrafficBanGoogleMaps.class)
                            .putExtra("gmt", b1.host.lastMinute)
                            .putExtra("isLocal", b1.host.localMode)
                            .putExtra("isCurrentDay", b1.dayInfo.mode == 1 && b1.rowIndex == b1.columnIndex)
                            .putExtra("currentDate", b1.host.lastTime));
                } else {
                    new FreeAddPointScreen(b1.host.context);
                }
                return;
            }

            case 22:
                // The target is a ResultDispatcher whose first is another ButtonActionListener,
                // and that listener's target is the TrafficBanScreen whose context shows the
                // toast.
                Toast.makeText(((TrafficBanScreen) ((ButtonActionListener) ((ResultDispatcher) target).first).target).context,
                        "test", Toast.LENGTH_SHORT).show();
                return;
            case 23: {
                TrafficBanScreen trafficBanScreen = (TrafficBanScreen) target;
                Context context = trafficBanScreen.context;
                // The callback, a ResultDispatcher with code 11, keeps this listener and the
                // clicked view. h1_2 wraps it with the context, 13 and false, and the request is
                // queued on the screen's context.
                ResultDispatcher callback = new ResultDispatcher(11, this, v);
                AsyncRequest task = new AsyncRequest("https://www.trailhelper.example/v3/trafficban/instructions",
                        0, new h1_2(callback, context, 13, false));
                task.enqueue(context);
                return;
            }
            case 24: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The target's payload must be a LatLng and its host a MapInfoSheet. The latitude
                // and longitude are put into the shared text, and the chooser lets the user pick
                // the receiving app.
                ActionClickListener listener = (ActionClickListener) target;
                intent.putExtra(Intent.EXTRA_TEXT, "Посмотрите какое место я нашел в приложении Trail Helper!\n" +
                        "Его координаты: " + ((LatLng) listener.payload).latitude + ", " + ((LatLng) listener.payload).longitude +
                        ".\n" + "Скачать его можно по ссылке: https://play.google.com/store/apps/details?id=com.example.trailhelper");
                intent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(intent, "Отправить в другое приложение");
                ((MapInfoSheet) listener.host).activity.startActivity(shareIntent);
                return;
            }
            case 25:
                ((SheetButtonBinder) target).sheet.setState(SheetState.COLLAPSED_Y);
                return;
            case 26: {
                // Actions 26 and 27 differ only in the host activity type cast from
                // MenuClickListener.host and the page they open through UiUtils.openViewIntent.
                GoogleMapsCzechActivity czechActivity = (GoogleMapsCzechActivity) ((MenuClickListener) target).host;
                UiUtils.openViewIntent(czechActivity.activity, "https://www.emyto.sk/ru");
                return;
            }
            case 27: {
                GoogleMapsMytoActivity mytoActivity = (GoogleMapsMytoActivity) ((MenuClickListener) target).host;
                UiUtils.openViewIntent(mytoActivity.activity, "https://mytocz.eu/ru");
                return;
            }
            case 28: {
                OpeningHoursClickListener openingHoursClickListener = (OpeningHoursClickListener) target;
                // The clicked slot is cleared to -1 for both times before serializing, so the
                // cleared values are what get sent.
                openingHoursClickListener.slot.startTime = -1;
                openingHoursClickListener.slot.endTime = -1;
                StringBuilder openingHours = new StringBuilder("[");
                // Joins each slot's toString() with commas inside brackets: two slots give
                // "[a,b]", and no slots give "[]".
                for (int index = 0; index < ((TimeSlot[]) openingHoursClickListener.picker.slots).length; index++) {
                    openingHours.append(((TimeSlot[]) openingHoursClickListener.picker.slots)[index].toString());
                    // comma between entries, none after the last one
                    if (index + 1 != ((TimeSlot[]) openingHoursClickListener.picker.slots).length)
                        openingHours.append(",");
                }
                openingHours.append("]");
                // The joined string is sent as the opening_hours field of the point named by
                // picker.title.
                AdminApi.updatePoint(new ShortStringHandler(21), openingHoursClickListener.picker.context,
                        openingHoursClickListener.picker.title, "opening_hours",
                        openingHours.toString(), "car_transporter");
                return;
            }
            default: {
                // Reached by any action not listed above; target must be a MapMenuClickListener
                // and v a CadenceButton.
                MapMenuClickListener mapMenuClickListener = (MapMenuClickListener) target;

                try {
                    // The fallback JSON already contains key "1", so with nothing stored the
                    // road-type filter counts as on.
                    JSONObject filters = new JSONObject(mapMenuClickListener.activity.prefs.getString("g_maps_filter_typeOfRoad", "{\"1\":\"\"}"));

                    // The button's clicked state decides it: clicked adds "1" with an empty value,
                    // unclicked removes it, and removing a key that is absent changes nothing.
                    if (((CadenceButton) v).clicked)
                        filters.put("1", "");
                    else
                        filters.remove("1");

                    // apply() writes the preferences asynchronously; the loaded layers are
                    // redrawn right after.
                    mapMenuClickListener.activity.prefsEditor.putString("g_maps_filter_typeOfRoad", filters.toString()).apply();
                    mapMenuClickListener.activity.cache.onUpdate();
                } catch (JSONException err) {
                    // Malformed stored JSON leaves the preference untouched and shows a string
                    // resource followed by the exception text.
                    Toast.makeText(mapMenuClickListener.activity,
                            mapMenuClickListener.activity.getString(2131886309) + err, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
