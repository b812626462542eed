/*
 * Holds the three child views of the dashboard_banner_list_item layout under its ConstraintLayout
 * root: an ImageView, a CardView and a title TextView. Either inflate overload creates the view
 * tree and then calls bind, while bind alone serves a view inflated elsewhere. Views are resolved
 * once, at bind time, so later reads of the fields do no searching.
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

public final class DashboardBannerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView bannerImageContainer;

  @NonNull
  public final TextView title;

  private DashboardBannerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull CardView bannerImageContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerImageContainer = bannerImageContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a holder whose root has no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is acted on after inflation instead of being passed to the inflater, so bind
    // always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dashboard_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBannerListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // findChildViewById searches the descendants of rootView, so a child is found however deeply
    // it is nested; the root itself is not a candidate.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_image_container;
      CardView bannerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, which keeps every @NonNull field
      // non-null.
      return new DashboardBannerListItemBinding((ConstraintLayout) rootView, bannerImage, bannerImageContainer, title);
    }
    // Builds the message from the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
