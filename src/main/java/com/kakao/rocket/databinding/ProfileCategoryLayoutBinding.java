/*
 * Binds the category layout: a LinearLayout root holding two ConstraintLayout rows and four
 * TextViews for first, second, parent and child category text. inflate creates
 * R.layout.profile_category_layout and passes the result to bind, and bind can also be used
 * directly on a matching tree. Six lookups run in a fixed order and the constructor runs only
 * after all succeed, so a half-filled binding never exists.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llCategoryFirst;

  @NonNull
  public final ConstraintLayout llCategorySecond;

  @NonNull
  public final TextView tvCategoryChild;

  @NonNull
  public final TextView tvCategoryFirst;

  @NonNull
  public final TextView tvCategoryParent;

  @NonNull
  public final TextView tvCategorySecond;

  private ProfileCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llCategoryFirst, @NonNull ConstraintLayout llCategorySecond,
      @NonNull TextView tvCategoryChild, @NonNull TextView tvCategoryFirst,
      @NonNull TextView tvCategoryParent, @NonNull TextView tvCategorySecond) {
    this.rootView = rootView;
    this.llCategoryFirst = llCategoryFirst;
    this.llCategorySecond = llCategorySecond;
    this.tvCategoryChild = tvCategoryChild;
    this.tvCategoryFirst = tvCategoryFirst;
    this.tvCategoryParent = tvCategoryParent;
    this.tvCategorySecond = tvCategorySecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes are not applied; use the three-argument
    // form with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCategoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups follow field order, not layout order, so when several views are missing the message
    // names the one earliest in this sequence, for example ll_category_first before
    // tv_category_child.
    missingId: {
      id = R.id.ll_category_first;
      ConstraintLayout llCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryFirst == null) {
        break missingId;
      }

      id = R.id.ll_category_second;
      ConstraintLayout llCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (llCategorySecond == null) {
        break missingId;
      }

      id = R.id.tv_category_child;
      TextView tvCategoryChild = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryChild == null) {
        break missingId;
      }

      id = R.id.tv_category_first;
      TextView tvCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryFirst == null) {
        break missingId;
      }

      id = R.id.tv_category_parent;
      TextView tvCategoryParent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryParent == null) {
        break missingId;
      }

      id = R.id.tv_category_second;
      TextView tvCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySecond == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind receives a root other than a LinearLayout,
      // even when all six children were found.
      return new ProfileCategoryLayoutBinding((LinearLayout) rootView, llCategoryFirst,
          llCategorySecond, tvCategoryChild, tvCategoryFirst, tvCategoryParent, tvCategorySecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
