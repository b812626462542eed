/*
 * View binding for the ktv_exo_player_layout. inflate builds the layout detached, adds it to the
 * parent only on request, and hands the root to bind. bind looks up the content frame, shutter and
 * subtitle views by their media3 IDs and keeps them in final fields. A missing view makes bind
 * throw a NullPointerException that names the first absent ID, so callers get either a fully
 * populated binding or none.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvExoPlayerLayoutBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final AspectRatioFrameLayout exoContentFrame;

  public final View exoShutter;

  public final SubtitleView exoSubtitles;

  public static KtvExoPlayerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvExoPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView makes bind receive the layout's own
    // root; with true, inflate would return the parent instead. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_exo_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private KtvExoPlayerLayoutBinding(FrameLayout rootView,
      AspectRatioFrameLayout exoContentFrame, View exoShutter, SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoContentFrame = exoContentFrame;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
  }

  public static KtvExoPlayerLayoutBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, and only a
    // full set of views reaches the return.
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

      id = androidx.media3.ui.R.id.exo_subtitles;
      SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new KtvExoPlayerLayoutBinding((FrameLayout) rootView, exoContentFrame, exoShutter,
          exoSubtitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
