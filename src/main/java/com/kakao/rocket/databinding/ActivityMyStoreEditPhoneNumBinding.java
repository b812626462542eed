/*
 * Binds the views of the store phone-number edit layout, including a RecyclerView and several
 * buttons and text fields, to typed fields. Each inflate overload builds the tree from
 * R.layout.activity_my_store_edit_phone_num and gives its root to bind, which is also the entry
 * point for an already inflated root. bind finds every view by ID in a set order and builds the
 * instance only if all are present. Otherwise it throws with the name of the first missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RoundButton;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.TextField;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

public final class ActivityMyStoreEditPhoneNumBinding implements ViewBinding {
  /**
   * The view handed to bind; it must be a ConstraintLayout, since bind casts it before
   * constructing the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnActionSafeNum;

  @NonNull
  public final SquareButton btnAddPhoneNum;

  @NonNull
  public final SquareButton btnDeleteRepresentationPhoneNum;

  @NonNull
  public final ConstraintLayout clFreeNumber;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * bind only locates this list; no adapter or layout manager is set here, so the caller must
   * supply them before it shows items.
   */
  @NonNull
  public final RecyclerView rvPhoneNums;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextField tfRepresentationPhoneNum;

  @NonNull
  public final TopShadow topShadow;

  @NonNull
  public final TextView tvNormalNumberTitle;

  @NonNull
  public final TextView tvRepresentationPhoneNumDescription;

  @NonNull
  public final TextView tvRepresentationPhoneNumTitle;

  @NonNull
  public final TextView tvSafeNumber;

  @NonNull
  public final TextView tvSafeNumberDescription;

  /**
   * Private, so every instance comes from bind after all fifteen lookups returned a view; the
   * fields therefore never hold null.
   */
  private ActivityMyStoreEditPhoneNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnActionSafeNum, @NonNull SquareButton btnAddPhoneNum,
      @NonNull SquareButton btnDeleteRepresentationPhoneNum,
      @NonNull ConstraintLayout clFreeNumber, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull RecyclerView rvPhoneNums, @NonNull ScrollView svRoot,
      @NonNull TextField tfRepresentationPhoneNum, @NonNull TopShadow topShadow,
      @NonNull TextView tvNormalNumberTitle,
      @NonNull TextView tvRepresentationPhoneNumDescription,
      @NonNull TextView tvRepresentationPhoneNumTitle, @NonNull TextView tvSafeNumber,
      @NonNull TextView tvSafeNumberDescription) {
    this.rootView = rootView;
    this.btnActionSafeNum = btnActionSafeNum;
    this.btnAddPhoneNum = btnAddPhoneNum;
    this.btnDeleteRepresentationPhoneNum = btnDeleteRepresentationPhoneNum;
    this.clFreeNumber = clFreeNumber;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.rvPhoneNums = rvPhoneNums;
    this.svRoot = svRoot;
    this.tfRepresentationPhoneNum = tfRepresentationPhoneNum;
    this.topShadow = topShadow;
    this.tvNormalNumberTitle = tvNormalNumberTitle;
    this.tvRepresentationPhoneNumDescription = tvRepresentationPhoneNumDescription;
    this.tvRepresentationPhoneNumTitle = tvRepresentationPhoneNumTitle;
    this.tvSafeNumber = tvSafeNumber;
    this.tvSafeNumberDescription = tvSafeNumberDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was called with, the ancestor of every view held in the fields.
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreEditPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root's layout_width and layout_height are then
    // dropped because there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreEditPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by hand below so that the
    // value passed to bind is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_my_store_edit_phone_num, parent, false);
    // A true flag with a null parent throws a NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreEditPhoneNumBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // Reaching the end of this block means all lookups succeeded and the return ran; any null
    // lookup leaves it early with id still set to the failing ID.
    missingId: {
      id = R.id.btn_action_safe_num;
      RoundButton btnActionSafeNum = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSafeNum == null) {
        break missingId;
      }

      id = R.id.btn_add_phone_num;
      SquareButton btnAddPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoneNum == null) {
        break missingId;
      }

      id = R.id.btn_delete_representation_phone_num;
      SquareButton btnDeleteRepresentationPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRepresentationPhoneNum == null) {
        break missingId;
      }

      id = R.id.cl_free_number;
      ConstraintLayout clFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (clFreeNumber == null) {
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

      id = R.id.rv_phone_nums;
      RecyclerView rvPhoneNums = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneNums == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tf_representation_phone_num;
      TextField tfRepresentationPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tfRepresentationPhoneNum == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_normal_number_title;
      TextView tvNormalNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_representation_phone_num_description;
      TextView tvRepresentationPhoneNumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRepresentationPhoneNumDescription == null) {
        break missingId;
      }

      id = R.id.tv_representation_phone_num_title;
      TextView tvRepresentationPhoneNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepresentationPhoneNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_safe_number;
      TextView tvSafeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeNumber == null) {
        break missingId;
      }

      id = R.id.tv_safe_number_description;
      TextView tvSafeNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeNumberDescription == null) {
        break missingId;
      }

      // By now every lookup has passed, so the only thing left that can fail is the cast of
      // rootView to ConstraintLayout.
      return new ActivityMyStoreEditPhoneNumBinding((ConstraintLayout) rootView, btnActionSafeNum,
          btnAddPhoneNum, btnDeleteRepresentationPhoneNum, clFreeNumber, glEnd, glStart, rvPhoneNums,
          svRoot, tfRepresentationPhoneNum, topShadow, tvNormalNumberTitle,
          tvRepresentationPhoneNumDescription, tvRepresentationPhoneNumTitle, tvSafeNumber,
          tvSafeNumberDescription);
    }
    // Example: if btn_add_phone_num is absent, the first lookup succeeds and the second breaks
    // with id equal to R.id.btn_add_phone_num. The exception message then reports that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource error, is what callers see for a layout that lacks a
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
