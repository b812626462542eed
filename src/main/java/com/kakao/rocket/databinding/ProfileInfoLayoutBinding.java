/*
 * Binds the profile_info_layout resource, whose root is a RelativeLayout, to twenty-four typed
 * child fields: nine ll-prefixed containers, five rl-prefixed RelativeLayouts, four SwitchCompat
 * toggles and six TextViews. inflate creates the tree and hands it to bind. bind looks up each
 * child by id, in the order the fields are declared, and calls the private constructor only when
 * every lookup has returned a view. The first missing id throws, with the resource name in the
 * message. After construction the fields are final, so the binding always points at the views it
 * was built with.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ProfileInfoLayoutBinding implements ViewBinding {
  /**
   * Root of this binding's tree. bind fills it by casting, so the layout's top-level view must be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAdditionInfoBox;

  @NonNull
  public final LinearLayout llCategoryBox;

  /**
   * Declared as a RelativeLayout even though the fields around it are LinearLayouts. The view at
   * this id must be a RelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llExposureTalkCountySetting;

  @NonNull
  public final LinearLayout llHomeUrlBox;

  @NonNull
  public final LinearLayout llNameBox;

  @NonNull
  public final LinearLayout llProfileInfo;

  @NonNull
  public final LinearLayout llSearchIdBox;

  /**
   * Like llExposureTalkCountySetting, this is typed RelativeLayout, and the layout has to match
   * that type at this id.
   */
  @NonNull
  public final RelativeLayout llSearchTalkCountySetting;

  @NonNull
  public final LinearLayout llStatusMsgBox;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlExposureTalk;

  @NonNull
  public final RelativeLayout rlHomeTalk;

  @NonNull
  public final RelativeLayout rlSearchTalk;

  @NonNull
  public final RelativeLayout rlSubTitleChat;

  /**
   * The four switches are bound only as views. Their checked state and listeners are left to
   * whichever class uses this binding.
   */
  @NonNull
  public final SwitchCompat switchChatKakaoTalk;

  @NonNull
  public final SwitchCompat switchExposureTalk;

  @NonNull
  public final SwitchCompat switchHomeOpenTalk;

  @NonNull
  public final SwitchCompat switchSearchTalk;

  /**
   * The six TextViews follow the containers and switches and are bound last, so a missing one is
   * reported only after every earlier lookup has succeeded.
   */
  @NonNull
  public final TextView tvAdditionInfo;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvHomeUrl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchableId;

  @NonNull
  public final TextView tvStatusMsg;

  /**
   * Private constructor that just stores arguments bind has already checked for null. Reordering
   * its parameters would require changing the call in bind to match.
   */
  private ProfileInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAdditionInfoBox, @NonNull LinearLayout llCategoryBox,
      @NonNull RelativeLayout llExposureTalkCountySetting, @NonNull LinearLayout llHomeUrlBox,
      @NonNull LinearLayout llNameBox, @NonNull LinearLayout llProfileInfo,
      @NonNull LinearLayout llSearchIdBox, @NonNull RelativeLayout llSearchTalkCountySetting,
      @NonNull LinearLayout llStatusMsgBox, @NonNull RelativeLayout rlChat,
      @NonNull RelativeLayout rlExposureTalk, @NonNull RelativeLayout rlHomeTalk,
      @NonNull RelativeLayout rlSearchTalk, @NonNull RelativeLayout rlSubTitleChat,
      @NonNull SwitchCompat switchChatKakaoTalk, @NonNull SwitchCompat switchExposureTalk,
      @NonNull SwitchCompat switchHomeOpenTalk, @NonNull SwitchCompat switchSearchTalk,
      @NonNull TextView tvAdditionInfo, @NonNull TextView tvCategory, @NonNull TextView tvHomeUrl,
      @NonNull TextView tvName, @NonNull TextView tvSearchableId, @NonNull TextView tvStatusMsg) {
    this.rootView = rootView;
    this.llAdditionInfoBox = llAdditionInfoBox;
    this.llCategoryBox = llCategoryBox;
    this.llExposureTalkCountySetting = llExposureTalkCountySetting;
    this.llHomeUrlBox = llHomeUrlBox;
    this.llNameBox = llNameBox;
    this.llProfileInfo = llProfileInfo;
    this.llSearchIdBox = llSearchIdBox;
    this.llSearchTalkCountySetting = llSearchTalkCountySetting;
    this.llStatusMsgBox = llStatusMsgBox;
    this.rlChat = rlChat;
    this.rlExposureTalk = rlExposureTalk;
    this.rlHomeTalk = rlHomeTalk;
    this.rlSearchTalk = rlSearchTalk;
    this.rlSubTitleChat = rlSubTitleChat;
    this.switchChatKakaoTalk = switchChatKakaoTalk;
    this.switchExposureTalk = switchExposureTalk;
    this.switchHomeOpenTalk = switchHomeOpenTalk;
    this.switchSearchTalk = switchSearchTalk;
    this.tvAdditionInfo = tvAdditionInfo;
    this.tvCategory = tvCategory;
    this.tvHomeUrl = tvHomeUrl;
    this.tvName = tvName;
    this.tvSearchableId = tvSearchableId;
    this.tvStatusMsg = tvStatusMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is passed false so that it returns the layout root, which bind then casts. Passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.profile_info_layout, parent, false);
    // Attachment is done here by hand, and a null parent with the flag set throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which names its id.
    int id;
    // Since the search stops at the first failure, only one missing id is ever reported. If both
    // tv_name and tv_status_msg are absent, the message names tv_name, because it is looked up
    // first.
    missingId: {
      id = R.id.ll_addition_info_box;
      LinearLayout llAdditionInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionInfoBox == null) {
        break missingId;
      }

      id = R.id.ll_category_box;
      LinearLayout llCategoryBox = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryBox == null) {
        break missingId;
      }

      id = R.id.ll_exposure_talk_county_setting;
      RelativeLayout llExposureTalkCountySetting = ViewBindings.findChildViewById(rootView, id);
      if (llExposureTalkCountySetting == null) {
        break missingId;
      }

      id = R.id.ll_home_url_box;
      LinearLayout llHomeUrlBox = ViewBindings.findChildViewById(rootView, id);
      if (llHomeUrlBox == null) {
        break missingId;
      }

      id = R.id.ll_name_box;
      LinearLayout llNameBox = ViewBindings.findChildViewById(rootView, id);
      if (llNameBox == null) {
        break missingId;
      }

      id = R.id.ll_profile_info;
      LinearLayout llProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProfileInfo == null) {
        break missingId;
      }

      id = R.id.ll_search_id_box;
      LinearLayout llSearchIdBox = ViewBindings.findChildViewById(rootView, id);
      if (llSearchIdBox == null) {
        break missingId;
      }

      id = R.id.ll_search_talk_county_setting;
      RelativeLayout llSearchTalkCountySetting = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTalkCountySetting == null) {
        break missingId;
      }

      id = R.id.ll_status_msg_box;
      LinearLayout llStatusMsgBox = ViewBindings.findChildViewById(rootView, id);
      if (llStatusMsgBox == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_exposure_talk;
      RelativeLayout rlExposureTalk = ViewBindings.findChildViewById(rootView, id);
      if (rlExposureTalk == null) {
        break missingId;
      }

      id = R.id.rl_home_talk;
      RelativeLayout rlHomeTalk = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTalk == null) {
        break missingId;
      }

      id = R.id.rl_search_talk;
      RelativeLayout rlSearchTalk = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchTalk == null) {
        break missingId;
      }

      id = R.id.rl_sub_title_chat;
      RelativeLayout rlSubTitleChat = ViewBindings.findChildViewById(rootView, id);
      if (rlSubTitleChat == null) {
        break missingId;
      }

      // Each switch is looked up as SwitchCompat. A view of another class at these ids fails with
      // ClassCastException on assignment rather than producing a null.
      id = R.id.switch_chat_kakao_talk;
      SwitchCompat switchChatKakaoTalk = ViewBindings.findChildViewById(rootView, id);
      if (switchChatKakaoTalk == null) {
        break missingId;
      }

      id = R.id.switch_exposure_talk;
      SwitchCompat switchExposureTalk = ViewBindings.findChildViewById(rootView, id);
      if (switchExposureTalk == null) {
        break missingId;
      }

      id = R.id.switch_home_open_talk;
      SwitchCompat switchHomeOpenTalk = ViewBindings.findChildViewById(rootView, id);
      if (switchHomeOpenTalk == null) {
        break missingId;
      }

      id = R.id.switch_search_talk;
      SwitchCompat switchSearchTalk = ViewBindings.findChildViewById(rootView, id);
      if (switchSearchTalk == null) {
        break missingId;
      }

      id = R.id.tv_addition_info;
      TextView tvAdditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionInfo == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_searchable_id;
      TextView tvSearchableId = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchableId == null) {
        break missingId;
      }

      id = R.id.tv_status_msg;
      TextView tvStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMsg == null) {
        break missingId;
      }

      // Runs only after all twenty-four lookups have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ProfileInfoLayoutBinding((RelativeLayout) rootView, llAdditionInfoBox,
          llCategoryBox, llExposureTalkCountySetting, llHomeUrlBox, llNameBox, llProfileInfo,
          llSearchIdBox, llSearchTalkCountySetting, llStatusMsgBox, rlChat, rlExposureTalk,
          rlHomeTalk, rlSearchTalk, rlSubTitleChat, switchChatKakaoTalk, switchExposureTalk,
          switchHomeOpenTalk, switchSearchTalk, tvAdditionInfo, tvCategory, tvHomeUrl, tvName,
          tvSearchableId, tvStatusMsg);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
