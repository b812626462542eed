/*
 * Binds a layout whose ConstraintLayout root holds a WriteAdSettingView and a TextView. inflate
 * creates the views, attaches the root only when asked, and calls bind. bind finds both children
 * by ID, throwing a NullPointerException with the resource name of the first one not found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.write.WriteAdSettingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageAdSettingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WriteAdSettingView adSettingView;

  @NonNull
  public final TextView tvComplete;

  private MessageAdSettingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WriteAdSettingView adSettingView, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.adSettingView = adSettingView;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. Attaching needs attachToParent true and a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.message_ad_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdSettingContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_setting_view;
      // The inferred generic type makes this assignment throw ClassCastException if the view under
      // ad_setting_view is not a WriteAdSettingView.
      WriteAdSettingView adSettingView = ViewBindings.findChildViewById(rootView, id);
      if (adSettingView == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither argument is null. The root cast still
      // fails if bind was given a view that is not a ConstraintLayout.
      return new MessageAdSettingContentBinding((ConstraintLayout) rootView, adSettingView,
          tvComplete);
    }
    // Example: if ad_setting_view is present but tv_complete is absent, id holds R.id.tv_complete,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
