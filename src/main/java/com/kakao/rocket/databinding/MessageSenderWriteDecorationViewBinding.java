/*
 * Binds the ten views of the message_sender_write_decoration_view layout, which is inflated
 * directly into a caller-supplied parent rather than into a root of its own. inflate adds the
 * layout's views to that parent and then calls bind on the parent itself. bind resolves each child
 * id in turn and throws on the first one that is missing. Because of this, getRoot returns the
 * caller's container, and the bound fields refer to children newly placed inside it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * There is no no-argument inflate overload, because the layout needs an existing container to be
 * inflated into.
 */
public final class MessageSenderWriteDecorationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contentMedia;

  @NonNull
  public final TextView contentMessage;

  @NonNull
  public final FrameLayout contents;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final ImageView media;

  @NonNull
  public final LinearLayout mediaAdd;

  @NonNull
  public final ImageView mediaDelete;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout videoLayout;

  private MessageSenderWriteDecorationViewBinding(@NonNull View rootView,
      @NonNull FrameLayout contentMedia, @NonNull TextView contentMessage,
      @NonNull FrameLayout contents, @NonNull TextView description,
      @NonNull LinearLayout imgLayout, @NonNull ImageView media, @NonNull LinearLayout mediaAdd,
      @NonNull ImageView mediaDelete, @NonNull TextView title, @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.contentMedia = contentMedia;
    this.contentMessage = contentMessage;
    this.contents = contents;
    this.description = description;
    this.imgLayout = imgLayout;
    this.media = media;
    this.mediaAdd = mediaAdd;
    this.mediaDelete = mediaDelete;
    this.title = title;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteDecorationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is just "parent",
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with only a parent argument attaches the new views to parent immediately.
    inflater.inflate(R.layout.message_sender_write_decoration_view, parent);
    // The container, not an inflated root, is passed to bind, so lookups search parent's children,
    // including any it already had before this call.
    return bind(parent);
  }

  @NonNull
  public static MessageSenderWriteDecorationViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Lookups follow field order, and the first absent id ends the search. For example, if both
    // media and video_layout are missing, only media is reported.
    missingId: {
      id = R.id.content_media;
      FrameLayout contentMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentMedia == null) {
        break missingId;
      }

      id = R.id.content_message;
      TextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.contents;
      FrameLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.media;
      ImageView media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.media_add;
      LinearLayout mediaAdd = ViewBindings.findChildViewById(rootView, id);
      if (mediaAdd == null) {
        break missingId;
      }

      id = R.id.media_delete;
      ImageView mediaDelete = ViewBindings.findChildViewById(rootView, id);
      if (mediaDelete == null) {
        break missingId;
      }

      // The same R.id.title constant appears in other layouts of this document, but here it is
      // searched only under this rootView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // No cast is applied to the root, so bind accepts any View as long as every child id is
      // found beneath it.
      return new MessageSenderWriteDecorationViewBinding(rootView, contentMedia, contentMessage,
          contents, description, imgLayout, media, mediaAdd, mediaDelete, title, videoLayout);
    }
    // The failing id is converted to its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
