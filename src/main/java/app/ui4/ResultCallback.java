/*
 * Routes asynchronous results to one of many unrelated reactions, chosen by the integer kind fixed
 * at construction. The kind also decides which runtime type the untyped owner is cast to. Kinds 0
 * and 1 act on status 1; all others act only on status 400 and read message as plain text, an
 * integer, a boolean or a JSON array. Two kinds chain: kind 5 submits a point with a new kind 4
 * callback owned by itself, and kind 9 does the same with kind 8. Those follow-ups therefore reach
 * the original click listener through parent.owner. Reactions update views, show dialogs or a
 * toast, refresh the map cache, or append review rows.
 */
package app.ui4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.bottomsheet.BottomSheetView;
import com.velvitor.freeversion.activities.GoogleMapsCarTransporter;
import com.velvitor.paidversion.GoogleMapsOK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.admin.AdminApi;
import app.auth.ResultListener;
import app.cadence.ActionClickListener;
import app.cadence.ButtonActionListener;
import app.dialogs.DialogActionCallback;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.holders.MapHolder;
import app.map.listeners.SheetClickListener;
import app.mapsheet.DropdownMenu;
import app.mapsheet.LayoutReadyListener;
import app.mapsheet.MapActivity;
import app.maps.AddPointFormClickListener;
import app.maps.MapClickListener;
import app.maps.MapInfoSheet;
import app.model.ActionButtonClickListener;
import app.model.ItemBuilder;
import app.model.LocationItemBuilder;
import app.model.PointFormView;
import app.model.ReviewListLoader;
import app.model.ReviewRowController;
import app.model.ShadowCardBuilder;
import app.actions.ViewPostAction;
import location.BottomSheetPresenter;
import app.support.MultiTaskHandler;
import app.ui.ClickHandler3;
import app.ui.GlobalLayoutListener;
import app.ui2.ActionDialog;
import app.ui2.AppColors;
import app.ui2.OptionDialog;

public final class ResultCallback implements ResultListener {
    /**
     * Values 0 to 12 have their own case; any other value, including a negative one, runs the
     * default branch.
     */
    public final int kind;
    /**
     * Its required type depends on kind. A mismatch only fails with ClassCastException when a
     * result arrives, not at construction.
     */
    public final Object owner;

    public ResultCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(short status, String message) {
        Object owner = this.owner;
        switch (this.kind) {
            // Kinds 0 and 1 replace the click listener on the state button of an
            // EditTextClickListener reached through the owner. Any status other than 1 leaves the
            // old listener in place.
            case 0:
                if (status == 1) {
                    ((EditTextClickListener) ((MapHolder) owner).binding).state.button.setOnClickListener(new ButtonActionListener(this, 20));
                }
                return;
            case 1:
                if (status == 1) {
                    ((EditTextClickListener) ((MultiTaskHandler) owner).source).state.button.setOnClickListener(new ClickHandler3(6));
                }
                return;
            case 2:
                // Kind 2: owner is a view, and the message is shown unchanged in one of its
                // TextViews.
                if (status == 400) {
                    ((TextView) ((View) owner).findViewById(2131296718)).setText(message);
                }
                return;
            case 3: {
                GlobalLayoutListener layoutListener = (GlobalLayoutListener) owner;
                if (status == 400) {
                    // Kind 3: message must be a decimal integer used as the format argument. For
                    // example "12" formats with 12, while "12a" throws; the exception is logged
                    // and the text stays as it was.
                    try {
                        int count = Integer.parseInt(message);
                        ((TextView) layoutListener.view.findViewById(2131296725))
                                .setText(((RouteMapFragment) layoutListener.extra).getString(2131886363, Integer.valueOf(count)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 4:
                if (status == 400) {
                    // Kind 4 only runs as the follow-up built in kind 5. Its owner is that kind 5
                    // callback, so parent.owner is the ActionClickListener that started the add.
                    // It collapses the form's sheet, then shows a thank-you dialog.
                    ResultCallback parent = (ResultCallback) owner;
                    ((AddPointFormClickListener) ((ActionClickListener) parent.owner).host).bottomSheet.collapseVertically();
                    MapActivity activity = ((MapInfoSheet) ((AddPointFormClickListener) ((ActionClickListener) parent.owner).host).host).activity;
                    int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
                    MapActivity context = activity.activity;
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.icon = AdminApi.loadDrawableResource(((MapInfoSheet) ((AddPointFormClickListener) ((ActionClickListener) parent.owner).host).host).activity.activity, 2131166087);
                    dialog.title = "Спасибо коллега";
                    dialog.message = "Ваша предложенная точка оправлена на проверку.Проверка будет пройдена после  отзывов пользователей и одобрения модератором.";
                    dialog.show();
                }
                return;
            case 5: {
                ActionClickListener clickListener = (ActionClickListener) owner;
                // Boolean.parseBoolean accepts only "true" in any letter case. Another status, a
                // null message or any other text all lead to the adding-disabled dialog instead.
                if (status == 400 && Boolean.parseBoolean(message)) {
                    AddPointFormClickListener form = (AddPointFormClickListener) clickListener.host;
                    MapActivity activity = ((MapInfoSheet) form.host).activity;
                    int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
                    MapActivity context = activity.activity;
                    // The category is the first element of the listener's short array. The text is
                    // read from the edit field when the result arrives, not when the form was
                    // opened.
                    short category = ((short[]) clickListener.state)[0];
                    String text = ((CadenceEditText2) clickListener.payload).getText().toString();
                    ResultCallback callback = new ResultCallback(this, 4);
                    // Same submission as kind 9, but tagged car_transporter. The new callback is
                    // owned by this one so kind 4 can walk back to the listener.
                    android.support.v4.media.session.PointsApi.addPoint(context, form.location, category, text, "car_transporter", callback);
                } else {
                    MapActivity activity = ((MapInfoSheet) ((AddPointFormClickListener) clickListener.host).host).activity;
                    int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
                    MapActivity context = activity.activity;
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.icon = AdminApi.loadDrawableResource(((MapInfoSheet) ((AddPointFormClickListener) clickListener.host).host).activity.activity, 2131165929);
                    dialog.title = "Добавление точек и комментариев отключено.";
                    dialog.message = "На данный момент мы ведем технические работы поэтому на данный момент невозможно добавить точку или комментарий";
                    dialog.show();
                }
                return;
            }
            case 6: {
                // Kind 6: each child row's second child is a TextView that receives the free value
                // of the JSON object at the same index.
                ViewGroup group = (CadenceLinearLayout) owner;
                if (status == 400) {
                    try {
                        JSONArray array = new JSONArray(message);
                        // The loop runs over rows, not array entries. With 3 rows and 2 objects,
                        // rows 0 and 1 update, then index 2 throws a JSONException that is logged,
                        // leaving row 2 unchanged. Extra objects are ignored.
                        for (int index = 0; index < group.getChildCount(); index++) {
                            ((TextView) ((ViewGroup) group.getChildAt(index)).getChildAt(1))
                                    .setText("" + array.getJSONObject(index).getInt("free"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 7:
                if (status == 400) {
                    // Kind 7 collapses the selection's sheet and asks the map's cache to update.
                    SelectionClickListener selection = (SelectionClickListener) owner;
                    ((BottomSheetView) selection.items).collapseVertically();
                    GoogleMapsOK map = ((SheetClickListener) selection.listener).owner.host.mapActivity;
                    map.cache.onUpdate();
                }
                return;
            case 8:
                if (status == 400) {
                    // Kind 8 is the follow-up built in kind 9: owner is that kind 9 callback,
                    // whose owner is the MapClickListener. Unlike kind 4, it also refreshes the
                    // map cache before showing the dialog.
                    ResultCallback parent = (ResultCallback) owner;
                    ((AddPointFormClickListener) ((MapClickListener) parent.owner).owner).bottomSheet.collapseVertically();
                    MapClickListener clickListener = (MapClickListener) parent.owner;
                    GoogleMapsOK map = ((app.map.listeners.MapInfoSheet) ((AddPointFormClickListener) clickListener.owner).host).mapActivity;
                    map.cache.onUpdate();
                    MapActivity context = ((app.map.listeners.MapInfoSheet) ((AddPointFormClickListener) clickListener.owner).host).mapActivity.activity;
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.icon = AdminApi.loadDrawableResource(((app.map.listeners.MapInfoSheet) ((AddPointFormClickListener) clickListener.owner).host).mapActivity.activity, 2131166087);
                    dialog.title = "Спасибо коллега";
                    dialog.message = "Ваша предложенная точка оправлена на проверку.Проверка будет пройдена после  отзывов пользователей и одобрения модератором.";
                    dialog.show();
                }
                return;
            case 9: {
                MapClickListener clickListener = (MapClickListener) owner;
                // Kind 9 mirrors kind 5 for the other map screen, using the points tag and
                // chaining to kind 8.
                if (status == 400 && Boolean.parseBoolean(message)) {
                    AddPointFormClickListener form = (AddPointFormClickListener) clickListener.owner;
                    GoogleMapsOK map = ((app.map.listeners.MapInfoSheet) form.host).mapActivity;
                    int defaultState = GoogleMapsOK.DEFAULT_STATE;
                    MapActivity context = map.activity;
                    short category = ((short[]) clickListener.extra)[0];
                    String text = ((CadenceEditText2) clickListener.data).getText().toString();
                    ResultCallback callback = new ResultCallback(this, 8);
                    android.support.v4.media.session.PointsApi.addPoint(context, form.location, category, text, "points", callback);
                } else {
                    GoogleMapsOK map = ((app.map.listeners.MapInfoSheet) ((AddPointFormClickListener) clickListener.owner).host).mapActivity;
                    int defaultState = GoogleMapsOK.DEFAULT_STATE;
                    MapActivity context = map.activity;
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.icon = AdminApi.loadDrawableResource(((app.map.listeners.MapInfoSheet) ((AddPointFormClickListener) clickListener.owner).host).mapActivity.activity, 2131165882);
                    dialog.title = "Добавление точек и комментариев отключено.";
                    dialog.message = "На данный момент мы ведем технические работы поэтому на данный момент невозможно добавить точку или комментарий";
                    dialog.show();
                }
                return;
            }
            case 10:
                if (status == 400) {
                    // Kind 10 reaches the host ActionClickListener and a BottomSheetPresenter
                    // through two fields of the form's logger.
                    com.google.android.gms.internal.measurement.w_2 logger = ((PointFormView) ((ClickHandler) owner).target).logger;
                    ActionClickListener clickListener = (ActionClickListener) logger.q;
                    MapActivity activity = ((MapInfoSheet) clickListener.host).activity;
                    int initialValue = GoogleMapsCarTransporter.INITIAL_VALUE;
                    MapActivity context = activity.activity;
                    OptionDialog dialog = new OptionDialog(context);
                    dialog.icon = AdminApi.loadDrawableResource(((MapInfoSheet) clickListener.host).activity.activity, 2131166087);
                    dialog.title = "Спасибо коллега";
                    dialog.message = "Ваша предложенная точка оправлена на проверку.Проверка будет пройдена после  отзывов пользователей и одобрения модератором.";
                    dialog.show();
                    BottomSheetView sheet = (BottomSheetView) ((BottomSheetPresenter) logger.p).sheet;
                    // The presenter may hold no sheet, so collapsing is skipped then; the dialog
                    // is shown either way.
                    if (sheet != null) {
                        sheet.collapseVertically();
                    }
                }
                return;
            case 11:
                if (status == 400) {
                    // Kind 11 dismisses the dialog held by the handler and confirms with a toast
                    // before removing the review row.
                    MultiTaskHandler handler = (MultiTaskHandler) owner;
                    ((OptionDialog) handler.target).dismiss();
                    Context context = ((ReviewRowController) ((ClickHandler) handler.source).target).loader.host.context;
                    Toast.makeText(context, context.getString(2131886795), 0).show();
                    // Remove the review row together with the view that follows it
                    ViewParent parent = ((View) ((ClickHandler) handler.source).extra).getParent().getParent();
                    ViewGroup group = (ViewGroup) parent.getParent();
                    // For example, a row at index 4 removes the views at indexes 4 and 5.
                    group.removeViews(group.indexOfChild((View) parent), 2);
                }
                return;
            case 12:
                if (status == 400) {
                    ReviewListLoader loader = (ReviewListLoader) owner;
                    // Kind 12 advances pageIndex before parsing, so a malformed page still moves
                    // it on. loadingMore is cleared only after every entry has been added.
                    int page = loader.pageIndex;
                    ItemBuilder builder = loader.host;
                    loader.pageIndex = page + 1;
                    try {
                        JSONArray array = new JSONArray(message);
                        // Every object needs name, description, dataOfCreation and rating. A
                        // missing key throws, ends the loop and skips the loadingMore reset, but
                        // rows already added stay.
                        for (int index = 0; index < array.length(); index++) {
                            CadenceLinearLayout container = loader.listContainer;
                            JSONObject jsonObject = array.getJSONObject(index);
                            String name = jsonObject.getString("name");
                            String description = jsonObject.getString("description");
                            String creationDate = jsonObject.getString("dataOfCreation");
                            Context context = builder.context;
                            int spacing = (int) UiUtils.dpToPx(12.0F);
                            byte rowKind = loader.host.state;
                            // The index given to the controller is the position within this page,
                            // not across all pages.
                            ReviewRowController controller = new ReviewRowController(loader, rowKind, description, index, name, creationDate, array, jsonObject);
                            // Each entry adds two children: the first view from ShadowCardBuilder,
                            // then a button holding the description.
                            container.addView(new ShadowCardBuilder(context, name, creationDate, spacing, controller).createViews(container)[0]);
                            Context buttonContext = builder.context;
                            CadenceButton button = new CadenceButton(buttonContext);
                            // Full width and wrapped height. The negative top margin pulls the
                            // button up under the card, and only the bottom corners are rounded
                            // below, so the pair forms one block.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.setMarginStart((int) UiUtils.dpToPx(4.0F));
                            params.topMargin = (int) UiUtils.dpToPx(-6.0F);
                            params.setMarginEnd((int) UiUtils.dpToPx(4.0F));
                            button.setText(description);
                            // View.post runs this kind 13 action later on the UI thread, after the
                            // loop has returned.
                            button.post(new ViewPostAction(this, button, description, 13));
                            button.setTextSize(15.0F);
                            button.setTextColor(AppColors.warningColor);
                            button.setTypeface(FontLoader.getFont(builder.context, 2131230736));
                            button.setGravity(8388627);
                            button.setPaddingVertical((int) UiUtils.dpToPx(8.0F));
                            button.setPaddingHorizontal((int) UiUtils.dpToPx(12.0F));
                            int rating = jsonObject.getInt("rating");
                            // Ratings 1 and 2 get their own tints; 0, 3 and any other value fall
                            // to disabledColor.
                            if (rating == 1) {
                                button.setBackgroundColorTint(AppColors.dialogColor);
                            } else if (rating == 2) {
                                button.setBackgroundColorTint(AppColors.errorColor);
                            } else {
                                button.setBackgroundColorTint(AppColors.disabledColor);
                            }
                            button.setIndividualCornerRadii(0.0F, 0.0F, UiUtils.dpToPx(8.0F), UiUtils.dpToPx(8.0F));
                            container.addView(button, params);
                        }
                        View parent = (CadenceScrollView) loader.listContainer.getParent();
                        // Registered after all rows are added, so the listener sees the scroll
                        // view holding the whole page.
                        parent.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, parent, 11));
                        loader.loadingMore = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Default kind: on status 400 it configures an ActionDialog from string resources
                // with a DialogActionCallback of kind 12 and builds its layout. It then dismisses
                // the dropdown stored in the listener's data.
                if (status == 400) {
                    MapClickListener clickListener = (MapClickListener) owner;
                    Context context = ((LocationItemBuilder) ((ActionButtonClickListener) clickListener.owner).handler.target).context;
                    ActionDialog dialog = new ActionDialog(context);
                    ActionButtonClickListener buttonListener = (ActionButtonClickListener) clickListener.owner;
                    dialog.titleText = ((LocationItemBuilder) buttonListener.handler.target).context.getString(2131886789);
                    dialog.messageText = ((LocationItemBuilder) buttonListener.handler.target).context.getString(2131886790);
                    dialog.iconDrawable = AdminApi.loadDrawableResource(((LocationItemBuilder) buttonListener.handler.target).context, 2131165882);
                    String actionText = ((LocationItemBuilder) buttonListener.handler.target).context.getString(2131886588);
                    DialogActionCallback callback = new DialogActionCallback(12);
                    dialog.positiveText = actionText;
                    dialog.dismissCallback = callback;
                    dialog.buildLayout();
                    ((DropdownMenu) clickListener.data).dismiss();
                }
                return;
        }
    }
}
