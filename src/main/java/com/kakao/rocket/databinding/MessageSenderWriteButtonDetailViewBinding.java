/*
 * Gives typed access to the seven child views of the message_sender_write_button_detail_view
 * layout, whose root is a WriteButtonDetailView. The inflate overloads create the tree and
 * delegate to bind. bind resolves each child id in sequence and fails fast on the first one it
 * cannot find. It then wraps the results with the root in one immutable holder.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;
import com.kakao.rocket.message.sender.layout.write.WriteButtonDetailView;
import com.kakao.rocket.message.sender.layout.write.WriteMessageView;

/**
 * The root type is the custom WriteButtonDetailView rather than a framework layout, so getRoot
 * returns that type directly and callers need no cast.
 */
public final class MessageSenderWriteButtonDetailViewBinding implements ViewBinding {
  @NonNull
  private final WriteButtonDetailView rootView;

  @NonNull
  public final TextView buttonTypeSelector;

  @NonNull
  public final LinearLayout childViewContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final WriteMessageView messageView;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final MessageSenderRadioLayout radioLayout;

  @NonNull
  public final TextView title;

  private MessageSenderWriteButtonDetailViewBinding(@NonNull WriteButtonDetailView rootView,
      @NonNull TextView buttonTypeSelector, @NonNull LinearLayout childViewContainer,
      @NonNull View divider, @NonNull WriteMessageView messageView,
      @NonNull LinearLayout radioContainer, @NonNull MessageSenderRadioLayout radioLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonTypeSelector = buttonTypeSelector;
    this.childViewContainer = childViewContainer;
    this.divider = divider;
    this.messageView = messageView;
    this.radioContainer = radioContainer;
    this.radioLayout = radioLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public WriteButtonDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteButtonDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container, so the inflated view has no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderWriteButtonDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens separately below. Calling
    // with attachToParent true and a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.message_sender_write_button_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderWriteButtonDetailViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // The lookup order decides which id the error reports. For example, if both divider and title
    // are missing, only divider is named, because its lookup runs first.
    missingId: {
      id = R.id.button_type_selector;
      TextView buttonTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypeSelector == null) {
        break missingId;
      }

      id = R.id.child_view_container;
      LinearLayout childViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (childViewContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_view;
      // Child views of custom types such as WriteMessageView and MessageSenderRadioLayout are
      // returned already typed by findChildViewById, so no cast is written here.
      WriteMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      MessageSenderRadioLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The cast throws ClassCastException if the
      // view handed to bind is not a WriteButtonDetailView.
      return new MessageSenderWriteButtonDetailViewBinding((WriteButtonDetailView) rootView,
          buttonTypeSelector, childViewContainer, divider, messageView, radioContainer, radioLayout,
          title);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
