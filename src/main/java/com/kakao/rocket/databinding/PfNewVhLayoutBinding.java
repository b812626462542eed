/*
 * Binds the pf_new_vh_layout tree: a ConstraintLayout root holding an add-profile ImageView and a
 * divider view. inflate builds the tree and calls bind. bind checks iv_ic_add_profile and then
 * v_divider, and throws a NullPointerException naming the first absent one. If both are present,
 * it stores them with the root through the private constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PfNewVhLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcAddProfile;

  /**
   * Declared as plain View, so any view class with the v_divider ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public static PfNewVhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfNewVhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own root. With a null
    // parent, as in the one-argument overload, the root's layout_ attributes are not applied.
    View root = inflater.inflate(R.layout.pf_new_vh_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfNewVhLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // If both IDs are missing, the search stops here and only iv_ic_add_profile is reported.
      ImageView ivIcAddProfile = ViewBindings.findChildViewById(rootView, R.id.iv_ic_add_profile);
      if (ivIcAddProfile == null) {
        id = R.id.iv_ic_add_profile;
        break missingId;
      }

      View vDivider = ViewBindings.findChildViewById(rootView, R.id.v_divider);
      if (vDivider == null) {
        id = R.id.v_divider;
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after both
      // children have been found.
      return new PfNewVhLayoutBinding((ConstraintLayout) rootView, ivIcAddProfile, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PfNewVhLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcAddProfile, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivIcAddProfile = ivIcAddProfile;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
