/*
 * Binds the views of the store basic-info edit layout to typed fields so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree from
 * R.layout.activity_my_store_edit_basic_info and hands its root to bind, which also serves callers
 * that already hold an inflated root. bind looks up every field's view by ID in a fixed order and
 * wraps the tooltip in its own binding. It then either returns a fully populated instance or
 * throws on the first view it cannot find. Once built, the object holds no other state and its
 * fields never change.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.TextField;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

public final class ActivityMyStoreEditBasicInfoBinding implements ViewBinding {
  /**
   * The layout root that bind was given; bind casts it to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException before any object exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnCheckStoreLocation;

  @NonNull
  public final SquareButton btnStoreAddress;

  @NonNull
  public final SquareButton btnStoreCategory;

  @NonNull
  public final ConstraintLayout clStoreLocation;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glMapCenter;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivMapMarker;

  @NonNull
  public final ImageView ivStoreLocation;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextField tfStoreAddressDetail;

  @NonNull
  public final TextField tfStoreName;

  /**
   * A nested binding for the tooltip, not the tooltip view itself; code that needs the tooltip's
   * inner views goes through this object.
   */
  @NonNull
  public final MapTooltipBlueBinding tooltip;

  @NonNull
  public final TopShadow topShadow;

  @NonNull
  public final TextView tvStoreAddressLength;

  @NonNull
  public final TextView tvStoreAddressTitle;

  @NonNull
  public final TextView tvStoreCategoryTitle;

  @NonNull
  public final TextView tvStoreLocationDescription;

  @NonNull
  public final TextView tvStoreLocationTitle;

  @NonNull
  public final TextView tvStoreNameLength;

  @NonNull
  public final TextView tvStoreNameTitle;

  private ActivityMyStoreEditBasicInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnCheckStoreLocation, @NonNull SquareButton btnStoreAddress,
      @NonNull SquareButton btnStoreCategory, @NonNull ConstraintLayout clStoreLocation,
      @NonNull Guideline glEnd, @NonNull Guideline glMapCenter, @NonNull Guideline glStart,
      @NonNull ImageView ivMapMarker, @NonNull ImageView ivStoreLocation,
      @NonNull ScrollView svRoot, @NonNull TextField tfStoreAddressDetail,
      @NonNull TextField tfStoreName, @NonNull MapTooltipBlueBinding tooltip,
      @NonNull TopShadow topShadow, @NonNull TextView tvStoreAddressLength,
      @NonNull TextView tvStoreAddressTitle, @NonNull TextView tvStoreCategoryTitle,
      @NonNull TextView tvStoreLocationDescription, @NonNull TextView tvStoreLocationTitle,
      @NonNull TextView tvStoreNameLength, @NonNull TextView tvStoreNameTitle) {
    this.rootView = rootView;
    this.btnCheckStoreLocation = btnCheckStoreLocation;
    this.btnStoreAddress = btnStoreAddress;
    this.btnStoreCategory = btnStoreCategory;
    this.clStoreLocation = clStoreLocation;
    this.glEnd = glEnd;
    this.glMapCenter = glMapCenter;
    this.glStart = glStart;
    this.ivMapMarker = ivMapMarker;
    this.ivStoreLocation = ivStoreLocation;
    this.svRoot = svRoot;
    this.tfStoreAddressDetail = tfStoreAddressDetail;
    this.tfStoreName = tfStoreName;
    this.tooltip = tooltip;
    this.topShadow = topShadow;
    this.tvStoreAddressLength = tvStoreAddressLength;
    this.tvStoreAddressTitle = tvStoreAddressTitle;
    this.tvStoreCategoryTitle = tvStoreCategoryTitle;
    this.tvStoreLocationDescription = tvStoreLocationDescription;
    this.tvStoreLocationTitle = tvStoreLocationTitle;
    this.tvStoreNameLength = tvStoreNameLength;
    this.tvStoreNameTitle = tvStoreNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view bind received, so it is the top of the tree that contains every other
    // field's view.
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreEditBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent, so the root element's own
    // layout_width and layout_height are dropped until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreEditBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attach is
    // forced to false because attaching there would make inflate return the parent, and bind must
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_my_store_edit_basic_info, parent, false);
    // When attachToParent is true the parent must not be null; with a null parent this call throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreEditBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Every failed lookup jumps past the end of this block to the throw; only a run where all
    // lookups succeed reaches the return. Lookups go in field order, so with two views missing
    // only the earlier one is reported.
    missingId: {
      id = R.id.btn_check_store_location;
      SquareButton btnCheckStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStoreLocation == null) {
        break missingId;
      }

      id = R.id.btn_store_address;
      SquareButton btnStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreAddress == null) {
        break missingId;
      }

      id = R.id.btn_store_category;
      SquareButton btnStoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreCategory == null) {
        break missingId;
      }

      id = R.id.cl_store_location;
      ConstraintLayout clStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (clStoreLocation == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_map_center;
      Guideline glMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (glMapCenter == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_map_marker;
      ImageView ivMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMarker == null) {
        break missingId;
      }

      id = R.id.iv_store_location;
      ImageView ivStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreLocation == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tf_store_address_detail;
      TextField tfStoreAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tfStoreAddressDetail == null) {
        break missingId;
      }

      id = R.id.tf_store_name;
      TextField tfStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tfStoreName == null) {
        break missingId;
      }

      id = R.id.tooltip;
      // Typed as a plain View since it is passed whole to the tooltip's own binding rather than
      // stored as is.
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates straight out of this method, bypassing
      // the missingId message below.
      MapTooltipBlueBinding binding_tooltip = MapTooltipBlueBinding.bind(tooltip);

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_store_address_length;
      TextView tvStoreAddressLength = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddressLength == null) {
        break missingId;
      }

      id = R.id.tv_store_address_title;
      TextView tvStoreAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_category_title;
      TextView tvStoreCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_location_description;
      TextView tvStoreLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLocationDescription == null) {
        break missingId;
      }

      id = R.id.tv_store_location_title;
      TextView tvStoreLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_name_length;
      TextView tvStoreNameLength = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameLength == null) {
        break missingId;
      }

      id = R.id.tv_store_name_title;
      TextView tvStoreNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNameTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast is the one check on rootView's own type.
      return new ActivityMyStoreEditBasicInfoBinding((ConstraintLayout) rootView,
          btnCheckStoreLocation, btnStoreAddress, btnStoreCategory, clStoreLocation, glEnd,
          glMapCenter, glStart, ivMapMarker, ivStoreLocation, svRoot, tfStoreAddressDetail,
          tfStoreName, binding_tooltip, topShadow, tvStoreAddressLength, tvStoreAddressTitle,
          tvStoreCategoryTitle, tvStoreLocationDescription, tvStoreLocationTitle, tvStoreNameLength,
          tvStoreNameTitle);
    }
    // Example: if the layout lacks tv_store_name_title, all twenty earlier lookups succeed and id
    // still holds R.id.tv_store_name_title at the break. The message then ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
