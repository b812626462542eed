/*
 * Binds mystore_simple_text_bottom_sheet, a ConstraintLayout holding two BulletTextView lines. The
 * content field is not looked up by ID: bind reuses the root view for it, so content and getRoot()
 * return the same object. Both text views are required, and bind throws naming whichever of tv1 or
 * tv2 it fails to find first.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.BulletTextView;

public final class MystoreSimpleTextBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BulletTextView tv1;

  @NonNull
  public final BulletTextView tv2;

  @NonNull
  public static MystoreSimpleTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreSimpleTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_simple_text_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind passes the same instance as rootView and content, so layout changes made through either
   * field act on one view.
   */
  private MystoreSimpleTextBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull BulletTextView tv1, @NonNull BulletTextView tv2) {
    this.rootView = rootView;
    this.content = content;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public static MystoreSimpleTextBottomSheetBinding bind(@NonNull View rootView) {
    // The root layout doubles as the content view
    ConstraintLayout view = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.tv1;
      BulletTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      BulletTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast again here after the earlier cast into view. The earlier cast already
      // throws ClassCastException for a root that is not a ConstraintLayout, before any lookup
      // runs.
      return new MystoreSimpleTextBottomSheetBinding((ConstraintLayout) rootView, view, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
