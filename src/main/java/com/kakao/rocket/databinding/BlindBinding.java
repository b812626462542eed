package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class BlindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconBlindArrow;

  @NonNull
  public final LinearLayout layDesc;

  @NonNull
  public final TextView tvBlind;

  @NonNull
  public final TextView tvBlindDesc;

  private BlindBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBlindArrow,
      @NonNull LinearLayout layDesc, @NonNull TextView tvBlind, @NonNull TextView tvBlindDesc) {
    this.rootView = rootView;
    this.iconBlindArrow = iconBlindArrow;
    this.layDesc = layDesc;
    this.tvBlind = tvBlind;
    this.tvBlindDesc = tvBlindDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_blind_arrow;
      ImageView iconBlindArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconBlindArrow == null) {
        break missingId;
      }

      id = R.id.lay_desc;
      LinearLayout layDesc = ViewBindings.findChildViewById(rootView, id);
      if (layDesc == null) {
        break missingId;
      }

      id = R.id.tv_blind;
      TextView tvBlind = ViewBindings.findChildViewById(rootView, id);
      if (tvBlind == null) {
        break missingId;
      }

      id = R.id.tv_blind_desc;
      TextView tvBlindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlindDesc == null) {
        break missingId;
      }

      return new BlindBinding((LinearLayout) rootView, iconBlindArrow, layDesc, tvBlind,
          tvBlindDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
