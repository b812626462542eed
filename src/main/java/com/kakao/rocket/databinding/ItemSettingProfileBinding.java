/*
 * Binds the item_setting_profile layout, whose LinearLayout root is also exposed as box, together
 * with an edit-mark ImageView and a SquircleImageView found beneath it. bind casts the root first,
 * then looks up the two children in order and throws on the first one absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class ItemSettingProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView editMark;

  @NonNull
  public final SquircleImageView profile;

  private ItemSettingProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull ImageView editMark, @NonNull SquircleImageView profile) {
    this.rootView = rootView;
    this.box = box;
    this.editMark = editMark;
    this.profile = profile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingProfileBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // box is the root itself rather than a child, so it is taken by a cast: findChildViewById
      // searches only the root's descendants and would not return the root. A root that is not a
      // LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.edit_mark;
      ImageView editMark = ViewBindings.findChildViewById(rootView, id);
      if (editMark == null) {
        break missingId;
      }

      id = R.id.profile;
      SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // box and the first constructor argument are the same object.
      return new ItemSettingProfileBinding((LinearLayout) rootView, box, editMark, profile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
