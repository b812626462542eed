/*
 * Binds the custom_waiting_dialog layout, whose RelativeLayout root doubles as the progres field,
 * together with one ProgressBar child. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming progressbar if that child is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CustomWaitingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progres;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Both rootView and progres receive the same object from bind.
   */
  private CustomWaitingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progres, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.progres = progres;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_waiting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below rootView, so the root cannot be found by id and is cast
   * directly; a root that is not a RelativeLayout fails at that cast before any lookup.
   */
  @NonNull
  public static CustomWaitingDialogBinding bind(@NonNull View rootView) {
    // The root layout itself is the "progres" view.
    RelativeLayout progres = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new CustomWaitingDialogBinding((RelativeLayout) rootView, progres, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
