/*
 * Binds a list item layout whose LinearLayout root contains a TextView with the ID txt_group_name.
 * inflate builds the item and optionally adds it to a parent. bind casts the root and looks up the
 * text view, throwing a NullPointerException with the resource name if that view is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageTargetGroupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root cast, not from an ID lookup,
   * so both fields always refer to one view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView txtGroupName;

  private MessageTargetGroupListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.root = root;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTargetGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTargetGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_target_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTargetGroupListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-ID check can happen.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.txt_group_name;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new MessageTargetGroupListItemBinding((LinearLayout) rootView, root, txtGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
