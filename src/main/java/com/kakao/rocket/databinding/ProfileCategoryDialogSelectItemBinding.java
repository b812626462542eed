/*
 * Binds the views of a selection row: a RelativeLayout root, a design-system RadioButton and a
 * name TextView. inflate builds R.layout.profile_category_dialog_select_item and hands the root to
 * bind, which checks the two child ids in order and throws on the first that is missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCategoryDialogSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton cbSelect;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvName;

  private ProfileCategoryDialogSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton cbSelect, @NonNull RelativeLayout llItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCategoryDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's XML layout attributes
    // against, so the returned row is detached and those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCategoryDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_category_dialog_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCategoryDialogSelectItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // No step for llItem sets id, so a missing view reported from this block is always either
    // cb_select or tv_name.
    missingId: {
      id = R.id.cb_select;
      RadioButton cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // llItem is the root itself, cast rather than searched for, because findChildViewById looks
      // only below the root; llItem and getRoot() therefore return the same object.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ProfileCategoryDialogSelectItemBinding((RelativeLayout) rootView, cbSelect, llItem,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
