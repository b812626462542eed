/*
 * Binds the search_list_item_setting layout: a ConstraintLayout root with two ImageViews, a title
 * TextView and an EllipsizeTextView. bind finds badge, icon, title and value in that order and
 * throws on the first missing one. The private constructor is reached only after all four are
 * found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class SearchListItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final EllipsizeTextView value;

  @NonNull
  public static SearchListItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterward only on request; parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SearchListItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badge, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull EllipsizeTextView value) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public static SearchListItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id is whichever of the four ids was being looked up; for example, a missing
    // title with badge and icon present reports title.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      // The lookup's result is cast to EllipsizeTextView on assignment, so a view of another class
      // with id value throws ClassCastException here.
      EllipsizeTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new SearchListItemSettingBinding((ConstraintLayout) rootView, badge, icon, title,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
