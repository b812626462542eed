/*
 * Binds the feed_activity_item layout to typed references so callers can reach its child views
 * without repeated lookups. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by ID in a fixed order and passes all of them to the private constructor. Apart
 * from the root, which is cast directly, a field is filled only when its view is found, and the
 * first absent ID aborts binding with an exception naming that ID. Instances only hold references,
 * so all changing state lives in the views themselves.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.MoreTextView;

public final class FeedActivityItemBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to FrameLayout, so a root of any other type fails with
   * ClassCastException before the constructor runs.
   */
  private final FrameLayout rootView;

  public final TextView commentCount;

  public final LinearLayout commentLayout;

  public final MoreTextView content;

  public final LinearLayout contentsLayout;

  public final RelativeLayout feedInfoLayout;

  public final ImageView iconPin;

  public final ImageView iconStat;

  /**
   * Nested binding for the included blind layout. It is built by BlindBinding.bind from the view
   * found under include_blind, rather than held as a plain view reference.
   */
  public final BlindBinding includeBlind;

  public final ImageView ivBullet1;

  public final ImageView ivBullet2;

  public final ImageView ivBullet3;

  public final ImageView ivPostImageThumbnail;

  public final LinearLayout lContentInfo;

  public final LinearLayout lDatetime;

  public final LinearLayout lFeedback;

  public final LinearLayout layFeedback;

  public final ConstraintLayout layPostSettings;

  public final TextView likeCount;

  public final View lineRemover;

  /**
   * Holds the ViewStub itself. Once the stub is inflated, Android removes it from the hierarchy,
   * so the inflated content must be taken from the view that ViewStub.inflate returns, not from
   * this field.
   */
  public final ViewStub llObjectViewStub;

  public final LinearLayout llScrapHolder;

  public final RelativeLayout newFeedLayout;

  /**
   * Same object as rootView: bind assigns it by casting the root instead of searching for an ID.
   */
  public final FrameLayout rlActivity;

  public final RelativeLayout rlActivityContent;

  public final TextView shareCount;

  public final LinearLayout shareCountLayout;

  public final TextView title;

  public final TextView tvAdultOnly;

  public final TextView tvDate;

  public final TextView tvMessageOnly;

  public final TextView tvNotCommentable;

  public final TextView tvNotice;

  public final TextView tvPrivate;

  public final TextView upCount;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private FeedActivityItemBinding(FrameLayout rootView, TextView commentCount,
      LinearLayout commentLayout, MoreTextView content, LinearLayout contentsLayout,
      RelativeLayout feedInfoLayout, ImageView iconPin, ImageView iconStat,
      BlindBinding includeBlind, ImageView ivBullet1, ImageView ivBullet2, ImageView ivBullet3,
      ImageView ivPostImageThumbnail, LinearLayout lContentInfo, LinearLayout lDatetime,
      LinearLayout lFeedback, LinearLayout layFeedback, ConstraintLayout layPostSettings,
      TextView likeCount, View lineRemover, ViewStub llObjectViewStub, LinearLayout llScrapHolder,
      RelativeLayout newFeedLayout, FrameLayout rlActivity, RelativeLayout rlActivityContent,
      TextView shareCount, LinearLayout shareCountLayout, TextView title, TextView tvAdultOnly,
      TextView tvDate, TextView tvMessageOnly, TextView tvNotCommentable, TextView tvNotice,
      TextView tvPrivate, TextView upCount) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.content = content;
    this.contentsLayout = contentsLayout;
    this.feedInfoLayout = feedInfoLayout;
    this.iconPin = iconPin;
    this.iconStat = iconStat;
    this.includeBlind = includeBlind;
    this.ivBullet1 = ivBullet1;
    this.ivBullet2 = ivBullet2;
    this.ivBullet3 = ivBullet3;
    this.ivPostImageThumbnail = ivPostImageThumbnail;
    this.lContentInfo = lContentInfo;
    this.lDatetime = lDatetime;
    this.lFeedback = lFeedback;
    this.layFeedback = layFeedback;
    this.layPostSettings = layPostSettings;
    this.likeCount = likeCount;
    this.lineRemover = lineRemover;
    this.llObjectViewStub = llObjectViewStub;
    this.llScrapHolder = llScrapHolder;
    this.newFeedLayout = newFeedLayout;
    this.rlActivity = rlActivity;
    this.rlActivityContent = rlActivityContent;
    this.shareCount = shareCount;
    this.shareCountLayout = shareCountLayout;
    this.title = title;
    this.tvAdultOnly = tvAdultOnly;
    this.tvDate = tvDate;
    this.tvMessageOnly = tvMessageOnly;
    this.tvNotCommentable = tvNotCommentable;
    this.tvNotice = tvNotice;
    this.tvPrivate = tvPrivate;
    this.upCount = upCount;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  public static FeedActivityItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the root still gets LayoutParams
   * generated by parent, then adds it explicitly. parent must be non-null when attachToParent is
   * true because addView is called on it.
   */
  public static FeedActivityItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in the order below and throws NullPointerException naming the first required child
   * not found. For example, a layout missing both comment_count and up_count reports
   * comment_count.
   */
  public static FeedActivityItemBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each successful lookup falls through to the next one, while a break skips straight to the
    // error path below.
    missingId: {
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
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

      id = R.id.icon_pin;
      ImageView iconPin = ViewBindings.findChildViewById(rootView, id);
      if (iconPin == null) {
        break missingId;
      }

      id = R.id.icon_stat;
      ImageView iconStat = ViewBindings.findChildViewById(rootView, id);
      if (iconStat == null) {
        break missingId;
      }

      id = R.id.include_blind;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View includeBlind = ViewBindings.findChildViewById(rootView, id);
      if (includeBlind == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining IDs are
      // checked.
      BlindBinding binding_includeBlind = BlindBinding.bind(includeBlind);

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

      id = R.id.l_content_info;
      LinearLayout lContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lContentInfo == null) {
        break missingId;
      }

      id = R.id.l_datetime;
      LinearLayout lDatetime = ViewBindings.findChildViewById(rootView, id);
      if (lDatetime == null) {
        break missingId;
      }

      id = R.id.l_feedback;
      LinearLayout lFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lFeedback == null) {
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

      id = R.id.line_remover;
      View lineRemover = ViewBindings.findChildViewById(rootView, id);
      if (lineRemover == null) {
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

      id = R.id.new_feed_layout;
      RelativeLayout newFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFeedLayout == null) {
        break missingId;
      }

      // The root is the rl_activity view. findChildViewById searches only the root's descendants,
      // so the root is cast rather than looked up.
      FrameLayout rlActivity = (FrameLayout) rootView;

      id = R.id.rl_activity_content;
      RelativeLayout rlActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityContent == null) {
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

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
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

      // Reached only when every lookup succeeded, so no argument is null.
      return new FeedActivityItemBinding((FrameLayout) rootView, commentCount, commentLayout, content, contentsLayout, feedInfoLayout, iconPin, iconStat, binding_includeBlind, ivBullet1, ivBullet2, ivBullet3, ivPostImageThumbnail, lContentInfo, lDatetime, lFeedback, layFeedback, layPostSettings, likeCount, lineRemover, llObjectViewStub, llScrapHolder, newFeedLayout, rlActivity, rlActivityContent, shareCount, shareCountLayout, title, tvAdultOnly, tvDate, tvMessageOnly, tvNotCommentable, tvNotice, tvPrivate, upCount);
    }
    // getResourceName returns the full package:type/entry form, which identifies the missing view
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
