/*
 * Binds the profile_list_item layout: a LinearLayout root containing a delete Button, a
 * SquircleImageView thumbnail and two TextViews, txtName and txtWaitingDeleted. bind looks these
 * up by id in the order btn_delete, thumbnail, txt_name, txt_waiting_deleted. It fills the root
 * field from the root view itself between the first and second lookups. The first absent id stops
 * the sequence and is reported in a NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * The same LinearLayout as rootView, exposed publicly, so getRoot and root return one object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SquircleImageView thumbnail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtWaitingDeleted;

  private ProfileListItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull LinearLayout root, @NonNull SquircleImageView thumbnail, @NonNull TextView txtName,
      @NonNull TextView txtWaitingDeleted) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.root = root;
    this.thumbnail = thumbnail;
    this.txtName = txtName;
    this.txtWaitingDeleted = txtWaitingDeleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent, so the root then gets no layout params
    // from a container.
    View root = inflater.inflate(R.layout.profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // No lookup is needed because the root is cast directly. This cast runs only after
      // btn_delete was found, so a missing btn_delete is reported before a wrong root type would
      // be.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.thumbnail;
      SquircleImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_waiting_deleted;
      TextView txtWaitingDeleted = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingDeleted == null) {
        break missingId;
      }

      // Reached only after all four ids resolved. The root and rootView arguments passed here are
      // the same view.
      return new ProfileListItemBinding((LinearLayout) rootView, btnDelete, root, thumbnail, txtName,
          txtWaitingDeleted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
