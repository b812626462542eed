/*
 * Holds typed references to the views of the signup_activity layout, so callers reach them without
 * their own id lookups. Instances come from the inflate methods, which inflate the layout and hand
 * the root to bind, or from calling bind directly on a tree that is already inflated. bind
 * resolves twenty-eight children by id and stops at the first one that is absent; only after all
 * of them succeed does it build the object through the private constructor. Every field is final
 * and assigned once, so a binding keeps pointing at the views it was bound to.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

public final class SignupActivityBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind casts the given view to
   * RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a child found by id in bind; none can be null, because the
   * constructor runs only after every lookup returned a view.
   */
  @NonNull
  public final CheckBox addPfFriendAgreementCheck;

  @NonNull
  public final RelativeLayout addPfFriendAgreementLayout;

  @NonNull
  public final TextView addPfFriendAgreementTitle;

  @NonNull
  public final CheckBox allAgreementCheck;

  @NonNull
  public final RelativeLayout allAgreementLayout;

  @NonNull
  public final RelativeLayout btnCountryNum;

  @NonNull
  public final Button certify;

  @NonNull
  public final EditText etInputPhoneNumber;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputOtp;

  @NonNull
  public final CheckBox privacyAgreementCheck;

  @NonNull
  public final RelativeLayout privacyAgreementLayout;

  @NonNull
  public final TextView privacyAgreementTitle;

  @NonNull
  public final CheckBox privacyEntrustmentCheck;

  @NonNull
  public final RelativeLayout privacyEntrustmentLayout;

  @NonNull
  public final TextView privacyEntrustmentTitle;

  @NonNull
  public final Button requestOtp;

  /**
   * Looked up by id like every other child rather than taken from the root, so it is a descendant
   * of rootView and not rootView itself.
   */
  @NonNull
  public final LinearLayout rootInScrollview;

  @NonNull
  public final CheckBox serviceAgreementCheck;

  @NonNull
  public final RelativeLayout serviceAgreementLayout;

  @NonNull
  public final TextView serviceAgreementTitle;

  @NonNull
  public final Button signup;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final TextView tvCountryNum;

  @NonNull
  public final TextView tvTermAddPfFriend;

  @NonNull
  public final TextView tvTermEntrustment;

  @NonNull
  public final TextView tvTermPrivacy;

  @NonNull
  public final TextView tvTermService;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument; the body just stores them without further validation.
   */
  private SignupActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox addPfFriendAgreementCheck,
      @NonNull RelativeLayout addPfFriendAgreementLayout,
      @NonNull TextView addPfFriendAgreementTitle, @NonNull CheckBox allAgreementCheck,
      @NonNull RelativeLayout allAgreementLayout, @NonNull RelativeLayout btnCountryNum,
      @NonNull Button certify, @NonNull EditText etInputPhoneNumber, @NonNull EditText inputName,
      @NonNull EditText inputOtp, @NonNull CheckBox privacyAgreementCheck,
      @NonNull RelativeLayout privacyAgreementLayout, @NonNull TextView privacyAgreementTitle,
      @NonNull CheckBox privacyEntrustmentCheck, @NonNull RelativeLayout privacyEntrustmentLayout,
      @NonNull TextView privacyEntrustmentTitle, @NonNull Button requestOtp,
      @NonNull LinearLayout rootInScrollview, @NonNull CheckBox serviceAgreementCheck,
      @NonNull RelativeLayout serviceAgreementLayout, @NonNull TextView serviceAgreementTitle,
      @NonNull Button signup, @NonNull TextView timerView, @NonNull TextView tvCountryNum,
      @NonNull TextView tvTermAddPfFriend, @NonNull TextView tvTermEntrustment,
      @NonNull TextView tvTermPrivacy, @NonNull TextView tvTermService) {
    this.rootView = rootView;
    this.addPfFriendAgreementCheck = addPfFriendAgreementCheck;
    this.addPfFriendAgreementLayout = addPfFriendAgreementLayout;
    this.addPfFriendAgreementTitle = addPfFriendAgreementTitle;
    this.allAgreementCheck = allAgreementCheck;
    this.allAgreementLayout = allAgreementLayout;
    this.btnCountryNum = btnCountryNum;
    this.certify = certify;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.inputName = inputName;
    this.inputOtp = inputOtp;
    this.privacyAgreementCheck = privacyAgreementCheck;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.privacyAgreementTitle = privacyAgreementTitle;
    this.privacyEntrustmentCheck = privacyEntrustmentCheck;
    this.privacyEntrustmentLayout = privacyEntrustmentLayout;
    this.privacyEntrustmentTitle = privacyEntrustmentTitle;
    this.requestOtp = requestOtp;
    this.rootInScrollview = rootInScrollview;
    this.serviceAgreementCheck = serviceAgreementCheck;
    this.serviceAgreementLayout = serviceAgreementLayout;
    this.serviceAgreementTitle = serviceAgreementTitle;
    this.signup = signup;
    this.timerView = timerView;
    this.tvCountryNum = tvCountryNum;
    this.tvTermAddPfFriend = tvTermAddPfFriend;
    this.tvTermEntrustment = tvTermEntrustment;
    this.tvTermPrivacy = tvTermPrivacy;
    this.tvTermService = tvTermService;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SignupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only so the root gets layout params built for that
   * container, then attaches it separately when asked; with attachToParent true the parent must
   * therefore be non-null.
   */
  @NonNull
  public static SignupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // new view, when it attaches, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.signup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if a required child is missing the
    // exception is thrown after the view is already attached.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout. The single id variable is
   * set before each lookup, so a break leaves it holding the id that failed: if every view through
   * input_otp exists but privacy_agreement_check does not, the eleventh lookup breaks and the
   * message names that id.
   */
  @NonNull
  public static SignupActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives all twenty-eight failures one exit: success returns from inside it,
    // and any break skips the constructor and falls through to the error code after it.
    missingId: {
      id = R.id.add_pf_friend_agreement_check;
      // findChildViewById searches below rootView and its result type is inferred from the
      // variable, so a view of another class under this id fails with ClassCastException, not a
      // null.
      CheckBox addPfFriendAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (addPfFriendAgreementCheck == null) {
        break missingId;
      }

      id = R.id.add_pf_friend_agreement_layout;
      RelativeLayout addPfFriendAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPfFriendAgreementLayout == null) {
        break missingId;
      }

      id = R.id.add_pf_friend_agreement_title;
      TextView addPfFriendAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (addPfFriendAgreementTitle == null) {
        break missingId;
      }

      id = R.id.all_agreement_check;
      CheckBox allAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (allAgreementCheck == null) {
        break missingId;
      }

      id = R.id.all_agreement_layout;
      RelativeLayout allAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (allAgreementLayout == null) {
        break missingId;
      }

      id = R.id.btn_country_num;
      RelativeLayout btnCountryNum = ViewBindings.findChildViewById(rootView, id);
      if (btnCountryNum == null) {
        break missingId;
      }

      id = R.id.certify;
      Button certify = ViewBindings.findChildViewById(rootView, id);
      if (certify == null) {
        break missingId;
      }

      id = R.id.et_input_phone_number;
      EditText etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_otp;
      EditText inputOtp = ViewBindings.findChildViewById(rootView, id);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_check;
      CheckBox privacyAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementCheck == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_layout;
      RelativeLayout privacyAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_title;
      TextView privacyAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementTitle == null) {
        break missingId;
      }

      id = R.id.privacy_entrustment_check;
      CheckBox privacyEntrustmentCheck = ViewBindings.findChildViewById(rootView, id);
      if (privacyEntrustmentCheck == null) {
        break missingId;
      }

      id = R.id.privacy_entrustment_layout;
      RelativeLayout privacyEntrustmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyEntrustmentLayout == null) {
        break missingId;
      }

      id = R.id.privacy_entrustment_title;
      TextView privacyEntrustmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyEntrustmentTitle == null) {
        break missingId;
      }

      id = R.id.request_otp;
      Button requestOtp = ViewBindings.findChildViewById(rootView, id);
      if (requestOtp == null) {
        break missingId;
      }

      // The order of the lookups fixes which id is reported when several children are missing at
      // once; only the first in this sequence is named.
      id = R.id.root_in_scrollview;
      LinearLayout rootInScrollview = ViewBindings.findChildViewById(rootView, id);
      if (rootInScrollview == null) {
        break missingId;
      }

      id = R.id.service_agreement_check;
      CheckBox serviceAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementCheck == null) {
        break missingId;
      }

      id = R.id.service_agreement_layout;
      RelativeLayout serviceAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementLayout == null) {
        break missingId;
      }

      id = R.id.service_agreement_title;
      TextView serviceAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementTitle == null) {
        break missingId;
      }

      id = R.id.signup;
      Button signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_country_num;
      TextView tvCountryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNum == null) {
        break missingId;
      }

      id = R.id.tv_term_add_pf_friend;
      TextView tvTermAddPfFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAddPfFriend == null) {
        break missingId;
      }

      id = R.id.tv_term_entrustment;
      TextView tvTermEntrustment = ViewBindings.findChildViewById(rootView, id);
      if (tvTermEntrustment == null) {
        break missingId;
      }

      id = R.id.tv_term_privacy;
      TextView tvTermPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_term_service;
      TextView tvTermService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermService == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a RelativeLayout
      // gets past every check and then fails with ClassCastException.
      return new SignupActivityBinding((RelativeLayout) rootView, addPfFriendAgreementCheck,
          addPfFriendAgreementLayout, addPfFriendAgreementTitle, allAgreementCheck,
          allAgreementLayout, btnCountryNum, certify, etInputPhoneNumber, inputName, inputOtp,
          privacyAgreementCheck, privacyAgreementLayout, privacyAgreementTitle,
          privacyEntrustmentCheck, privacyEntrustmentLayout, privacyEntrustmentTitle, requestOtp,
          rootInScrollview, serviceAgreementCheck, serviceAgreementLayout, serviceAgreementTitle,
          signup, timerView, tvCountryNum, tvTermAddPfFriend, tvTermEntrustment, tvTermPrivacy,
          tvTermService);
    }
    // Only a break reaches this line, so id is the failed one; getResourceName expands it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull return true; callers see the
    // failure at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
