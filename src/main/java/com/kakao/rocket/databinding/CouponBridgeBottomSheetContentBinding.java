/*
 * Inflates or wraps the coupon_bridge_bottom_sheet_content layout and keeps typed references to
 * its button, two rounded containers, two animation views, progress bar and three text views. Both
 * inflate overloads end in bind. bind finds every required child by id under the root, then either
 * builds the holder through the private constructor or throws, naming the first id it could not
 * find. The references are set once and never reassigned, so a holder stays tied to the view tree
 * it was bound to; a new tree needs a new call to bind or inflate.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.widget.RoundConstraintLayout;

public final class CouponBridgeBottomSheetContentBinding implements ViewBinding {
  /**
   * Same object as content, because bind passes the cast root into both constructor slots; it is
   * kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnOk;

  @NonNull
  public final RoundConstraintLayout clAnnounceMessage;

  @NonNull
  public final RoundConstraintLayout clAnnouncePost;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView lavMessage;

  @NonNull
  public final LottieAnimationView lavPost;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private CouponBridgeBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnOk, @NonNull RoundConstraintLayout clAnnounceMessage,
      @NonNull RoundConstraintLayout clAnnouncePost, @NonNull ConstraintLayout content,
      @NonNull LottieAnimationView lavMessage, @NonNull LottieAnimationView lavPost,
      @NonNull ProgressBar progressbar, @NonNull TextView tvMessage, @NonNull TextView tvPost,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clAnnounceMessage = clAnnounceMessage;
    this.clAnnouncePost = clAnnouncePost;
    this.content = content;
    this.lavMessage = lavMessage;
    this.lavPost = lavPost;
    this.progressbar = progressbar;
    this.tvMessage = tvMessage;
    this.tvPost = tvPost;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's layout_ attributes from the XML; a
   * caller that adds the root to a container later must supply layout params itself.
   */
  @NonNull
  public static CouponBridgeBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Tells the inflater not to attach, so the parent only shapes the root's layout params, then
   * adds the root by hand when attachToParent is true; in that case parent must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static CouponBridgeBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_bridge_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are checked in the order below, and a missing child stops the search at once. A
   * view found under the right id but of another class fails with ClassCastException at its
   * assignment, not with the missing-view error.
   */
  @NonNull
  public static CouponBridgeBottomSheetContentBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that came
    // back null.
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      id = R.id.btn_ok;
      SquareButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_announce_message;
      RoundConstraintLayout clAnnounceMessage = ViewBindings.findChildViewById(rootView, id);
      if (clAnnounceMessage == null) {
        break missingId;
      }

      id = R.id.cl_announce_post;
      RoundConstraintLayout clAnnouncePost = ViewBindings.findChildViewById(rootView, id);
      if (clAnnouncePost == null) {
        break missingId;
      }

      // content is the root itself, not a child lookup. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, but only after btn_ok and both announce containers were
      // found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.lav_message;
      LottieAnimationView lavMessage = ViewBindings.findChildViewById(rootView, id);
      if (lavMessage == null) {
        break missingId;
      }

      id = R.id.lav_post;
      LottieAnimationView lavPost = ViewBindings.findChildViewById(rootView, id);
      if (lavPost == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new CouponBridgeBottomSheetContentBinding((ConstraintLayout) rootView, btnOk,
          clAnnounceMessage, clAnnouncePost, content, lavMessage, lavPost, progressbar, tvMessage,
          tvPost, tvSubTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_post is
    // reported by name rather than as a number; this line is reached only through a break, because
    // the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
