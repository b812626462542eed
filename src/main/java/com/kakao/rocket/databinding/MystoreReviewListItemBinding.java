/*
 * Maps the mystore_review_list_item layout, one review row with its reply area, onto twenty-two
 * typed view fields plus the ConstraintLayout root. inflate creates the tree and defers to bind.
 * bind resolves the IDs in alphabetical order of field name and stops at the first one it cannot
 * find. All views are required, so a layout variant that drops any of them, even one that is
 * normally hidden, makes bind throw rather than leave a field null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.MoreAndAllTextView;

public final class MystoreReviewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layReplay;

  @NonNull
  public final ConstraintLayout layReplayEdit;

  @NonNull
  public final ConstraintLayout layReviewContent;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final MoreAndAllTextView mtvContents;

  @NonNull
  public final MoreAndAllTextView mtvReply;

  @NonNull
  public final SquircleImageView profileImage;

  /**
   * The field name matches the camel-case ID rbStarRatting used in bind, unlike the snake_case IDs
   * of the other views.
   */
  @NonNull
  public final RatingBar rbStarRatting;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvImages;

  /**
   * Only the FlexboxLayout container is bound; any children added to it are not reachable through
   * fields of this class.
   */
  @NonNull
  public final FlexboxLayout statusTag;

  @NonNull
  public final TextView tvBlind;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final TextView tvReplyBlind;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewPlaceName;

  @NonNull
  public final TextView tvReviewReplyDate;

  @NonNull
  public final TextView tvReviewReplyDelete;

  @NonNull
  public final TextView tvReviewReplyModify;

  @NonNull
  public final TextView tvReviewScore;

  /**
   * The row is created without layout params from a parent, so its root layout width and height
   * from the XML are not applied until it is added with params.
   */
  @NonNull
  public static MystoreReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a list row, pass the list as parent with attachToParent false. That way the row gets the
   * parent's layout params, and the list can add it itself without the view already having a
   * parent.
   */
  @NonNull
  public static MystoreReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_review_list_item, parent, false);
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

  /**
   * The constructor is private, so an instance can only be obtained through bind, which ensures
   * every argument was actually found in the tree.
   */
  private MystoreReviewListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layContent, @NonNull LinearLayout layReplay,
      @NonNull ConstraintLayout layReplayEdit, @NonNull ConstraintLayout layReviewContent,
      @NonNull LinearLayout layTitle, @NonNull MoreAndAllTextView mtvContents,
      @NonNull MoreAndAllTextView mtvReply, @NonNull SquircleImageView profileImage,
      @NonNull RatingBar rbStarRatting, @NonNull RecyclerView rvImages,
      @NonNull FlexboxLayout statusTag, @NonNull TextView tvBlind, @NonNull TextView tvNickName,
      @NonNull TextView tvPick, @NonNull TextView tvReplyBlind, @NonNull TextView tvReviewCount,
      @NonNull TextView tvReviewDate, @NonNull TextView tvReviewPlaceName,
      @NonNull TextView tvReviewReplyDate, @NonNull TextView tvReviewReplyDelete,
      @NonNull TextView tvReviewReplyModify, @NonNull TextView tvReviewScore) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layReplay = layReplay;
    this.layReplayEdit = layReplayEdit;
    this.layReviewContent = layReviewContent;
    this.layTitle = layTitle;
    this.mtvContents = mtvContents;
    this.mtvReply = mtvReply;
    this.profileImage = profileImage;
    this.rbStarRatting = rbStarRatting;
    this.rvImages = rvImages;
    this.statusTag = statusTag;
    this.tvBlind = tvBlind;
    this.tvNickName = tvNickName;
    this.tvPick = tvPick;
    this.tvReplyBlind = tvReplyBlind;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewPlaceName = tvReviewPlaceName;
    this.tvReviewReplyDate = tvReviewReplyDate;
    this.tvReviewReplyDelete = tvReviewReplyDelete;
    this.tvReviewReplyModify = tvReviewReplyModify;
    this.tvReviewScore = tvReviewScore;
  }

  @NonNull
  public static MystoreReviewListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was missing. The
    // views found earlier are simply discarded along with the block.
    missingId: {
      id = R.id.lay_content;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.lay_replay;
      LinearLayout layReplay = ViewBindings.findChildViewById(rootView, id);
      if (layReplay == null) {
        break missingId;
      }

      id = R.id.lay_replay_edit;
      ConstraintLayout layReplayEdit = ViewBindings.findChildViewById(rootView, id);
      if (layReplayEdit == null) {
        break missingId;
      }

      id = R.id.lay_review_content;
      ConstraintLayout layReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (layReviewContent == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.mtv_contents;
      MoreAndAllTextView mtvContents = ViewBindings.findChildViewById(rootView, id);
      if (mtvContents == null) {
        break missingId;
      }

      id = R.id.mtv_reply;
      MoreAndAllTextView mtvReply = ViewBindings.findChildViewById(rootView, id);
      if (mtvReply == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SquircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // This is the one camel-case resource ID; renaming it in the layout changes both the R
      // constant here and the generated field name.
      id = R.id.rbStarRatting;
      RatingBar rbStarRatting = ViewBindings.findChildViewById(rootView, id);
      if (rbStarRatting == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.status_tag;
      FlexboxLayout statusTag = ViewBindings.findChildViewById(rootView, id);
      if (statusTag == null) {
        break missingId;
      }

      id = R.id.tv_blind;
      TextView tvBlind = ViewBindings.findChildViewById(rootView, id);
      if (tvBlind == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_pick;
      TextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      id = R.id.tv_reply_blind;
      TextView tvReplyBlind = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyBlind == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_review_date;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tv_review_place_name;
      TextView tvReviewPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_review_reply_date;
      TextView tvReviewReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_review_reply_delete;
      TextView tvReviewReplyDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReplyDelete == null) {
        break missingId;
      }

      id = R.id.tv_review_reply_modify;
      TextView tvReviewReplyModify = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReplyModify == null) {
        break missingId;
      }

      id = R.id.tv_review_score;
      TextView tvReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewScore == null) {
        break missingId;
      }

      // Many arguments share the TextView type, so the compiler cannot catch a swapped position.
      // The argument order here must mirror the constructor's parameter list exactly, or fields
      // end up holding the wrong views.
      return new MystoreReviewListItemBinding((ConstraintLayout) rootView, layContent, layReplay,
          layReplayEdit, layReviewContent, layTitle, mtvContents, mtvReply, profileImage,
          rbStarRatting, rvImages, statusTag, tvBlind, tvNickName, tvPick, tvReplyBlind,
          tvReviewCount, tvReviewDate, tvReviewPlaceName, tvReviewReplyDate, tvReviewReplyDelete,
          tvReviewReplyModify, tvReviewScore);
    }
    // Example: if lay_content through tv_review_date are all found but tv_review_place_name is
    // absent, id equals R.id.tv_review_place_name. The message names that ID, and the seventeen
    // views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
