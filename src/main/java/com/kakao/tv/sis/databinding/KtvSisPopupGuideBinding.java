/*
 * Binds the popup guide layout: a FrameLayout root with one required TextView, textGuide. inflate
 * leads to bind, which finds the TextView by id among the root's descendants. If it is absent,
 * bind throws a NullPointerException naming textGuide's resource id.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;

public final class KtvSisPopupGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textGuide;

  private KtvSisPopupGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView textGuide) {
    this.rootView = rootView;
    this.textGuide = textGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisPopupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisPopupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams at this point. Attaching happens separately when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_sis_popup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisPopupGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that, on a break, the error below names textGuide.
      id = R.id.textGuide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, id);
      if (textGuide == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a FrameLayout.
      return new KtvSisPopupGuideBinding((FrameLayout) rootView, textGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
