/*
 * Gives typed access to the views of the feedback_counts_layout layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout without attaching it, add it to a parent
 * on request, and delegate to bind. bind finds all 21 child views by ID in declaration order
 * before building the binding, so a returned instance never holds a null field. A layout lacking
 * any of them ends in a NullPointerException naming the first absent ID. The root is not a lookup
 * target here; it is only cast and kept for getRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * A view binding class for the layout {@code feedback_counts_layout.xml}.
 */
public final class FeedbackCountsLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated layout. Unlike some sibling bindings, no public field refers to it, so
     * getRoot is the only way to reach it.
     */
    private final LinearLayout rootView;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final LinearLayout commentListController;

    /**
     * Declared as plain View, so bind accepts any view class under this ID and callers must cast
     * for anything beyond the View API.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout fetch;

    @NonNull
    public final ImageView ivBullet1;

    @NonNull
    public final ImageView ivBullet2;

    @NonNull
    public final ImageView ivBullet3;

    @NonNull
    public final LinearLayout layFeedback;

    @NonNull
    public final ConstraintLayout layPostSettings;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final View lineCenter;

    @NonNull
    public final TextView shareCount;

    @NonNull
    public final LinearLayout shareCountLayout;

    /**
     * Declared as TextView, so bind fails with ClassCastException if the view with this ID is of
     * another class.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final TextView tvAdultOnly;

    @NonNull
    public final TextView tvMessageOnly;

    @NonNull
    public final TextView tvNotCommentable;

    @NonNull
    public final TextView tvPrivate;

    @NonNull
    public final TextView upCount;

    /**
     * Private, so instances exist only after bind has checked each argument. The body only copies
     * references into the final fields.
     */
    private FeedbackCountsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commentCount, @NonNull LinearLayout commentLayout,
            @NonNull LinearLayout commentListController, @NonNull View divider,
            @NonNull LinearLayout fetch, @NonNull ImageView ivBullet1,
            @NonNull ImageView ivBullet2, @NonNull ImageView ivBullet3,
            @NonNull LinearLayout layFeedback, @NonNull ConstraintLayout layPostSettings,
            @NonNull TextView likeCount, @NonNull View lineCenter, @NonNull TextView shareCount,
            @NonNull LinearLayout shareCountLayout, @NonNull TextView textView,
            @NonNull LinearLayout top, @NonNull TextView tvAdultOnly,
            @NonNull TextView tvMessageOnly, @NonNull TextView tvNotCommentable,
            @NonNull TextView tvPrivate, @NonNull TextView upCount) {
        this.rootView = rootView;
        this.commentCount = commentCount;
        this.commentLayout = commentLayout;
        this.commentListController = commentListController;
        this.divider = divider;
        this.fetch = fetch;
        this.ivBullet1 = ivBullet1;
        this.ivBullet2 = ivBullet2;
        this.ivBullet3 = ivBullet3;
        this.layFeedback = layFeedback;
        this.layPostSettings = layPostSettings;
        this.likeCount = likeCount;
        this.lineCenter = lineCenter;
        this.shareCount = shareCount;
        this.shareCountLayout = shareCountLayout;
        this.textView = textView;
        this.top = top;
        this.tvAdultOnly = tvAdultOnly;
        this.tvMessageOnly = tvMessageOnly;
        this.tvNotCommentable = tvNotCommentable;
        this.tvPrivate = tvPrivate;
        this.upCount = upCount;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackCountsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root has no parent layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackCountsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params without
        // the inflater adding the view. The add is done explicitly below when requested.
        View root = inflater.inflate(R.layout.feedback_counts_layout, parent, false);
        if (attachToParent) {
            // Calls addView on parent directly, so passing true with a null parent is not allowed.
            parent.addView(root);
        }
        // The view is attached before bind runs, so a bind failure leaves the inflated root inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static FeedbackCountsLayoutBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup. After a break it identifies exactly the view that was
        // missing.
        int id;
        // Lookups run in a fixed sequence and stop at the first null. For example, if
        // comment_count and comment_layout exist but comment_list_controller does not, the break
        // happens with id set to R.id.comment_list_controller and that name appears in the
        // message.
        missingId: {
            id = R.id.comment_count;
            // The generic return is typed by this assignment, so a view with this ID of a
            // non-TextView class throws ClassCastException here instead of returning null.
            TextView commentCount = ViewBindings.findChildViewById(rootView, id);
            if (commentCount == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.comment_list_controller;
            LinearLayout commentListController = ViewBindings.findChildViewById(rootView, id);
            if (commentListController == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fetch;
            LinearLayout fetch = ViewBindings.findChildViewById(rootView, id);
            if (fetch == null) {
                break missingId;
            }

            id = R.id.iv_bullet_1;
            ImageView ivBullet1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBullet1 == null) {
                break missingId;
            }

            id = R.id.iv_bullet_2;
            ImageView ivBullet2 = ViewBindings.findChildViewById(rootView, id);
            if (ivBullet2 == null) {
                break missingId;
            }

            id = R.id.iv_bullet_3;
            ImageView ivBullet3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBullet3 == null) {
                break missingId;
            }

            id = R.id.lay_feedback;
            LinearLayout layFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layFeedback == null) {
                break missingId;
            }

            id = R.id.lay_post_settings;
            ConstraintLayout layPostSettings = ViewBindings.findChildViewById(rootView, id);
            if (layPostSettings == null) {
                break missingId;
            }

            id = R.id.like_count;
            TextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.line_center;
            View lineCenter = ViewBindings.findChildViewById(rootView, id);
            if (lineCenter == null) {
                break missingId;
            }

            id = R.id.share_count;
            TextView shareCount = ViewBindings.findChildViewById(rootView, id);
            if (shareCount == null) {
                break missingId;
            }

            id = R.id.share_count_layout;
            LinearLayout shareCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareCountLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_adult_only;
            TextView tvAdultOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvAdultOnly == null) {
                break missingId;
            }

            id = R.id.tv_message_only;
            TextView tvMessageOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageOnly == null) {
                break missingId;
            }

            id = R.id.tv_not_commentable;
            TextView tvNotCommentable = ViewBindings.findChildViewById(rootView, id);
            if (tvNotCommentable == null) {
                break missingId;
            }

            id = R.id.tv_private;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }

            id = R.id.up_count;
            TextView upCount = ViewBindings.findChildViewById(rootView, id);
            if (upCount == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a LinearLayout. It
            // runs only after every child lookup has succeeded.
            return new FeedbackCountsLayoutBinding((LinearLayout) rootView, commentCount,
                    commentLayout, commentListController, divider, fetch, ivBullet1, ivBullet2,
                    ivBullet3, layFeedback, layPostSettings, likeCount, lineCenter, shareCount,
                    shareCountLayout, textView, top, tvAdultOnly, tvMessageOnly, tvNotCommentable,
                    tvPrivate, upCount);
        }
        // Only reachable after a break. getResourceName converts the int ID into a readable
        // resource name, and it throws Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // The error names just one ID, even when several required views are absent from the
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
