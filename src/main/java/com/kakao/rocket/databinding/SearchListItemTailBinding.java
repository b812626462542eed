/*
 * Binds the search_list_item_tail layout, a LinearLayout root with one required ImageView,
 * list_up. Both inflate paths go through bind, so a missing list_up surfaces as a
 * NullPointerException naming the id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SearchListItemTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listUp;

  @NonNull
  public static SearchListItemTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment during inflation; addView runs only when attachToParent is true, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.search_list_item_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SearchListItemTailBinding(@NonNull LinearLayout rootView, @NonNull ImageView listUp) {
    this.rootView = rootView;
    this.listUp = listUp;
  }

  @NonNull
  public static SearchListItemTailBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only; if it returns null, control drops to the message step with id set to
    // R.id.list_up.
    missingId: {
      id = R.id.list_up;
      ImageView listUp = ViewBindings.findChildViewById(rootView, id);
      if (listUp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SearchListItemTailBinding((LinearLayout) rootView, listUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
