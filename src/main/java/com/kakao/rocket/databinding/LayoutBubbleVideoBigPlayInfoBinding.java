/*
 * Binds the big play-info layout to its play icon and two text views. The layout is inflated
 * straight into a caller-supplied parent, and that parent serves as the binding's root. inflate
 * attaches the layout to parent and then calls bind on parent itself, so getRoot returns the
 * container rather than a new view. bind looks up the three IDs in order and throws, naming the
 * first one it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class LayoutBubbleVideoBigPlayInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView playIco;

  @NonNull
  public final TextView txtLive;

  @NonNull
  public final TextView txtPlayTime;

  private LayoutBubbleVideoBigPlayInfoBinding(@NonNull View rootView, @NonNull ImageView playIco,
      @NonNull TextView txtLive, @NonNull TextView txtPlayTime) {
    this.rootView = rootView;
    this.playIco = playIco;
    this.txtLive = txtLive;
    this.txtPlayTime = txtPlayTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory and there is no parent-free overload. The two-argument inflate attaches
   * the layout's views to parent, and parent becomes the root.
   */
  @NonNull
  public static LayoutBubbleVideoBigPlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime. A null parent fails here with
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_bubble_video_big_play_info, parent);
    // bind searches all of parent's children, including ones it held before inflation. An older
    // child carrying play_ico, txt_live or txt_play_time can therefore be matched instead of the
    // newly inflated one.
    return bind(parent);
  }

  /**
   * Accepts any View and makes no cast, so the binding's root is exactly the view passed in.
   */
  @NonNull
  public static LayoutBubbleVideoBigPlayInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // A null result exits this block with id set to the missing view's ID. Example: if play_ico is
    // found and txt_live is not, id is R.id.txt_live.
    missingId: {
      id = R.id.play_ico;
      ImageView playIco = ViewBindings.findChildViewById(rootView, id);
      if (playIco == null) {
        break missingId;
      }

      id = R.id.txt_live;
      TextView txtLive = ViewBindings.findChildViewById(rootView, id);
      if (txtLive == null) {
        break missingId;
      }

      id = R.id.txt_play_time;
      TextView txtPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayTime == null) {
        break missingId;
      }

      return new LayoutBubbleVideoBigPlayInfoBinding(rootView, playIco, txtLive, txtPlayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
