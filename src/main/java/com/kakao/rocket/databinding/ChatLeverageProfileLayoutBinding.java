/*
 * Binds the chat_leverage_profile_layout, a RelativeLayout root containing a LinearLayout profile
 * container, a SquircleImageView and a name text view. The inflate overloads build the tree and
 * pass it to bind, which resolves the three children by id in order. The binding is constructed
 * only after every lookup succeeds. Otherwise the first missing id is reported in a
 * NullPointerException.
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

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLeverageProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final SquircleImageView profileImg;

  @NonNull
  public final TextView profileName;

  private ChatLeverageProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout profile, @NonNull SquircleImageView profileImg,
      @NonNull TextView profileName) {
    this.rootView = rootView;
    this.profile = profile;
    this.profileImg = profileImg;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeverageProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for resolving layout parameters, and adding to it is a separate
   * step. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ChatLeverageProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_leverage_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeverageProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SquircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      return new ChatLeverageProfileLayoutBinding((RelativeLayout) rootView, profile, profileImg,
          profileName);
    }
    // Converts the int id to its resource name. For example, a missing profile_img reports a name
    // ending in id/profile_img, while a missing profile container is reported first because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
