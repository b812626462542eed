/*
 * Binds an image item layout rooted in a LinearLayout, exposing a caption TextView, a
 * MatchWidthImageView, an AspectRatioRelativeLayout and an ImageView. Inflating routes through
 * bind. bind resolves the four views by ID in a fixed order, throws a NullPointerException naming
 * the first one missing, and casts the root only after all are found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.AspectRatioRelativeLayout;
import com.kakao.rocket.widget.MatchWidthImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final MatchWidthImageView image;

  @NonNull
  public final AspectRatioRelativeLayout mediaLayout;

  @NonNull
  public final ImageView vGifIcon;

  private PostImageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull MatchWidthImageView image, @NonNull AspectRatioRelativeLayout mediaLayout,
      @NonNull ImageView vGifIcon) {
    this.rootView = rootView;
    this.caption = caption;
    this.image = image;
    this.mediaLayout = mediaLayout;
    this.vGifIcon = vGifIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens through the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.post_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // id always holds the last ID tried, which is what the message below reports. For example,
    // with media_layout absent, caption and image are found, the block exits at the third lookup
    // and the error names media_layout; v_gif_icon is never searched for.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.image;
      MatchWidthImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.media_layout;
      AspectRatioRelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.v_gif_icon;
      ImageView vGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (vGifIcon == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a wrong root type fails with
      // ClassCastException, not the missing-view error.
      return new PostImageItemBinding((LinearLayout) rootView, caption, image, mediaLayout,
          vGifIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
