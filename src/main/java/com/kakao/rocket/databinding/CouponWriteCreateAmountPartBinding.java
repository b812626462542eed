/*
 * Inflates or wraps the coupon_write_create_amount_part layout and exposes its ConstraintLayout
 * root plus eight required children. Four of those children are OutlinedSquareCheckedTextView
 * options held alongside the CheckedTextViewGroup that contains them in the layout. Both inflate
 * overloads end in bind. bind finds each id beneath the root in a fixed order and either returns a
 * complete instance or throws a NullPointerException carrying the resource name of the first id it
 * could not find.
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
import com.kakao.rocket.core.designsystem.component.CheckedTextViewGroup;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.TextField;

public final class CouponWriteCreateAmountPartBinding implements ViewBinding {
    /**
     * Returned by getRoot and searched by bind; the fields below are its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four option fields share one class, so bind tells them apart only by id, and a swapped
     * id in the layout would swap fields without any error.
     */
    @NonNull
    public final OutlinedSquareCheckedTextView ctvCreateAmount100;

    @NonNull
    public final OutlinedSquareCheckedTextView ctvCreateAmount1000;

    @NonNull
    public final OutlinedSquareCheckedTextView ctvCreateAmount500;

    @NonNull
    public final OutlinedSquareCheckedTextView ctvCreateAmountInput;

    /**
     * Bound as its own field in addition to the four options, so callers can reach the group and
     * each option directly.
     */
    @NonNull
    public final CheckedTextViewGroup ctvgCreateAmount;

    @NonNull
    public final TextField tfWiningCount;

    @NonNull
    public final TextView tvCreateAmountDescText;

    @NonNull
    public final TextView tvCreateAmountTitle;

    /**
     * Argument order here must match the order bind passes them in, since four parameters share
     * one type and a swap would compile without complaint.
     */
    private CouponWriteCreateAmountPartBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull OutlinedSquareCheckedTextView ctvCreateAmount100,
                                               @NonNull OutlinedSquareCheckedTextView ctvCreateAmount1000,
                                               @NonNull OutlinedSquareCheckedTextView ctvCreateAmount500,
                                               @NonNull OutlinedSquareCheckedTextView ctvCreateAmountInput,
                                               @NonNull CheckedTextViewGroup ctvgCreateAmount,
                                               @NonNull TextField tfWiningCount, @NonNull TextView tvCreateAmountDescText,
                                               @NonNull TextView tvCreateAmountTitle) {
        this.rootView = rootView;
        this.ctvCreateAmount100 = ctvCreateAmount100;
        this.ctvCreateAmount1000 = ctvCreateAmount1000;
        this.ctvCreateAmount500 = ctvCreateAmount500;
        this.ctvCreateAmountInput = ctvCreateAmountInput;
        this.ctvgCreateAmount = ctvgCreateAmount;
        this.tfWiningCount = tfWiningCount;
        this.tvCreateAmountDescText = tvCreateAmountDescText;
        this.tvCreateAmountTitle = tvCreateAmountTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponWriteCreateAmountPartBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement of the returned root to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponWriteCreateAmountPartBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachRoot stays false so the inflater only uses the parent for layout params. The
        // addView below attaches the root and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.coupon_write_create_amount_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponWriteCreateAmountPartBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so it still holds the failing id after a break.
        int id;
        missingId:
        {
            // Lookups run in field order, so 1000 is checked before 500. If both are missing, the
            // message names ctv_create_amount_1_000.
            id = R.id.ctv_create_amount_100;
            OutlinedSquareCheckedTextView ctvCreateAmount100 = ViewBindings.findChildViewById(rootView, id);
            if (ctvCreateAmount100 == null) {
                break missingId;
            }

            // The resource id is ctv_create_amount_1_000 while the field is ctvCreateAmount1000,
            // so renaming either one must keep this mapping intact.
            id = R.id.ctv_create_amount_1_000;
            OutlinedSquareCheckedTextView ctvCreateAmount1000 = ViewBindings.findChildViewById(rootView, id);
            if (ctvCreateAmount1000 == null) {
                break missingId;
            }

            id = R.id.ctv_create_amount_500;
            OutlinedSquareCheckedTextView ctvCreateAmount500 = ViewBindings.findChildViewById(rootView, id);
            if (ctvCreateAmount500 == null) {
                break missingId;
            }

            id = R.id.ctv_create_amount_input;
            OutlinedSquareCheckedTextView ctvCreateAmountInput = ViewBindings.findChildViewById(rootView, id);
            if (ctvCreateAmountInput == null) {
                break missingId;
            }

            id = R.id.ctvg_create_amount;
            CheckedTextViewGroup ctvgCreateAmount = ViewBindings.findChildViewById(rootView, id);
            if (ctvgCreateAmount == null) {
                break missingId;
            }

            // The field keeps the id's spelling, wining, so searches for the field and the id find
            // each other.
            id = R.id.tf_wining_count;
            TextField tfWiningCount = ViewBindings.findChildViewById(rootView, id);
            if (tfWiningCount == null) {
                break missingId;
            }

            id = R.id.tv_create_amount_desc_text;
            TextView tvCreateAmountDescText = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateAmountDescText == null) {
                break missingId;
            }

            id = R.id.tv_create_amount_title;
            TextView tvCreateAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateAmountTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new CouponWriteCreateAmountPartBinding((ConstraintLayout) rootView, ctvCreateAmount100,
                    ctvCreateAmount1000, ctvCreateAmount500, ctvCreateAmountInput, ctvgCreateAmount, tfWiningCount,
                    tvCreateAmountDescText, tvCreateAmountTitle);
        }
        // Reached only through a break, so bind never returns an instance with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
