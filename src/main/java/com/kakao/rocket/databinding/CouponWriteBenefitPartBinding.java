/*
 * Inflates or wraps the coupon_write_benefit_part layout with a ConstraintLayout root and gives
 * typed access to eight required children, including two TextField components and a
 * RoundedImageView. inflate creates the hierarchy and delegates to bind. bind resolves every id
 * beneath the root in a fixed sequence and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextField;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class CouponWriteBenefitPartBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that bind searched, not one of the looked-up children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must exist in the layout with id barrier, or bind fails even though a Barrier is not drawn.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * couponBenefitValue and couponName share the TextField type, so only their ids keep them
     * apart in bind.
     */
    @NonNull
    public final TextField couponBenefitValue;

    @NonNull
    public final RoundedImageView couponImg;

    @NonNull
    public final TextField couponName;

    @NonNull
    public final TextView couponNameHint;

    @NonNull
    public final ImageView imgIconEdit;

    @NonNull
    public final TextView tvBenefitOnImg;

    @NonNull
    public final TextView tvUseWinnerImage;

    /**
     * Performs no checks itself; the non-null guarantees on every field rest on bind having
     * checked each lookup first.
     */
    private CouponWriteBenefitPartBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
                                          @NonNull TextField couponBenefitValue, @NonNull RoundedImageView couponImg,
                                          @NonNull TextField couponName, @NonNull TextView couponNameHint,
                                          @NonNull ImageView imgIconEdit, @NonNull TextView tvBenefitOnImg,
                                          @NonNull TextView tvUseWinnerImage) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.couponBenefitValue = couponBenefitValue;
        this.couponImg = couponImg;
        this.couponName = couponName;
        this.couponNameHint = couponNameHint;
        this.imgIconEdit = imgIconEdit;
        this.tvBenefitOnImg = tvBenefitOnImg;
        this.tvUseWinnerImage = tvUseWinnerImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponWriteBenefitPartBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add the returned root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponWriteBenefitPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here. Attaching happens
        // below, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.coupon_write_benefit_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponWriteBenefitPartBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the message after a break names the exact
        // view that was absent.
        int id;
        missingId:
        {
            // Each lookup follows the field order. For example, with coupon_img and
            // tv_use_winner_image both missing, only coupon_img is reported.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.coupon_benefit_value;
            TextField couponBenefitValue = ViewBindings.findChildViewById(rootView, id);
            if (couponBenefitValue == null) {
                break missingId;
            }

            id = R.id.coupon_img;
            RoundedImageView couponImg = ViewBindings.findChildViewById(rootView, id);
            if (couponImg == null) {
                break missingId;
            }

            id = R.id.coupon_name;
            TextField couponName = ViewBindings.findChildViewById(rootView, id);
            if (couponName == null) {
                break missingId;
            }

            id = R.id.coupon_name_hint;
            TextView couponNameHint = ViewBindings.findChildViewById(rootView, id);
            if (couponNameHint == null) {
                break missingId;
            }

            id = R.id.img_icon_edit;
            ImageView imgIconEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgIconEdit == null) {
                break missingId;
            }

            id = R.id.tv_benefit_on_img;
            TextView tvBenefitOnImg = ViewBindings.findChildViewById(rootView, id);
            if (tvBenefitOnImg == null) {
                break missingId;
            }

            id = R.id.tv_use_winner_image;
            TextView tvUseWinnerImage = ViewBindings.findChildViewById(rootView, id);
            if (tvUseWinnerImage == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed; the cast requires the given root to be a
            // ConstraintLayout.
            return new CouponWriteBenefitPartBinding((ConstraintLayout) rootView, barrier, couponBenefitValue,
                    couponImg, couponName, couponNameHint, imgIconEdit, tvBenefitOnImg, tvUseWinnerImage);
        }
        // Converts the failing int id to its resource name for the exception message. An id with
        // no resource entry would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
