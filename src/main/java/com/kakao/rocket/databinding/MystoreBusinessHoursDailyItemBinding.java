/*
 * Binds a ConstraintLayout root with three required children: a FrameLayout, an ImageView and a
 * TextView. Callers get a binding from inflate or from bind on an existing view. bind resolves all
 * three children before the private constructor runs, so the public fields are non-null once an
 * instance exists.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Binding impl to access views in mystore_business_hours_daily_item.xml
 */
public final class MystoreBusinessHoursDailyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContents;

    @NonNull
    public final ImageView ivDaily;

    @NonNull
    public final TextView tvDaily;

    @NonNull
    public static MystoreBusinessHoursDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching; the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursDailyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is fixed, so this overload only ever produces views for
        // mystore_business_hours_daily_item; bind is what checks the resulting tree.
        View root = inflater.inflate(R.layout.mystore_business_hours_daily_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private MystoreBusinessHoursDailyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContents, @NonNull ImageView ivDaily, @NonNull TextView tvDaily) {
        this.rootView = rootView;
        this.flContents = flContents;
        this.ivDaily = ivDaily;
        this.tvDaily = tvDaily;
    }

    @NonNull
    public static MystoreBusinessHoursDailyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // fl_contents is checked first, so when several children are missing, only fl_contents
            // is named in the exception.
            id = R.id.fl_contents;
            FrameLayout flContents = ViewBindings.findChildViewById(rootView, R.id.fl_contents);
            if (flContents == null) {
                break missingId;
            }

            id = R.id.iv_daily;
            ImageView ivDaily = ViewBindings.findChildViewById(rootView, R.id.iv_daily);
            if (ivDaily == null) {
                break missingId;
            }

            id = R.id.tv_daily;
            TextView tvDaily = ViewBindings.findChildViewById(rootView, R.id.tv_daily);
            if (tvDaily == null) {
                break missingId;
            }

            // The views found above are stored as is and not looked up again; later changes to the
            // view tree are not reflected in the fields.
            return new MystoreBusinessHoursDailyItemBinding(((ConstraintLayout)rootView), flContents,
                    ivDaily, tvDaily);
        }
        // The message is built from the resource name, not the raw integer, so it identifies the
        // missing view by its XML id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
