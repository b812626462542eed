/*
 * Binds R.layout.delete_channel_information_bottom_sheet and keeps only its LinearLayout root,
 * since no child views are bound. inflate builds the tree and bind wraps the root after a null
 * check.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class DeleteChannelInformationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeleteChannelInformationBottomSheetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteChannelInformationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteChannelInformationBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_channel_information_bottom_sheet, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteChannelInformationBottomSheetBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard; a null root throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new DeleteChannelInformationBottomSheetBinding((LinearLayout) rootView);
  }
}
