/*
 * Holds typed references to the views of the setting_biz_space_summary_item layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and hand the new root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up eight child views by id
 * and builds the instance only when all are found; otherwise it throws, naming the first missing
 * id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.VerifiedBadgeTextView;

public final class SettingBizSpaceSummaryItemBinding implements ViewBinding {
  public final FlexboxLayout assetChipLayout;

  public final LinearLayout channelConnectButton;

  public final FlexboxLayout connectionButtonLayout;

  public final SquircleImageView ivBizSpaceImage;

  public final LinearLayout mapConnectButton;

  public final Barrier summaryBottomBarrier;

  public final LinearLayout textBlock;

  public final VerifiedBadgeTextView tvBizSpaceName;

  /**
   * Exposed only through getRoot, whose override narrows the return type from View to
   * ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout rootView;

  private SettingBizSpaceSummaryItemBinding(ConstraintLayout rootView,
      FlexboxLayout assetChipLayout, LinearLayout channelConnectButton,
      FlexboxLayout connectionButtonLayout, SquircleImageView ivBizSpaceImage,
      LinearLayout mapConnectButton, Barrier summaryBottomBarrier,
      LinearLayout textBlock, VerifiedBadgeTextView tvBizSpaceName) {
    this.rootView = rootView;
    this.assetChipLayout = assetChipLayout;
    this.channelConnectButton = channelConnectButton;
    this.connectionButtonLayout = connectionButtonLayout;
    this.ivBizSpaceImage = ivBizSpaceImage;
    this.mapConnectButton = mapConnectButton;
    this.summaryBottomBarrier = summaryBottomBarrier;
    this.textBlock = textBlock;
    this.tvBizSpaceName = tvBizSpaceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingBizSpaceSummaryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingBizSpaceSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. The parent, if any, still supplies layout
    // parameters, and inflate returns the new root instead of the parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.setting_biz_space_summary_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingBizSpaceSummaryItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order and id is overwritten before each lookup, so only the
      // first absent view is reported. With asset_chip_layout present and channel_connect_button
      // absent, the block is left with id equal to R.id.channel_connect_button.
      id = R.id.asset_chip_layout;
      FlexboxLayout assetChipLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetChipLayout == null) {
        break missingId;
      }

      id = R.id.channel_connect_button;
      LinearLayout channelConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (channelConnectButton == null) {
        break missingId;
      }

      id = R.id.connection_button_layout;
      FlexboxLayout connectionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionButtonLayout == null) {
        break missingId;
      }

      id = R.id.iv_biz_space_image;
      SquircleImageView ivBizSpaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBizSpaceImage == null) {
        break missingId;
      }

      id = R.id.map_connect_button;
      LinearLayout mapConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (mapConnectButton == null) {
        break missingId;
      }

      id = R.id.summary_bottom_barrier;
      Barrier summaryBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (summaryBottomBarrier == null) {
        break missingId;
      }

      id = R.id.text_block;
      LinearLayout textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.tv_biz_space_name;
      VerifiedBadgeTextView tvBizSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBizSpaceName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even though
      // every child was found.
      return new SettingBizSpaceSummaryItemBinding((ConstraintLayout) rootView, assetChipLayout,
          channelConnectButton, connectionButtonLayout, ivBizSpaceImage, mapConnectButton,
          summaryBottomBarrier, textBlock, tvBizSpaceName);
    }
    // The label and this local can share the name missingId because Java keeps labels and
    // variables apart. getResourceName gives a name like <package>:id/channel_connect_button for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
