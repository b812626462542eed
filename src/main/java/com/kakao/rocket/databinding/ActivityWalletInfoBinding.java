package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ActivityWalletInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWalletInfo;

  private ActivityWalletInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWalletInfo) {
    this.rootView = rootView;
    this.rvWalletInfo = rvWalletInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_wallet_info;
      RecyclerView rvWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletInfo == null) {
        break missingId;
      }

      return new ActivityWalletInfoBinding((LinearLayout) rootView, rvWalletInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
