/*
 * Binds the comment-error layout: a LinearLayout root holding one required ImageView, btnRefresh,
 * found by id. inflate produces the root and hands it to bind. bind either returns the binding or
 * throws a NullPointerException whose message names the missing id.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;

public final class KtvSisCommentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  private KtvSisCommentErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRefresh) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisCommentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisCommentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_sis_comment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisCommentErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup. If btnRefresh is absent, the break leaves it holding
      // btn_refresh for the error message.
      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, otherwise
      // ClassCastException.
      return new KtvSisCommentErrorBinding((LinearLayout) rootView, btnRefresh);
    }
    // Reached only through the break, so id is always btn_refresh here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
