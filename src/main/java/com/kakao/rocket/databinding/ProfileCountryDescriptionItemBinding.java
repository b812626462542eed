/*
 * Binds a description row whose ConstraintLayout root holds a MaterialDivider and a TextView.
 * inflate builds R.layout.profile_country_description_item and hands it to bind, which finds both
 * children by id or throws naming the first missing one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCountryDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider mdTopDivider;

  @NonNull
  public final TextView tvDescription;

  private ProfileCountryDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider mdTopDivider, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.mdTopDivider = mdTopDivider;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCountryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCountryDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; if attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.profile_country_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCountryDescriptionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Besides the return, the only way out of this labeled block is a break, which jumps to the
    // throw below with id still set to the failed lookup.
    missingId: {
      id = R.id.md_top_divider;
      MaterialDivider mdTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (mdTopDivider == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ProfileCountryDescriptionItemBinding((ConstraintLayout) rootView, mdTopDivider,
          tvDescription);
    }
    // The message is the fixed prefix followed by the full resource name, one ending in
    // id/tv_description when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
