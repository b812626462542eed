/*
 * Inflates or wraps the coupon_try layout and exposes its LinearLayout root plus four required
 * children as final fields, one of them as a nested binding instead of a raw view. Both inflate
 * overloads end in bind, which looks each child up by id under the root and either builds the
 * instance or throws naming the first id it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CouponTryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts whatever view it is given to LinearLayout, so a root of
     * another class fails with ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCoupon;

    /**
     * Holds the binding built from the coupon_info child rather than the child view itself.
     */
    @NonNull
    public final CouponInfoLayoutBinding couponInfo;

    @NonNull
    public final ImageView imageDash;

    @NonNull
    public final TextView txtContent;

    private CouponTryBinding(@NonNull LinearLayout rootView, @NonNull Button btnCoupon,
                             @NonNull CouponInfoLayoutBinding couponInfo, @NonNull ImageView imageDash,
                             @NonNull TextView txtContent) {
        this.rootView = rootView;
        this.btnCoupon = btnCoupon;
        this.couponInfo = couponInfo;
        this.imageDash = imageDash;
        this.txtContent = txtContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponTryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is passed with attachRoot false so the inflater can build the root's layout
        // params from it without adding it. The addView below does the attaching, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.coupon_try, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponTryBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested resource id, so after any break it names the
        // view that was not found.
        int id;
        missingId:
        {
            id = R.id.btn_coupon;
            Button btnCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnCoupon == null) {
                break missingId;
            }

            id = R.id.coupon_info;
            View couponInfo = ViewBindings.findChildViewById(rootView, id);
            if (couponInfo == null) {
                break missingId;
            }
            // The nested bind runs before image_dash and txt_content are looked up, so any
            // exception it raises comes ahead of those checks.
            CouponInfoLayoutBinding binding_couponInfo = CouponInfoLayoutBinding.bind(couponInfo);

            id = R.id.image_dash;
            ImageView imageDash = ViewBindings.findChildViewById(rootView, id);
            if (imageDash == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            return new CouponTryBinding((LinearLayout) rootView, btnCoupon, binding_couponInfo, imageDash,
                    txtContent);
        }
        // Turns the int id into its package:type/entry resource name, so a missing btn_coupon is
        // reported by name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
