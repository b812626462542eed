/*
 * Binds the activity_coupon_preview layout, whose root is a FrameLayout, to five typed child
 * references. inflate creates the tree and calls bind. bind finds each child by id in order and
 * builds the object only if all five exist. Otherwise it throws a NullPointerException naming the
 * first missing view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RoundedFrameLayout;
import com.kakao.rocket.widget.SquareImageView;

public final class ActivityCouponPreviewBinding implements ViewBinding {

    @NonNull
    public final RoundedFrameLayout cardFrame;

    @NonNull
    public final View dummyTop;

    @NonNull
    public final SquareImageView imgMain;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Kept as FrameLayout because bind casts the root to that type, which getRoot then returns.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ActivityCouponPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.activity_coupon_preview, parent, false);
        // A true attachToRoot requires a non-null parent, or parent.addView throws before binding.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivityCouponPreviewBinding(@NonNull FrameLayout rootView, @NonNull RoundedFrameLayout cardFrame, @NonNull View dummyTop, @NonNull SquareImageView imgMain, @NonNull LinearLayout layoutContent, @NonNull NestedScrollView scroll) {
        this.rootView = rootView;
        this.cardFrame = cardFrame;
        this.dummyTop = dummyTop;
        this.imgMain = imgMain;
        this.layoutContent = layoutContent;
        this.scroll = scroll;
    }

    @NonNull
    public static ActivityCouponPreviewBinding bind(@NonNull View rootView) {
        View dummyTop;
        int id = R.id.card_frame;
        RoundedFrameLayout cardFrame = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
        // && short-circuits, so id moves to dummy_top only after card_frame was found; a missing
        // card_frame leaves id naming card_frame for the error.
        if (cardFrame != null && (dummyTop = ViewBindings.findChildViewById(rootView, (id = R.id.dummy_top))) != null) {
            id = R.id.img_main;
            SquareImageView imgMain = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMain != null) {
                id = R.id.layout_content;
                LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutContent != null) {
                    id = R.id.scroll;
                    NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (scroll != null) {
                        // Reached only after all five lookups succeed; a root that is not a
                        // FrameLayout fails this cast with ClassCastException.
                        return new ActivityCouponPreviewBinding((FrameLayout) rootView, cardFrame, dummyTop, imgMain, layoutContent, scroll);
                    }
                }
            }
        }
        // Uses the id of the lookup that failed to name the missing view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
