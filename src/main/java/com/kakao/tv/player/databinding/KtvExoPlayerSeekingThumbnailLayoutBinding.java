/*
 * View binding for the seeking-thumbnail player layout, which holds only the content frame and the
 * shutter, both found by media3 IDs. inflate creates the root detached, adds it to the parent on
 * request and passes it to bind. bind returns a binding holding both views, or throws a
 * NullPointerException that names the missing resource.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvExoPlayerSeekingThumbnailLayoutBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final AspectRatioFrameLayout exoContentFrame;

  public final View exoShutter;

  public static KtvExoPlayerSeekingThumbnailLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvExoPlayerSeekingThumbnailLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned view as the layout root;
    // with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.ktv_exo_player_seeking_thumbnail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private KtvExoPlayerSeekingThumbnailLayoutBinding(FrameLayout rootView,
      AspectRatioFrameLayout exoContentFrame, View exoShutter) {
    this.rootView = rootView;
    this.exoContentFrame = exoContentFrame;
    this.exoShutter = exoShutter;
  }

  public static KtvExoPlayerSeekingThumbnailLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = androidx.media3.ui.R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_shutter;
      View exoShutter = ViewBindings.findChildViewById(rootView, id);
      if (exoShutter == null) {
        break missingId;
      }

      return new KtvExoPlayerSeekingThumbnailLayoutBinding((FrameLayout) rootView,
          exoContentFrame, exoShutter);
    }
    // Reached only by a break, so id is the first lookup that returned null; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
