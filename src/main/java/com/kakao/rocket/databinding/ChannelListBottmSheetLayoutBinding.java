/*
 * Gives typed access to the three views of a layout with a constraint layout root: a squircle
 * image and two text views. inflate builds the layout without attaching it, optionally adds it to
 * a parent, and passes the root to bind. bind finds each child by id and either returns a binding
 * or throws, naming the first missing child.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelListBottmSheetLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SquircleImageView profile;

  public final TextView profileChatCount;

  public final TextView profileName;

  /**
   * Private, so every instance comes from bind and all three view fields are non-null.
   */
  private ChannelListBottmSheetLayoutBinding(ConstraintLayout rootView, SquircleImageView profile,
      TextView profileChatCount, TextView profileName) {
    this.rootView = rootView;
    this.profile = profile;
    this.profileChatCount = profileChatCount;
    this.profileName = profileName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChannelListBottmSheetLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChannelListBottmSheetLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; when asked, addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.channel_list_bottm_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChannelListBottmSheetLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order profile, profile_chat_count, profile_name; if the first two are
      // both missing, the message names profile.
      id = R.id.profile;
      SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profile_chat_count;
      TextView profileChatCount = ViewBindings.findChildViewById(rootView, id);
      if (profileChatCount == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The root cast follows the three lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all children are found.
      return new ChannelListBottmSheetLayoutBinding((ConstraintLayout) rootView, profile,
          profileChatCount, profileName);
    }
    // The id left in id after the break is converted to its resource name, so the message shows a
    // readable name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
