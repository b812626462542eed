/*
 * Binds the management_title_with_sub_title_item layout: a RelativeLayout root whose children
 * include two ImageViews, a RelativeLayout and two TextViews. inflate builds the view tree,
 * attaches it if asked, and hands it to bind. bind requires all five children and throws for the
 * first one it cannot find.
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

public final class ManagementTitleWithSubTitleItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView arrow;

  /**
   * Looked up from the root on its own, like arrow. bind does not check how the two views are
   * nested.
   */
  public final RelativeLayout arrowGroup;

  public final ImageView newBadge;

  public final TextView subTitle;

  public final TextView title;

  private ManagementTitleWithSubTitleItemBinding(RelativeLayout rootView,
      ImageView arrow, RelativeLayout arrowGroup, ImageView newBadge,
      TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowGroup = arrowGroup;
    this.newBadge = newBadge;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ManagementTitleWithSubTitleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementTitleWithSubTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, so that
    // step and this call must agree on the same parent.
    View root = inflater.inflate(R.layout.management_title_with_sub_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementTitleWithSubTitleItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order arrow, arrow_group, new_badge, sub_title, title. With both arrow
      // and new_badge absent, only arrow is reported, because the first break ends the search.
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_group;
      RelativeLayout arrowGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowGroup == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView newBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children were found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new ManagementTitleWithSubTitleItemBinding((RelativeLayout) rootView, arrow,
          arrowGroup, newBadge, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
