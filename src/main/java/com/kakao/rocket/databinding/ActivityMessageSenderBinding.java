/*
 * Holds typed references to the views of the activity_message_sender layout: a LinearLayout root,
 * a FrameLayout container and a ProgressBar. inflate builds the view tree and bind looks up each
 * required child in a fixed order, stopping at the first one that is missing. Only bind calls the
 * private constructor, so every field of an instance is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ActivityMessageSenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar stepProgress;

  private ActivityMessageSenderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar stepProgress) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.llRoot = llRoot;
    this.stepProgress = stepProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only in the explicit addView below. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_message_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSenderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // llRoot is not looked up by ID. It is the root itself, so llRoot and getRoot() return the
      // same LinearLayout object.
      LinearLayout llRoot = (LinearLayout) rootView;

      // This check runs only after fragment_layout was found. If both views are absent, the first
      // break fires and the message names fragment_layout alone.
      id = R.id.step_progress;
      ProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      return new ActivityMessageSenderBinding((LinearLayout) rootView, fragmentLayout, llRoot,
          stepProgress);
    }
    // id holds the last ID assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
