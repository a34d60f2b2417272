/*
 * Inflates the main screen's layout and looks up each view it needs by id once, so callers reach
 * them through public final fields. inflate builds the LinearLayout root without a parent and
 * passes it to the private constructor, which does all the lookups. getRoot returns that same root
 * so the caller can attach it.
 */
package com.android.policelight.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import com.android.policelight.R;

/**
 * View binding for res/layout/activity_main.xml: one field for each view that MainActivity uses.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final ImageView imgMenu;
    public final Spinner spinnerStyle;
    public final Spinner spinnerFrequency;
    public final Switch showPreview;
    public final FrameLayout frameLayoutPreview;
    public final Button btnStartLight;

    /**
     * Each field holds whatever findViewById returns at this moment, so a field is null if the
     * layout has no view with that id.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        imgMenu = rootView.findViewById(R.id.imgMenu);
        spinnerStyle = rootView.findViewById(R.id.spinnerStyle);
        spinnerFrequency = rootView.findViewById(R.id.spinnerFrequency);
        showPreview = rootView.findViewById(R.id.showPreview);
        frameLayoutPreview = rootView.findViewById(R.id.frameLayoutPreview);
        btnStartLight = rootView.findViewById(R.id.btnStartLight);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so the caller must attach it;
        // the cast fails if activity_main's root element is not a LinearLayout.
        return new ActivityMainBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
