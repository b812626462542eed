/*
 * Gives typed access to a chip's leading icon, text and trailing icon inside a ConstraintLayout
 * root. inflate builds the tree, and bind resolves icon, rear_icon and text in that order. A
 * missing child makes bind throw a NullPointerException with the first missing id's name before
 * any binding exists.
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

/**
 * A view binding class for the root layout and its children in {@code plus_chip_view.xml}.
 */
public final class PlusChipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rearIcon;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, once all three lookups have returned non-null views.
   */
  private PlusChipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView rearIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.rearIcon = rearIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does so afterwards when attachToParent is true, so parent
   * must then be non-null.
   */
  @NonNull
  public static PlusChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plus_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusChipViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.icon;
      // A view under this id that isn't an ImageView throws ClassCastException here rather than a
      // missing-id error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rear_icon;
      ImageView rearIcon = ViewBindings.findChildViewById(rootView, id);
      if (rearIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout throws ClassCastException at this cast.
      return new PlusChipViewBinding((ConstraintLayout) rootView, icon, rearIcon, text);
    }
    // With icon present and rear_icon absent, id holds R.id.rear_icon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
