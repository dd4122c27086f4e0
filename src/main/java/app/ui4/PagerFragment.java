/*
 * Hosts a single RouteMapFragment page in a ViewPager2 with user swiping turned off.
 */
package app.ui4;

import com.velvitor.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.PagerBehavior;
import app.ui2.PagerItemsAdapter;

import java.util.ArrayList;

public class PagerFragment extends Fragment {
    /**
     * Created once per fragment instance and reused whenever the view is rebuilt, because
     * onViewCreated passes this same object to each new adapter.
     */
    public final RouteMapFragment pageContent = new RouteMapFragment();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so no container supplies layout parameters for the root view.
        return layoutInflater.inflate(R.layout.viewpager_ui4, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.viewpager);
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.pageContent);
        viewPager2.setAdapter(new PagerItemsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), arrayList));
        viewPager2.registerOnPageChangeCallback(new PagerBehavior());
        viewPager2.setUserInputEnabled(false);
    }
}
