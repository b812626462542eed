/*
 * Binds the six children of the adult-content error layout (close, error icon, mini and restore
 * images, plus certification and message texts) to typed final fields. inflate creates the tree
 * without attaching it, optionally adds it to the parent, and delegates to bind. bind looks up the
 * ids in a fixed order and either builds the holder with the root cast to ConstraintLayout, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvPlayerErrorLayoutAdultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageErrorIcon;

  @NonNull
  public final AppCompatImageView imageErrorMini;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  @NonNull
  public final AppCompatTextView textCertification;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private KtvPlayerErrorLayoutAdultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageErrorIcon,
      @NonNull AppCompatImageView imageErrorMini, @NonNull AppCompatImageView ktvImageRestore,
      @NonNull AppCompatTextView textCertification, @NonNull AppCompatTextView textErrorMessage) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageErrorIcon = imageErrorIcon;
    this.imageErrorMini = imageErrorMini;
    this.ktvImageRestore = ktvImageRestore;
    this.textCertification = textCertification;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerErrorLayoutAdultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerErrorLayoutAdultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params; attaching is done separately,
    // and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ktv_player_error_layout_adult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerErrorLayoutAdultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each break leaves id holding the failed lookup's id; returning from inside the block skips
    // the throw.
    missingId: {
      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_error_icon;
      AppCompatImageView imageErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorIcon == null) {
        break missingId;
      }

      id = R.id.image_error_mini;
      AppCompatImageView imageErrorMini = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorMini == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so another layout using an id of the same name does not
      // affect it.
      id = R.id.ktv_image_restore;
      AppCompatImageView ktvImageRestore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRestore == null) {
        break missingId;
      }

      id = R.id.text_certification;
      AppCompatTextView textCertification = ViewBindings.findChildViewById(rootView, id);
      if (textCertification == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout root is any other view
      // type.
      return new KtvPlayerErrorLayoutAdultBinding((ConstraintLayout) rootView, imageClose,
          imageErrorIcon, imageErrorMini, ktvImageRestore, textCertification, textErrorMessage);
    }
    // The name comes from the rootView's resources, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
