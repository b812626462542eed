/*
 * Binds the search_tool_bar_layout, a ConstraintLayout root with one required ClearableEditText,
 * search_bar. Inflation always ends in bind, so the holder never exists without its search bar. A
 * missing search bar raises a NullPointerException naming the id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

public final class SearchToolBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText searchBar;

  @NonNull
  public static SearchToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView happens afterward if requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_tool_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SearchToolBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @NonNull
  public static SearchToolBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id at R.id.search_bar, which the message step turns into a
    // resource name.
    missingId: {
      id = R.id.search_bar;
      // A view with this id that is not a ClearableEditText causes ClassCastException here.
      ClearableEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchToolBarLayoutBinding((ConstraintLayout) rootView, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
