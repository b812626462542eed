/*
 * Builds a typed holder for the views of the message_filter_layout resource, whose root is a
 * FrameLayout. The inflate overloads build the tree and pass its root to bind, which finds six
 * children by id and only then calls the private constructor. Callers read the final public fields
 * instead of searching the tree. A missing child ends in a NullPointerException that names its id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Because the field is declared as a LinearLayout, the view with id layout_count must be one, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView txtMessageCount;

  @NonNull
  public final TextView txtMessageStatus;

  @NonNull
  public final TextView txtMessageType;

  @NonNull
  public final ImageView typeIcon;

  /**
   * statusIcon and typeIcon share a type, as do the three TextViews, so swapping arguments here or
   * in bind would compile but bind the wrong view.
   */
  private MessageFilterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutCount, @NonNull ImageView statusIcon,
      @NonNull TextView txtMessageCount, @NonNull TextView txtMessageStatus,
      @NonNull TextView txtMessageType, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.layoutCount = layoutCount;
    this.statusIcon = statusIcon;
    this.txtMessageCount = txtMessageCount;
    this.txtMessageStatus = txtMessageStatus;
    this.txtMessageType = txtMessageType;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The layout is inflated with the attach
   * flag false, so the returned view is the layout root itself, which is then added by hand.
   */
  @NonNull
  public static MessageFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the final cast throws. When several children are missing,
   * the exception names the first in lookup order, so layout_count is reported before type_icon.
   */
  @NonNull
  public static MessageFilterLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_count;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.txt_message_count;
      TextView txtMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageCount == null) {
        break missingId;
      }

      id = R.id.txt_message_status;
      TextView txtMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageStatus == null) {
        break missingId;
      }

      id = R.id.txt_message_type;
      TextView txtMessageType = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageType == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new MessageFilterLayoutBinding((FrameLayout) rootView, layoutCount, statusIcon,
          txtMessageCount, txtMessageStatus, txtMessageType, typeIcon);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
