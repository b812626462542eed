/*
 * Binds the message_preview_media layout, whose ConstraintLayout root also serves as the
 * rlMediaCreate view, and exposes it alongside two child views. inflate builds the tree, and bind
 * resolves ivPlus and tvHint, throwing with the resource name of the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessagePreviewMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlus;

  /**
   * The same object as rootView; bind assigns the root to it directly instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rlMediaCreate;

  @NonNull
  public final TextView tvHint;

  private MessagePreviewMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlus,
      @NonNull ConstraintLayout rlMediaCreate, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivPlus = ivPlus;
    this.rlMediaCreate = rlMediaCreate;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.message_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below the root and
      // would never match the root's own id. id is not updated for this step, so this view can
      // never be the one named in the error.
      ConstraintLayout rlMediaCreate = (ConstraintLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // rootView is cast here and at the previous assignment, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new MessagePreviewMediaBinding((ConstraintLayout) rootView, ivPlus, rlMediaCreate,
          tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
