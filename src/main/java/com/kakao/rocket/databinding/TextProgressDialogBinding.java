/*
 * Wraps a progress dialog layout holding a constraint container, a content-loading progress bar
 * and a text label, each exposed as a final field. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every child by id and builds the instance through the
 * private constructor, and it can also wrap a view inflated elsewhere. A missing child stops
 * binding with an exception that names its resource id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class TextProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layProgress;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public static TextProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching happens below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.text_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TextProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layProgress, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.layProgress = layProgress;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static TextProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view: if
    // lay_progress is found but progress_bar is not, the exception names progress_bar and
    // tv_progress is never searched.
    missingId: {
      id = R.id.lay_progress;
      ConstraintLayout layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new TextProgressDialogBinding((ConstraintLayout) rootView, layProgress, progressBar,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
