/*
 * Binds the manager_child_item layout: a ConstraintLayout root with four TextViews and one
 * ImageView. Both inflate overloads end in bind. bind finds four children by id and takes the
 * remaining field, clRoot, from the root itself, and it builds the binding only when every lookup
 * succeeds.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ManagerChildItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnAct1;

  /**
   * The same object as rootView, so any change made through clRoot affects the view that getRoot
   * returns.
   */
  public final ConstraintLayout clRoot;

  public final ImageView ivMe;

  public final TextView tvBusinessAccount;

  public final TextView tvEmail;

  public final TextView tvName;

  private ManagerChildItemBinding(ConstraintLayout rootView, TextView btnAct1,
      ConstraintLayout clRoot, ImageView ivMe,
      TextView tvBusinessAccount, TextView tvEmail, TextView tvName) {
    this.rootView = rootView;
    this.btnAct1 = btnAct1;
    this.clRoot = clRoot;
    this.ivMe = ivMe;
    this.tvBusinessAccount = tvBusinessAccount;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ManagerChildItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagerChildItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manager_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagerChildItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up as a TextView. A view of another class under btn_act_1 throws
      // ClassCastException.
      id = R.id.btn_act_1;
      TextView btnAct1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAct1 == null) {
        break missingId;
      }

      // Cast from the root instead of being searched for among the children, so it has no
      // missing-view check. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after btn_act_1 was already found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_me;
      ImageView ivMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.tv_business_account;
      TextView tvBusinessAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAccount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ManagerChildItemBinding((ConstraintLayout) rootView, btnAct1, clRoot, ivMe,
          tvBusinessAccount, tvEmail, tvName);
    }
    // Reports the first failed id among btn_act_1, iv_me, tv_business_account, tv_email and
    // tv_name, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
