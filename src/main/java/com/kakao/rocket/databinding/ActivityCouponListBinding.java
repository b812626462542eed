/*
 * Collects typed references to the eight required child views of the activity_coupon_list layout.
 * inflate builds the tree and hands its root to bind. bind looks each child up by id in field
 * order and stops at the first missing one with a NullPointerException that names it. Otherwise it
 * passes all eight views plus the root to the private constructor, so a returned instance never
 * holds a null field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.EmptyView;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.ui.layout.FilterBarLayout;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class ActivityCouponListBinding implements ViewBinding {
    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ConstraintLayout emptyViewForTemplates;

    @NonNull
    public final FilterBarLayout filterBar;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final RecyclerView rvCoupon;

    @NonNull
    public final RocketSwipeRefreshLayout swipeContainer;

    @NonNull
    public final TopShadow topShadow;

    @NonNull
    public final TextView tvDescription;

    /**
     * The layout's top view, cast to ConstraintLayout in bind so getRoot can return that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attachment is left false and done below, so the inflated root itself, not the parent, is
        // what gets bound.
        View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
        if (attachToRoot) {
            // Passing true with a null parent throws NullPointerException here, before any view is
            // bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView, @NonNull ConstraintLayout emptyViewForTemplates, @NonNull FilterBarLayout filterBar, @NonNull FlexboxLayout flexboxLayout, @NonNull RecyclerView rvCoupon, @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TopShadow topShadow, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.emptyViewForTemplates = emptyViewForTemplates;
        this.filterBar = filterBar;
        this.flexboxLayout = flexboxLayout;
        this.rvCoupon = rvCoupon;
        this.swipeContainer = swipeContainer;
        this.topShadow = topShadow;
        this.tvDescription = tvDescription;
    }

    @NonNull
    public static ActivityCouponListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a check fails it still holds the id that was
        // not found, for example R.id.rv_coupon if only the list view is absent.
        int id = R.id.empty_view;
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = R.id.empty_view_for_templates;
            ConstraintLayout emptyViewForTemplates = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyViewForTemplates != null) {
                id = R.id.filter_bar;
                // Typed lookups cast to the field's class; a view of another class under this id
                // fails with ClassCastException, not the missing-view error.
                FilterBarLayout filterBar = (FilterBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (filterBar != null) {
                    id = R.id.flexbox_layout;
                    FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flexboxLayout != null) {
                        id = R.id.rv_coupon;
                        RecyclerView rvCoupon = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvCoupon != null) {
                            id = R.id.swipe_container;
                            RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (swipeContainer != null) {
                                id = R.id.top_shadow;
                                TopShadow topShadow = (TopShadow) ViewBindings.findChildViewById(rootView, id);
                                if (topShadow != null) {
                                    id = R.id.tv_description;
                                    TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvDescription != null) {
                                        // Reached only when all eight lookups succeed; a root that
                                        // is not a ConstraintLayout fails this cast.
                                        return new ActivityCouponListBinding((ConstraintLayout) rootView, emptyView, emptyViewForTemplates, filterBar, flexboxLayout, rvCoupon, swipeContainer, topShadow, tvDescription);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view by its full resource name, as built from the id left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
