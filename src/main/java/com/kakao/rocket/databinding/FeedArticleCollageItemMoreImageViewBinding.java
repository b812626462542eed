/*
 * Binds the feed_article_collage_item_more_image_view layout: an iv_image and v_gif_icon pair
 * under a RelativeLayout root, plus a tv_more text view. bind searches for iv_image, tv_more and
 * v_gif_icon in that order. It throws, naming the first absent ID, before any binding is built.
 * inflate creates the tree and routes it through bind, so both entry points enforce the same
 * checks.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ArticleImageView;

public final class FeedArticleCollageItemMoreImageViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ArticleImageView ivImage;

  /**
   * Required like the image views: a root lacking tv_more fails binding even when both image views
   * are present.
   */
  public final TextView tvMore;

  public final ImageView vGifIcon;

  private FeedArticleCollageItemMoreImageViewBinding(RelativeLayout rootView,
      ArticleImageView ivImage, TextView tvMore, ImageView vGifIcon) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMore = tvMore;
    this.vGifIcon = vGifIcon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FeedArticleCollageItemMoreImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedArticleCollageItemMoreImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_article_collage_item_more_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedArticleCollageItemMoreImageViewBinding bind(View rootView) {
    int id;
    // Lookup order decides the reported ID. For example, a root missing both tv_more and
    // v_gif_icon reports tv_more.
    missingId: {
      id = R.id.iv_image;
      ArticleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.v_gif_icon;
      ImageView vGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (vGifIcon == null) {
        break missingId;
      }

      return new FeedArticleCollageItemMoreImageViewBinding((RelativeLayout) rootView, ivImage,
          tvMore, vGifIcon);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
