/*
 * Wraps the inflated single-thumbnail layout in an object that holds typed references to its
 * views, so callers do not repeat id lookups. Both inflate overloads end in bind. bind takes the
 * root as the container, finds the thumbnail and frame children by id, and binds the nested
 * thumbnail layout. If a child is missing, it throws instead of returning a partial object. The
 * rootView and thumbContainer fields refer to the same aspect-ratio layout instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.bubble.plusleverage.view.component.PlusThumbnailAspectRatioLayout;

public final class ChatRoomItemElementPlusLeverageThumbnailImageSingleBinding implements ViewBinding {
  @NonNull
  private final PlusThumbnailAspectRatioLayout rootView;

  /**
   * Not a separate child: bind casts the root itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final PlusThumbnailAspectRatioLayout thumbContainer;

  /**
   * Built by handing the found thumbnail1 view to the nested binding's own bind, so its children
   * are reachable through this field.
   */
  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1;

  @NonNull
  public final FrameLayout thumbnailFrame;

  private ChatRoomItemElementPlusLeverageThumbnailImageSingleBinding(
      @NonNull PlusThumbnailAspectRatioLayout rootView,
      @NonNull PlusThumbnailAspectRatioLayout thumbContainer,
      @NonNull LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1,
      @NonNull FrameLayout thumbnailFrame) {
    this.rootView = rootView;
    this.thumbContainer = thumbContainer;
    this.thumbnail1 = thumbnail1;
    this.thumbnailFrame = thumbnailFrame;
  }

  @Override
  @NonNull
  public PlusThumbnailAspectRatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, with attach set to false.
    // Attaching is done below by addView, and then only when asked. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageThumbnailImageSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-id error.
      PlusThumbnailAspectRatioLayout thumbContainer = (PlusThumbnailAspectRatioLayout) rootView;

      id = R.id.thumbnail1;
      View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail1);

      id = R.id.thumbnail_frame;
      FrameLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      return new ChatRoomItemElementPlusLeverageThumbnailImageSingleBinding((PlusThumbnailAspectRatioLayout) rootView, thumbContainer,
          binding_thumbnail1, thumbnailFrame);
    }
    // id still holds the constant assigned before the failed lookup. For example, if
    // thumbnail_frame is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
