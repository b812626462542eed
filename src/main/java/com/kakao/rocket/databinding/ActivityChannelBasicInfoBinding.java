/*
 * Binds the channel basic-info screen: a custom recycler view and a top shadow component under a
 * ConstraintLayout root. Inflation and binding share one path. bind requires rv_channel_basic_info
 * and then top_shadow, and throws with the name of the first one missing. getRoot exposes the root
 * captured when bind ran.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.RocketRecyclerView;

/**
 * A view binding class for the activity_channel_basic_info.xml layout file.
 */
public final class ActivityChannelBasicInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as RocketRecyclerView, so the view under rv_channel_basic_info must be that class
     * or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RocketRecyclerView rvChannelBasicInfo;

    @NonNull
    public final TopShadow topShadow;

    public static ActivityChannelBasicInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only guides layout params. The root is added to it after inflation, and only when
     * attachToParent is true.
     */
    public static ActivityChannelBasicInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_channel_basic_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityChannelBasicInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RocketRecyclerView rvChannelBasicInfo,
        @NonNull TopShadow topShadow
    ) {
        this.rootView = rootView;
        this.rvChannelBasicInfo = rvChannelBasicInfo;
        this.topShadow = topShadow;
    }

    public static ActivityChannelBasicInfoBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.rv_channel_basic_info;
            RocketRecyclerView rvChannelBasicInfo = ViewBindings.findChildViewById(view, id);
            if (rvChannelBasicInfo == null) {
                break missingId;
            }

            // top_shadow is also used by the channel management layout. Each lookup searches only
            // beneath the view passed in, so the two layouts do not interfere.
            id = R.id.top_shadow;
            TopShadow topShadow = ViewBindings.findChildViewById(view, id);
            if (topShadow == null) {
                break missingId;
            }

            // Built only after both lookups succeed, so neither field can be null.
            return new ActivityChannelBasicInfoBinding((ConstraintLayout) view, rvChannelBasicInfo,
                topShadow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
