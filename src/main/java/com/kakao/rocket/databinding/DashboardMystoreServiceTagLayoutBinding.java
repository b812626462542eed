/*
 * Binds a service tag layout: a ConstraintLayout root with a count text and a label text. Callers
 * use inflate or bind. bind resolves tv_count first and tv_label second, so a layout lacking both
 * reports tv_count.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardMystoreServiceTagLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvCount;
    public final TextView tvLabel;

    public static DashboardMystoreServiceTagLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches on request; a null parent is valid only with attachToParent
     * false.
     */
    public static DashboardMystoreServiceTagLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_mystore_service_tag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DashboardMystoreServiceTagLayoutBinding(ConstraintLayout rootView, TextView tvCount, TextView tvLabel) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvLabel = tvLabel;
    }

    public static DashboardMystoreServiceTagLayoutBinding bind(View rootView) {
        // id is moved to the next view's id before each lookup, so the error names whichever view
        // was null.
        int id = R.id.tv_count;
        TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_count);
        if (tvCount != null) {
            id = R.id.tv_label;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label);
            if (tvLabel != null) {
                // The root cast assumes a ConstraintLayout root; any other root type throws
                // ClassCastException.
                return new DashboardMystoreServiceTagLayoutBinding((ConstraintLayout) rootView, tvCount, tvLabel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
