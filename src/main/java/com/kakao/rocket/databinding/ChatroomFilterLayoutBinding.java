/*
 * Gives typed access to the views of the chatroom filter layout: a FrameLayout root holding a star
 * CheckBox, a starred LinearLayout and a selected-filter TextView. Both inflate overloads end in
 * bind, and bind can also be called on a root that is already inflated. bind looks up each child
 * by id and throws if one is absent, so a returned instance has all three view fields filled.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatroomFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkStar;

  @NonNull
  public final LinearLayout layoutStarred;

  @NonNull
  public final TextView txtSelectedFilter;

  private ChatroomFilterLayoutBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkStar,
      @NonNull LinearLayout layoutStarred, @NonNull TextView txtSelectedFilter) {
    this.rootView = rootView;
    this.checkStar = checkStar;
    this.layoutStarred = layoutStarred;
    this.txtSelectedFilter = txtSelectedFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attach stays false so
    // the call returns the layout's own root and not parent; a true attachToParent needs a
    // non-null parent, since addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.chatroom_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still names the view that failed.
    missingId: {
      id = R.id.check_star;
      CheckBox checkStar = ViewBindings.findChildViewById(rootView, id);
      if (checkStar == null) {
        break missingId;
      }

      id = R.id.layout_starred;
      LinearLayout layoutStarred = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarred == null) {
        break missingId;
      }

      id = R.id.txt_selected_filter;
      TextView txtSelectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedFilter == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ChatroomFilterLayoutBinding((FrameLayout) rootView, checkStar, layoutStarred,
          txtSelectedFilter);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // entry, such as check_star, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
