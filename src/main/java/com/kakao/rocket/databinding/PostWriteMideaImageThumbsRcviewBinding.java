/*
 * Inflates or binds the post_write_midea_image_thumbs_rcview layout, holding its RelativeLayout
 * root and the RecyclerView rcview_horizontal_thumb. Both inflate overloads end in bind, the only
 * path to the private constructor, so an instance never exists without that RecyclerView.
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

public final class PostWriteMideaImageThumbsRcviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rcviewHorizontalThumb;

  public static PostWriteMideaImageThumbsRcviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteMideaImageThumbsRcviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without the inflater adding the view.
    // attachToParent true then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.post_write_midea_image_thumbs_rcview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteMideaImageThumbsRcviewBinding(RelativeLayout rootView,
      RecyclerView rcviewHorizontalThumb) {
    this.rootView = rootView;
    this.rcviewHorizontalThumb = rcviewHorizontalThumb;
  }

  public static PostWriteMideaImageThumbsRcviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rcview_horizontal_thumb;
      RecyclerView rcviewHorizontalThumb =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcviewHorizontalThumb == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after the RecyclerView is found, so a root of any other
      // type throws ClassCastException.
      return new PostWriteMideaImageThumbsRcviewBinding((RelativeLayout) rootView,
          rcviewHorizontalThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
