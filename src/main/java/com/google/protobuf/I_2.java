package com.google.protobuf;

/**
 * The app's small holders and callbacks merged into one class by the build tool (the package name
 * is the tool's, not the library's), chosen by kind:
 * 24 - the location permission helper of LocationPermissionActivity: p the activity, q the
 *      permissions asked for (String[]), r the launcher that asks for them.
 * 22, 27 - parts of the event-transport wiring CredentialProviderFactory builds (22 the runtime from
 *      its upload, work and init parts; 27 the scheduler from context, store and clock): p, q, r.
 * 30 - a Facebook login configuration (the one-argument form): p the permissions asked for plus
 *      "openid" (a Set), q a fresh nonce, r a fresh PKCE code verifier.
 * 15, 16 - closing the description editor of a traffic-ban row (the (a, b, c, kind, flag) form:
 *      r the ClickHandler2 whose target is the row's listener, p the editor, q the row's tag): on
 *      commit (index 2) the typed description is saved for the row; the answer goes to
 *      CallbackDispatcher kind 21 (15, an ItemLongClickListener row) or 24 (16, an
 *      ItemMenuLongClickListener row), which rewrites the row's tag.
 * 29 - a review card waiting for its author's profile (the five-argument form: r the card
 *      builder, p the title button, q the subtitle button): the name replaces the subtitle's
 *      "no data" once the profile arrives.
 * 17 - the marker tap handler of the car transporter map (the (a, b, c, kind, flag) form: r the
 *      GoogleMapsCarTransporter, p its SortOrder, q its MapIconProvider): a tapped point is loaded by
 *      its token and shown in the car transporter's sheet (MessengerIpcClient.showRouteOnMap, its
 *      sections added to a presenter of the map's sheet).
 * Other kinds are added beside it as their users need them.
 */
public final class I_2 implements app.mapsheet.IndexPredicate, app.auth.ProfileListener, app.overlay.MapProjection {
    public final int kind;
    public Object p;
    public Object q;
    public Object r;

    public I_2(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public I_2(java.util.List<String> permissions) {
        this.kind = 30;
        java.util.Set<String> set = new java.util.HashSet<>(permissions);
        set.add("openid");
        this.p = java.util.Collections.unmodifiableSet(set);
        this.q = java.util.UUID.randomUUID().toString();
        // 43..128 characters of the unreserved set, as PKCE asks
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
        java.security.SecureRandom random = new java.security.SecureRandom();
        int length = 43 + random.nextInt(86);
        StringBuilder verifier = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            verifier.append(chars.charAt(random.nextInt(chars.length())));
        }
        this.r = verifier.toString();
    }

    public I_2(Object handler, Object editor, Object tag, int kind, boolean flag) {
        this(kind, editor, tag);
        this.r = handler;
    }

    @Override
    public void onProfileUpdated(short responseCode, app.auth.UserProfile currentUser) {
        if (kind == 29 && currentUser != null && currentUser.name != null) {
            ((android.widget.TextView) q).setText(currentUser.name);
        }
    }

    @Override
    public boolean test(int index) {
        if ((kind == 15 || kind == 16) && index == 2) {
            Object row = ((app.ui.ClickHandler2) r).target;
            String text = "" + ((com.velvitor.customviews.CadenceEditText2) p).getText();
            if (kind == 15) {
                app.ui4.ItemLongClickListener listener = (app.ui4.ItemLongClickListener) row;
                app.admin.AdminApi.changeTrafficBanContent(listener.host.activity, listener.index, "description", text,
                        new app.ui3.CallbackDispatcher(this, 21));
            } else {
                app.ui4.ItemMenuLongClickListener listener = (app.ui4.ItemMenuLongClickListener) row;
                app.admin.AdminApi.changeTrafficBanContent(listener.host.activity, listener.position, "description", text,
                        new app.ui3.CallbackDispatcher(this, 24));
            }
        }
        return true;
    }

    public I_2(Object p, Object q, Object r, int kind) {
        this(kind, p, q);
        this.r = r;
    }

    /** Kind 17: a marker of the car transporter map was tapped. */
    @Override
    public void onMarkerSelected(app.markerdata.MarkerData data) {
        app.mapsheet.MapActivity map = (app.mapsheet.MapActivity) r;
        app.auth.BasePoint point = data.point;
        map.sheetView.setVisibility(android.view.View.VISIBLE);
        location.BottomSheetPresenter presenter = new location.BottomSheetPresenter(map.activity, map.rootLayout, map.sheetView);
        android.support.v4.media.session.PointsApi.loadPointByToken(point.type, map.activity, new app.ipc.MessengerIpcClient(1, this, presenter), point.name);
    }
}
