/*
 * Binds the retry control of the network-error layout. inflate builds the tree, and bind finds the
 * one required child and wraps it with the LinearLayout root. If bt_retry is absent, bind throws a
 * NullPointerException naming it.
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

/**
 * A view binding class for the root layout and its children in {@code network_error.xml}.
 */
public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btRetry;

  /**
   * Only bind calls this, so btRetry is never null on a created binding.
   */
  private NetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView btRetry) {
    this.rootView = rootView;
    this.btRetry = btRetry;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, never by the inflater; a true flag needs a
   * non-null parent.
   */
  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.bt_retry;
      ImageView btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root isn't a LinearLayout.
      return new NetworkErrorBinding((LinearLayout) rootView, btRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
