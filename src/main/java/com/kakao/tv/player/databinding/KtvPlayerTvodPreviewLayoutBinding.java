/*
 * Binds the purchase button, guide text and end space of the ktv_player_tvod_preview_layout
 * layout, using the same inflate-then-bind path as the player bindings: inflate produces the root,
 * and bind looks up each child and fails with the missing view's resource name.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerTvodPreviewLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ktvButtonPurchase;

  @NonNull
  public final Space ktvSpaceEnd;

  @NonNull
  public final TextView ktvTextGuide;

  @NonNull
  public static KtvPlayerTvodPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerTvodPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_player_tvod_preview_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KtvPlayerTvodPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ktvButtonPurchase, @NonNull Space ktvSpaceEnd,
      @NonNull TextView ktvTextGuide) {
    this.rootView = rootView;
    this.ktvButtonPurchase = ktvButtonPurchase;
    this.ktvSpaceEnd = ktvSpaceEnd;
    this.ktvTextGuide = ktvTextGuide;
  }

  @NonNull
  public static KtvPlayerTvodPreviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order button, space, guide text; if the button is found but the space is
      // not, the exception names ktv_space_end and the guide text is never looked up.
      id = R.id.ktv_button_purchase;
      TextView ktvButtonPurchase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonPurchase == null) {
        break missingId;
      }

      id = R.id.ktv_space_end;
      Space ktvSpaceEnd = (Space) ViewBindings.findChildViewById(rootView, id);
      if (ktvSpaceEnd == null) {
        break missingId;
      }

      id = R.id.ktv_text_guide;
      TextView ktvTextGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvTextGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type ends in ClassCastException here,
      // even after all three lookups succeeded.
      return new KtvPlayerTvodPreviewLayoutBinding((ConstraintLayout) rootView, ktvButtonPurchase,
          ktvSpaceEnd, ktvTextGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
