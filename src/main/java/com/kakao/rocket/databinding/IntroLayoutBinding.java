/*
 * Binds the intro_layout screen, whose root is a RocketSwipeRefreshLayout containing a
 * ComposeView, a FrameLayout container, a RecyclerView list and an included network error section.
 * bind checks compose_view, container, error_retry and list in that order. It wraps the error
 * section in NetworkErrorBinding and uses the root itself for swipeContainer. Any absent child
 * ends the lookups and raises a NullPointerException naming its resource id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  private final RocketSwipeRefreshLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a nested binding for the view with id error_retry rather than the raw view, so that
   * section's own children are reached through it.
   */
  @NonNull
  public final NetworkErrorBinding errorRetry;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private IntroLayoutBinding(@NonNull RocketSwipeRefreshLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout container,
      @NonNull NetworkErrorBinding errorRetry, @NonNull RecyclerView list,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
    this.errorRetry = errorRetry;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RocketSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_retry;
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      // NetworkErrorBinding.bind runs before list is looked up, so an exception thrown inside it
      // leaves this method before the list check happens.
      NetworkErrorBinding binding_errorRetry = NetworkErrorBinding.bind(errorRetry);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // swipeContainer is the root itself, the same object getRoot returns. It therefore needs no
      // lookup and cannot be missing, but a root of another type throws ClassCastException.
      RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) rootView;

      return new IntroLayoutBinding((RocketSwipeRefreshLayout) rootView, composeView, container,
          binding_errorRetry, list, swipeContainer);
    }
    // Reached only by a break, with id left at the first of the four checked ids whose view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
