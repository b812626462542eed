/*
 * Wraps the inflated search_list_item_filter layout, whose root is a ConstraintLayout, and exposes
 * its one required child, the FilterBarLayout with id filter_bar. Both inflate overloads end in
 * bind, which finds that child and either builds the holder or throws with the missing id's name.
 * Callers therefore get either a complete binding or an exception, never a holder with a null
 * field.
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
import com.kakao.rocket.ui.layout.FilterBarLayout;

public final class SearchListItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterBarLayout filterBar;

  @NonNull
  public static SearchListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the parent only supplies layout params; attachment
    // happens in the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.search_list_item_filter, parent, false);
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

  private SearchListItemFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterBarLayout filterBar) {
    this.rootView = rootView;
    this.filterBar = filterBar;
  }

  @NonNull
  public static SearchListItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this labeled block by break, and id still holds the resource that
    // failed, so the exception below names exactly that view.
    missingId: {
      id = R.id.filter_bar;
      FilterBarLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new SearchListItemFilterBinding((ConstraintLayout) rootView, filterBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
