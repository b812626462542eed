/*
 * Binds the button_make_activity layout, a RelativeLayout root holding one RecyclerView, so
 * callers reach the list through rcviewButtonMake instead of looking it up. Both inflate variants
 * end in bind. bind either returns the binding or throws a NullPointerException naming the
 * rcview_button_make id when that view is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonMakeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcviewButtonMake;

  private ButtonMakeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcviewButtonMake) {
    this.rootView = rootView;
    this.rcviewButtonMake = rcviewButtonMake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.button_make_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      // With a single required view, this is the only id that can appear in the error message.
      id = R.id.rcview_button_make;
      RecyclerView rcviewButtonMake = ViewBindings.findChildViewById(rootView, id);
      if (rcviewButtonMake == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ButtonMakeActivityBinding((RelativeLayout) rootView, rcviewButtonMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
