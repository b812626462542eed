/*
 * Wraps the setting_my_account_info_layout view tree, whose root is a LinearLayout, in an object
 * with typed, non-null references to five views inside it. inflate builds the tree from the layout
 * resource and passes it to bind, which checks each id in a fixed order and throws, naming the
 * first id it cannot find. All lookups must succeed before the private constructor is called, so
 * every field of an instance is non-null.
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

import com.kakao.rocket.R;

public final class SettingMyAccountInfoLayoutBinding implements ViewBinding {
  /**
   * The root of the tree, exposed through getRoot; the five public fields are final views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llDeleteUserBox;

  @NonNull
  public final LinearLayout llPhoneNumberBox;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  private SettingMyAccountInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llDeleteUserBox, @NonNull LinearLayout llPhoneNumberBox,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.llDeleteUserBox = llDeleteUserBox;
    this.llPhoneNumberBox = llPhoneNumberBox;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMyAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMyAccountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the layout's own root comes back; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.setting_my_account_info_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMyAccountInfoLayoutBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a failed lookup, it still names the missing view for
    // the error message.
    int id;
    // A failed lookup breaks out of this labeled block to the throw; only a full set of five views
    // reaches the return.
    missingId: {
      id = R.id.ll_delete_user_box;
      RelativeLayout llDeleteUserBox = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteUserBox == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_box;
      LinearLayout llPhoneNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumberBox == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new SettingMyAccountInfoLayoutBinding((LinearLayout) rootView, llDeleteUserBox,
          llPhoneNumberBox, tvEmail, tvName, tvPhoneNumber);
    }
    // Example: if tv_name is missing, id holds R.id.tv_name and getResourceName yields its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
