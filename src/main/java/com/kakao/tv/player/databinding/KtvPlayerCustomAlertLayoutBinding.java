/*
 * Binds the seven children of the custom alert layout to typed final fields. inflate creates the
 * tree detached, attaches it to the given parent only on request, then calls bind. bind looks up
 * the close, mini-alert and restore images, then the cancel, ok, title and message texts, in that
 * order. It returns a holder, or throws NullPointerException naming the first absent id. The root
 * must be a ConstraintLayout, since bind casts it before construction.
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

public final class KtvPlayerCustomAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ktvImageClose;

  @NonNull
  public final ImageView ktvImageMiniAlert;

  @NonNull
  public final ImageView ktvImageRestore;

  @NonNull
  public final TextView ktvTextAlertCancel;

  @NonNull
  public final TextView ktvTextAlertOk;

  @NonNull
  public final TextView ktvTextAlertTitle;

  @NonNull
  public final TextView ktvTextMessage;

  /**
   * Only stores references; bind has already checked that none of the children is null.
   */
  private KtvPlayerCustomAlertLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ktvImageClose, @NonNull ImageView ktvImageMiniAlert,
      @NonNull ImageView ktvImageRestore, @NonNull TextView ktvTextAlertCancel,
      @NonNull TextView ktvTextAlertOk, @NonNull TextView ktvTextAlertTitle,
      @NonNull TextView ktvTextMessage) {
    this.rootView = rootView;
    this.ktvImageClose = ktvImageClose;
    this.ktvImageMiniAlert = ktvImageMiniAlert;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvTextAlertCancel = ktvTextAlertCancel;
    this.ktvTextAlertOk = ktvTextAlertOk;
    this.ktvTextAlertTitle = ktvTextAlertTitle;
    this.ktvTextMessage = ktvTextMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerCustomAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerCustomAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. The explicit addView below does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_player_custom_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerCustomAlertLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found;
    // success returns inside the block.
    missingId: {
      id = R.id.ktv_image_close;
      // Returns null when no view under rootView has this id, which triggers the break.
      ImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageClose == null) {
        break missingId;
      }

      id = R.id.ktv_image_mini_alert;
      ImageView ktvImageMiniAlert = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageMiniAlert == null) {
        break missingId;
      }

      id = R.id.ktv_image_restore;
      ImageView ktvImageRestore = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRestore == null) {
        break missingId;
      }

      id = R.id.ktv_text_alert_cancel;
      TextView ktvTextAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextAlertCancel == null) {
        break missingId;
      }

      id = R.id.ktv_text_alert_ok;
      TextView ktvTextAlertOk = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextAlertOk == null) {
        break missingId;
      }

      id = R.id.ktv_text_alert_title;
      TextView ktvTextAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextAlertTitle == null) {
        break missingId;
      }

      id = R.id.ktv_text_message;
      TextView ktvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (ktvTextMessage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new KtvPlayerCustomAlertLayoutBinding((ConstraintLayout) rootView, ktvImageClose,
          ktvImageMiniAlert, ktvImageRestore, ktvTextAlertCancel, ktvTextAlertOk, ktvTextAlertTitle,
          ktvTextMessage);
    }
    // Resolves the failing id to its resource name, so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
