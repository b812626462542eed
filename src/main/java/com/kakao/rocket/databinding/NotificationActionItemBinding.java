/*
 * Binds the notification_action_item layout, a LinearLayout row holding a SquircleImageView
 * thumbnail and four text views. inflate creates the tree and calls bind. bind looks up the five
 * children by ID, reuses the root itself as llItem, and builds the holder through the private
 * constructor. Both rootView and llItem therefore refer to the same LinearLayout.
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

public final class NotificationActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquircleImageView ivThumbnailImage;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public static NotificationActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the row's root; attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.notification_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // A missing thumbnail is reported before any text view is checked, since the lookups stop at
      // the first absent ID.
      SquircleImageView ivThumbnailImage = ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail_image);
      if (ivThumbnailImage == null) {
        id = R.id.iv_thumbnail_image;
        break missingId;
      }

      // llItem is not looked up, because findChildViewById searches only below rootView and would
      // never match the root's own ID. The cast needs no null check, since rootView is non-null,
      // but it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llItem = (LinearLayout) rootView;

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, R.id.tv_created_at);
      if (tvCreatedAt == null) {
        id = R.id.tv_created_at;
        break missingId;
      }

      TextView tvProfileName = ViewBindings.findChildViewById(rootView, R.id.tv_profile_name);
      if (tvProfileName == null) {
        id = R.id.tv_profile_name;
        break missingId;
      }

      TextView tvSubContent = ViewBindings.findChildViewById(rootView, R.id.tv_sub_content);
      if (tvSubContent == null) {
        id = R.id.tv_sub_content;
        break missingId;
      }

      // rootView appears twice because the root and llItem are one view. getRoot and llItem return
      // the same object.
      return new NotificationActionItemBinding((LinearLayout) rootView, ivThumbnailImage, llItem,
          tvContent, tvCreatedAt, tvProfileName, tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private NotificationActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SquircleImageView ivThumbnailImage, @NonNull LinearLayout llItem,
      @NonNull TextView tvContent, @NonNull TextView tvCreatedAt, @NonNull TextView tvProfileName,
      @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.ivThumbnailImage = ivThumbnailImage;
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvCreatedAt = tvCreatedAt;
    this.tvProfileName = tvProfileName;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
