/*
 * Inflates the schedule layout and loads four category drawables, each paired with a byte key from
 * 1 to 4. It fills the categories grid from a global layout listener and gives the store button a
 * click handler bound to this fragment and its context.
 */
package app.notify;

import com.velvitor.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;

import app.admin.AdminApi;
import app.ui.ClickHandler;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public class ScheduleFragment extends Fragment {
    public final ArrayList items = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.schedule_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Context context = requireContext();
        yb ybVar = new yb(6, new ArrayList(), new ArrayList());
        ybVar.g((byte) 1, AdminApi.loadDrawableResource(context, R.drawable.ic_hygiene));
        ybVar.g((byte) 2, AdminApi.loadDrawableResource(context, R.drawable.ic_delivery));
        ybVar.g((byte) 3, AdminApi.loadDrawableResource(context, R.drawable.ic_rabbit));
        ybVar.g((byte) 4, AdminApi.loadDrawableResource(context, R.drawable.ic_shipment));
        GridLayout gridLayout = (GridLayout) view.findViewById(R.id.categories_layout);
        // Grid population is registered as a global layout listener, so it runs only once the grid
        // has been laid out rather than during onViewCreated.
        gridLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonGridPopulator(this, gridLayout, ybVar, context, 2));
        ((CadenceButton) view.findViewById(R.id.store_button)).setOnClickListener(new ClickHandler(6, this, context));
    }
}
