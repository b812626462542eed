/*
 * Binds simple_text_bottom_sheet, whose ConstraintLayout root is exposed both as getRoot() and as
 * the content field, with one required child, the BulletTextView tvDescription. inflate creates
 * the view and hands it to bind, which throws if tv_description is absent.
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

public final class SimpleTextBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BulletTextView tvDescription;

  private SimpleTextBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull BulletTextView tvDescription) {
    this.rootView = rootView;
    this.content = content;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.simple_text_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBottomSheetBinding bind(@NonNull View rootView) {
    // content is the root view itself, not a child; a root that is not a ConstraintLayout fails
    // here with ClassCastException.
    ConstraintLayout content = (ConstraintLayout) rootView;

    // The lookup result is cast to BulletTextView, so the view under tv_description must be that
    // class; a null result goes to the error below with its resource name.
    BulletTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
    if (tvDescription == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_description);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SimpleTextBottomSheetBinding((ConstraintLayout) rootView, content, tvDescription);
  }
}
