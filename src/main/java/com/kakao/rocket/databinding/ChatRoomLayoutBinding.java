/*
 * Gives typed access to every view the chat_room_layout layout needs, rooted at a DrawerLayout.
 * inflate creates the tree and passes its root to bind, which walks a fixed list of ids and wraps
 * four nested sections in their own binding classes. It then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set only by
 * the private constructor, so an instance keeps pointing at the views that existed when bind ran;
 * a fresh tree needs a fresh call to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.chat.view.ChatLogListFrameLayout;
import com.kakao.rocket.ui.layout.KeyboardDetectorLayout;
import com.kakao.rocket.widget.ChatRoomEditText;
import com.kakao.rocket.widget.ChatRoomInputBottomGradientView;

public final class ChatRoomLayoutBinding implements ViewBinding {
  /**
   * Same object as chatRoomDrawerLayout, because bind sets both from the root view; getRoot
   * returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Binding over the view with id add_friend_message_view, produced by
   * LayoutAddFriendMessageBinding.bind. It shares its type with newAddFriendMessageView, so the
   * two sections expose the same set of fields under different ids.
   */
  @NonNull
  public final LayoutAddFriendMessageBinding addFriendMessageView;

  @NonNull
  public final FrameLayout aiLayout;

  @NonNull
  public final TextView aiText;

  @NonNull
  public final ImageView blockIcon;

  /**
   * One of two RecyclerViews bound here, the other being newChatLogList; each has its own
   * ChatLogListFrameLayout container field.
   */
  @NonNull
  public final RecyclerView chatLogList;

  /**
   * Typed as the custom ChatLogListFrameLayout, so the view under chat_log_list_container must be
   * that class or a subclass.
   */
  @NonNull
  public final ChatLogListFrameLayout chatLogListContainer;

  @NonNull
  public final FrameLayout chatRoomContent;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is identical to rootView and
   * to what getRoot returns.
   */
  @NonNull
  public final DrawerLayout chatRoomDrawerLayout;

  @NonNull
  public final ConstraintLayout chatRoomMain;

  /**
   * Nested binding over chatlog_quick_view, built by ChatlogQuickLayoutBinding.bind; the child
   * view itself is not stored.
   */
  @NonNull
  public final ChatlogQuickLayoutBinding chatlogQuickView;

  @NonNull
  public final ImageView importantIcon;

  @NonNull
  public final ChatRoomInputBottomGradientView inputBottomGradient;

  @NonNull
  public final LinearLayout inputSearchLayout;

  @NonNull
  public final ConstraintLayout inputWindowLayout;

  @NonNull
  public final ImageView ivIconArrow;

  @NonNull
  public final ImageView ivIconMemo;

  @NonNull
  public final FrameLayout keyboardPanel;

  /**
   * Typed as the custom KeyboardDetectorLayout; the generic lookup result is checked against this
   * type when bind assigns it.
   */
  @NonNull
  public final KeyboardDetectorLayout keyboardDetectorLayout;

  @NonNull
  public final AppCompatImageView mediaSendIcon;

  @NonNull
  public final FrameLayout mediaSendLayout;

  @NonNull
  public final View memoBlur;

  @NonNull
  public final ConstraintLayout memoLayout;

  @NonNull
  public final FrameLayout messageEditLayout;

  /**
   * The custom ChatRoomEditText found under message_edit_text; messageTextHint and
   * messageEditLayout are separate views, each found by its own id.
   */
  @NonNull
  public final ChatRoomEditText messageEditText;

  @NonNull
  public final TextView messageTextHint;

  @NonNull
  public final FrameLayout modalityPanelContainer;

  /**
   * Second LayoutAddFriendMessageBinding, over new_add_friend_message_view; bind requires both
   * this view and add_friend_message_view to be present.
   */
  @NonNull
  public final LayoutAddFriendMessageBinding newAddFriendMessageView;

  /**
   * Counterpart of chatLogList under new_chat_log_list; both lists are required, so a layout
   * carrying only one of them fails bind.
   */
  @NonNull
  public final RecyclerView newChatLogList;

  /**
   * Container for newChatLogList, with the same custom type as chatLogListContainer.
   */
  @NonNull
  public final ChatLogListFrameLayout newChatLogListContainer;

  @NonNull
  public final FrameLayout nextView;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView scrollDate;

  @NonNull
  public final TextView searchHelpButton;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ImageButton searchLowerButton;

  @NonNull
  public final ImageButton searchUpperButton;

  @NonNull
  public final FrameLayout sendLayout;

  /**
   * Nested binding over setting_drawer_navi, built by ChatRoomSettingLayoutBinding.bind.
   */
  @NonNull
  public final ChatRoomSettingLayoutBinding settingDrawerNavi;

  /**
   * Plain View under status_for_debug; like every other field it is required, so a layout without
   * it fails bind.
   */
  @NonNull
  public final View statusForDebug;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMemo;

  /**
   * Private, so bind is the only way to get an instance; arguments arrive in field order and are
   * stored without checks, relying on bind to have rejected missing views.
   */
  private ChatRoomLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutAddFriendMessageBinding addFriendMessageView, @NonNull FrameLayout aiLayout,
      @NonNull TextView aiText, @NonNull ImageView blockIcon, @NonNull RecyclerView chatLogList,
      @NonNull ChatLogListFrameLayout chatLogListContainer, @NonNull FrameLayout chatRoomContent,
      @NonNull DrawerLayout chatRoomDrawerLayout, @NonNull ConstraintLayout chatRoomMain,
      @NonNull ChatlogQuickLayoutBinding chatlogQuickView, @NonNull ImageView importantIcon,
      @NonNull ChatRoomInputBottomGradientView inputBottomGradient,
      @NonNull LinearLayout inputSearchLayout, @NonNull ConstraintLayout inputWindowLayout,
      @NonNull ImageView ivIconArrow, @NonNull ImageView ivIconMemo,
      @NonNull FrameLayout keyboardPanel, @NonNull KeyboardDetectorLayout keyboardDetectorLayout,
      @NonNull AppCompatImageView mediaSendIcon,
      @NonNull FrameLayout mediaSendLayout, @NonNull View memoBlur,
      @NonNull ConstraintLayout memoLayout, @NonNull FrameLayout messageEditLayout,
      @NonNull ChatRoomEditText messageEditText, @NonNull TextView messageTextHint,
      @NonNull FrameLayout modalityPanelContainer,
      @NonNull LayoutAddFriendMessageBinding newAddFriendMessageView,
      @NonNull RecyclerView newChatLogList,
      @NonNull ChatLogListFrameLayout newChatLogListContainer, @NonNull FrameLayout nextView,
      @NonNull LinearLayout rightLayout, @NonNull TextView scrollDate,
      @NonNull TextView searchHelpButton, @NonNull FrameLayout searchLayout,
      @NonNull ImageButton searchLowerButton, @NonNull ImageButton searchUpperButton,
      @NonNull FrameLayout sendLayout, @NonNull ChatRoomSettingLayoutBinding settingDrawerNavi,
      @NonNull View statusForDebug, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvMemo) {
    this.rootView = rootView;
    this.addFriendMessageView = addFriendMessageView;
    this.aiLayout = aiLayout;
    this.aiText = aiText;
    this.blockIcon = blockIcon;
    this.chatLogList = chatLogList;
    this.chatLogListContainer = chatLogListContainer;
    this.chatRoomContent = chatRoomContent;
    this.chatRoomDrawerLayout = chatRoomDrawerLayout;
    this.chatRoomMain = chatRoomMain;
    this.chatlogQuickView = chatlogQuickView;
    this.importantIcon = importantIcon;
    this.inputBottomGradient = inputBottomGradient;
    this.inputSearchLayout = inputSearchLayout;
    this.inputWindowLayout = inputWindowLayout;
    this.ivIconArrow = ivIconArrow;
    this.ivIconMemo = ivIconMemo;
    this.keyboardPanel = keyboardPanel;
    this.keyboardDetectorLayout = keyboardDetectorLayout;
    this.mediaSendIcon = mediaSendIcon;
    this.mediaSendLayout = mediaSendLayout;
    this.memoBlur = memoBlur;
    this.memoLayout = memoLayout;
    this.messageEditLayout = messageEditLayout;
    this.messageEditText = messageEditText;
    this.messageTextHint = messageTextHint;
    this.modalityPanelContainer = modalityPanelContainer;
    this.newAddFriendMessageView = newAddFriendMessageView;
    this.newChatLogList = newChatLogList;
    this.newChatLogListContainer = newChatLogListContainer;
    this.nextView = nextView;
    this.rightLayout = rightLayout;
    this.scrollDate = scrollDate;
    this.searchHelpButton = searchHelpButton;
    this.searchLayout = searchLayout;
    this.searchLowerButton = searchLowerButton;
    this.searchUpperButton = searchUpperButton;
    this.sendLayout = sendLayout;
    this.settingDrawerNavi = settingDrawerNavi;
    this.statusForDebug = statusForDebug;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvMemo = tvMemo;
  }

  /**
   * Returns the DrawerLayout that bind received, the same object also exposed as
   * chatRoomDrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout file lacking any required id fails here,
    // at inflate time.
    return bind(root);
  }

  @NonNull
  public static ChatRoomLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id being searched for, so when a break leaves the block it still names
    // the missing view. Lookups run in field order, so if both ai_text and block_icon are missing
    // the message names ai_text.
    missingId: {
      id = R.id.add_friend_message_view;
      // Looked up as a plain View because only the binding built from it is stored, not the view.
      View addFriendMessageView = ViewBindings.findChildViewById(rootView, id);
      if (addFriendMessageView == null) {
        break missingId;
      }
      // Reached only once the child is found; the section's own views are then resolved by
      // LayoutAddFriendMessageBinding.bind, not by this method.
      LayoutAddFriendMessageBinding binding_addFriendMessageView = LayoutAddFriendMessageBinding.bind(addFriendMessageView);

      id = R.id.ai_layout;
      FrameLayout aiLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiLayout == null) {
        break missingId;
      }

      id = R.id.ai_text;
      TextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = R.id.block_icon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.chat_log_list;
      RecyclerView chatLogList = ViewBindings.findChildViewById(rootView, id);
      if (chatLogList == null) {
        break missingId;
      }

      id = R.id.chat_log_list_container;
      // The generic lookup is cast to ChatLogListFrameLayout at this assignment, so a view of
      // another class under this id raises ClassCastException instead of taking the missing-id
      // path.
      ChatLogListFrameLayout chatLogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatLogListContainer == null) {
        break missingId;
      }

      id = R.id.chat_room_content;
      FrameLayout chatRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomContent == null) {
        break missingId;
      }

      // The root itself fills the drawer field, with no lookup; if rootView is not a DrawerLayout,
      // this cast throws ClassCastException before chat_room_main is searched.
      DrawerLayout chatRoomDrawerLayout = (DrawerLayout) rootView;

      id = R.id.chat_room_main;
      ConstraintLayout chatRoomMain = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMain == null) {
        break missingId;
      }

      id = R.id.chatlog_quick_view;
      View chatlogQuickView = ViewBindings.findChildViewById(rootView, id);
      if (chatlogQuickView == null) {
        break missingId;
      }
      // The chatlog_quick_view child, not rootView, is what ChatlogQuickLayoutBinding.bind
      // receives.
      ChatlogQuickLayoutBinding binding_chatlogQuickView = ChatlogQuickLayoutBinding.bind(chatlogQuickView);

      id = R.id.important_icon;
      ImageView importantIcon = ViewBindings.findChildViewById(rootView, id);
      if (importantIcon == null) {
        break missingId;
      }

      id = R.id.input_bottom_gradient;
      ChatRoomInputBottomGradientView inputBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomGradient == null) {
        break missingId;
      }

      id = R.id.input_search_layout;
      LinearLayout inputSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchLayout == null) {
        break missingId;
      }

      id = R.id.input_window_layout;
      ConstraintLayout inputWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputWindowLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon_arrow;
      ImageView ivIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIconArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_memo;
      ImageView ivIconMemo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMemo == null) {
        break missingId;
      }

      id = R.id.keyboard_panel;
      FrameLayout keyboardPanel = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPanel == null) {
        break missingId;
      }

      id = R.id.keyboard_detector_layout;
      KeyboardDetectorLayout keyboardDetectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetectorLayout == null) {
        break missingId;
      }

      id = R.id.media_send_icon;
      AppCompatImageView mediaSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaSendIcon == null) {
        break missingId;
      }

      id = R.id.media_send_layout;
      FrameLayout mediaSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaSendLayout == null) {
        break missingId;
      }

      id = R.id.memo_blur;
      View memoBlur = ViewBindings.findChildViewById(rootView, id);
      if (memoBlur == null) {
        break missingId;
      }

      id = R.id.memo_layout;
      ConstraintLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoLayout == null) {
        break missingId;
      }

      id = R.id.message_edit_layout;
      FrameLayout messageEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageEditLayout == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      ChatRoomEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_text_hint;
      TextView messageTextHint = ViewBindings.findChildViewById(rootView, id);
      if (messageTextHint == null) {
        break missingId;
      }

      id = R.id.modality_panel_container;
      FrameLayout modalityPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalityPanelContainer == null) {
        break missingId;
      }

      id = R.id.new_add_friend_message_view;
      View newAddFriendMessageView = ViewBindings.findChildViewById(rootView, id);
      if (newAddFriendMessageView == null) {
        break missingId;
      }
      // The second add-friend section gets its own bind call over a different view from
      // binding_addFriendMessageView.
      LayoutAddFriendMessageBinding binding_newAddFriendMessageView = LayoutAddFriendMessageBinding.bind(newAddFriendMessageView);

      id = R.id.new_chat_log_list;
      RecyclerView newChatLogList = ViewBindings.findChildViewById(rootView, id);
      if (newChatLogList == null) {
        break missingId;
      }

      id = R.id.new_chat_log_list_container;
      ChatLogListFrameLayout newChatLogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (newChatLogListContainer == null) {
        break missingId;
      }

      id = R.id.next_view;
      FrameLayout nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.scroll_date;
      TextView scrollDate = ViewBindings.findChildViewById(rootView, id);
      if (scrollDate == null) {
        break missingId;
      }

      id = R.id.search_help_button;
      TextView searchHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (searchHelpButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_lower_button;
      ImageButton searchLowerButton = ViewBindings.findChildViewById(rootView, id);
      if (searchLowerButton == null) {
        break missingId;
      }

      id = R.id.search_upper_button;
      ImageButton searchUpperButton = ViewBindings.findChildViewById(rootView, id);
      if (searchUpperButton == null) {
        break missingId;
      }

      id = R.id.send_layout;
      FrameLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.setting_drawer_navi;
      View settingDrawerNavi = ViewBindings.findChildViewById(rootView, id);
      if (settingDrawerNavi == null) {
        break missingId;
      }
      // The section's own view, not rootView, is what ChatRoomSettingLayoutBinding.bind receives.
      ChatRoomSettingLayoutBinding binding_settingDrawerNavi = ChatRoomSettingLayoutBinding.bind(settingDrawerNavi);

      id = R.id.status_for_debug;
      View statusForDebug = ViewBindings.findChildViewById(rootView, id);
      if (statusForDebug == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      // The four nested sections are passed as their binding objects rather than as the found
      // views, and rootView is cast again for the root field, so root and chatRoomDrawerLayout
      // hold the same DrawerLayout.
      return new ChatRoomLayoutBinding((DrawerLayout) rootView, binding_addFriendMessageView,
          aiLayout, aiText, blockIcon, chatLogList, chatLogListContainer, chatRoomContent,
          chatRoomDrawerLayout, chatRoomMain, binding_chatlogQuickView, importantIcon,
          inputBottomGradient, inputSearchLayout, inputWindowLayout, ivIconArrow, ivIconMemo,
          keyboardPanel, keyboardDetectorLayout, mediaSendIcon, mediaSendLayout, memoBlur, memoLayout, messageEditLayout,
          messageEditText, messageTextHint, modalityPanelContainer, binding_newAddFriendMessageView,
          newChatLogList, newChatLogListContainer, nextView, rightLayout, scrollDate,
          searchHelpButton, searchLayout, searchLowerButton, searchUpperButton, sendLayout,
          binding_settingDrawerNavi, statusForDebug, title, titleLayout, toolbar, tvMemo);
    }
    // Reached only through a break, so id is the first required view not found; getResourceName
    // gives its package:type/entry name, for example one ending in id/tv_memo when only tv_memo is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
