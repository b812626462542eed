/*
 * Binds the three-thumbnail horizontal layout. It exposes the root container and one nested
 * thumbnail binding per slot. inflate builds the view tree and hands it to bind. bind looks up
 * thumbnail1, thumbnail2 and thumbnail3 in that order and binds each as soon as it is found. The
 * object is constructed only after all three succeed. The root is reused as thumbContainer, so no
 * separate container lookup happens.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementPlusLeverageThumbnailImageTripleHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final LinearLayout thumbContainer;

  /**
   * The three thumbnail fields are bindings of the same nested layout type, one per slot, in
   * lookup order.
   */
  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1;

  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2;

  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail3;

  private ChatRoomItemElementPlusLeverageThumbnailImageTripleHorizontalBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout thumbContainer,
      @NonNull LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1,
      @NonNull LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2,
      @NonNull LayoutBubblePlusLeverageThumbnailWideBinding thumbnail3) {
    this.rootView = rootView;
    this.thumbContainer = thumbContainer;
    this.thumbnail1 = thumbnail1;
    this.thumbnail2 = thumbnail2;
    this.thumbnail3 = thumbnail3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageTripleHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageTripleHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent only shapes layout
    // params. With attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_triple_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageTripleHorizontalBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Casting first makes a non-LinearLayout root fail with ClassCastException before any child
      // search runs.
      LinearLayout thumbContainer = (LinearLayout) rootView;

      id = R.id.thumbnail1;
      View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }
      // Each nested bind runs immediately after its view is found. An exception thrown there
      // leaves this method before later slots are searched.
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail1);

      id = R.id.thumbnail2;
      View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail2 == null) {
        break missingId;
      }
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail2 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail2);

      id = R.id.thumbnail3;
      View thumbnail3 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail3 == null) {
        break missingId;
      }
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail3 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail3);

      return new ChatRoomItemElementPlusLeverageThumbnailImageTripleHorizontalBinding((LinearLayout) rootView,
          thumbContainer, binding_thumbnail1, binding_thumbnail2, binding_thumbnail3);
    }
    // For example, if thumbnail3 is missing, the two nested bindings already built are dropped,
    // and the message carries thumbnail3's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
