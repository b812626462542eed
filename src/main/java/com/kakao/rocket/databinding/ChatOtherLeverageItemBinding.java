/*
 * Gives typed access to a chat row layout with a RelativeLayout root. Besides the name, status,
 * name container, profile image and time views, the layout holds three text views with ids ad, ad2
 * and ad3, a footer LinearLayout and a container LinearLayout. inflate builds the tree and calls
 * bind. bind resolves the ten children in a fixed order and leaves the labelled block at the first
 * absent one. Otherwise it returns a binding whose public fields are all non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class ChatOtherLeverageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ad, ad2 and ad3 are separate TextView children, each looked up by its own id and each
   * required.
   */
  @NonNull
  public final TextView ad;

  @NonNull
  public final TextView ad2;

  @NonNull
  public final TextView ad3;

  @NonNull
  public final LinearLayout adFooter;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  private ChatOtherLeverageItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull TextView ad2, @NonNull TextView ad3, @NonNull LinearLayout adFooter,
      @NonNull LinearLayout container, @NonNull TextView friendStatus, @NonNull TextView name,
      @NonNull FlexboxLayout nameContainer, @NonNull SquircleImageView profile,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.ad = ad;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.adFooter = adFooter;
    this.container = container;
    this.friendStatus = friendStatus;
    this.name = name;
    this.nameContainer = nameContainer;
    this.profile = profile;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherLeverageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherLeverageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which always gets false; attaching is done
    // below with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_other_leverage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherLeverageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each step writes its id to id before searching, so a break from any step leaves the right id
    // for the error below.
    missingId: {
      id = R.id.ad;
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.ad2;
      TextView ad2 = ViewBindings.findChildViewById(rootView, id);
      if (ad2 == null) {
        break missingId;
      }

      id = R.id.ad3;
      TextView ad3 = ViewBindings.findChildViewById(rootView, id);
      if (ad3 == null) {
        break missingId;
      }

      id = R.id.ad_footer;
      // The found view is cast to LinearLayout at this assignment; a different view class with
      // this id throws ClassCastException instead of reaching the missing-id report.
      LinearLayout adFooter = ViewBindings.findChildViewById(rootView, id);
      if (adFooter == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      FlexboxLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.profile;
      SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ChatOtherLeverageItemBinding((RelativeLayout) rootView, ad, ad2, ad3, adFooter,
          container, friendStatus, name, nameContainer, profile, time);
    }
    // Reached only through a break; with ad2 absent, for example, the message ends in id/ad2 and
    // the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
