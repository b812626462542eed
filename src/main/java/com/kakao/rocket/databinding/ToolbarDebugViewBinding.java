/*
 * Binds a debug toolbar layout with two text views whose contents go straight into a
 * caller-supplied container. Its only inflate overload requires a parent: it inflates the layout
 * into that parent and then runs bind on the parent itself. bind finds the two text views by id
 * and fails with the missing id if either is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ToolbarDebugViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView flavorView;

  @NonNull
  public final AppCompatTextView stompView;

  private ToolbarDebugViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView flavorView, @NonNull AppCompatTextView stompView) {
    this.rootView = rootView;
    this.flavorView = flavorView;
    this.stompView = stompView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDebugViewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the lookup in progress, so a failed flavor_view lookup reports
    // flavor_view and skips stomp_view.
    missingId: {
      id = R.id.flavor_view;
      AppCompatTextView flavorView = ViewBindings.findChildViewById(rootView, id);
      if (flavorView == null) {
        break missingId;
      }

      id = R.id.stomp_view;
      AppCompatTextView stompView = ViewBindings.findChildViewById(rootView, id);
      if (stompView == null) {
        break missingId;
      }

      // The root passed in is stored uncast, so getRoot returns whatever view bind was given, with
      // no type requirement on it.
      return new ToolbarDebugViewBinding(rootView, flavorView, stompView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast because the layout's views can only live inside the caller's
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate adds the layout's views directly into
    // parent; bind then searches parent, so getRoot returns the caller's container rather than a
    // new view.
    inflater.inflate(R.layout.toolbar_debug_view, parent);
    return bind(parent);
  }
}
