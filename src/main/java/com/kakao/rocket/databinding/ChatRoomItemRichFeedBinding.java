/*
 * Binds the rich feed row, which has an arrow icon, a message text, a rounded message image with
 * its frame, a navigation background, and a squircle image. inflate creates the tree and defers to
 * bind. bind resolves six children in declaration order and builds the object only after all are
 * found, throwing with the first missing id. The root is cast to FrameLayout at construction.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class ChatRoomItemRichFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All six child fields are required. bind never builds this object with any of them unresolved.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView feedMessage;

  /**
   * Uses the custom RoundedImageView type, so the layout's message_image element must be of that
   * class, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView messageImage;

  /**
   * Found under the camel-case id messageImageLayout, unlike the snake-case ids used for most
   * other children.
   */
  @NonNull
  public final FrameLayout messageImageLayout;

  /**
   * Unlike the feed layout's RelativeLayout of the same name, this one is a LinearLayout.
   */
  @NonNull
  public final LinearLayout navigationBg;

  @NonNull
  public final SquircleImageView squircleImageView;

  private ChatRoomItemRichFeedBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView feedMessage, @NonNull RoundedImageView messageImage,
      @NonNull FrameLayout messageImageLayout, @NonNull LinearLayout navigationBg,
      @NonNull SquircleImageView squircleImageView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.feedMessage = feedMessage;
    this.messageImage = messageImage;
    this.messageImageLayout = messageImageLayout;
    this.navigationBg = navigationBg;
    this.squircleImageView = squircleImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomItemRichFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemRichFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it only on request and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.chat_room_item_rich_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemRichFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.feed_message;
      TextView feedMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedMessage == null) {
        break missingId;
      }

      id = R.id.message_image;
      RoundedImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported. For example, if both messageImageLayout and
      // squircleImageView are absent, messageImageLayout is named.
      id = R.id.messageImageLayout;
      FrameLayout messageImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageImageLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bg;
      LinearLayout navigationBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationBg == null) {
        break missingId;
      }

      id = R.id.squircleImageView;
      SquircleImageView squircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (squircleImageView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups succeed.
      return new ChatRoomItemRichFeedBinding((FrameLayout) rootView, arrow, feedMessage,
          messageImage, messageImageLayout, navigationBg, squircleImageView);
    }
    // id holds whichever constant was assigned before the failing lookup. Views found before that
    // point are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
