/*
 * Click handler that opens a dropdown menu at the clicked view's window height, with three
 * entries: a subheader, the ban's title, and a load action with a check icon. Each style after the
 * first is returned by ConstraintHelper.addAndNext, which receives the menu and the previous
 * style. Only the last style is passed to addItem. rowIndex, columnIndex, items and dayInfo are
 * stored by the constructor but not read in onClick.
 */
package app.ui4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvitor.R;
import app.admin.AdminApi;
import app.cadence.ButtonActionListener;
import app.mapsheet.ButtonStyle;
import app.mapsheet.DropdownMenu;
import app.layout.ConstraintHelper;
import app.route.ui.DayInfo;
import app.route.ui.TrafficBan;
import app.ui2.AppColors;

import java.util.ArrayList;

public final class BanInfoClickListener implements View.OnClickListener {
    public final TrafficBanScreen host;
    public final TrafficBan config;
    public final ArrayList items;
    public final DayInfo dayInfo;
    public final int rowIndex;
    public final int columnIndex;


    public BanInfoClickListener(int rowIndex, int columnIndex, TrafficBan config, DayInfo dayInfo, ArrayList items, TrafficBanScreen host)
    {
        this.host = host;
        this.config = config;
        this.items = items;
        this.dayInfo = dayInfo;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public final void onClick(View anchorView)
    {
        int[] location = new int[2];

        // getLocationInWindow fills location with x then y in window pixels. Only location[1] is
        // used, and 0 is passed in the other position.
        anchorView.getLocationInWindow(location);

        // The menu opens at the clicked view's vertical position
        DropdownMenu dropdownMenu = new DropdownMenu(this.host.context, 0, location[1]);
        ButtonStyle style = new ButtonStyle();
        Fragment mapFragment = this.host.screen;
        String trafficBanInfoSubheader = mapFragment.getString(R.string.trafficBanInfoSubheader);
        style.text = trafficBanInfoSubheader;
        // pressed is set only on the subheader style. The title and load styles are not given it
        // here.
        style.pressed = true;
        ButtonStyle buttonStyle = ConstraintHelper.addAndNext(dropdownMenu, style);
        TrafficBan trafficBan = this.config;
        buttonStyle.text = trafficBan.title;
        ButtonStyle loadStyle = ConstraintHelper.addAndNext(dropdownMenu, buttonStyle);
        loadStyle.text = mapFragment.getString(
                R.string.loadBanInfo);

        final Context context = this.host.context;
        Drawable drawable = AdminApi.loadDrawableResource(context, R.drawable.baseline_library_add_check_24);

        loadStyle.icon = (Drawable) drawable;
        // The load entry is tinted with AppColors.strokeColor, and its click goes to a
        // ButtonActionListener holding this listener and 21.
        loadStyle.backgroundTint = ColorStateList.valueOf(AppColors.strokeColor);
        loadStyle.clickListener = new ButtonActionListener(this, 21);

        dropdownMenu.addItem(loadStyle);

        // show runs after all entries are set, so every text, icon and listener is in place before
        // the menu appears.
        dropdownMenu.show();

    }
}
