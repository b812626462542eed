/*
 * Wraps the setting_manager_invitation_item view tree, whose root is a LinearLayout, in an object
 * with typed, non-null references to eight views found inside it plus an llItem field that is the
 * root itself. The two inflate methods build the tree from the layout resource and pass it to
 * bind. bind checks each required id in a fixed order and throws, naming the first id it cannot
 * find, so no instance exists with a missing view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquircleImageView;

public final class SettingManagerInvitationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final SquircleImageView ivDelete;

  @NonNull
  public final SquircleImageView ivProfileImage;

  @NonNull
  public final SquircleImageView ivSanctions;

  /**
   * Refers to the same object as rootView: bind fills both from the root by a cast rather than by
   * an id lookup, so this field has no missing-id check.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvCallableDesc;

  @NonNull
  public final TextView tvInviterName;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Private so that instances come only from bind, after every looked-up view has been found.
   */
  private SettingManagerInvitationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnReject, @NonNull SquircleImageView ivDelete,
      @NonNull SquircleImageView ivProfileImage, @NonNull SquircleImageView ivSanctions,
      @NonNull LinearLayout llItem, @NonNull TextView tvCallableDesc,
      @NonNull TextView tvInviterName, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.ivDelete = ivDelete;
    this.ivProfileImage = ivProfileImage;
    this.ivSanctions = ivSanctions;
    this.llItem = llItem;
    this.tvCallableDesc = tvCallableDesc;
    this.tvInviterName = tvInviterName;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingManagerInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingManagerInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the item's own root is returned; parent only shapes its
    // layout parameters here.
    View root = inflater.inflate(R.layout.setting_manager_invitation_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingManagerInvitationItemBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so a failed check leaves the missing view's id here for
    // the error message.
    int id;
    // Any failed lookup breaks to the throw below; the return is reached only when all eight
    // lookups succeed.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      SquircleImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_profile_image;
      SquircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_sanctions;
      SquircleImageView ivSanctions = ViewBindings.findChildViewById(rootView, id);
      if (ivSanctions == null) {
        break missingId;
      }

      // The item container is the root view itself.
      LinearLayout llItem = (LinearLayout) rootView;

      // Example: if tv_callable_desc is absent, the five earlier lookups and the llItem cast
      // succeed, id becomes R.id.tv_callable_desc, and the exception names it.
      id = R.id.tv_callable_desc;
      TextView tvCallableDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallableDesc == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterName == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The second argument order must match the constructor; rootView is cast again here and
      // llItem holds the same reference.
      return new SettingManagerInvitationItemBinding((LinearLayout) rootView, btnAccept, btnReject,
          ivDelete, ivProfileImage, ivSanctions, llItem, tvCallableDesc, tvInviterName,
          tvProfileName);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
