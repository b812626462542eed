/*
 * Binds the feed_article_collage_item_image_view layout, a RelativeLayout root holding an image
 * view and a GIF indicator. inflate delegates to bind, which finds iv_image and then v_gif_icon
 * among the root's descendants. It stops at the first missing one with an exception naming its ID.
 * The root itself is cast, not searched.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ArticleImageView;

public final class FeedArticleCollageItemImageViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Custom ArticleImageView found under iv_image. The generic lookup casts at assignment, so a
   * view of another class at that ID fails with ClassCastException.
   */
  public final ArticleImageView ivImage;

  public final ImageView vGifIcon;

  private FeedArticleCollageItemImageViewBinding(RelativeLayout rootView, ArticleImageView ivImage,
      ImageView vGifIcon) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.vGifIcon = vGifIcon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FeedArticleCollageItemImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedArticleCollageItemImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_article_collage_item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedArticleCollageItemImageViewBinding bind(View rootView) {
    // Holds the ID being looked up so the error path can name whichever view was absent. If both
    // are missing, iv_image is reported.
    int id;
    missingId: {
      id = R.id.iv_image;
      ArticleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_gif_icon;
      ImageView vGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (vGifIcon == null) {
        break missingId;
      }

      return new FeedArticleCollageItemImageViewBinding((RelativeLayout) rootView, ivImage,
          vGifIcon);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
