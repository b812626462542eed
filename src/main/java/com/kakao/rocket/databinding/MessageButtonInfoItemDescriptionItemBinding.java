/*
 * Binds the single-text layout message_button_info_item_description_item: inflate passes the
 * inflated root to bind, which finds text_content by id and keeps it next to the root, or throws a
 * NullPointerException naming text_content when that view is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageButtonInfoItemDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textContent;

  private MessageButtonInfoItemDescriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageButtonInfoItemDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-based layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageButtonInfoItemDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater uses it only to build layout params. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_button_info_item_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageButtonInfoItemDescriptionItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // With only one lookup, a failure here always reports text_content.
    missingId: {
      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException even though the lookup succeeded.
      return new MessageButtonInfoItemDescriptionItemBinding((ConstraintLayout) rootView,
          textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
