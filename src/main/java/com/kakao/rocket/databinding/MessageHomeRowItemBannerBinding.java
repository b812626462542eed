/*
 * Builds a holder for the message_home_row_item_banner layout: a ConstraintLayout root plus an
 * image, its CardView container, a title and a more button. inflate creates the tree from the
 * layout resource and always hands its root to bind. bind finds the four children by ID and passes
 * them to the private constructor. Callers reach the views through the public final fields and the
 * root through getRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageHomeRowItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView bannerImageContainer;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public static MessageHomeRowItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHomeRowItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent non-null, the inflater builds the root's layout params from parent's type, but
    // returns the unattached root because attachToRoot is false. With the one-argument overload,
    // parent is null, so the root's layout_ attributes from the XML are not applied.
    View root = inflater.inflate(R.layout.message_home_row_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHomeRowItemBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The lookups run in field order. If banner_title and btn_more are both absent, banner_image
    // and banner_image_container are found first, the block breaks at banner_title, and only that
    // name reaches the exception. btn_more is never checked.
    missingId: {
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.banner_image);
      if (bannerImage == null) {
        id = R.id.banner_image;
        break missingId;
      }

      CardView bannerImageContainer = ViewBindings.findChildViewById(rootView, R.id.banner_image_container);
      if (bannerImageContainer == null) {
        id = R.id.banner_image_container;
        break missingId;
      }

      TextView bannerTitle = ViewBindings.findChildViewById(rootView, R.id.banner_title);
      if (bannerTitle == null) {
        id = R.id.banner_title;
        break missingId;
      }

      TextView btnMore = ViewBindings.findChildViewById(rootView, R.id.btn_more);
      if (btnMore == null) {
        id = R.id.btn_more;
        break missingId;
      }

      return new MessageHomeRowItemBannerBinding((ConstraintLayout) rootView, bannerImage,
          bannerImageContainer, bannerTitle, btnMore);
    }
    // This is reached only through a break, so id always holds the R.id of the first missing
    // child. getResourceName turns it into the package:type/entry form, ending in id/banner_title
    // in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MessageHomeRowItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull CardView bannerImageContainer,
      @NonNull TextView bannerTitle, @NonNull TextView btnMore) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerImageContainer = bannerImageContainer;
    this.bannerTitle = bannerTitle;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
