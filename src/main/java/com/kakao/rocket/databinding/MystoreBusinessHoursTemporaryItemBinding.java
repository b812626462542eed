/*
 * Binds an inflated ConstraintLayout that holds a FrameLayout flContents, an ImageView ivTemporary
 * and a TextView tvTemporary. Both inflate overloads build the view tree and end in bind. bind
 * looks up the three children in a fixed order and stops at the first missing one, throwing an
 * exception that names it, so every returned binding has all three views set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MystoreBusinessHoursTemporaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContents;

  @NonNull
  public final ImageView ivTemporary;

  @NonNull
  public final TextView tvTemporary;

  private MystoreBusinessHoursTemporaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContents, @NonNull ImageView ivTemporary,
      @NonNull TextView tvTemporary) {
    this.rootView = rootView;
    this.flContents = flContents;
    this.ivTemporary = ivTemporary;
    this.tvTemporary = tvTemporary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the addView below does the attaching only when asked, and it
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.mystore_business_hours_temporary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The order is flContents, then ivTemporary, then tvTemporary; if only tv_temporary is
      // absent, the first two succeed and id is left on tv_temporary.
      id = R.id.fl_contents;
      FrameLayout flContents = ViewBindings.findChildViewById(rootView, id);
      if (flContents == null) {
        break missingId;
      }

      id = R.id.iv_temporary;
      ImageView ivTemporary = ViewBindings.findChildViewById(rootView, id);
      if (ivTemporary == null) {
        break missingId;
      }

      id = R.id.tv_temporary;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      TextView tvTemporary = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporary == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, and a non-ConstraintLayout root
      // throws ClassCastException.
      return new MystoreBusinessHoursTemporaryItemBinding((ConstraintLayout) rootView, flContents,
          ivTemporary, tvTemporary);
    }
    // getResourceName converts the failed id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
