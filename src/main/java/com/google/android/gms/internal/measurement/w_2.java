package com.google.android.gms.internal.measurement;

/**
 * The app's small holders merged into one class by the build tool (the package name is the
 * tool's, not the library's). The (p, q) form holds the activity a login is started from (p) and
 * the callback registry its result goes to (q). The (name, p, q) form (kind 1) is a named API
 * description: its client builder (p) and client key (q), e.g. Auth.GOOGLE_SIGN_IN_API.
 * The (kind, p, q) form, kind 6: the country picker of a traffic-ban row (p the ClickHandler2
 * whose target is the row's ItemLongClickListener, q the row's tag); a chosen country is saved
 * for the row, with the chosen regions as its map, and the row shows it once saved
 * (TextUpdateCallback).
 * The (kind, p, q) form, kind 9: the input sheet of the price field (q, a CadenceEditText2) of the
 * map's filter sheet (p the MapSheetClickListener) has opened: a "reset" button below the input
 * empties the price.
 * The (kind, p, q) form, kind 5: the name sheet of a new folder of the KML moderation sheet closed
 * (p the name field, q the ActionClickListener mode 20 whose host is the MenuSheetOpener): unless
 * it was cancelled (index 1), the folder is added to the user's route tree and shown once saved
 * (app.ui2.ResponseCallback kind 1).
 * Other forms are added as their users need them.
 */
public final class w_2 implements app.filter.SelectionListener, app.mapsheet.SheetOpenedCallback, app.mapsheet.IndexPredicate {
    public final int kind;
    public Object p;
    public Object q;

    public w_2(Object p, Object q) {
        this.kind = 0;
        this.p = p;
        this.q = q;
    }

    public String name;

    public w_2(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void onSelectionChanged(app.auth.Country country, java.util.ArrayList selection) {
        if (kind != 6) {
            return;
        }
        app.ui4.ItemLongClickListener row = (app.ui4.ItemLongClickListener) ((app.ui.ClickHandler2) p).target;
        app.admin.AdminApi.changeTrafficBanContent(row.host.activity, row.index, "country", country.code + "",
                new app.ui4.TextUpdateCallback(this, country, 0));
        // A null or empty region list skips the map update. Regions with index 3 and 5 send
        // {"type":1,"content":[3,5]}.
        if (selection != null && selection.size() > 0) {
            try {
                org.json.JSONArray regions = new org.json.JSONArray();
                for (Object region : selection) {
                    regions.put(((app.auth.Region) region).index);
                }
                org.json.JSONObject map = new org.json.JSONObject();
                map.put("type", 1);
                map.put("content", regions);
                app.admin.AdminApi.changeTrafficBanContent(row.host.activity, row.index, "map", map.toString(),
                        new app.cadence.ShortStringHandler(7));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        app.admin.AdminApi.changeTrafficBanContent(row.host.activity, row.index, "country", country.code + "",
                new app.ui4.TextUpdateCallback(this, country, 1));
    }

    public w_2(String name, Object p, Object q) {
        this.kind = 1;
        this.name = name;
        this.p = p;
        this.q = q;
    }

    /** Kind 9: the price input sheet is shown. */
    @Override
    public void onSheetReady(com.velvitor.customviews.bottomsheet.BottomSheetView sheet) {
        if (kind != 9) {
            return;
        }
        android.view.ViewGroup root = (android.view.ViewGroup) sheet.getBottomSheetRoot().getChildAt(0);
        com.velvitor.customviews.CadenceButton reset = new com.velvitor.customviews.CadenceButton(sheet.getContext());
        reset.setText("Сбросить");
        reset.setTextColor(app.ui2.AppColors.overlayColor);
        reset.setBackgroundColorTint(app.ui2.AppColors.buttonColor);
        reset.setCornersRadius(app.dimens.UiUtils.dpToPx(8.0f));
        reset.setOnClickListener(v -> ((com.velvitor.customviews.CadenceEditText2) q).setText(""));
        root.addView(reset, new android.view.ViewGroup.LayoutParams(-2, (int) app.dimens.UiUtils.dpToPx(40.0f)));
    }

    /** Kind 5: the new folder's name sheet closed. */
    @Override
    public boolean test(int index) {
        if (kind != 5) {
            return true;
        }
        android.view.View field = (android.view.View) p;
        if (field.getParent() != null) {
            ((android.view.ViewGroup) field.getParent()).removeView(field);
        }
        if (index != 1) {
            String title = String.valueOf(((com.velvitor.customviews.CadenceEditText2) p).getText());
            try {
                org.json.JSONObject folder = new org.json.JSONObject();
                folder.put("type", 1);
                folder.put("title", title);
                folder.put("content", new org.json.JSONArray());
                app.tasks.AsyncTasks.uploadFile(field.getContext(), 1, title, null, "",
                        new app.ui2.ResponseCallback(this, folder, title, 1), new int[0]);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
