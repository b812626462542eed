/*
 * Gives typed access to the views of the manager_invite_layout layout, whose top element must be a
 * ScrollView. Inflating builds the tree and hands the root to bind. bind looks up the account
 * field, the clear icon, a label, three description texts, their LinearLayout and a divider by id,
 * and keeps them in final fields of one binding. If any lookup finds nothing, bind throws instead
 * of returning a partial binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagerInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etManagerAccount;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llManagerInviteDesc1;

  @NonNull
  public final TextView tvLabelManagerAccount;

  @NonNull
  public final TextView tvManagerInviteDesc1;

  @NonNull
  public final TextView tvManagerInviteDesc2;

  @NonNull
  public final TextView tvManagerInviteDesc3;

  /**
   * Held as a plain View, so whatever widget class the layout uses for this id is accepted.
   */
  @NonNull
  public final View vDivider1;

  private ManagerInviteLayoutBinding(@NonNull ScrollView rootView,
      @NonNull EditText etManagerAccount, @NonNull ImageView ivClear,
      @NonNull LinearLayout llManagerInviteDesc1, @NonNull TextView tvLabelManagerAccount,
      @NonNull TextView tvManagerInviteDesc1, @NonNull TextView tvManagerInviteDesc2,
      @NonNull TextView tvManagerInviteDesc3, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.etManagerAccount = etManagerAccount;
    this.ivClear = ivClear;
    this.llManagerInviteDesc1 = llManagerInviteDesc1;
    this.tvLabelManagerAccount = tvLabelManagerAccount;
    this.tvManagerInviteDesc1 = tvManagerInviteDesc1;
    this.tvManagerInviteDesc2 = tvManagerInviteDesc2;
    this.tvManagerInviteDesc3 = tvManagerInviteDesc3;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches in a separate step. The parent, when given, lets the
    // inflater create layout params for the ScrollView root, while attachToParent true calls
    // addView on it and so needs it non-null.
    View root = inflater.inflate(R.layout.manager_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerInviteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit. Each step writes its id before
    // searching, so after a break id names the first missing view in this order. For example, a
    // layout lacking both iv_clear and v_divider_1 is reported as missing iv_clear.
    missingId: {
      id = R.id.et_manager_account;
      EditText etManagerAccount = ViewBindings.findChildViewById(rootView, id);
      if (etManagerAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_manager_invite_desc_1;
      LinearLayout llManagerInviteDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (llManagerInviteDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_label_manager_account;
      TextView tvLabelManagerAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelManagerAccount == null) {
        break missingId;
      }

      id = R.id.tv_manager_invite_desc_1;
      TextView tvManagerInviteDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerInviteDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_manager_invite_desc_2;
      TextView tvManagerInviteDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerInviteDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_manager_invite_desc_3;
      TextView tvManagerInviteDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerInviteDesc3 == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the passed view to be a
      // ScrollView and throws ClassCastException otherwise.
      return new ManagerInviteLayoutBinding((ScrollView) rootView, etManagerAccount, ivClear,
          llManagerInviteDesc1, tvLabelManagerAccount, tvManagerInviteDesc1, tvManagerInviteDesc2,
          tvManagerInviteDesc3, vDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
