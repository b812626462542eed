/*
 * Binds R.layout.default_tab_select_layout: a RelativeLayout root with a plain View line, a
 * RecyclerView and a title TextView. inflate builds the tree and calls bind. bind requires all
 * three children and throws NullPointerException naming the first id it cannot find.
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

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultTabSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View under id line_1; only its presence is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rcviewDefaultTabSelect;

  @NonNull
  public final TextView tvTitle;

  private DefaultTabSelectLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull RecyclerView rcviewDefaultTabSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rcviewDefaultTabSelect = rcviewDefaultTabSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTabSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTabSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams without attaching, so bind gets the new root; addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.default_tab_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTabSelectLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run line_1, rcview_default_tab_select, tv_title. For example, if line_1 exists but
    // rcview_default_tab_select does not, the message names rcview_default_tab_select and tv_title
    // is never checked.
    missingId: {
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rcview_default_tab_select;
      RecyclerView rcviewDefaultTabSelect = ViewBindings.findChildViewById(rootView, id);
      if (rcviewDefaultTabSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DefaultTabSelectLayoutBinding((RelativeLayout) rootView, line1,
          rcviewDefaultTabSelect, tvTitle);
    }
    // Resource name of the failing id, for example package:id/tv_title, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
