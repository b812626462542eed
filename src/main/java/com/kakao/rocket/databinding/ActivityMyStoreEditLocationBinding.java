/*
 * Binds the views of the store location edit layout, which includes a map view and a tooltip, to
 * typed fields. Both inflate overloads build the tree from
 * R.layout.activity_my_store_edit_location and pass its root to bind. bind alone checks that each
 * expected view exists, wraps the tooltip in its nested binding, and builds the instance. A
 * missing view stops bind with an exception naming that view's ID, so a returned object always has
 * every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RoundButton;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.vectormap.MapView;

public final class ActivityMyStoreEditLocationBinding implements ViewBinding {
  /**
   * Root that bind received, held as a ConstraintLayout because bind casts to that type; a root of
   * another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnConfirmStoreLocation;

  @NonNull
  public final RoundButton btnRefreshAddress;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glMapCenter;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivMapMarker;

  @NonNull
  public final MapView mvStoreLocation;

  /**
   * Holds the nested binding made from the tooltip view, not the view itself.
   */
  @NonNull
  public final MapTooltipBlueBinding tooltip;

  @NonNull
  public final TextView tvNotSameAddress;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreAddressTitle;

  @NonNull
  public final TextView tvStoreLocation;

  @NonNull
  public final TextView tvStoreLocationTitle;

  /**
   * Only bind calls this, and only after all thirteen lookups found a view, so no argument can be
   * null here.
   */
  private ActivityMyStoreEditLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnConfirmStoreLocation, @NonNull RoundButton btnRefreshAddress,
      @NonNull Guideline glEnd, @NonNull Guideline glMapCenter, @NonNull Guideline glStart,
      @NonNull ImageView ivMapMarker, @NonNull MapView mvStoreLocation,
      @NonNull MapTooltipBlueBinding tooltip, @NonNull TextView tvNotSameAddress,
      @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreAddressTitle,
      @NonNull TextView tvStoreLocation, @NonNull TextView tvStoreLocationTitle) {
    this.rootView = rootView;
    this.btnConfirmStoreLocation = btnConfirmStoreLocation;
    this.btnRefreshAddress = btnRefreshAddress;
    this.glEnd = glEnd;
    this.glMapCenter = glMapCenter;
    this.glStart = glStart;
    this.ivMapMarker = ivMapMarker;
    this.mvStoreLocation = mvStoreLocation;
    this.tooltip = tooltip;
    this.tvNotSameAddress = tvNotSameAddress;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreAddressTitle = tvStoreAddressTitle;
    this.tvStoreLocation = tvStoreLocation;
    this.tvStoreLocationTitle = tvStoreLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreEditLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when the caller asked to attach, because attaching inside
    // inflate would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_my_store_edit_location, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreEditLocationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // A null from any lookup breaks to the code after this block, which throws; falling through to
    // the return means all lookups succeeded. Order matters only for which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.btn_confirm_store_location;
      SquareButton btnConfirmStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmStoreLocation == null) {
        break missingId;
      }

      id = R.id.btn_refresh_address;
      RoundButton btnRefreshAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshAddress == null) {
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

      id = R.id.mv_store_location;
      // The map view is only found here; bind does not start, size or configure it.
      MapView mvStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (mvStoreLocation == null) {
        break missingId;
      }

      id = R.id.tooltip;
      // Looked up as a plain View because it is handed to MapTooltipBlueBinding.bind instead of
      // being stored directly. An exception from that call leaves this method without the
      // missingId message.
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      MapTooltipBlueBinding binding_tooltip = MapTooltipBlueBinding.bind(tooltip);

      id = R.id.tv_not_same_address;
      TextView tvNotSameAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSameAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_address_title;
      TextView tvStoreAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_location;
      TextView tvStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLocation == null) {
        break missingId;
      }

      id = R.id.tv_store_location_title;
      TextView tvStoreLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLocationTitle == null) {
        break missingId;
      }

      // Every local here is non-null; the rootView cast is the only remaining way this step can
      // fail.
      return new ActivityMyStoreEditLocationBinding((ConstraintLayout) rootView,
          btnConfirmStoreLocation, btnRefreshAddress, glEnd, glMapCenter, glStart, ivMapMarker,
          mvStoreLocation, binding_tooltip, tvNotSameAddress, tvStoreAddress, tvStoreAddressTitle,
          tvStoreLocation, tvStoreLocationTitle);
    }
    // For example, a layout without tv_not_same_address passes the first eight lookups and breaks
    // with id set to R.id.tv_not_same_address. The thrown message then names that resource in
    // full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
