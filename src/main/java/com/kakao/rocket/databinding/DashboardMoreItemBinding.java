/*
 * Binds the more row: a ConstraintLayout root containing an icon and a count text. bind checks
 * iv_more, then tv_count, and throws a NullPointerException naming the first absent one; otherwise
 * the binding holds both.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardMoreItemBinding implements ViewBinding {
    public final ImageView ivMore;
    private final ConstraintLayout rootView;
    public final TextView tvCount;

    public static DashboardMoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached so bind sees it first; addView happens only if attachToParent
     * is true, which then needs a parent.
     */
    public static DashboardMoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DashboardMoreItemBinding(ConstraintLayout rootView, ImageView ivMore, TextView tvCount) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvCount = tvCount;
    }

    public static DashboardMoreItemBinding bind(View rootView) {
        // Preset to the first lookup's id; if iv_more exists but tv_count does not, id is
        // R.id.tv_count when the throw is reached.
        int id = R.id.iv_more;
        ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
        if (ivMore != null) {
            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_count);
            if (tvCount != null) {
                return new DashboardMoreItemBinding((ConstraintLayout) rootView, ivMore, tvCount);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
