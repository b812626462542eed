/*
 * Holds typed references to the views of the chat_room_setting layout, whose root is a
 * ChatRoomSettingLayout, so callers can use them without repeated lookups. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each required child by ID in a fixed
 * order and passes them all to the private constructor. If any child is absent, bind stops at the
 * first missing ID and throws a NullPointerException naming that resource, so an instance exists
 * only when every view was found. The fields are final and set once, and they refer to the same
 * view objects as the inflated hierarchy.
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
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.ui.chat.drawer.ChatRoomSettingLayout;

public final class ChatRoomSettingLayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind stores the same object in settingLayout
   * as well.
   */
  @NonNull
  private final ChatRoomSettingLayout rootView;

  @NonNull
  public final TextView backup;

  @NonNull
  public final TextView block;

  @NonNull
  public final LinearLayout blockView;

  @NonNull
  public final TextView chatRoomName;

  @NonNull
  public final TextView consult;

  @NonNull
  public final LinearLayout consultView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView important;

  @NonNull
  public final LinearLayout importantView;

  @NonNull
  public final TextView memo;

  @NonNull
  public final View memoLine;

  @NonNull
  public final LinearLayout memoView;

  @NonNull
  public final SquircleImageView profileImg;

  @NonNull
  public final View profileLine;

  @NonNull
  public final LinearLayout profileView;

  @NonNull
  public final TextView sendAddMessage;

  @NonNull
  public final View sendAddMessageLine;

  @NonNull
  public final LinearLayout setAssignee;

  @NonNull
  public final LinearLayout setLabel;

  /**
   * Same object as rootView, exposed as a public field; bind fills it by casting the root rather
   * than searching the children for it.
   */
  @NonNull
  public final ChatRoomSettingLayout settingLayout;

  @NonNull
  public final View statusLine;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView tvAssignee;

  @NonNull
  public final TextView tvLabelExtra;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument after checking each lookup.
   */
  private ChatRoomSettingLayoutBinding(@NonNull ChatRoomSettingLayout rootView,
      @NonNull TextView backup, @NonNull TextView block, @NonNull LinearLayout blockView,
      @NonNull TextView chatRoomName, @NonNull TextView consult,
      @NonNull LinearLayout consultView, @NonNull TextView exit, @NonNull TextView important,
      @NonNull LinearLayout importantView, @NonNull TextView memo, @NonNull View memoLine,
      @NonNull LinearLayout memoView, @NonNull SquircleImageView profileImg,
      @NonNull View profileLine, @NonNull LinearLayout profileView,
      @NonNull TextView sendAddMessage, @NonNull View sendAddMessageLine,
      @NonNull LinearLayout setAssignee, @NonNull LinearLayout setLabel,
      @NonNull ChatRoomSettingLayout settingLayout, @NonNull View statusLine,
      @NonNull LinearLayout statusView, @NonNull TextView tvAssignee,
      @NonNull TextView tvLabelExtra, @NonNull TextView tvLabelName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backup = backup;
    this.block = block;
    this.blockView = blockView;
    this.chatRoomName = chatRoomName;
    this.consult = consult;
    this.consultView = consultView;
    this.exit = exit;
    this.important = important;
    this.importantView = importantView;
    this.memo = memo;
    this.memoLine = memoLine;
    this.memoView = memoView;
    this.profileImg = profileImg;
    this.profileLine = profileLine;
    this.profileView = profileView;
    this.sendAddMessage = sendAddMessage;
    this.sendAddMessageLine = sendAddMessageLine;
    this.setAssignee = setAssignee;
    this.setLabel = setLabel;
    this.settingLayout = settingLayout;
    this.statusLine = statusLine;
    this.statusView = statusView;
    this.tvAssignee = tvAssignee;
    this.tvLabelExtra = tvLabelExtra;
    this.tvLabelName = tvLabelName;
    this.userName = userName;
  }

  /**
   * Returns the top view typed as ChatRoomSettingLayout rather than plain View, so callers can add
   * it to a hierarchy or call its own methods without a cast.
   */
  @Override
  @NonNull
  public ChatRoomSettingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and it is
   * attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ChatRoomSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.chat_room_setting_layout, parent, false);
    // Attachment is done by hand so the inflated root, and not the parent that inflate returns
    // when it attaches, goes on to bind; attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Walks the expected children in a fixed order; each failed lookup breaks out of the labelled
   * block to the throw below, skipping the constructor call. For example, if block_view is absent,
   * backup and block are found, id is left at R.id.block_view, and the exception names that
   * resource.
   */
  @NonNull
  public static ChatRoomSettingLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing one can be reported below.
    int id;
    // Labelled block used as a single failure exit: break missingId jumps to just after its
    // closing brace.
    missingId: {
      id = R.id.backup;
      // findChildViewById returns null when no child has the ID; the typed assignment casts the
      // match, so a view of the wrong class fails with ClassCastException instead of the
      // missing-ID error.
      TextView backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.block;
      TextView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.block_view;
      LinearLayout blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.chat_room_name;
      TextView chatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomName == null) {
        break missingId;
      }

      id = R.id.consult;
      TextView consult = ViewBindings.findChildViewById(rootView, id);
      if (consult == null) {
        break missingId;
      }

      id = R.id.consult_view;
      LinearLayout consultView = ViewBindings.findChildViewById(rootView, id);
      if (consultView == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.important;
      TextView important = ViewBindings.findChildViewById(rootView, id);
      if (important == null) {
        break missingId;
      }

      id = R.id.important_view;
      LinearLayout importantView = ViewBindings.findChildViewById(rootView, id);
      if (importantView == null) {
        break missingId;
      }

      id = R.id.memo;
      TextView memo = ViewBindings.findChildViewById(rootView, id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.memo_line;
      View memoLine = ViewBindings.findChildViewById(rootView, id);
      if (memoLine == null) {
        break missingId;
      }

      id = R.id.memo_view;
      LinearLayout memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SquircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_line;
      View profileLine = ViewBindings.findChildViewById(rootView, id);
      if (profileLine == null) {
        break missingId;
      }

      id = R.id.profile_view;
      LinearLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.send_add_message;
      TextView sendAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendAddMessage == null) {
        break missingId;
      }

      id = R.id.send_add_message_line;
      View sendAddMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (sendAddMessageLine == null) {
        break missingId;
      }

      id = R.id.set_assignee;
      LinearLayout setAssignee = ViewBindings.findChildViewById(rootView, id);
      if (setAssignee == null) {
        break missingId;
      }

      id = R.id.set_label;
      LinearLayout setLabel = ViewBindings.findChildViewById(rootView, id);
      if (setLabel == null) {
        break missingId;
      }

      // The root is this view itself, so it is cast rather than looked up and cannot trigger the
      // missing-ID exit; a root of another type throws ClassCastException.
      ChatRoomSettingLayout settingLayout = (ChatRoomSettingLayout) rootView;

      id = R.id.status_line;
      View statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_assignee;
      TextView tvAssignee = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignee == null) {
        break missingId;
      }

      id = R.id.tv_label_extra;
      TextView tvLabelExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelExtra == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every constructor argument is non-null.
      return new ChatRoomSettingLayoutBinding((ChatRoomSettingLayout) rootView, backup, block,
          blockView, chatRoomName, consult, consultView, exit, important, importantView, memo,
          memoLine, memoView, profileImg, profileLine, profileView, sendAddMessage,
          sendAddMessageLine, setAssignee, setLabel, settingLayout, statusLine, statusView,
          tvAssignee, tvLabelExtra, tvLabelName, userName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; this
    // runs only after a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // If memo_line is the first absent view, the message reads "Missing required view with ID: "
    // followed by the package name and ":id/memo_line".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
