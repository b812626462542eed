/*
 * Binds a bottom sheet content layout whose ConstraintLayout root holds two TextViews and three
 * BulletTextViews. inflate creates the view tree from the layout resource and hands its root to
 * bind. bind casts the root first, then finds the five children by id in a fixed order. The
 * content field is not a child: bind fills it with the root itself.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.BulletTextView;

public final class ReviewFeedbackBottomSheetContentBinding implements ViewBinding {
    /**
     * Always the same object as rootView, since bind passes the cast root for both.
     */
    public final ConstraintLayout content;
    private final ConstraintLayout rootView;
    public final TextView tvContent1;
    public final TextView tvContent2;
    public final BulletTextView tvSubContent1;
    public final BulletTextView tvSubContent2;
    public final BulletTextView tvSubContent3;

    public static ReviewFeedbackBottomSheetContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ReviewFeedbackBottomSheetContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs. The
        // parent only supplies layout parameters.
        View root = layoutInflater.inflate(R.layout.review_feedback_bottom_sheet_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ReviewFeedbackBottomSheetContentBinding(ConstraintLayout rootView, ConstraintLayout content, TextView tvContent1, TextView tvContent2, BulletTextView tvSubContent1, BulletTextView tvSubContent2, BulletTextView tvSubContent3) {
        this.rootView = rootView;
        this.content = content;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvSubContent1 = tvSubContent1;
        this.tvSubContent2 = tvSubContent2;
        this.tvSubContent3 = tvSubContent3;
    }

    /**
     * The five text views are required. The first one not found ends the search, and its id, held
     * in id, is named in the NullPointerException.
     */
    public static ReviewFeedbackBottomSheetContentBinding bind(View view) {
        // Unlike the other bindings' casts, this one runs before any search. A root of another
        // type fails with ClassCastException at once, even if every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.tv_content1;
        TextView tvContent1 = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvContent1 != null) {
            id = R.id.tv_content2;
            TextView tvContent2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvContent2 != null) {
                id = R.id.tv_sub_content1;
                BulletTextView tvSubContent1 = (BulletTextView) ViewBindings.findChildViewById(view, id);
                if (tvSubContent1 != null) {
                    id = R.id.tv_sub_content2;
                    BulletTextView tvSubContent2 = (BulletTextView) ViewBindings.findChildViewById(view, id);
                    if (tvSubContent2 != null) {
                        id = R.id.tv_sub_content3;
                        BulletTextView tvSubContent3 = (BulletTextView) ViewBindings.findChildViewById(view, id);
                        if (tvSubContent3 != null) {
                            // constraintLayout is passed twice: once as rootView for getRoot and
                            // once as content.
                            return new ReviewFeedbackBottomSheetContentBinding(constraintLayout, constraintLayout, tvContent1, tvContent2, tvSubContent1, tvSubContent2, tvSubContent3);
                        }
                    }
                }
            }
        }
        // Example: tv_content1 and tv_content2 are found but tv_sub_content1 is null. id stays
        // R.id.tv_sub_content1, and tv_sub_content2 and tv_sub_content3 are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
