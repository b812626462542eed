/*
 * Holds the views of dialog_progress_view: a ConstraintLayout root, a Material
 * LinearProgressIndicator and a TextView for progress text. Inflation passes the root to bind,
 * which checks progressBar and then txt_progress. It throws a NullPointerException naming the
 * first id it cannot find. Otherwise both views are stored in public final fields for the caller
 * to update.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.kakao.rocket.core.designsystem.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView txtProgress;

  private DialogProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater were told to attach, it would return parent rather than the layout root, and
    // bind would then search and cast the wrong view; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a ConstraintLayout or this cast throws.
      return new DialogProgressViewBinding((ConstraintLayout) rootView, progressBar, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
