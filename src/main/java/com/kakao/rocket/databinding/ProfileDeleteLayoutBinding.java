/*
 * Binds the profile_delete_layout resource: a ScrollView root, four CheckBoxes, each paired with a
 * LinearLayout, and one Button. inflate builds the view tree, and bind resolves all nine children
 * by id before the private constructor stores them. Any missing child aborts construction with an
 * exception that names its id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Gives typed access to the views of profile_delete_layout, whose root is a ScrollView.
 */
public final class ProfileDeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four check boxes are exposed separately, with no grouping, so any rule linking their
   * states to btnDelete has to be enforced by the caller.
   */
  @NonNull
  public final CheckBox agreeCheck1;

  @NonNull
  public final CheckBox agreeCheck2;

  @NonNull
  public final CheckBox agreeCheck3;

  @NonNull
  public final CheckBox agreeCheck4;

  @NonNull
  public final Button btnDelete;

  /**
   * Container views for the check boxes, bound as plain LinearLayouts so callers can act on the
   * whole row.
   */
  @NonNull
  public final LinearLayout check1Layout;

  @NonNull
  public final LinearLayout check2Layout;

  @NonNull
  public final LinearLayout check3Layout;

  @NonNull
  public final LinearLayout check4Layout;

  /**
   * Only bind calls this, passing views that are already verified non-null.
   */
  private ProfileDeleteLayoutBinding(@NonNull ScrollView rootView, @NonNull CheckBox agreeCheck1,
      @NonNull CheckBox agreeCheck2, @NonNull CheckBox agreeCheck3, @NonNull CheckBox agreeCheck4,
      @NonNull Button btnDelete, @NonNull LinearLayout check1Layout,
      @NonNull LinearLayout check2Layout, @NonNull LinearLayout check3Layout,
      @NonNull LinearLayout check4Layout) {
    this.rootView = rootView;
    this.agreeCheck1 = agreeCheck1;
    this.agreeCheck2 = agreeCheck2;
    this.agreeCheck3 = agreeCheck3;
    this.agreeCheck4 = agreeCheck4;
    this.btnDelete = btnDelete;
    this.check1Layout = check1Layout;
    this.check2Layout = check2Layout;
    this.check3Layout = check3Layout;
    this.check4Layout = check4Layout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result rooted at the layout's ScrollView. Attachment happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.profile_delete_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDeleteLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which names its id.
    int id;
    // As an example, if check_3_layout is missing, the seven earlier lookups succeed, id is left
    // at R.id.check_3_layout, and control jumps past the return to the throw.
    missingId: {
      id = R.id.agree_check_1;
      CheckBox agreeCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck1 == null) {
        break missingId;
      }

      id = R.id.agree_check_2;
      CheckBox agreeCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck2 == null) {
        break missingId;
      }

      id = R.id.agree_check_3;
      CheckBox agreeCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck3 == null) {
        break missingId;
      }

      id = R.id.agree_check_4;
      CheckBox agreeCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck4 == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.check_1_layout;
      LinearLayout check1Layout = ViewBindings.findChildViewById(rootView, id);
      if (check1Layout == null) {
        break missingId;
      }

      id = R.id.check_2_layout;
      LinearLayout check2Layout = ViewBindings.findChildViewById(rootView, id);
      if (check2Layout == null) {
        break missingId;
      }

      id = R.id.check_3_layout;
      LinearLayout check3Layout = ViewBindings.findChildViewById(rootView, id);
      if (check3Layout == null) {
        break missingId;
      }

      id = R.id.check_4_layout;
      LinearLayout check4Layout = ViewBindings.findChildViewById(rootView, id);
      if (check4Layout == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, after every child has
      // been found.
      return new ProfileDeleteLayoutBinding((ScrollView) rootView, agreeCheck1, agreeCheck2,
          agreeCheck3, agreeCheck4, btnDelete, check1Layout, check2Layout, check3Layout,
          check4Layout);
    }
    // The numeric id that failed is turned into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
