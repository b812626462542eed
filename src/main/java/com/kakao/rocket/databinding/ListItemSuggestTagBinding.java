/*
 * Wraps the inflated list_item_suggest_tag layout: a ConstraintLayout root and a TextView with id
 * suggest_tag. inflate hands the root to bind, which returns a binding only when that TextView is
 * found and otherwise throws with its resource name.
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

public final class ListItemSuggestTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView suggestTag;

  private ListItemSuggestTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView suggestTag) {
    this.rootView = rootView;
    this.suggestTag = suggestTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSuggestTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSuggestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; attaching is done below so bind searches
    // that root rather than parent.
    View root = inflater.inflate(R.layout.list_item_suggest_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSuggestTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A single lookup, so a break always means suggest_tag was not found.
    missingId: {
      id = R.id.suggest_tag;
      TextView suggestTag = ViewBindings.findChildViewById(rootView, id);
      if (suggestTag == null) {
        break missingId;
      }

      // Root cast to ConstraintLayout; a layout with another root type fails here with a
      // ClassCastException.
      return new ListItemSuggestTagBinding((ConstraintLayout) rootView, suggestTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
