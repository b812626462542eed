/*
 * Gives typed access to the views of the default leverage chat item layout, whose root is a
 * LinearLayout. Callers either inflate the layout, which hands the new root to bind, or call bind
 * on a root they already have. bind looks up each required child by id once and keeps it in a
 * final field, so later code reaches the views without searching again. If any required id is
 * absent, bind throws and no binding object is created.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final Space dividerPadding1;

  @NonNull
  public final Space dividerPadding2;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public static ChatRoomItemElementLeverageDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementLeverageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps the view detached so only attachToParent decides whether it is added.
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_default, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before binding, so
    // bind sees it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView buttonText,
      @NonNull Space dividerPadding1, @NonNull Space dividerPadding2, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonText = buttonText;
    this.dividerPadding1 = dividerPadding1;
    this.dividerPadding2 = dividerPadding2;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static ChatRoomItemElementLeverageDefaultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id always
    // holds the last id tried, so it names the missing view. Lookups run in this order, so if both
    // button_text and title are absent the message names button_text.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.divider_padding_1;
      Space dividerPadding1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPadding1 == null) {
        break missingId;
      }

      id = R.id.divider_padding_2;
      Space dividerPadding2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerPadding2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      return new ChatRoomItemElementLeverageDefaultBinding((LinearLayout) rootView, buttonContainer,
          buttonText, dividerPadding1, dividerPadding2, message, title);
    }
    // Reached only by a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
