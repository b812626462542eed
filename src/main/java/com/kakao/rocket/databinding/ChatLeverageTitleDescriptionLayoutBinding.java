/*
 * Binds the chat_leverage_title_description_layout tree, a RelativeLayout root holding a title
 * text and a description text, to typed fields. Inflating delegates to bind, which looks up
 * description before title, so when both are absent the error names description.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLeverageTitleDescriptionLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView description;

  public final TextView title;

  private ChatLeverageTitleDescriptionLayoutBinding(RelativeLayout rootView,
      TextView description, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChatLeverageTitleDescriptionLayoutBinding inflate(
      LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  public static ChatLeverageTitleDescriptionLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so one path serves both cases, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_leverage_title_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatLeverageTitleDescriptionLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ChatLeverageTitleDescriptionLayoutBinding((RelativeLayout) rootView, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
