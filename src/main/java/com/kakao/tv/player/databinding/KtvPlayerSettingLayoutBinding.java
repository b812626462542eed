/*
 * Binds the inflated settings layout, a FrameLayout root, to typed references for sixteen child
 * views: three ConstraintLayouts, two View-typed children, five AppCompatImageViews, a
 * LinearLayout, a RecyclerView and four AppCompatTextViews. The inflate overloads inflate the
 * resource and delegate to bind. bind looks up the sixteen children one by one in field order and
 * casts each to its field type. Only when all are found does it call the private constructor,
 * which stores them with the root. Otherwise the first missing id ends the lookups with a
 * NullPointerException carrying that resource's name, and no partial binding is returned.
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

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerSettingLayoutBinding implements ViewBinding {
  /**
   * Declared FrameLayout; bind casts the given view to it after the child lookups, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintQualityMenu;

  @NonNull
  public final ConstraintLayout constraintReportMenu;

  @NonNull
  public final ConstraintLayout constraintShareMenu;

  /**
   * Both dividers are typed as plain View, so their lookups have no cast and fail only when
   * absent.
   */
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
  public final AppCompatImageView imageReportMore;

  @NonNull
  public final AppCompatImageView imageShareMore;

  @NonNull
  public final LinearLayout linearSetting;

  /**
   * The reference only exposes the view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textQuality;

  @NonNull
  public final AppCompatTextView textQualityValue;

  @NonNull
  public final AppCompatTextView textReport;

  @NonNull
  public final AppCompatTextView textShare;

  @NonNull
  public static KtvPlayerSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done with attachment off; addView below attaches only when asked, and passing
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_player_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to create an instance, which makes each of the sixteen fields
   * non-null.
   */
  private KtvPlayerSettingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintQualityMenu,
      @NonNull ConstraintLayout constraintReportMenu,
      @NonNull ConstraintLayout constraintShareMenu, @NonNull View dividerQuality,
      @NonNull View dividerShare, @NonNull AppCompatImageView imageBack,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageQualityMore,
      @NonNull AppCompatImageView imageReportMore, @NonNull AppCompatImageView imageShareMore,
      @NonNull LinearLayout linearSetting, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textQuality, @NonNull AppCompatTextView textQualityValue,
      @NonNull AppCompatTextView textReport, @NonNull AppCompatTextView textShare) {
    this.rootView = rootView;
    this.constraintQualityMenu = constraintQualityMenu;
    this.constraintReportMenu = constraintReportMenu;
    this.constraintShareMenu = constraintShareMenu;
    this.dividerQuality = dividerQuality;
    this.dividerShare = dividerShare;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.imageQualityMore = imageQualityMore;
    this.imageReportMore = imageReportMore;
    this.imageShareMore = imageShareMore;
    this.linearSetting = linearSetting;
    this.recyclerView = recyclerView;
    this.textQuality = textQuality;
    this.textQualityValue = textQualityValue;
    this.textReport = textReport;
    this.textShare = textShare;
  }

  @NonNull
  public static KtvPlayerSettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // When a view is added to the layout, it needs a field, a constructor parameter, and a
      // lookup block here that assigns id before the call. Skipping that assignment would make a
      // failure report the previous resource instead.
      id = R.id.constraint_quality_menu;
      ConstraintLayout constraintQualityMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintQualityMenu == null) {
        break missingId;
      }

      id = R.id.constraint_report_menu;
      ConstraintLayout constraintReportMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintReportMenu == null) {
        break missingId;
      }

      id = R.id.constraint_share_menu;
      ConstraintLayout constraintShareMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintShareMenu == null) {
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
      AppCompatImageView imageBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_quality_more;
      AppCompatImageView imageQualityMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQualityMore == null) {
        break missingId;
      }

      id = R.id.image_report_more;
      AppCompatImageView imageReportMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageReportMore == null) {
        break missingId;
      }

      id = R.id.image_share_more;
      AppCompatImageView imageShareMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShareMore == null) {
        break missingId;
      }

      id = R.id.linear_setting;
      // A child with this id of another type throws ClassCastException here, not the missing-view
      // exception below.
      LinearLayout linearSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast requires this id to resolve to a RecyclerView or a subclass of it.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if text_quality is absent, the twelve lookups above it succeed, id becomes
      // R.id.text_quality, the break fires, and the message names that resource; the three later
      // lookups never run.
      id = R.id.text_quality;
      AppCompatTextView textQuality = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textQuality == null) {
        break missingId;
      }

      id = R.id.text_quality_value;
      AppCompatTextView textQualityValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textQualityValue == null) {
        break missingId;
      }

      id = R.id.text_report;
      AppCompatTextView textReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      id = R.id.text_share;
      AppCompatTextView textShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      // All sixteen children are non-null at this point; the FrameLayout cast of the root happens
      // only here.
      return new KtvPlayerSettingLayoutBinding((FrameLayout) rootView, constraintQualityMenu,
          constraintReportMenu, constraintShareMenu, dividerQuality, dividerShare, imageBack,
          imageClose, imageQualityMore, imageReportMore, imageShareMore, linearSetting,
          recyclerView, textQuality, textQualityValue, textReport, textShare);
    }
    // Only break statements reach here, with id holding the failing lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
