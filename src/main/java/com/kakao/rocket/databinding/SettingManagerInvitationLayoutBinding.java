/*
 * Holds typed references to the setting_manager_invitation_layout views under a LinearLayout root:
 * the LinearLayout llSubTitle, the RecyclerView rvInvitation and three TextViews (num, title,
 * tvNoInvitation). inflate creates the tree and passes its root to bind. bind resolves the five
 * children by id in a fixed order and builds the binding only when every one is present.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SettingManagerInvitationLayoutBinding implements ViewBinding {
  public final LinearLayout llSubTitle;

  public final TextView num;

  public final RecyclerView rvInvitation;

  public final TextView title;

  public final TextView tvNoInvitation;

  private final LinearLayout rootView;

  private SettingManagerInvitationLayoutBinding(LinearLayout rootView,
      LinearLayout llSubTitle, TextView num,
      RecyclerView rvInvitation, TextView title,
      TextView tvNoInvitation) {
    this.rootView = rootView;
    this.llSubTitle = llSubTitle;
    this.num = num;
    this.rvInvitation = rvInvitation;
    this.title = title;
    this.tvNoInvitation = tvNoInvitation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingManagerInvitationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingManagerInvitationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToParent is held false. When
    // the caller asks for attaching, addView does it and parent must be non-null.
    View root = inflater.inflate(R.layout.setting_manager_invitation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingManagerInvitationLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_sub_title;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.rv_invitation;
      // Only the RecyclerView reference is taken here; this class sets no adapter or layout
      // manager on it.
      RecyclerView rvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitation == null) {
        break missingId;
      }

      // The same R.id.title also appears in the group title and day-of-week layouts.
      // findChildViewById searches only below this root, so it resolves to this layout's TextView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_invitation;
      TextView tvNoInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInvitation == null) {
        break missingId;
      }

      return new SettingManagerInvitationLayoutBinding((LinearLayout) rootView, llSubTitle, num,
          rvInvitation, title, tvNoInvitation);
    }
    // For example, with rv_invitation absent the lookup stops before title and tv_no_invitation,
    // and the message names rv_invitation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
