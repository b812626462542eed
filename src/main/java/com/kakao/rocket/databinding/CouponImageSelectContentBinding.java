/*
 * Inflates or wraps the coupon_image_select_content layout and holds its ConstraintLayout root
 * with a button, a recycler view and a text view found inside. bind finds btn_save first, then
 * casts the root, then finds the other two, throwing with the resource name of the first missing
 * id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CouponImageSelectContentBinding implements ViewBinding {
  /**
   * Same object as content; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView mediaTypeList;

  @NonNull
  public final TextView tvGroup;

  /**
   * Private; reached only from bind once btn_save, media_type_list and tv_group were all found.
   */
  private CouponImageSelectContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout content,
      @NonNull RecyclerView mediaTypeList, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.content = content;
    this.mediaTypeList = mediaTypeList;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponImageSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then calls addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CouponImageSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_image_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponImageSelectContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing btn_save is reported before a wrong root
      // class is, while a wrong root class is reported before a missing media_type_list.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.media_type_list;
      RecyclerView mediaTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeList == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      return new CouponImageSelectContentBinding((ConstraintLayout) rootView, btnSave, content,
          mediaTypeList, tvGroup);
    }
    // id holds whichever of the three lookups returned null first when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
