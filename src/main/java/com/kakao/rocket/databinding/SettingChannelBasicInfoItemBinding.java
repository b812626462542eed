/*
 * Holds typed references to the nine child views of the setting_channel_basic_info_item layout,
 * whose root is a LinearLayout. inflate creates the view tree and passes its root to bind, which
 * fetches each child by id and wraps them with the root in a new instance. If any required child
 * is absent, bind throws instead of returning a partly filled binding, so every public field of a
 * returned instance is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.VerifiedBadgeTextView;

public final class SettingChannelBasicInfoItemBinding implements ViewBinding {
  public final TextView baselineText;

  public final ConstraintLayout channelStatusLayout;

  public final ImageView ivChannelArrow;

  public final ImageView ivChannelStatusNoti;

  public final SquircleImageView ivChannelThumbnail;

  public final TextView tvChannelCategory;

  public final TextView tvChannelDescription;

  public final VerifiedBadgeTextView tvChannelName;

  public final TextView tvChannelStatus;

  /**
   * getRoot returns this with the LinearLayout type, overriding the View-typed method of
   * ViewBinding.
   */
  private final LinearLayout rootView;

  private SettingChannelBasicInfoItemBinding(LinearLayout rootView,
      TextView baselineText, ConstraintLayout channelStatusLayout,
      ImageView ivChannelArrow, ImageView ivChannelStatusNoti,
      SquircleImageView ivChannelThumbnail, TextView tvChannelCategory,
      TextView tvChannelDescription, VerifiedBadgeTextView tvChannelName,
      TextView tvChannelStatus) {
    this.rootView = rootView;
    this.baselineText = baselineText;
    this.channelStatusLayout = channelStatusLayout;
    this.ivChannelArrow = ivChannelArrow;
    this.ivChannelStatusNoti = ivChannelStatusNoti;
    this.ivChannelThumbnail = ivChannelThumbnail;
    this.tvChannelCategory = tvChannelCategory;
    this.tvChannelDescription = tvChannelDescription;
    this.tvChannelName = tvChannelName;
    this.tvChannelStatus = tvChannelStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingChannelBasicInfoItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout parameters,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  public static SettingChannelBasicInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout parameters, while attachToParent is held false
    // here so the call returns the inflated root. Attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.setting_channel_basic_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingChannelBasicInfoItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.baseline_text;
      // findChildViewById searches below rootView and returns a type inferred from the variable. A
      // view with this id but another class would fail with ClassCastException at this assignment.
      TextView baselineText = ViewBindings.findChildViewById(rootView, id);
      if (baselineText == null) {
        break missingId;
      }

      id = R.id.channel_status_layout;
      ConstraintLayout channelStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelStatusLayout == null) {
        break missingId;
      }

      id = R.id.iv_channel_arrow;
      ImageView ivChannelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelArrow == null) {
        break missingId;
      }

      id = R.id.iv_channel_status_noti;
      ImageView ivChannelStatusNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelStatusNoti == null) {
        break missingId;
      }

      id = R.id.iv_channel_thumbnail;
      SquircleImageView ivChannelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_channel_category;
      TextView tvChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCategory == null) {
        break missingId;
      }

      id = R.id.tv_channel_description;
      TextView tvChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDescription == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      VerifiedBadgeTextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_status;
      TextView tvChannelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind is handed a view of
      // another type.
      return new SettingChannelBasicInfoItemBinding((LinearLayout) rootView, baselineText,
          channelStatusLayout, ivChannelArrow, ivChannelStatusNoti, ivChannelThumbnail,
          tvChannelCategory, tvChannelDescription, tvChannelName, tvChannelStatus);
    }
    // Turns the id left by the failed step into its resource name. If iv_channel_arrow is absent,
    // for example, the exception says "Missing required view with ID:
    // <package>:id/iv_channel_arrow" and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
