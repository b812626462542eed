/*
 * Binds the search_migration_layout screen: a LinearLayout root with a confirm Button, three
 * TextViews and a CircleProgress. bind resolves the five children in a fixed order and throws on
 * the first one absent. Callers therefore receive either every field set or an exception naming
 * the missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CircleProgress;

public final class SearchMigrationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final CircleProgress progressbar;

  @NonNull
  public final TextView title;

  @NonNull
  public static SearchMigrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMigrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_migration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SearchMigrationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView description,
      @NonNull TextView progressText, @NonNull CircleProgress progressbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.description = description;
    this.progressText = progressText;
    this.progressbar = progressbar;
    this.title = title;
  }

  @NonNull
  public static SearchMigrationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is confirm_button, description, progress_text, progressbar, title; the first
    // null stops the search. For example, if progress_text is missing, the later ids are never
    // checked and the message names progress_text.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Assigning to CircleProgress casts the result, so a view of a different class with this id
      // throws ClassCastException instead of being skipped.
      CircleProgress progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws.
      return new SearchMigrationLayoutBinding((LinearLayout) rootView, confirmButton, description,
          progressText, progressbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
