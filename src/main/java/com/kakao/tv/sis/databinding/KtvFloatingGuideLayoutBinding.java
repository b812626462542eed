/*
 * Wraps one inflated layout with a FrameLayout root and exposes its guide image, close image, text
 * and dim views as final fields. inflate creates the tree and calls bind, which checks each ID in
 * turn and throws NullPointerException naming the first missing one. ktvLayoutFloatingGuide is the
 * root itself, so it and getRoot return the same object.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;

public final class KtvFloatingGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ktvLayoutFloatingGuide;

  @NonNull
  public final AppCompatImageView ktvSisImageGuide;

  @NonNull
  public final AppCompatImageView ktvSisImageGuideClose;

  @NonNull
  public final TextView ktvSisTextFloatingGuide;

  @NonNull
  public final View ktvViewDim;

  private KtvFloatingGuideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ktvLayoutFloatingGuide, @NonNull AppCompatImageView ktvSisImageGuide,
      @NonNull AppCompatImageView ktvSisImageGuideClose, @NonNull TextView ktvSisTextFloatingGuide,
      @NonNull View ktvViewDim) {
    this.rootView = rootView;
    this.ktvLayoutFloatingGuide = ktvLayoutFloatingGuide;
    this.ktvSisImageGuide = ktvSisImageGuide;
    this.ktvSisImageGuideClose = ktvSisImageGuideClose;
    this.ktvSisTextFloatingGuide = ktvSisTextFloatingGuide;
    this.ktvViewDim = ktvViewDim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvFloatingGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvFloatingGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ktv_floating_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvFloatingGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing child can be reported. The root cannot come from
      // findChildViewById, which searches only descendants.
      FrameLayout ktvLayoutFloatingGuide = (FrameLayout) rootView;

      id = R.id.ktv_sis_image_guide;
      AppCompatImageView ktvSisImageGuide = ViewBindings.findChildViewById(rootView, id);
      if (ktvSisImageGuide == null) {
        break missingId;
      }

      id = R.id.ktv_sis_image_guide_close;
      AppCompatImageView ktvSisImageGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvSisImageGuideClose == null) {
        break missingId;
      }

      id = R.id.ktv_sis_text_floating_guide;
      // A found view that is not a TextView fails with ClassCastException at this assignment.
      TextView ktvSisTextFloatingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ktvSisTextFloatingGuide == null) {
        break missingId;
      }

      // The dim ID comes from com.kakao.tv.player.R, unlike the three guide IDs above.
      id = com.kakao.tv.player.R.id.ktv_view_dim;
      View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
      if (ktvViewDim == null) {
        break missingId;
      }

      return new KtvFloatingGuideLayoutBinding((FrameLayout) rootView, ktvLayoutFloatingGuide,
          ktvSisImageGuide, ktvSisImageGuideClose, ktvSisTextFloatingGuide, ktvViewDim);
    }
    // id still holds the ID whose lookup returned null, for example ktv_sis_image_guide_close if
    // only the close image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
