/*
 * Binds main_tab_layout, whose root is a LinearLayout, to fourteen typed, non-null child fields:
 * four ConstraintLayouts, five ImageViews and five TextViews. inflate creates the tree, optionally
 * attaches it to a parent, and passes it to bind. bind finds each child in a fixed order. The
 * instance exists only when all fourteen are present; otherwise bind throws with the resource name
 * of the first missing child.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MainTabLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTabChat;

  @NonNull
  public final ConstraintLayout clTabHome;

  @NonNull
  public final ConstraintLayout clTabMenu;

  @NonNull
  public final ConstraintLayout clTabMessage;

  @NonNull
  public final ImageView ivChats;

  @NonNull
  public final ImageView ivDashboard;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView tvChattingTitle;

  @NonNull
  public final TextView tvDashboardTitle;

  /**
   * Typed as ImageView, unlike the TextView fields that share its prefix; the lookup casts to
   * ImageView, so the element under tv_menu_new must be one.
   */
  @NonNull
  public final ImageView tvMenuNew;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvNewChatLogCnt;

  @NonNull
  public final TextView tvTotalManagementTitle;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private MainTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTabChat, @NonNull ConstraintLayout clTabHome,
      @NonNull ConstraintLayout clTabMenu, @NonNull ConstraintLayout clTabMessage,
      @NonNull ImageView ivChats, @NonNull ImageView ivDashboard, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMessage, @NonNull TextView tvChattingTitle,
      @NonNull TextView tvDashboardTitle, @NonNull ImageView tvMenuNew,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvNewChatLogCnt,
      @NonNull TextView tvTotalManagementTitle) {
    this.rootView = rootView;
    this.clTabChat = clTabChat;
    this.clTabHome = clTabHome;
    this.clTabMenu = clTabMenu;
    this.clTabMessage = clTabMessage;
    this.ivChats = ivChats;
    this.ivDashboard = ivDashboard;
    this.ivMenu = ivMenu;
    this.ivMessage = ivMessage;
    this.tvChattingTitle = tvChattingTitle;
    this.tvDashboardTitle = tvDashboardTitle;
    this.tvMenuNew = tvMenuNew;
    this.tvMessageTitle = tvMessageTitle;
    this.tvNewChatLogCnt = tvNewChatLogCnt;
    this.tvTotalManagementTitle = tvTotalManagementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent here only decides the root's layout params.
    View root = inflater.inflate(R.layout.main_tab_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that could not be found.
    int id;
    // Each ID is stored in id before its search, so a break leaves id naming the missing view. For
    // example, if cl_tab_home and iv_menu are both absent, the message names cl_tab_home, because
    // it is checked first.
    missingId: {
      id = R.id.cl_tab_chat;
      // findChildViewById looks below rootView and returns null when no descendant has the ID;
      // assigning to ConstraintLayout adds a cast that throws ClassCastException for any other
      // view class.
      ConstraintLayout clTabChat = ViewBindings.findChildViewById(rootView, id);
      if (clTabChat == null) {
        break missingId;
      }

      id = R.id.cl_tab_home;
      ConstraintLayout clTabHome = ViewBindings.findChildViewById(rootView, id);
      if (clTabHome == null) {
        break missingId;
      }

      id = R.id.cl_tab_menu;
      ConstraintLayout clTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (clTabMenu == null) {
        break missingId;
      }

      id = R.id.cl_tab_message;
      ConstraintLayout clTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (clTabMessage == null) {
        break missingId;
      }

      id = R.id.iv_chats;
      ImageView ivChats = ViewBindings.findChildViewById(rootView, id);
      if (ivChats == null) {
        break missingId;
      }

      id = R.id.iv_dashboard;
      ImageView ivDashboard = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboard == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tv_chatting_title;
      TextView tvChattingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChattingTitle == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_title;
      TextView tvDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_new;
      // The cast target here is ImageView, so a TextView under tv_menu_new would throw
      // ClassCastException rather than trigger the missing-view path.
      ImageView tvMenuNew = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNew == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_chat_log_cnt;
      TextView tvNewChatLogCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChatLogCnt == null) {
        break missingId;
      }

      id = R.id.tv_total_management_title;
      TextView tvTotalManagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalManagementTitle == null) {
        break missingId;
      }

      // Fourteen arguments in constructor order; the root is cast here, after every child was
      // found.
      return new MainTabLayoutBinding((LinearLayout) rootView, clTabChat, clTabHome, clTabMenu,
          clTabMessage, ivChats, ivDashboard, ivMenu, ivMessage, tvChattingTitle,
          tvDashboardTitle, tvMenuNew, tvMessageTitle, tvNewChatLogCnt, tvTotalManagementTitle);
    }
    // Builds the message from the full resource name, such as <package>:id/tv_new_chat_log_cnt, so
    // the failure points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
