/*
 * Binds the channel-required guard layout, a FrameLayout root with one required EmptyView child.
 * inflate creates the tree and bind either wraps the root and that child or throws with the
 * child's resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.EmptyView;

public final class LayoutChannelRequiredGuardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  private LayoutChannelRequiredGuardBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the caller must place getRoot() into a hierarchy.
   */
  @NonNull
  public static LayoutChannelRequiredGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelRequiredGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root. parent only informs layout params, and attaching
    // happens in the addView below.
    View root = inflater.inflate(R.layout.layout_channel_required_guard, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true causes a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the constructor call throws ClassCastException once
   * empty_view is found.
   */
  @NonNull
  public static LayoutChannelRequiredGuardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // With a single lookup, a break can only mean empty_view was not found beneath rootView, so
    // the message always names that ID.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new LayoutChannelRequiredGuardBinding((FrameLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
