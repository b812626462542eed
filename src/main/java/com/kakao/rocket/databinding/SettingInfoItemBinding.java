/*
 * Wraps the setting_info_item layout, a ConstraintLayout root with two required TextViews,
 * tvContent and tvTitle. inflate creates the tree, and bind checks both views by id, content
 * first, before building the instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SettingInfoItemBinding implements ViewBinding {
  public final TextView tvContent;

  public final TextView tvTitle;

  private final ConstraintLayout rootView;

  private SettingInfoItemBinding(ConstraintLayout rootView, TextView tvContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. attachToParent is held false so the root
    // comes back, and it is then added by hand if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingInfoItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new SettingInfoItemBinding((ConstraintLayout) rootView, tvContent, tvTitle);
    }
    // With both views absent, id holds R.id.tv_content, so only tv_content is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
