/*
 * Binds the large circular progress layout: a RelativeLayout root holding an action ImageView, an
 * encoding ProgressBar, a CircleProgress, two TextViews and a FrameLayout. inflate creates the
 * layout and passes its root to bind, which can also be called on its own on a root that was
 * inflated elsewhere. bind looks up six children by id in a fixed order and throws on the first
 * one absent, so every public field of a returned binding is non-null. circleProgressViewRoot is
 * not a child but the root itself.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CircleProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleProgressLargeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAction;

  /**
   * Refers to the same RelativeLayout object as getRoot(), so changes through either reference hit
   * one view.
   */
  @NonNull
  public final RelativeLayout circleProgressViewRoot;

  @NonNull
  public final ProgressBar encodingProgress;

  @NonNull
  public final CircleProgress progressCircle;

  @NonNull
  public final TextView progressDownloadGuide;

  @NonNull
  public final TextView progressDownloaded;

  @NonNull
  public final FrameLayout progressLayout;

  private CircleProgressLargeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAction, @NonNull RelativeLayout circleProgressViewRoot,
      @NonNull ProgressBar encodingProgress, @NonNull CircleProgress progressCircle,
      @NonNull TextView progressDownloadGuide, @NonNull TextView progressDownloaded,
      @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.circleProgressViewRoot = circleProgressViewRoot;
    this.encodingProgress = encodingProgress;
    this.progressCircle = progressCircle;
    this.progressDownloadGuide = progressDownloadGuide;
    this.progressDownloaded = progressDownloaded;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProgressLargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's own root comes back; attaching with a null parent
    // throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.circle_progress_large_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProgressLargeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so after a break it still names the
    // view that was not found.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so it needs no missing-id check; a root that is
      // not a RelativeLayout throws ClassCastException here, before any later lookup runs.
      RelativeLayout circleProgressViewRoot = (RelativeLayout) rootView;

      id = R.id.encoding_progress;
      ProgressBar encodingProgress = ViewBindings.findChildViewById(rootView, id);
      if (encodingProgress == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      CircleProgress progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_download_guide;
      TextView progressDownloadGuide = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadGuide == null) {
        break missingId;
      }

      id = R.id.progress_downloaded;
      TextView progressDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloaded == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new CircleProgressLargeLayoutBinding((RelativeLayout) rootView, btnAction,
          circleProgressViewRoot, encodingProgress, progressCircle, progressDownloadGuide,
          progressDownloaded, progressLayout);
    }
    // If btn_action is present but encoding_progress is absent, id is R.id.encoding_progress here
    // and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
