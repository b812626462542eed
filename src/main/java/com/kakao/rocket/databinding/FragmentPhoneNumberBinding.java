/*
 * Binds the phone number layout, a LinearLayout root with two design-system RadioButtons, a
 * RadioGroup and a TextField, to typed fields. bind checks the four ids in field order and stops
 * at the first one not found, throwing with its resource name. Only a full set of four produces an
 * instance. inflate creates the view tree and always hands its root to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;
import com.kakao.rocket.core.designsystem.component.TextField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton freePhoneNumber;

  @NonNull
  public final RadioButton paidPhoneNumber;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextField textField;

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_number, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if called with attachToParent true and a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton freePhoneNumber, @NonNull RadioButton paidPhoneNumber,
      @NonNull RadioGroup radioGroup, @NonNull TextField textField) {
    this.rootView = rootView;
    this.freePhoneNumber = freePhoneNumber;
    this.paidPhoneNumber = paidPhoneNumber;
    this.radioGroup = radioGroup;
    this.textField = textField;
  }

  @NonNull
  public static FragmentPhoneNumberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.free_phone_number;
      // If this first lookup fails, the remaining three ids are never tried.
      RadioButton freePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (freePhoneNumber == null) {
        break missingId;
      }

      id = R.id.paid_phone_number;
      RadioButton paidPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (paidPhoneNumber == null) {
        break missingId;
      }

      // Looked up by its own id like the buttons; bind does not check that the buttons sit inside
      // this group.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_field;
      TextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      return new FragmentPhoneNumberBinding((LinearLayout) rootView, freePhoneNumber,
          paidPhoneNumber, radioGroup, textField);
    }
    // For example, with both buttons present but radio_group absent, id is R.id.radio_group and
    // text_field is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
