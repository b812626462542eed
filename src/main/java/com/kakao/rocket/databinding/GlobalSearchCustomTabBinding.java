/*
 * Binds global_search_custom_tab, a ConstraintLayout root with a TextView, tab_layout, and a plain
 * View, under_line. bind looks up both, tab_layout first, and builds the binding only if both
 * exist. inflate is a shortcut that creates the tree and then takes the same path.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GlobalSearchCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view with id tab_layout to TextView, so any other widget class there throws
   * ClassCastException.
   */
  @NonNull
  public final TextView tabLayout;

  /**
   * Held as View with no cast, so any widget class under this id is accepted.
   */
  @NonNull
  public final View underLine;

  private GlobalSearchCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabLayout, @NonNull View underLine) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached solely by the addView below.
    View root = inflater.inflate(R.layout.global_search_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchCustomTabBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Looked up before under_line, so if both are missing the error names tab_layout.
      id = R.id.tab_layout;
      TextView tabLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout fails here even with both
      // children found.
      return new GlobalSearchCustomTabBinding((ConstraintLayout) rootView, tabLayout, underLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
