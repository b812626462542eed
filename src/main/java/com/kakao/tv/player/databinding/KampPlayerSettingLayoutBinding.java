/*
 * Holds typed references to the views of the player settings layout, whose root is a FrameLayout.
 * Callers get an instance from one of the inflate methods, which inflate the layout and hand the
 * root to bind, or call bind directly on a view already inflated from that layout. bind looks up
 * eighteen child views by ID and builds the binding only when all of them are found; otherwise it
 * throws with the resource name of the missing ID. Fields are final and set once in the private
 * constructor, so a binding always refers to one inflated view tree.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KampPlayerSettingLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintQualityMenu;

  @NonNull
  public final ConstraintLayout constraintSpeedMenu;

  @NonNull
  public final ConstraintLayout constraintSubtitleMenu;

  @NonNull
  public final View dividerQuality;

  @NonNull
  public final View dividerShare;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageQualityMore;

  @NonNull
  public final AppCompatImageView imageSpeedMore;

  @NonNull
  public final AppCompatImageView imageSubtitleMore;

  @NonNull
  public final LinearLayout linearSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textQuality;

  @NonNull
  public final AppCompatTextView textQualityValue;

  @NonNull
  public final AppCompatTextView textSpeed;

  @NonNull
  public final AppCompatTextView textSpeedValue;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textSubtitleValue;

  private KampPlayerSettingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintQualityMenu,
      @NonNull ConstraintLayout constraintSpeedMenu,
      @NonNull ConstraintLayout constraintSubtitleMenu, @NonNull View dividerQuality,
      @NonNull View dividerShare, @NonNull AppCompatImageView imageBack,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageQualityMore,
      @NonNull AppCompatImageView imageSpeedMore, @NonNull AppCompatImageView imageSubtitleMore,
      @NonNull LinearLayout linearSetting, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textQuality, @NonNull AppCompatTextView textQualityValue,
      @NonNull AppCompatTextView textSpeed, @NonNull AppCompatTextView textSpeedValue,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textSubtitleValue) {
    this.rootView = rootView;
    this.constraintQualityMenu = constraintQualityMenu;
    this.constraintSpeedMenu = constraintSpeedMenu;
    this.constraintSubtitleMenu = constraintSubtitleMenu;
    this.dividerQuality = dividerQuality;
    this.dividerShare = dividerShare;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.imageQualityMore = imageQualityMore;
    this.imageSpeedMore = imageSpeedMore;
    this.imageSubtitleMore = imageSubtitleMore;
    this.linearSetting = linearSetting;
    this.recyclerView = recyclerView;
    this.textQuality = textQuality;
    this.textQualityValue = textQualityValue;
    this.textSpeed = textSpeed;
    this.textSpeedValue = textSpeedValue;
    this.textSubtitle = textSubtitle;
    this.textSubtitleValue = textSubtitleValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KampPlayerSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, and the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KampPlayerSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the root's layout parameters,
    // and it returns the inflated root rather than parent, which is the view bind needs. The
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.kamp_player_setting_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KampPlayerSettingLayoutBinding bind(@NonNull View rootView) {
    // When a lookup fails, the break leaves this at the failing ID, which the code after the block
    // reports.
    int id;
    // Each lookup breaks out of this labeled block on the first null, so later IDs are not
    // searched. The order listed decides which ID appears in the error when several are absent;
    // for example, if both image_back and text_speed are missing, the message names image_back.
    missingId: {
      id = R.id.constraint_quality_menu;
      // findChildViewById searches the children of rootView, not rootView itself. A view found
      // under the ID but of another class throws ClassCastException at this assignment instead of
      // reaching the null check.
      ConstraintLayout constraintQualityMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintQualityMenu == null) {
        break missingId;
      }

      id = R.id.constraint_speed_menu;
      ConstraintLayout constraintSpeedMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintSpeedMenu == null) {
        break missingId;
      }

      id = R.id.constraint_subtitle_menu;
      ConstraintLayout constraintSubtitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintSubtitleMenu == null) {
        break missingId;
      }

      id = R.id.divider_quality;
      View dividerQuality = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuality == null) {
        break missingId;
      }

      id = R.id.divider_share;
      View dividerShare = ViewBindings.findChildViewById(rootView, id);
      if (dividerShare == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_quality_more;
      AppCompatImageView imageQualityMore = ViewBindings.findChildViewById(rootView, id);
      if (imageQualityMore == null) {
        break missingId;
      }

      id = R.id.image_speed_more;
      AppCompatImageView imageSpeedMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeedMore == null) {
        break missingId;
      }

      id = R.id.image_subtitle_more;
      AppCompatImageView imageSubtitleMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitleMore == null) {
        break missingId;
      }

      id = R.id.linear_setting;
      LinearLayout linearSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_quality;
      AppCompatTextView textQuality = ViewBindings.findChildViewById(rootView, id);
      if (textQuality == null) {
        break missingId;
      }

      id = R.id.text_quality_value;
      AppCompatTextView textQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (textQualityValue == null) {
        break missingId;
      }

      id = R.id.text_speed;
      AppCompatTextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.text_speed_value;
      AppCompatTextView textSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedValue == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle_value;
      AppCompatTextView textSubtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleValue == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type throws
      // ClassCastException here even if every child was found.
      return new KampPlayerSettingLayoutBinding((FrameLayout) rootView, constraintQualityMenu,
          constraintSpeedMenu, constraintSubtitleMenu, dividerQuality, dividerShare, imageBack,
          imageClose, imageQualityMore, imageSpeedMore, imageSubtitleMore, linearSetting,
          recyclerView, textQuality, textQualityValue, textSpeed, textSpeedValue, textSubtitle,
          textSubtitleValue);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message, and throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so no caller ever receives a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
