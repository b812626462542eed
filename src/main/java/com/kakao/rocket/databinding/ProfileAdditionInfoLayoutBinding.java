/*
 * Binds the views of the profile_addition_info_layout resource to fifteen typed public fields,
 * mostly text inputs, radio buttons and text views. inflate creates the layout detached, adds it
 * to the given parent only on request and passes the root to bind. bind looks up each id in the
 * order the fields are declared and stops at the first absent one with a NullPointerException.
 * Once every lookup succeeds, it wraps the views together with the root, cast to LinearLayout, in
 * an instance whose fields are final.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ProfileAdditionInfoLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; getRoot hands back exactly this
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCsinfo;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etHomepage;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llAddressInputBox;

  @NonNull
  public final LinearLayout llAddressPrintBox;

  /**
   * Each radio button is bound as its own field; bind only checks that its id exists somewhere
   * under the root, not how it relates to rgLocation.
   */
  @NonNull
  public final AppCompatRadioButton rbNone;

  @NonNull
  public final AppCompatRadioButton rbOverseas;

  @NonNull
  public final AppCompatRadioButton rbPlace;

  @NonNull
  public final RadioGroup rgLocation;

  /**
   * Typed as the AppCompat SwitchCompat. Because the lookup is generic, the assignment in bind
   * throws ClassCastException if the view under switch_paid_service is not a SwitchCompat or a
   * subclass.
   */
  @NonNull
  public final SwitchCompat switchPaidService;

  @NonNull
  public final TextView tvPaidService;

  @NonNull
  public final TextView tvPlaceAddress;

  @NonNull
  public final TextView tvPlaceName;

  /**
   * Private; only bind calls it, after all fifteen views have been found non-null.
   */
  private ProfileAdditionInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etCsinfo, @NonNull EditText etEmail,
      @NonNull EditText etHomepage, @NonNull EditText etPhoneNumber,
      @NonNull LinearLayout llAddressInputBox, @NonNull LinearLayout llAddressPrintBox,
      @NonNull AppCompatRadioButton rbNone, @NonNull AppCompatRadioButton rbOverseas,
      @NonNull AppCompatRadioButton rbPlace, @NonNull RadioGroup rgLocation,
      @NonNull SwitchCompat switchPaidService, @NonNull TextView tvPaidService,
      @NonNull TextView tvPlaceAddress, @NonNull TextView tvPlaceName) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCsinfo = etCsinfo;
    this.etEmail = etEmail;
    this.etHomepage = etHomepage;
    this.etPhoneNumber = etPhoneNumber;
    this.llAddressInputBox = llAddressInputBox;
    this.llAddressPrintBox = llAddressPrintBox;
    this.rbNone = rbNone;
    this.rbOverseas = rbOverseas;
    this.rbPlace = rbPlace;
    this.rgLocation = rgLocation;
    this.switchPaidService = switchPaidService;
    this.tvPaidService = tvPaidService;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAdditionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAdditionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the returned view is the layout
    // root and not parent; the attach happens on the next lines.
    View root = inflater.inflate(R.layout.profile_addition_info_layout, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAdditionInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Before each lookup the id is stored in the shared local, so a break leaves the failing id
      // behind for the message below.
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_csinfo;
      EditText etCsinfo = ViewBindings.findChildViewById(rootView, id);
      if (etCsinfo == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_homepage;
      EditText etHomepage = ViewBindings.findChildViewById(rootView, id);
      if (etHomepage == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_address_input_box;
      LinearLayout llAddressInputBox = ViewBindings.findChildViewById(rootView, id);
      if (llAddressInputBox == null) {
        break missingId;
      }

      id = R.id.ll_address_print_box;
      LinearLayout llAddressPrintBox = ViewBindings.findChildViewById(rootView, id);
      if (llAddressPrintBox == null) {
        break missingId;
      }

      id = R.id.rb_none;
      AppCompatRadioButton rbNone = ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rb_overseas;
      AppCompatRadioButton rbOverseas = ViewBindings.findChildViewById(rootView, id);
      if (rbOverseas == null) {
        break missingId;
      }

      // Example: if only rb_overseas is absent, the seven lookups before it succeed, the break
      // fires with id equal to R.id.rb_overseas, and rb_place and the later ids are never looked
      // up.
      id = R.id.rb_place;
      AppCompatRadioButton rbPlace = ViewBindings.findChildViewById(rootView, id);
      if (rbPlace == null) {
        break missingId;
      }

      id = R.id.rg_location;
      RadioGroup rgLocation = ViewBindings.findChildViewById(rootView, id);
      if (rgLocation == null) {
        break missingId;
      }

      id = R.id.switch_paid_service;
      SwitchCompat switchPaidService = ViewBindings.findChildViewById(rootView, id);
      if (switchPaidService == null) {
        break missingId;
      }

      id = R.id.tv_paid_service;
      TextView tvPaidService = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidService == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      TextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the LinearLayout cast fails with
      // ClassCastException if the layout's root is another class.
      return new ProfileAdditionInfoLayoutBinding((LinearLayout) rootView, etAddress, etCsinfo,
          etEmail, etHomepage, etPhoneNumber, llAddressInputBox, llAddressPrintBox, rbNone,
          rbOverseas, rbPlace, rgLocation, switchPaidService, tvPaidService, tvPlaceAddress,
          tvPlaceName);
    }
    // Reachable only by breaking out of the labeled block, so id is always the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
