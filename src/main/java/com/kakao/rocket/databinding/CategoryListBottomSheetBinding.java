/*
 * Binds a bottom-sheet layout whose root is a MaxSizeLinearLayout holding a RecyclerView and a
 * TopShadow. inflate builds the layout and passes the root to bind, which resolves cateogry_list
 * then top_shadow and builds the instance only when both exist. getRoot returns the root typed as
 * MaxSizeLinearLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.MaxSizeLinearLayout;

public final class CategoryListBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaxSizeLinearLayout rootView;

  @NonNull
  public final RecyclerView cateogryList;

  @NonNull
  public final TopShadow topShadow;

  private CategoryListBottomSheetBinding(@NonNull MaxSizeLinearLayout rootView,
      @NonNull RecyclerView cateogryList, @NonNull TopShadow topShadow) {
    this.rootView = rootView;
    this.cateogryList = cateogryList;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public MaxSizeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.category_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // With cateogry_list found and top_shadow missing, id holds R.id.top_shadow at the break, so
    // the message names top_shadow.
    missingId: {
      id = R.id.cateogry_list;
      RecyclerView cateogryList = ViewBindings.findChildViewById(rootView, id);
      if (cateogryList == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast needs the root to be a MaxSizeLinearLayout, or ClassCastException is thrown.
      return new CategoryListBottomSheetBinding((MaxSizeLinearLayout) rootView, cateogryList,
          topShadow);
    }
    // getResourceName turns the numeric ID into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
