/*
 * Holds typed references to the views of the message_sender_media_type_item_layout layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up the six child views by id and returns a binding only when it finds all of
 * them; otherwise it throws. A binding never changes after it is built, and getRoot returns the
 * view that bind received.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

public final class MessageSenderMediaTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Group mediaContentLayout;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tooltip;

  /**
   * Only bind calls this private constructor, and only after checking each view for null, so every
   * public field stays non-null for the binding's lifetime.
   */
  private MessageSenderMediaTypeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemove, @NonNull CardView cardView,
      @NonNull Group mediaContentLayout, @NonNull RadioButton rb, @NonNull ImageView thumbnail,
      @NonNull TextView tooltip) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cardView = cardView;
    this.mediaContentLayout = mediaContentLayout;
    this.rb = rb;
    this.thumbnail = thumbnail;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderMediaTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderMediaTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, but attach is left false because
    // inflating with attach true would return the parent, not the inflated root that bind needs.
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.message_sender_media_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderMediaTypeItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before it searches, and the first missing view leaves the block. For
    // example, if btn_remove is found but card_view is not, id still holds R.id.card_view at the
    // throw, so the message names card_view.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.media_content_layout;
      Group mediaContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaContentLayout == null) {
        break missingId;
      }

      id = R.id.rb;
      RadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all six children are present.
      return new MessageSenderMediaTypeItemLayoutBinding((ConstraintLayout) rootView, btnRemove,
          cardView, mediaContentLayout, rb, thumbnail, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
