/*
 * Binds the six children of the general error layout (close, mini, retry and restore images, plus
 * message and link texts) to typed final fields. inflate builds the tree detached, attaches it
 * when asked, and calls bind. bind resolves each id in order below the root and returns the holder
 * with the root cast to ConstraintLayout. If any child is missing, it stops at the first one and
 * throws NullPointerException with that id's resource name.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvPlayerErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageErrorMini;

  @NonNull
  public final ImageView imageRetry;

  @NonNull
  public final ImageView ktvImageRestore;

  @NonNull
  public final TextView textErrorMessage;

  @NonNull
  public final TextView textLink;

  /**
   * Stores already-checked references; bind is its only caller.
   */
  private KtvPlayerErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageClose, @NonNull ImageView imageErrorMini,
      @NonNull ImageView imageRetry, @NonNull ImageView ktvImageRestore,
      @NonNull TextView textErrorMessage, @NonNull TextView textLink) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageErrorMini = imageErrorMini;
    this.imageRetry = imageRetry;
    this.ktvImageRestore = ktvImageRestore;
    this.textErrorMessage = textErrorMessage;
    this.textLink = textLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the attach step after it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_player_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id records the lookup in progress, so a break carries the missing id out to the error
    // message below.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_error_mini;
      ImageView imageErrorMini = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorMini == null) {
        break missingId;
      }

      id = R.id.image_retry;
      ImageView imageRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageRetry == null) {
        break missingId;
      }

      id = R.id.ktv_image_restore;
      ImageView ktvImageRestore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRestore == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_link;
      // The last required child; reaching the return means all six were found.
      TextView textLink = ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new KtvPlayerErrorLayoutBinding((ConstraintLayout) rootView, imageClose,
          imageErrorMini, imageRetry, ktvImageRestore, textErrorMessage, textLink);
    }
    // Only the first missing id is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
