/*
 * Inflates or wraps the coupon_write_display_share_part layout and exposes its ConstraintLayout
 * root plus three required TextView children. inflate creates the hierarchy, optionally attaches
 * it to a parent, and passes the root to bind. bind looks up the three ids in order and either
 * builds the instance or throws a NullPointerException naming the first missing one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CouponWriteDisplaySharePartBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView displayServiceTitle;

    @NonNull
    public final TextView displayShareTitle;

    @NonNull
    public final TextView tvDisplayServiceAllowStatus;

    /**
     * Private, so every instance comes from bind with all three children already checked for null.
     */
    private CouponWriteDisplaySharePartBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull TextView displayServiceTitle,
                                               @NonNull TextView displayShareTitle,
                                               @NonNull TextView tvDisplayServiceAllowStatus) {
        this.rootView = rootView;
        this.displayServiceTitle = displayServiceTitle;
        this.displayShareTitle = displayShareTitle;
        this.tvDisplayServiceAllowStatus = tvDisplayServiceAllowStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponWriteDisplaySharePartBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponWriteDisplaySharePartBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot is always false here. When attachToParent is true, the addView below attaches
        // the root, and a null parent then fails.
        View root = inflater.inflate(R.layout.coupon_write_display_share_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponWriteDisplaySharePartBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the exception after a break can name it.
        int id;
        missingId:
        {
            // Checked in field order. For example, with display_share_title and
            // tv_display_service_allow_status both absent, only display_share_title is reported.
            id = R.id.display_service_title;
            TextView displayServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayServiceTitle == null) {
                break missingId;
            }

            id = R.id.display_share_title;
            TextView displayShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayShareTitle == null) {
                break missingId;
            }

            id = R.id.tv_display_service_allow_status;
            TextView tvDisplayServiceAllowStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayServiceAllowStatus == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new CouponWriteDisplaySharePartBinding((ConstraintLayout) rootView, displayServiceTitle,
                    displayShareTitle, tvDisplayServiceAllowStatus);
        }
        // Resolves the failing id to its resource name, so the message shows the layout id rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
