/*
 * Binds the signup_country_calling_code_item layout, whose RelativeLayout root doubles as the
 * llItem field and holds a single looked-up child, tvName. inflate builds the view and passes it
 * to bind, which fails fast if tv_name is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SignupCountryCallingCodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvName;

  private SignupCountryCallingCodeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupCountryCallingCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupCountryCallingCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching happens on the
    // next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.signup_country_calling_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupCountryCallingCodeItemBinding bind(@NonNull View rootView) {
    // llItem is the root itself, so it and getRoot() return the same object; a root of any other
    // type fails this cast with ClassCastException.
    RelativeLayout llItem = (RelativeLayout) rootView;

    // With only one lookup, the id constant is used directly and no shared id variable or labeled
    // block is needed to report it.
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SignupCountryCallingCodeItemBinding((RelativeLayout) rootView, llItem, tvName);
  }
}
