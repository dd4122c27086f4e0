package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import lifecycle.MapFragmentDelegate;
import mapview.MapViewDelegate;

/**
 * Stand-in for play-services-maps' SupportMapFragment (see MapRenderer for why the served one is not
 * used): the fragment the map layout holds. It makes one MapRenderer and gives its delegate to o_2,
 * where the screens ask for their map; its view is a plain, empty map-coloured area (nothing is drawn).
 */
public class SupportMapFragment extends Fragment {
    public final MapFragmentDelegate o_2 = new MapFragmentDelegate();
    public MapRenderer renderer;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderer = new MapRenderer(requireContext());
        o_2.onDelegateCreated(new MapViewDelegate(renderer));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(requireContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        renderer.view = view;
        return view;
    }
}
