/*
 * Binds the profile_category_list_item_checked layout, whose root is a single CheckedTextView
 * exposed both through getRoot and as tvName. bind only checks for null and casts.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ProfileCategoryListItemCheckedBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvName;

  private ProfileCategoryListItemCheckedBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCategoryListItemCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCategoryListItemCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_category_list_item_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCategoryListItemCheckedBinding bind(@NonNull View rootView) {
    // No child lookups are made, so this explicit check is the only null guard, and it reports the
    // parameter name rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself, so its checked state and text are those of the root. A root that
    // is not a CheckedTextView throws ClassCastException.
    CheckedTextView tvName = (CheckedTextView) rootView;

    return new ProfileCategoryListItemCheckedBinding((CheckedTextView) rootView, tvName);
  }
}
