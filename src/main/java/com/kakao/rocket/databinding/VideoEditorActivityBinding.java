/*
 * Binds the video editor screen's layout to typed view references: inflate turns the layout
 * resource into views, then bind looks up six required child views by id and wraps them with the
 * root. If any one of them is absent, bind throws, so a returned binding has no null view fields.
 * Callers reach the views through the public fields and the root through getRoot.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.video.VideoTrimView;
import com.kakao.rocket.widget.SquaredFrameLayout;

public final class VideoEditorActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to RelativeLayout, so binding a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquaredFrameLayout flPreviewContainer;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTrimBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoTrimView vTrim;

  @NonNull
  public final VideoView vvPreview;

  private VideoEditorActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SquaredFrameLayout flPreviewContainer, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llTrimBar, @NonNull Toolbar toolbar, @NonNull VideoTrimView vTrim,
      @NonNull VideoView vvPreview) {
    this.rootView = rootView;
    this.flPreviewContainer = flPreviewContainer;
    this.ivPlay = ivPlay;
    this.llTrimBar = llTrimBar;
    this.toolbar = toolbar;
    this.vTrim = vTrim;
    this.vvPreview = vvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching is
    // then done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_editor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditorActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first view not
    // found, in the order listed. For example, if iv_play is absent, the error names iv_play even
    // when later views are absent too.
    missingId: {
      id = R.id.fl_preview_container;
      SquaredFrameLayout flPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContainer == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_trim_bar;
      LinearLayout llTrimBar = ViewBindings.findChildViewById(rootView, id);
      if (llTrimBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_trim;
      VideoTrimView vTrim = ViewBindings.findChildViewById(rootView, id);
      if (vTrim == null) {
        break missingId;
      }

      id = R.id.vv_preview;
      VideoView vvPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvPreview == null) {
        break missingId;
      }

      return new VideoEditorActivityBinding((RelativeLayout) rootView, flPreviewContainer, ivPlay,
          llTrimBar, toolbar, vTrim, vvPreview);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
