/*
 * Gives typed access to a notification banner's image, title text and content text. bind treats
 * the LinearLayout root itself as bannerContainer, then finds the three children by id. A missing
 * child makes bind throw a NullPointerException with the first missing id's resource name. inflate
 * only creates the tree and defers to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * A view binding class for the root layout and its children in {@code notification_banner_layout.xml}.
 */
public final class NotificationBannerLayoutBinding implements ViewBinding {
  /**
   * Same object as bannerContainer; both come from the single root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBannerTitle;

  /**
   * Private, so each instance comes from bind with all four views resolved.
   */
  private NotificationBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView ivBanner,
      @NonNull TextView tvBannerContent, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivBanner = ivBanner;
    this.tvBannerContent = tvBannerContent;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself when asked, so a true flag with a
   * null parent fails there.
   */
  @NonNull
  public static NotificationBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBannerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the last tried id is then reported.
    int id;
    missingId: {
      // No lookup here: the root is the container, so a non-LinearLayout root throws
      // ClassCastException before the first id check.
      LinearLayout bannerContainer = (LinearLayout) rootView;

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_content;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new NotificationBannerLayoutBinding((LinearLayout) rootView, bannerContainer,
          ivBanner, tvBannerContent, tvBannerTitle);
    }
    // If only tv_banner_title is missing, the two earlier lookups succeed and id ends as
    // R.id.tv_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
