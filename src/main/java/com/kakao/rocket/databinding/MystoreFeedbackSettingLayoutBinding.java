/*
 * Binds the feedback setting block: an icon, a text label, a design-system Switch and the
 * container itself. bind checks the three child views by id in order and throws on the first one
 * missing. The container needs no lookup because it is the root. inflate creates the layout and
 * passes it to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreFeedbackSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFeedback;

  /**
   * Same object as rootView and getRoot(), exposed under its own name. Setting listeners or
   * visibility through either name affects the one view.
   */
  @NonNull
  public final ConstraintLayout layFeedback;

  /**
   * This Switch is the app's design-system component, not android.widget.Switch, so its API
   * follows that class.
   */
  @NonNull
  public final Switch swFeedback;

  @NonNull
  public final TextView tvFeedback;

  private MystoreFeedbackSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFeedback, @NonNull ConstraintLayout layFeedback,
      @NonNull Switch swFeedback, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.layFeedback = layFeedback;
    this.swFeedback = swFeedback;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreFeedbackSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreFeedbackSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_feedback_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreFeedbackSettingLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      // The container is the layout root, so it is taken by cast and can never be missing. id
      // keeps the iv_feedback value across this step, and no break can happen here.
      ConstraintLayout layFeedback = (ConstraintLayout) rootView;

      id = R.id.sw_feedback;
      Switch swFeedback = ViewBindings.findChildViewById(rootView, id);
      if (swFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layFeedback.
      return new MystoreFeedbackSettingLayoutBinding((ConstraintLayout) rootView, ivFeedback,
          layFeedback, swFeedback, tvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
