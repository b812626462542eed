/*
 * Binds the search_result_layout screen: a ConstraintLayout root holding a TextView, empty_text,
 * and a RocketRecyclerView, list. bind looks up empty_text first and list second, throwing on the
 * first one missing. Both fields are set together in the private constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;

public final class SearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RocketRecyclerView list;

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.search_result_layout, parent, false);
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

  private SearchResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull RocketRecyclerView list) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.list = list;
  }

  @NonNull
  public static SearchResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before list, so if both are absent the exception names empty_text.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      // The result is cast to RocketRecyclerView on assignment, so a view of another class with id
      // list throws ClassCastException.
      RocketRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SearchResultLayoutBinding((ConstraintLayout) rootView, emptyText, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
