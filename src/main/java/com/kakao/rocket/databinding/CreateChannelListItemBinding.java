/*
 * Binds a list item layout whose constraint layout root holds a single image view, iv_channel_add.
 * inflate creates the layout, optionally attaches it, and passes its root to bind. bind returns
 * the binding, or throws a NullPointerException naming that id when the image is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateChannelListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivChannelAdd;

  private CreateChannelListItemBinding(ConstraintLayout rootView, ImageView ivChannelAdd) {
    this.rootView = rootView;
    this.ivChannelAdd = ivChannelAdd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreateChannelListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreateChannelListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here; addView below does any attaching.
    View root = inflater.inflate(R.layout.create_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateChannelListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With one required view, a failure always names iv_channel_add. A root that is not a
      // ViewGroup has no children to search, so it fails the same way.
      id = R.id.iv_channel_add;
      ImageView ivChannelAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelAdd == null) {
        break missingId;
      }

      return new CreateChannelListItemBinding((ConstraintLayout) rootView, ivChannelAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
