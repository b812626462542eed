/*
 * Binds the connection error layout, which is a single TextView with no children. inflate creates
 * it unattached and may add it to parent. bind casts the root, so rootView and tvErrorRetry refer
 * to the same TextView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class InternetConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvErrorRetry;

  @NonNull
  public static InternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.internet_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private InternetConnectionErrorBinding(@NonNull TextView rootView,
      @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.tvErrorRetry = tvErrorRetry;
  }

  @NonNull
  public static InternetConnectionErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, and no id is checked.
    TextView tvErrorRetry = (TextView) rootView;

    return new InternetConnectionErrorBinding((TextView) rootView, tvErrorRetry);
  }
}
