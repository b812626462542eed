/*
 * Gives typed access to the five TextViews of the chat_room_edit_button_layout, held in a
 * LinearLayout root. The inflate overloads create the tree and pass its root to bind, which finds
 * each TextView by ID before the private constructor stores them as final fields. If one is
 * absent, bind throws naming it, so a built instance always has all five.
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

public final class ChatRoomEditButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBlock;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnRead;

  @NonNull
  public final TextView btnStar;

  /**
   * Only bind reaches this, after all five lookups have returned a view.
   */
  private ChatRoomEditButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBlock, @NonNull TextView btnDone, @NonNull TextView btnExit,
      @NonNull TextView btnRead, @NonNull TextView btnStar) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.btnRead = btnRead;
    this.btnStar = btnStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomEditButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomEditButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while it stays unattached; attaching happens
    // just below if requested.
    View root = inflater.inflate(R.layout.chat_room_edit_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomEditButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, at a break, it names the first missing TextView;
    // checks stop at that point.
    missingId: {
      id = R.id.btn_block;
      TextView btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_read;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_star;
      TextView btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type returned by getRoot.
      return new ChatRoomEditButtonLayoutBinding((LinearLayout) rootView, btnBlock, btnDone,
          btnExit, btnRead, btnStar);
    }
    // Example: if btn_star is missing, the four lookups before it succeed and the exception
    // message ends with its package:id/btn_star name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
