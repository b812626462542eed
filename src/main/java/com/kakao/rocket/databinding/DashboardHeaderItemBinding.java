/*
 * Binds the dashboard section header: arrow and rating icons, an info frame, a rating container
 * and four text views under a ConstraintLayout root. bind looks up the eight children in
 * alphabetical id order, from arrow through tv_rating, and creates the binding only when none is
 * null. DashboardCouponItemBinding uses it for its header child, so that card's bind depends on
 * every view checked here.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardHeaderItemBinding implements ViewBinding {
    public final ImageView arrow;
    public final FrameLayout info;
    public final ImageView ivRating;
    public final TextView label;
    public final TextView number;
    public final ConstraintLayout rating;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView tvRating;

    public static DashboardHeaderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binding runs on the detached root; attachToParent true without a parent fails at addView.
     */
    public static DashboardHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private; only bind calls it, after all eight lookups have succeeded.
     */
    private DashboardHeaderItemBinding(ConstraintLayout rootView, ImageView arrow, FrameLayout info, ImageView ivRating, TextView label, TextView number, ConstraintLayout rating, TextView title, TextView tvRating) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.info = info;
        this.ivRating = ivRating;
        this.label = label;
        this.number = number;
        this.rating = rating;
        this.title = title;
        this.tvRating = tvRating;
    }

    public static DashboardHeaderItemBinding bind(View rootView) {
        // The failing id is tracked step by step: a header with every view except number leaves
        // the chain at the number check with id equal to R.id.number.
        int id = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
        if (arrow != null) {
            id = R.id.info;
            FrameLayout info = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.info);
            if (info != null) {
                id = R.id.iv_rating;
                ImageView ivRating = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_rating);
                if (ivRating != null) {
                    id = R.id.label;
                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
                    if (label != null) {
                        id = R.id.number;
                        TextView number = (TextView) ViewBindings.findChildViewById(rootView, R.id.number);
                        if (number != null) {
                            id = R.id.rating;
                            // rating and iv_rating are separate lookups, so a layout with only the
                            // icon still fails here.
                            ConstraintLayout rating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rating);
                            if (rating != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    id = R.id.tv_rating;
                                    TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_rating);
                                    if (tvRating != null) {
                                        // Casts rootView without a check; bind expects the
                                        // layout's root to be a ConstraintLayout.
                                        return new DashboardHeaderItemBinding((ConstraintLayout) rootView, arrow, info, ivRating, label, number, rating, title, tvRating);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the nest; the thrown NullPointerException carries the
        // resolved resource name rather than the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
