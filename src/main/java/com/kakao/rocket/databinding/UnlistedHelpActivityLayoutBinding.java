/*
 * Wraps a help screen layout with a RelativeLayout root and four description text views, each
 * exposed as a final field. Both inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the four text views by id in numeric order and builds the instance through the
 * private constructor. When one is absent, it throws an exception naming the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class UnlistedHelpActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHelpDesc1;

  @NonNull
  public final TextView tvHelpDesc2;

  @NonNull
  public final TextView tvHelpDesc3;

  @NonNull
  public final TextView tvHelpDesc4;

  @NonNull
  public static UnlistedHelpActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlistedHelpActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done separately and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.unlisted_help_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private UnlistedHelpActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHelpDesc1, @NonNull TextView tvHelpDesc2, @NonNull TextView tvHelpDesc3,
      @NonNull TextView tvHelpDesc4) {
    this.rootView = rootView;
    this.tvHelpDesc1 = tvHelpDesc1;
    this.tvHelpDesc2 = tvHelpDesc2;
    this.tvHelpDesc3 = tvHelpDesc3;
    this.tvHelpDesc4 = tvHelpDesc4;
  }

  @NonNull
  public static UnlistedHelpActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from tv_help_desc_1 to tv_help_desc_4 and stop at the first miss; if only
    // tv_help_desc_3 is absent, the first two resolve, id is left on tv_help_desc_3, and
    // tv_help_desc_4 is never searched.
    missingId: {
      id = R.id.tv_help_desc_1;
      TextView tvHelpDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_help_desc_2;
      TextView tvHelpDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_help_desc_3;
      TextView tvHelpDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_help_desc_4;
      TextView tvHelpDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc4 == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws a ClassCastException.
      return new UnlistedHelpActivityLayoutBinding((RelativeLayout) rootView, tvHelpDesc1,
          tvHelpDesc2, tvHelpDesc3, tvHelpDesc4);
    }
    // The resource name turns the integer id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
