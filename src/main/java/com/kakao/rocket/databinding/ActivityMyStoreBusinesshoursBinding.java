/*
 * Binds a layout whose root is a ConstraintLayout holding a RecyclerView and a TopShadow, giving
 * typed access to them. Either inflate overload leads into bind, which finds each child by id,
 * stops at the first one absent and throws a NullPointerException naming it; otherwise it builds
 * the immutable holder.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

public final class ActivityMyStoreBusinesshoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, since bind passes the cast root view for both rootView and main.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopShadow topShadow;

  private ActivityMyStoreBusinesshoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TopShadow topShadow) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreBusinesshoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreBusinesshoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by hand below, and asking
    // to attach with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_store_businesshours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreBusinesshoursBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by name.
    ConstraintLayout main = (ConstraintLayout) rootView;

    // Set before each lookup so that, after a break out of the labeled block, it holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new ActivityMyStoreBusinesshoursBinding((ConstraintLayout) rootView, main, recyclerView,
          topShadow);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
