/*
 * Binds the tag header row, a ConstraintLayout holding a clickable-looking LinearLayout named
 * btn_tag_more and a nested ConstraintLayout. inflate builds the tree and calls bind. bind finds
 * the two children in order and either wraps them with the root or throws a NullPointerException
 * naming the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageHomeRowItemTagHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnTagMore;

  @NonNull
  public final ConstraintLayout layoutTemplate;

  private MessageHomeRowItemTagHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnTagMore, @NonNull ConstraintLayout layoutTemplate) {
    this.rootView = rootView;
    this.btnTagMore = btnTagMore;
    this.layoutTemplate = layoutTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHomeRowItemTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHomeRowItemTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only shapes the root's layout params. The real add is
    // done below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_home_row_item_tag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHomeRowItemTagHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both children are missing the error names btn_tag_more and
      // layout_template is never looked up.
      id = R.id.btn_tag_more;
      LinearLayout btnTagMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTagMore == null) {
        break missingId;
      }

      id = R.id.layout_template;
      ConstraintLayout layoutTemplate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      return new MessageHomeRowItemTagHeaderBinding((ConstraintLayout) rootView, btnTagMore,
          layoutTemplate);
    }
    // getResourceName turns the failing numeric ID into its resource name, so the message reads as
    // a view name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
