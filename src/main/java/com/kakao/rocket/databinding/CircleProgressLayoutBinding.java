/*
 * Binds the standard circular progress layout, a RelativeLayout root with an action ImageView, an
 * encoding ProgressBar, a percent TextView, a CircleProgress, a downloaded-text AppCompatTextView
 * and a FrameLayout. inflate creates the layout and delegates to bind, and bind can also take an
 * already inflated root. bind resolves the children by id in field order and throws on the first
 * that is absent, so a returned binding has every field set. circleProgressViewRoot is the root
 * itself and not a looked-up child.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CircleProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAction;

  /**
   * Same object as the one getRoot() returns.
   */
  @NonNull
  public final RelativeLayout circleProgressViewRoot;

  @NonNull
  public final ProgressBar encodingProgress;

  @NonNull
  public final TextView percent;

  @NonNull
  public final CircleProgress progressCircle;

  /**
   * The lookup result is assigned to this narrower type, so a view with this id that is not an
   * AppCompatTextView throws ClassCastException at that assignment.
   */
  @NonNull
  public final AppCompatTextView progressDownloaded;

  @NonNull
  public final FrameLayout progressLayout;

  private CircleProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAction, @NonNull RelativeLayout circleProgressViewRoot,
      @NonNull ProgressBar encodingProgress, @NonNull TextView percent,
      @NonNull CircleProgress progressCircle, @NonNull AppCompatTextView progressDownloaded,
      @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.circleProgressViewRoot = circleProgressViewRoot;
    this.encodingProgress = encodingProgress;
    this.percent = percent;
    this.progressCircle = progressCircle;
    this.progressDownloaded = progressDownloaded;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is done by hand; a true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.circle_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the break path after this block reports
    // the correct missing view.
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // No lookup is needed because this is the root; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout circleProgressViewRoot = (RelativeLayout) rootView;

      id = R.id.encoding_progress;
      ProgressBar encodingProgress = ViewBindings.findChildViewById(rootView, id);
      if (encodingProgress == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      CircleProgress progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_downloaded;
      AppCompatTextView progressDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloaded == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so the fields passed on are all non-null.
      return new CircleProgressLayoutBinding((RelativeLayout) rootView, btnAction,
          circleProgressViewRoot, encodingProgress, percent, progressCircle, progressDownloaded,
          progressLayout);
    }
    // For example, a missing percent view leaves id equal to R.id.percent, and its full resource
    // name is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
