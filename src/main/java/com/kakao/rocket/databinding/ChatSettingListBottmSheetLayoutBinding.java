/*
 * Binds the chat_setting_list_bottm_sheet_layout layout: a ConstraintLayout root with a badge
 * ImageView and a title TextView. bind requires both children, checking iv_badge before title, and
 * throws NullPointerException naming the first one missing. Each inflate overload inflates the
 * layout, optionally attaches it to a parent, and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatSettingListBottmSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after both lookups have returned non-null views.
   */
  private ChatSettingListBottmSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingListBottmSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingListBottmSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so bind gets the new root rather than parent.
    View root = inflater.inflate(R.layout.chat_setting_list_bottm_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingListBottmSheetLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing one can be reported below.
    int id;
    // If both views are absent, only iv_badge is reported, since its check runs first and breaks
    // out immediately.
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChatSettingListBottmSheetLayoutBinding((ConstraintLayout) rootView, ivBadge,
          title);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
