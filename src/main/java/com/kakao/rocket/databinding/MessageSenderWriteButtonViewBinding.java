/*
 * Binds the single contents LinearLayout of message_sender_write_button_view. This layout is
 * inflated straight into a caller-supplied parent, and that parent then serves as the binding's
 * root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageSenderWriteButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contents;

  private MessageSenderWriteButtonViewBinding(@NonNull View rootView,
      @NonNull LinearLayout contents) {
    this.rootView = rootView;
    this.contents = contents;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check runs because this layout can only be inflated into a container, and the
    // NonNull annotation alone does not reject a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the new views to parent, so no
    // separate root view comes back.
    inflater.inflate(R.layout.message_sender_write_button_view, parent);
    // Binding against parent means getRoot returns the caller's own container, and contents is
    // searched among its children.
    return bind(parent);
  }

  @NonNull
  public static MessageSenderWriteButtonViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any container type can host this layout.
      return new MessageSenderWriteButtonViewBinding(rootView, contents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
