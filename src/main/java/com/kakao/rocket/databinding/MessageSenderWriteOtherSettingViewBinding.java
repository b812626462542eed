/*
 * Binds a layout made of a MessageSenderRadioLayout with the ID share_radio_layout and a TextView
 * with the ID title, which is inflated straight into a parent supplied by the caller. inflate adds
 * the layout's views under that parent and passes the parent to bind, so the parent becomes the
 * binding root. bind then resolves both children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderWriteOtherSettingViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, and getRoot
   * returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MessageSenderRadioLayout shareRadioLayout;

  @NonNull
  public final TextView title;

  private MessageSenderWriteOtherSettingViewBinding(@NonNull View rootView,
      @NonNull MessageSenderRadioLayout shareRadioLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.shareRadioLayout = shareRadioLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteOtherSettingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID being
    // searched, so the exception names that view; a missing title is only reported after
    // share_radio_layout was found.
    missingId: {
      id = R.id.share_radio_layout;
      MessageSenderRadioLayout shareRadioLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareRadioLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MessageSenderWriteOtherSettingViewBinding(rootView, shareRadioLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageSenderWriteOtherSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null root, so parent, not the
    // return value, is the view handed to bind.
    inflater.inflate(R.layout.message_sender_write_other_setting_view, parent);
    return bind(parent);
  }
}
