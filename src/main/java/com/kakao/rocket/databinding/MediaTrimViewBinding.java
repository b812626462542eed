/*
 * Binds a trim-bar layout that is inflated directly into an existing parent rather than into a
 * root of its own. inflate requires the parent, adds the layout's views to it, and then binds with
 * that parent as the root. bind searches below the given view for ten child views in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. getRoot returns whatever
 * view was passed to bind, typed only as View, because no cast is applied.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaTrimViewBinding implements ViewBinding {
  /**
   * Typed as View and never cast, so any view that holds the required children can serve as root,
   * including the parent given to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLeftHandle;

  @NonNull
  public final ImageView ivProgressbar;

  @NonNull
  public final ImageView ivRightHandle;

  @NonNull
  public final RelativeLayout llTrimBar;

  @NonNull
  public final RelativeLayout rlRootContainer;

  @NonNull
  public final RecyclerView rvThumbnailView;

  @NonNull
  public final TextView tvClipLength;

  @NonNull
  public final TextView tvMaxDurationDescription;

  @NonNull
  public final View vLeftPadding;

  @NonNull
  public final View vRightPadding;

  private MediaTrimViewBinding(@NonNull View rootView, @NonNull ImageView ivLeftHandle,
      @NonNull ImageView ivProgressbar, @NonNull ImageView ivRightHandle,
      @NonNull RelativeLayout llTrimBar, @NonNull RelativeLayout rlRootContainer,
      @NonNull RecyclerView rvThumbnailView, @NonNull TextView tvClipLength,
      @NonNull TextView tvMaxDurationDescription, @NonNull View vLeftPadding,
      @NonNull View vRightPadding) {
    this.rootView = rootView;
    this.ivLeftHandle = ivLeftHandle;
    this.ivProgressbar = ivProgressbar;
    this.ivRightHandle = ivRightHandle;
    this.llTrimBar = llTrimBar;
    this.rlRootContainer = rlRootContainer;
    this.rvThumbnailView = rvThumbnailView;
    this.tvClipLength = tvClipLength;
    this.tvMaxDurationDescription = tvMaxDurationDescription;
    this.vLeftPadding = vLeftPadding;
    this.vRightPadding = vRightPadding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other inflate methods, there is no unattached form: a parent is required and always
   * receives the views.
   */
  @NonNull
  public static MediaTrimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked @NonNull, but this check still makes a null parent fail at once with
    // the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches, so the layout's views become children of
    // parent and the return value is not needed.
    inflater.inflate(R.layout.media_trim_view, parent);
    // Binds the parent itself, so the lookups search the parent's whole subtree. A second inflate
    // into the same parent adds another set of children, and lookups then return the first match
    // found.
    return bind(parent);
  }

  @NonNull
  public static MediaTrimViewBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so a break leaves the ID of the absent view for the message below.
    int id;
    missingId: {
      id = R.id.iv_left_handle;
      ImageView ivLeftHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHandle == null) {
        break missingId;
      }

      id = R.id.iv_progressbar;
      ImageView ivProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_right_handle;
      ImageView ivRightHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHandle == null) {
        break missingId;
      }

      id = R.id.ll_trim_bar;
      RelativeLayout llTrimBar = ViewBindings.findChildViewById(rootView, id);
      if (llTrimBar == null) {
        break missingId;
      }

      id = R.id.rl_root_container;
      RelativeLayout rlRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRootContainer == null) {
        break missingId;
      }

      id = R.id.rv_thumbnail_view;
      RecyclerView rvThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailView == null) {
        break missingId;
      }

      id = R.id.tv_clip_length;
      TextView tvClipLength = ViewBindings.findChildViewById(rootView, id);
      if (tvClipLength == null) {
        break missingId;
      }

      id = R.id.tv_max_duration_description;
      TextView tvMaxDurationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDurationDescription == null) {
        break missingId;
      }

      id = R.id.v_left_padding;
      View vLeftPadding = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPadding == null) {
        break missingId;
      }

      id = R.id.v_right_padding;
      View vRightPadding = ViewBindings.findChildViewById(rootView, id);
      if (vRightPadding == null) {
        break missingId;
      }

      // The root is stored as given with no cast, so this return cannot fail once all ten lookups
      // have passed.
      return new MediaTrimViewBinding(rootView, ivLeftHandle, ivProgressbar, ivRightHandle,
          llTrimBar, rlRootContainer, rvThumbnailView, tvClipLength, tvMaxDurationDescription,
          vLeftPadding, vRightPadding);
    }
    // Example: if rv_thumbnail_view is absent, the five lookups before it succeed and id holds
    // R.id.rv_thumbnail_view. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
