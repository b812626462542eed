/*
 * Binds the search_list_item_header layout, a FrameLayout root holding one TextView with id
 * header. Inflation always goes through bind, so a layout without that TextView fails at once with
 * a NullPointerException naming the id, not later when header is used.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SearchListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public static SearchListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and calls addView afterward only if asked; a null parent with
    // attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.search_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private SearchListItemHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @NonNull
  public static SearchListItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The block is a single lookup; a break sends control to the message step with id still equal
    // to R.id.header.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, the cast throws ClassCastException.
      return new SearchListItemHeaderBinding((FrameLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
