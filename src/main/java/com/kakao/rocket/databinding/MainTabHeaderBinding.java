/*
 * Binds the main_tab_header layout, whose root is a ConstraintLayout, to seven typed child fields,
 * one of them a Guideline. inflate creates the view tree and hands it to bind. bind checks each ID
 * in turn, returns a fully filled instance, or throws naming the first absent ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MainTabHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible ConstraintLayout positioning helper, yet it must still exist under
   * this ID or bind fails as for any visible child.
   */
  @NonNull
  public final Guideline aiBannerGuideline;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView headerBtn;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout lTitle;

  @NonNull
  public final TextView subTitle;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private MainTabHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline aiBannerGuideline, @NonNull ImageView dot, @NonNull TextView headerBtn,
      @NonNull TextView headerTitle, @NonNull ImageView info, @NonNull LinearLayout lTitle,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.aiBannerGuideline = aiBannerGuideline;
    this.dot = dot;
    this.headerBtn = headerBtn;
    this.headerTitle = headerTitle;
    this.info = info;
    this.lTitle = lTitle;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.main_tab_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that could not be found.
    int id;
    // id is set before every search, so breaking out leaves it naming the missing view and control
    // reaches the throw below.
    missingId: {
      id = R.id.ai_banner_guideline;
      Guideline aiBannerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (aiBannerGuideline == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.header_btn;
      TextView headerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBtn == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.l_title;
      LinearLayout lTitle = ViewBindings.findChildViewById(rootView, id);
      if (lTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other class throws ClassCastException here,
      // after all seven lookups passed.
      return new MainTabHeaderBinding((ConstraintLayout) rootView, aiBannerGuideline, dot,
          headerBtn, headerTitle, info, lTitle, subTitle);
    }
    // Gives a readable name such as <package>:id/sub_title instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
