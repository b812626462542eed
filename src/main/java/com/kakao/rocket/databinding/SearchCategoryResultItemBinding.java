/*
 * Binds one row of the category search results, holding a category text and a category title text.
 * Inflation goes through `bind`, which requires both TextViews to be present under a
 * ConstraintLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SearchCategoryResultItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvCategory;

  public final TextView tvCategoryTitle;

  private SearchCategoryResultItemBinding(ConstraintLayout rootView,
      TextView tvCategory, TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchCategoryResultItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, which suits creating a row without attaching it anywhere.
    return inflate(inflater, null, false);
  }

  public static SearchCategoryResultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When `attachToParent` is true the root is added explicitly,
    // which needs a non-null `parent`.
    View root = inflater.inflate(R.layout.search_category_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchCategoryResultItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this block leaves `id` set to whichever of the two ids was not found,
    // tv_category being checked first.
    missingId: {
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new SearchCategoryResultItemBinding((ConstraintLayout) rootView, tvCategory,
          tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
