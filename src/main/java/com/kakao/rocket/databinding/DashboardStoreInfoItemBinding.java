/*
 * Binds the dashboard_store_info_item layout, a ConstraintLayout root with a LinearLayout, a
 * FlexboxLayout, a RecyclerView and two included layouts. The included layouts are exposed as
 * nested bindings: header as DashboardHeaderItemBinding and lay_error as
 * DashboardEmptyItemBinding. bind resolves cl_content, fbl_tags, header, lay_error and rv_images
 * in that order, binding each included view as soon as it is found. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;

public final class DashboardStoreInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind's assignment casts the view with id cl_content to LinearLayout, so that view must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final FlexboxLayout fblTags;

  @NonNull
  public final DashboardHeaderItemBinding header;

  /**
   * A nested binding built by DashboardEmptyItemBinding.bind from the view with id lay_error,
   * before rv_images is looked up.
   */
  @NonNull
  public final DashboardEmptyItemBinding layError;

  @NonNull
  public final RecyclerView rvImages;

  private DashboardStoreInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clContent, @NonNull FlexboxLayout fblTags,
      @NonNull DashboardHeaderItemBinding header, @NonNull DashboardEmptyItemBinding layError,
      @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fblTags = fblTags;
    this.header = header;
    this.layError = layError;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardStoreInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardStoreInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dashboard_store_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardStoreInfoItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fbl_tags;
      FlexboxLayout fblTags = ViewBindings.findChildViewById(rootView, id);
      if (fblTags == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it throws propagates out of this bind
      // before lay_error and rv_images are checked.
      DashboardHeaderItemBinding binding_header = DashboardHeaderItemBinding.bind(header);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      DashboardEmptyItemBinding binding_layError = DashboardEmptyItemBinding.bind(layError);

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DashboardStoreInfoItemBinding((ConstraintLayout) rootView, clContent, fblTags,
          binding_header, binding_layError, rvImages);
    }
    // Turns the failed numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
