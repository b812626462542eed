/*
 * Binds the trim bar layout to typed view references for eight required children. inflate adds the
 * layout's views straight into a parent the caller gives and then binds that parent, so the
 * binding's root is the parent itself. bind searches the children of the given view by id and
 * throws, naming the first id not found, so a returned binding holds all eight views.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.HorizontalListView;

import java.util.Objects;

public final class VideoTrimViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent group, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalListView hlvThumbnailListView;

  @NonNull
  public final ImageView ivLeftHandle;

  @NonNull
  public final ImageView ivProgressbar;

  @NonNull
  public final ImageView ivRightHandle;

  @NonNull
  public final LinearLayout llTrimBar;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final View vLeftPadding;

  @NonNull
  public final View vRightPadding;

  private VideoTrimViewBinding(@NonNull View rootView,
      @NonNull HorizontalListView hlvThumbnailListView, @NonNull ImageView ivLeftHandle,
      @NonNull ImageView ivProgressbar, @NonNull ImageView ivRightHandle,
      @NonNull LinearLayout llTrimBar, @NonNull TextView tvProgressTime, @NonNull View vLeftPadding,
      @NonNull View vRightPadding) {
    this.rootView = rootView;
    this.hlvThumbnailListView = hlvThumbnailListView;
    this.ivLeftHandle = ivLeftHandle;
    this.ivProgressbar = ivProgressbar;
    this.ivRightHandle = ivRightHandle;
    this.llTrimBar = llTrimBar;
    this.tvProgressTime = tvProgressTime;
    this.vLeftPadding = vLeftPadding;
    this.vRightPadding = vRightPadding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation,
    // since the views can only be added into a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, because parent is non-null.
    inflater.inflate(R.layout.video_trim_view, parent);
    // Binding the parent works because the inflated children now sit under it.
    return bind(parent);
  }

  @NonNull
  public static VideoTrimViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing view's id, in the
    // listed order; the code after the block reports it.
    missingId: {
      id = R.id.hlv_thumbnail_list_view;
      HorizontalListView hlvThumbnailListView = ViewBindings.findChildViewById(rootView, id);
      if (hlvThumbnailListView == null) {
        break missingId;
      }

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
      LinearLayout llTrimBar = ViewBindings.findChildViewById(rootView, id);
      if (llTrimBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime == null) {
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

      // rootView is kept as a plain View with no cast, so any parent type can host this layout.
      return new VideoTrimViewBinding(rootView, hlvThumbnailListView, ivLeftHandle, ivProgressbar,
          ivRightHandle, llTrimBar, tvProgressTime, vLeftPadding, vRightPadding);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
