/*
 * Wraps the setting_channel_create_card_item layout, a LinearLayout root with one required
 * TextView, tvTitle; inflate builds the tree and bind checks for that view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SettingChannelCreateCardItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  private SettingChannelCreateCardItemBinding(LinearLayout rootView,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingChannelCreateCardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingChannelCreateCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this returns it rather than the parent. It is added by
    // hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_channel_create_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingChannelCreateCardItemBinding bind(View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new SettingChannelCreateCardItemBinding((LinearLayout) rootView, tvTitle);
    }
    // With tv_title absent, the message ends with its resource name, e.g. <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
