/*
 * Binds four views (description, dimmed_message, radio_group and title) that the
 * message_sender_radio_layout layout adds directly into a parent supplied by the caller. inflate
 * attaches the inflated views to that parent and then binds the parent itself, so getRoot returns
 * the parent rather than a root owned by the layout. bind also accepts any view that already holds
 * these four ids, and it throws on the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageSenderRadioLayoutBinding implements ViewBinding {
  /**
   * This field is typed as a plain View because it is whatever view bind received (the parent,
   * when reached through inflate), so no layout-specific root type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dimmedMessage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  private MessageSenderRadioLayoutBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull TextView dimmedMessage, @NonNull RadioGroup radioGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dimmedMessage = dimmedMessage;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added to it and it becomes the binding's
    // root. The check gives a NullPointerException with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to a non-null root, and its return value is ignored
    // because binding runs against parent.
    inflater.inflate(R.layout.message_sender_radio_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageSenderRadioLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dimmed_message;
      TextView dimmedMessage = ViewBindings.findChildViewById(rootView, id);
      if (dimmedMessage == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // There is no cast here, so any View that contains the four ids can serve as the root.
      return new MessageSenderRadioLayoutBinding(rootView, description, dimmedMessage, radioGroup,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
