/*
 * Binds a RelativeLayout holding a divider view, a RecyclerView and a title TextView. inflate
 * builds the layout and hands its root to bind, which finds the three children in the order
 * line_1, rcview_button_select, tv_title and wraps them with the root. Because the constructor is
 * private, every instance comes through bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ButtonMakeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rcviewButtonSelect;

  @NonNull
  public final TextView tvTitle;

  private ButtonMakeSelectLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull RecyclerView rcviewButtonSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rcviewButtonSelect = rcviewButtonSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMakeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true with a null parent makes the addView
    // call throw NullPointerException.
    View root = inflater.inflate(R.layout.button_make_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If line_1 and rcview_button_select resolve but tv_title does not, id is R.id.tv_title at the
    // break and the message names tv_title. While an earlier view is missing, a later missing one
    // is never reported.
    missingId: {
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rcview_button_select;
      RecyclerView rcviewButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (rcviewButtonSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout.
      return new ButtonMakeSelectLayoutBinding((RelativeLayout) rootView, line1, rcviewButtonSelect,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
