/*
 * Gives typed access to the views of the feed_draft_post_item layout, whose root is a FrameLayout.
 * Both inflate overloads inflate the layout detached, may add it to a parent, and then pass the
 * root to bind. bind looks up each required child by resource ID in a fixed order and only then
 * calls the private constructor, so every public field of a returned binding is non-null. If the
 * layout lacks any of those views, bind throws a NullPointerException naming the first missing ID
 * instead of returning a partial binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.MoreTextView;

/**
 * A view binding class for the layout {@code feed_draft_post_item.xml}.
 */
public final class FeedDraftPostItemBinding implements ViewBinding {

    /**
     * Root of the inflated layout. getRoot returns it as a FrameLayout, and bind also stores the
     * same object in rlActivity.
     */
    private final FrameLayout rootView;

    @NonNull
    public final MoreTextView content;

    @NonNull
    public final LinearLayout contentsLayout;

    @NonNull
    public final RelativeLayout feedInfoLayout;

    @NonNull
    public final ImageView iconMenu;

    @NonNull
    public final ImageView ivBullet1;

    @NonNull
    public final ImageView ivBullet2;

    @NonNull
    public final ImageView ivBullet3;

    @NonNull
    public final ImageView ivPostImageThumbnail;

    @NonNull
    public final LinearLayout lDatetime;

    @NonNull
    public final ConstraintLayout layPostSettings;

    @NonNull
    public final ConstraintLayout layPostStatus;

    @NonNull
    public final View lineCenter;

    /**
     * Holds the ViewStub itself. Once a stub is inflated it is replaced in the hierarchy, so the
     * inflated content has to be taken from the value ViewStub.inflate returns, not from this
     * field.
     */
    @NonNull
    public final ViewStub llObjectViewStub;

    @NonNull
    public final LinearLayout llScrapHolder;

    /**
     * Same object as the root, not a separate child view; bind casts the root instead of searching
     * for it.
     */
    @NonNull
    public final FrameLayout rlActivity;

    @NonNull
    public final RelativeLayout rlActivityContent;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAdultOnly;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMessageOnly;

    @NonNull
    public final TextView tvNotCommentable;

    @NonNull
    public final TextView tvPostSocialStatus;

    @NonNull
    public final TextView tvPrivate;

    /**
     * Private, so each instance comes from bind, which has already checked every argument. The
     * constructor itself only stores the references and checks nothing.
     */
    private FeedDraftPostItemBinding(@NonNull FrameLayout rootView, @NonNull MoreTextView content,
            @NonNull LinearLayout contentsLayout, @NonNull RelativeLayout feedInfoLayout,
            @NonNull ImageView iconMenu, @NonNull ImageView ivBullet1,
            @NonNull ImageView ivBullet2, @NonNull ImageView ivBullet3,
            @NonNull ImageView ivPostImageThumbnail, @NonNull LinearLayout lDatetime,
            @NonNull ConstraintLayout layPostSettings, @NonNull ConstraintLayout layPostStatus,
            @NonNull View lineCenter, @NonNull ViewStub llObjectViewStub,
            @NonNull LinearLayout llScrapHolder, @NonNull FrameLayout rlActivity,
            @NonNull RelativeLayout rlActivityContent, @NonNull TextView title,
            @NonNull TextView tvAdultOnly, @NonNull TextView tvDate,
            @NonNull TextView tvMessageOnly, @NonNull TextView tvNotCommentable,
            @NonNull TextView tvPostSocialStatus, @NonNull TextView tvPrivate) {
        this.rootView = rootView;
        this.content = content;
        this.contentsLayout = contentsLayout;
        this.feedInfoLayout = feedInfoLayout;
        this.iconMenu = iconMenu;
        this.ivBullet1 = ivBullet1;
        this.ivBullet2 = ivBullet2;
        this.ivBullet3 = ivBullet3;
        this.ivPostImageThumbnail = ivPostImageThumbnail;
        this.lDatetime = lDatetime;
        this.layPostSettings = layPostSettings;
        this.layPostStatus = layPostStatus;
        this.lineCenter = lineCenter;
        this.llObjectViewStub = llObjectViewStub;
        this.llScrapHolder = llScrapHolder;
        this.rlActivity = rlActivity;
        this.rlActivityContent = rlActivityContent;
        this.title = title;
        this.tvAdultOnly = tvAdultOnly;
        this.tvDate = tvDate;
        this.tvMessageOnly = tvMessageOnly;
        this.tvNotCommentable = tvNotCommentable;
        this.tvPostSocialStatus = tvPostSocialStatus;
        this.tvPrivate = tvPrivate;
    }

    /**
     * Overrides the ViewBinding method with a narrower return type, so callers get the FrameLayout
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedDraftPostItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedDraftPostItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching the view, while a non-null parent is
        // still used to build the root's layout params. Attaching, when requested, happens
        // separately just below.
        View root = inflater.inflate(R.layout.feed_draft_post_item, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if a required view is missing the exception
        // is thrown with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FeedDraftPostItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when the block is left early it still holds the ID of
        // the view that was not found.
        int id;
        // Each required view is looked up in turn, and the first null result breaks out to the
        // error path after the block; only a full pass reaches the return. For example, if content
        // is found but contents_layout is absent, id equals R.id.contents_layout at the break and
        // the message names that ID.
        missingId: {
            id = R.id.content;
            // findChildViewById searches the root's descendants and returns the result typed to
            // this variable. A view with this ID but of another class fails with
            // ClassCastException rather than yielding null.
            MoreTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.contents_layout;
            LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentsLayout == null) {
                break missingId;
            }

            id = R.id.feed_info_layout;
            RelativeLayout feedInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedInfoLayout == null) {
                break missingId;
            }

            id = R.id.icon_menu;
            ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) {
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

            id = R.id.iv_post_image_thumbnail;
            ImageView ivPostImageThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivPostImageThumbnail == null) {
                break missingId;
            }

            id = R.id.l_datetime;
            LinearLayout lDatetime = ViewBindings.findChildViewById(rootView, id);
            if (lDatetime == null) {
                break missingId;
            }

            id = R.id.lay_post_settings;
            ConstraintLayout layPostSettings = ViewBindings.findChildViewById(rootView, id);
            if (layPostSettings == null) {
                break missingId;
            }

            id = R.id.lay_post_status;
            ConstraintLayout layPostStatus = ViewBindings.findChildViewById(rootView, id);
            if (layPostStatus == null) {
                break missingId;
            }

            id = R.id.line_center;
            View lineCenter = ViewBindings.findChildViewById(rootView, id);
            if (lineCenter == null) {
                break missingId;
            }

            id = R.id.ll_object_view_stub;
            ViewStub llObjectViewStub = ViewBindings.findChildViewById(rootView, id);
            if (llObjectViewStub == null) {
                break missingId;
            }

            id = R.id.ll_scrap_holder;
            LinearLayout llScrapHolder = ViewBindings.findChildViewById(rootView, id);
            if (llScrapHolder == null) {
                break missingId;
            }

            // The root gets no lookup or null check because the search covers only the root's
            // children. The cast throws ClassCastException if the root is not a FrameLayout.
            FrameLayout rlActivity = (FrameLayout) rootView;

            id = R.id.rl_activity_content;
            RelativeLayout rlActivityContent = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityContent == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_adult_only;
            TextView tvAdultOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvAdultOnly == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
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

            id = R.id.tv_post_social_status;
            TextView tvPostSocialStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPostSocialStatus == null) {
                break missingId;
            }

            id = R.id.tv_private;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so two fields of the binding refer
            // to the same FrameLayout.
            return new FeedDraftPostItemBinding((FrameLayout) rootView, content, contentsLayout,
                    feedInfoLayout, iconMenu, ivBullet1, ivBullet2, ivBullet3, ivPostImageThumbnail,
                    lDatetime, layPostSettings, layPostStatus, lineCenter, llObjectViewStub,
                    llScrapHolder, rlActivity, rlActivityContent, title, tvAdultOnly, tvDate,
                    tvMessageOnly, tvNotCommentable, tvPostSocialStatus, tvPrivate);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message, and it throws Resources.NotFoundException itself if the ID is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, even when several views are absent, because the
        // lookups stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
