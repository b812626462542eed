/*
 * Wraps the inflated search-category screen layout and exposes its keyword field, two guidelines,
 * results list and guide text as typed fields. Both `inflate` overloads funnel into `bind`, which
 * resolves every required child by id before building the immutable holder. If a child is missing,
 * `bind` throws instead of returning a partly filled binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

public final class ActivityMyStoreSearchCategoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ClearableEditText etSearchKeyword;

  public final Guideline glEnd;

  public final Guideline glStart;

  public final RecyclerView rvSearchResults;

  public final TextView tvSearchGuide;

  private ActivityMyStoreSearchCategoryBinding(ConstraintLayout rootView,
      ClearableEditText etSearchKeyword, Guideline glEnd,
      Guideline glStart, RecyclerView rvSearchResults,
      TextView tvSearchGuide) {
    this.rootView = rootView;
    this.etSearchKeyword = etSearchKeyword;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.rvSearchResults = rvSearchResults;
    this.tvSearchGuide = tvSearchGuide;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMyStoreSearchCategoryBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with `attachToParent` false means the root gets no layout params from
    // a container and is never added to one.
    return inflate(inflater, null, false);
  }

  public static ActivityMyStoreSearchCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added by hand below. So `parent`
    // must be non-null whenever `attachToParent` is true, or `addView` throws.
    View root = inflater.inflate(R.layout.activity_my_store_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyStoreSearchCategoryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. At that point `id`
    // still holds the id that was not found.
    missingId: {
      id = R.id.et_search_keyword;
      ClearableEditText etSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKeyword == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tv_search_guide;
      TextView tvSearchGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchGuide == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMyStoreSearchCategoryBinding((ConstraintLayout) rootView,
          etSearchKeyword, glEnd, glStart, rvSearchResults, tvSearchGuide);
    }
    // `getResourceName` gives the full package:type/entry name, so the error message names the
    // exact layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
