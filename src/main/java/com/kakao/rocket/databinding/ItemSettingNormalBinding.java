/*
 * Binds the item_setting_normal layout: a ConstraintLayout root holding a content container, an
 * EllipsizeTextView description, a LinearLayout optional container, a Switch and a title TextView.
 * inflate builds the tree and hands it to bind, which requires all five children to exist before
 * constructing the binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class ItemSettingNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final EllipsizeTextView description;

  /**
   * Required like the rest: bind throws if no view with this id exists, whatever the name
   * suggests.
   */
  @NonNull
  public final LinearLayout optionalContainer;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView title;

  private ItemSettingNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull EllipsizeTextView description,
      @NonNull LinearLayout optionalContainer, @NonNull Switch switchButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.description = description;
    this.optionalContainer = optionalContainer;
    this.switchButton = switchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because attaching through
    // the inflater would make it return the parent instead of the new root, and bind must receive
    // the root.
    View root = inflater.inflate(R.layout.item_setting_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNormalBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      EllipsizeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.optional_container;
      LinearLayout optionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionalContainer == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // Switch resolves to the imported design-system class, not android.widget.Switch.
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSettingNormalBinding((ConstraintLayout) rootView, contentContainer, description,
          optionalContainer, switchButton, title);
    }
    // Reached only by a break, with id holding the last id assigned, which is the one whose lookup
    // returned null; the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
