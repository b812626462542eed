/*
 * Binds the name change layout: a ConstraintLayout root with a design-system TextField for the
 * name, a subtitle TextView and a TextView for the text length. inflate builds
 * R.layout.profile_name_change_layout, and bind collects the three children in order, constructing
 * the binding only when all exist.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileNameChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextField etInputName;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvTextLength;

  private ProfileNameChangeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextField etInputName, @NonNull TextView subtitle, @NonNull TextView tvTextLength) {
    this.rootView = rootView;
    this.etInputName = etInputName;
    this.subtitle = subtitle;
    this.tvTextLength = tvTextLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNameChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNameChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so parent supplies layout parameters
    // and addView below attaches afterward.
    View root = inflater.inflate(R.layout.profile_name_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNameChangeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups run et_input_name, subtitle, tv_text_length; the first null stops the search and is
    // the one reported.
    missingId: {
      id = R.id.et_input_name;
      TextField etInputName = ViewBindings.findChildViewById(rootView, id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_text_length;
      TextView tvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      // Fields are final and set once here, so the binding keeps pointing at these view objects
      // even if the tree later changes.
      return new ProfileNameChangeLayoutBinding((ConstraintLayout) rootView, etInputName, subtitle,
          tvTextLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
