/*
 * Wraps the coupon share-and-display settings layout, whose root is a ScrollView, and exposes its
 * content column, two radio groups and five radio buttons as final fields. Both inflate overloads
 * end in bind. bind looks up each required view by id in a fixed order. It then either builds the
 * binding or throws with the resource name of the first view it could not find. The instance only
 * holds references, so its fields stay valid for as long as the view tree does.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

public final class ActivityCouponShareImpressionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RadioButton rbDisplayAll;

  @NonNull
  public final RadioButton rbDisplayForbid;

  @NonNull
  public final RadioButton rbDisplayTalk;

  @NonNull
  public final RadioButton rbShareAllow;

  @NonNull
  public final RadioButton rbShareForbid;

  @NonNull
  public final RadioGroup rgDisplayService;

  @NonNull
  public final RadioGroup rgShare;

  /**
   * Private, so instances come only from bind, which passes in only views it actually found.
   */
  private ActivityCouponShareImpressionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout content, @NonNull RadioButton rbDisplayAll,
      @NonNull RadioButton rbDisplayForbid, @NonNull RadioButton rbDisplayTalk,
      @NonNull RadioButton rbShareAllow, @NonNull RadioButton rbShareForbid,
      @NonNull RadioGroup rgDisplayService, @NonNull RadioGroup rgShare) {
    this.rootView = rootView;
    this.content = content;
    this.rbDisplayAll = rbDisplayAll;
    this.rbDisplayForbid = rbDisplayForbid;
    this.rbDisplayTalk = rbDisplayTalk;
    this.rbShareAllow = rbShareAllow;
    this.rbShareForbid = rbShareForbid;
    this.rgDisplayService = rgDisplayService;
    this.rgShare = rgShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponShareImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponShareImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off even when the caller asked to attach, because attaching here
    // would make inflate return the parent instead of the layout root that bind needs; the parent
    // is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_coupon_share_impression, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponShareImpressionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // for example, if content is found but rb_display_all is not, the message names rb_display_all
    // and the later ids are never checked.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rb_display_all;
      RadioButton rbDisplayAll = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayAll == null) {
        break missingId;
      }

      id = R.id.rb_display_forbid;
      RadioButton rbDisplayForbid = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayForbid == null) {
        break missingId;
      }

      id = R.id.rb_display_talk;
      RadioButton rbDisplayTalk = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayTalk == null) {
        break missingId;
      }

      id = R.id.rb_share_allow;
      RadioButton rbShareAllow = ViewBindings.findChildViewById(rootView, id);
      if (rbShareAllow == null) {
        break missingId;
      }

      id = R.id.rb_share_forbid;
      RadioButton rbShareForbid = ViewBindings.findChildViewById(rootView, id);
      if (rbShareForbid == null) {
        break missingId;
      }

      id = R.id.rg_display_service;
      RadioGroup rgDisplayService = ViewBindings.findChildViewById(rootView, id);
      if (rgDisplayService == null) {
        break missingId;
      }

      id = R.id.rg_share;
      RadioGroup rgShare = ViewBindings.findChildViewById(rootView, id);
      if (rgShare == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ScrollView fails
      // here with a ClassCastException.
      return new ActivityCouponShareImpressionBinding((ScrollView) rootView, content, rbDisplayAll,
          rbDisplayForbid, rbDisplayTalk, rbShareAllow, rbShareForbid, rgDisplayService, rgShare);
    }
    // Turns the numeric id into its package-qualified resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
