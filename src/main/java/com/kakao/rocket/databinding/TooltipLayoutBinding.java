/*
 * Wraps a tooltip layout with a FrameLayout root holding an arrow image, a constraint container, a
 * text view and its linear wrapper, each exposed as a final field. Both inflate overloads inflate
 * the layout and pass the root to bind. bind resolves the four children by id in a fixed order and
 * builds the instance through the private constructor. The first absent child produces an
 * exception that names its resource id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class TooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textWrapper;

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here is the caller's container, used for layout params and optional attaching; a true
    // attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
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

  private TooltipLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout parent, @NonNull TextView text,
      @NonNull LinearLayout textWrapper) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.parent = parent;
    this.text = text;
    this.textWrapper = textWrapper;
  }

  @NonNull
  public static TooltipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks past the return to the shared throw, with id naming that view.
    // If arrow and parent resolve but text is missing, the message names text and text_wrapper is
    // not searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.parent;
      // This local parent is a child view found by id inside the tooltip, unrelated to the
      // container argument of inflate.
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_wrapper;
      LinearLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another root type fails the cast.
      return new TooltipLayoutBinding((FrameLayout) rootView, arrow, parent, text, textWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
