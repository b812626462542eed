/*
 * Binds the three-thumbnail vertical layout. Its structure matches the horizontal variant field
 * for field, and only the inflated layout resource differs. Inflation produces a detached root
 * unless attachment is requested, and that root goes to bind. bind walks thumbnail1 to thumbnail3,
 * binding each nested thumbnail layout in turn. It throws with the first absent id instead of
 * returning a partial binding. The root LinearLayout also serves as thumbContainer.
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

public final class ChatRoomItemElementPlusLeverageThumbnailImageTripleVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root here rather than finding a child.
   */
  @NonNull
  public final LinearLayout thumbContainer;

  /**
   * Each thumbnail field holds a binding of the nested thumbnail layout, created by passing the
   * found slot view to its bind method.
   */
  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1;

  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2;

  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail3;

  private ChatRoomItemElementPlusLeverageThumbnailImageTripleVerticalBinding(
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
  public static ChatRoomItemElementPlusLeverageThumbnailImageTripleVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageTripleVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that attaching goes through the explicit addView below. That
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_triple_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageTripleVerticalBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id is
      // recorded.
      LinearLayout thumbContainer = (LinearLayout) rootView;

      id = R.id.thumbnail1;
      View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail1);

      id = R.id.thumbnail2;
      View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail2 == null) {
        break missingId;
      }
      // A failure in a nested bind propagates directly, so the missing-id message below covers
      // only the three slot views themselves.
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail2 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail2);

      id = R.id.thumbnail3;
      View thumbnail3 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail3 == null) {
        break missingId;
      }
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail3 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail3);

      return new ChatRoomItemElementPlusLeverageThumbnailImageTripleVerticalBinding((LinearLayout) rootView,
          thumbContainer, binding_thumbnail1, binding_thumbnail2, binding_thumbnail3);
    }
    // For example, if thumbnail2 is absent, id equals R.id.thumbnail2. The thrown message then
    // names it, and thumbnail1's binding is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
