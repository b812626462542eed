/*
 * Binds the large play-info layout to its two FrameLayouts and the liveText view, inflating the
 * layout into a caller's parent. inflate attaches the layout's views to parent, then calls bind on
 * parent, so getRoot returns that same container. bind resolves live_layout, live_text and
 * play_layout in that order and throws with the first missing ID's resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class LayoutBubbleVideoPlayInfoLargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout liveLayout;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final FrameLayout playLayout;

  private LayoutBubbleVideoPlayInfoLargeBinding(@NonNull View rootView,
      @NonNull FrameLayout liveLayout, @NonNull TextView liveText,
      @NonNull FrameLayout playLayout) {
    this.rootView = rootView;
    this.liveLayout = liveLayout;
    this.liveText = liveText;
    this.playLayout = playLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag and has no parent-free form, since parent receives the inflated views and
   * also becomes the binding root.
   */
  @NonNull
  public static LayoutBubbleVideoPlayInfoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime null check backing the @NonNull annotation. A null parent throws before inflation
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_bubble_video_play_info_large, parent);
    // Binding parent rather than a fresh root means pre-existing children of parent are searched
    // as well, and an earlier one with a matching ID would be returned first.
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any View is accepted. The lookups still need the three
   * IDs somewhere beneath it.
   */
  @NonNull
  public static LayoutBubbleVideoPlayInfoLargeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id on its own ID. Example: if live_layout is present but
    // live_text is missing, the exception names live_text and play_layout is never checked.
    missingId: {
      id = R.id.live_layout;
      FrameLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.play_layout;
      FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new LayoutBubbleVideoPlayInfoLargeBinding(rootView, liveLayout, liveText, playLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
