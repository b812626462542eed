/*
 * Binds the views of the profile_create_activity resource to twenty-three typed public fields,
 * most of them TextViews, plus several EditTexts, RelativeLayouts and one FrameLayout. Either
 * inflate overload inflates the layout detached, adds it to the parent on request and passes the
 * root to bind, the only way an instance is created. bind looks up each id in a fixed order and
 * throws a NullPointerException naming the first absent one. Otherwise it casts the root to
 * RelativeLayout and stores every view in fields that never change.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquircleImageView;

public final class ProfileCreateActivityBinding implements ViewBinding {
  /**
   * RelativeLayout because bind casts the root to it; getRoot returns this object as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both category fields are RelativeLayouts, so a layout that uses a different class for either
   * id fails in bind with ClassCastException rather than returning a binding.
   */
  @NonNull
  public final RelativeLayout btn1stCategory;

  @NonNull
  public final RelativeLayout btn2ndCategory;

  /**
   * Declared as plain View, so any view class under btn_2nd_category_underline is accepted; its
   * lookup can fail only if the id is absent.
   */
  @NonNull
  public final View btn2ndCategoryUnderline;

  @NonNull
  public final LinearLayout btnCreatePf;

  @NonNull
  public final EditText etInputStatusMsg;

  /**
   * Required like every other field: a layout without fragment_container_view makes bind throw, it
   * is not treated as optional.
   */
  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public final EditText inputProfileName;

  @NonNull
  public final EditText inputProfileSearchId;

  /**
   * Typed as SquircleImageView, so the view under iv_profile must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final SquircleImageView ivProfile;

  @NonNull
  public final RelativeLayout layProfileImage;

  @NonNull
  public final TextView tv1stCategory;

  @NonNull
  public final TextView tv2ndCategory;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvProfileNameCnt;

  @NonNull
  public final TextView tvProfileSearchIdCnt;

  @NonNull
  public final TextView tvProfileStatusMsgCnt;

  @NonNull
  public final TextView tvShowChannelPolicy;

  @NonNull
  public final TextView tvValidateCategory;

  @NonNull
  public final TextView tvValidateName;

  @NonNull
  public final TextView tvValidateSearchId;

  @NonNull
  public final TextView tvValidateStatusMsg;

  private ProfileCreateActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btn1stCategory, @NonNull RelativeLayout btn2ndCategory,
      @NonNull View btn2ndCategoryUnderline, @NonNull LinearLayout btnCreatePf,
      @NonNull EditText etInputStatusMsg, @NonNull FrameLayout fragmentContainerView,
      @NonNull EditText inputProfileName, @NonNull EditText inputProfileSearchId,
      @NonNull SquircleImageView ivProfile, @NonNull RelativeLayout layProfileImage,
      @NonNull TextView tv1stCategory, @NonNull TextView tv2ndCategory,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvIdTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvProfileNameCnt,
      @NonNull TextView tvProfileSearchIdCnt, @NonNull TextView tvProfileStatusMsgCnt,
      @NonNull TextView tvShowChannelPolicy, @NonNull TextView tvValidateCategory,
      @NonNull TextView tvValidateName, @NonNull TextView tvValidateSearchId,
      @NonNull TextView tvValidateStatusMsg) {
    this.rootView = rootView;
    this.btn1stCategory = btn1stCategory;
    this.btn2ndCategory = btn2ndCategory;
    this.btn2ndCategoryUnderline = btn2ndCategoryUnderline;
    this.btnCreatePf = btnCreatePf;
    this.etInputStatusMsg = etInputStatusMsg;
    this.fragmentContainerView = fragmentContainerView;
    this.inputProfileName = inputProfileName;
    this.inputProfileSearchId = inputProfileSearchId;
    this.ivProfile = ivProfile;
    this.layProfileImage = layProfileImage;
    this.tv1stCategory = tv1stCategory;
    this.tv2ndCategory = tv2ndCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvIdTitle = tvIdTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvProfileNameCnt = tvProfileNameCnt;
    this.tvProfileSearchIdCnt = tvProfileSearchIdCnt;
    this.tvProfileStatusMsgCnt = tvProfileStatusMsgCnt;
    this.tvShowChannelPolicy = tvShowChannelPolicy;
    this.tvValidateCategory = tvValidateCategory;
    this.tvValidateName = tvValidateName;
    this.tvValidateSearchId = tvValidateSearchId;
    this.tvValidateStatusMsg = tvValidateStatusMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself; passing true would
    // return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.profile_create_activity, parent, false);
    // Needs a non-null parent when true, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCreateActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so whichever lookup breaks leaves its own id behind
      // for the error message.
      id = R.id.btn_1st_category;
      RelativeLayout btn1stCategory = ViewBindings.findChildViewById(rootView, id);
      if (btn1stCategory == null) {
        break missingId;
      }

      id = R.id.btn_2nd_category;
      RelativeLayout btn2ndCategory = ViewBindings.findChildViewById(rootView, id);
      if (btn2ndCategory == null) {
        break missingId;
      }

      id = R.id.btn_2nd_category_underline;
      // The target type is View, so no ClassCastException is possible here, unlike the typed
      // lookups around it.
      View btn2ndCategoryUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btn2ndCategoryUnderline == null) {
        break missingId;
      }

      id = R.id.btn_create_pf;
      LinearLayout btnCreatePf = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePf == null) {
        break missingId;
      }

      id = R.id.et_input_status_msg;
      EditText etInputStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputStatusMsg == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.input_profile_name;
      EditText inputProfileName = ViewBindings.findChildViewById(rootView, id);
      if (inputProfileName == null) {
        break missingId;
      }

      id = R.id.input_profile_search_id;
      EditText inputProfileSearchId = ViewBindings.findChildViewById(rootView, id);
      if (inputProfileSearchId == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      SquircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.lay_profile_image;
      RelativeLayout layProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (layProfileImage == null) {
        break missingId;
      }

      id = R.id.tv_1st_category;
      TextView tv1stCategory = ViewBindings.findChildViewById(rootView, id);
      if (tv1stCategory == null) {
        break missingId;
      }

      id = R.id.tv_2nd_category;
      TextView tv2ndCategory = ViewBindings.findChildViewById(rootView, id);
      if (tv2ndCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_id_title;
      TextView tvIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      // Example: if tv_profile_name_cnt is the only absent id, fifteen lookups succeed, the
      // sixteenth breaks with id equal to R.id.tv_profile_name_cnt, and the remaining seven are
      // never tried.
      id = R.id.tv_profile_name_cnt;
      TextView tvProfileNameCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNameCnt == null) {
        break missingId;
      }

      id = R.id.tv_profile_search_id_cnt;
      TextView tvProfileSearchIdCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSearchIdCnt == null) {
        break missingId;
      }

      id = R.id.tv_profile_status_msg_cnt;
      TextView tvProfileStatusMsgCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileStatusMsgCnt == null) {
        break missingId;
      }

      id = R.id.tv_show_channel_policy;
      TextView tvShowChannelPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvShowChannelPolicy == null) {
        break missingId;
      }

      id = R.id.tv_validate_category;
      TextView tvValidateCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateCategory == null) {
        break missingId;
      }

      id = R.id.tv_validate_name;
      TextView tvValidateName = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateName == null) {
        break missingId;
      }

      id = R.id.tv_validate_search_id;
      TextView tvValidateSearchId = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateSearchId == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; control falls through to the constructor call only after
      // this one succeeds.
      id = R.id.tv_validate_status_msg;
      TextView tvValidateStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateStatusMsg == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the inflated root is another class,
      // even when every child was found.
      return new ProfileCreateActivityBinding((RelativeLayout) rootView, btn1stCategory,
          btn2ndCategory, btn2ndCategoryUnderline, btnCreatePf, etInputStatusMsg,
          fragmentContainerView, inputProfileName, inputProfileSearchId, ivProfile, layProfileImage,
          tv1stCategory, tv2ndCategory, tvCategoryTitle, tvIdTitle, tvNameTitle, tvProfileNameCnt,
          tvProfileSearchIdCnt, tvProfileStatusMsgCnt, tvShowChannelPolicy, tvValidateCategory,
          tvValidateName, tvValidateSearchId, tvValidateStatusMsg);
    }
    // The labeled block is left only by return or by break, so this line runs only for a missing
    // view, and id names the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
