/*
 * Inflates or binds the post_write_midea_coupons_rcview layout and keeps its RelativeLayout root
 * together with one RecyclerView, rcview_vertical_coupons. Both inflate overloads pass through
 * bind, which builds an instance only when that view is found and otherwise throws
 * NullPointerException naming the ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteMideaCouponsRcviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rcviewVerticalCoupons;

  public static PostWriteMideaCouponsRcviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteMideaCouponsRcviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot is false. addView below attaches the view
    // only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.post_write_midea_coupons_rcview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteMideaCouponsRcviewBinding(RelativeLayout rootView,
      RecyclerView rcviewVerticalCoupons) {
    this.rootView = rootView;
    this.rcviewVerticalCoupons = rcviewVerticalCoupons;
  }

  public static PostWriteMideaCouponsRcviewBinding bind(View rootView) {
    int id;
    // With a single required view the labeled block has one exit, so id is always
    // R.id.rcview_vertical_coupons when the throw below runs.
    missingId: {
      id = R.id.rcview_vertical_coupons;
      RecyclerView rcviewVerticalCoupons =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcviewVerticalCoupons == null) {
        break missingId;
      }

      return new PostWriteMideaCouponsRcviewBinding((RelativeLayout) rootView,
          rcviewVerticalCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
