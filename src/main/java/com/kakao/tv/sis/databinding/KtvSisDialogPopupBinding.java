/*
 * Holds direct references to the message, negative and positive text views of a popup-dialog
 * layout whose root is a FrameLayout. Both inflate overloads build the view tree without attaching
 * it, then pass it to bind. Bind looks up each required child once and builds the holder, so
 * callers read fields instead of searching the tree again.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.kakao.tv.sis.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout ktv_sis_dialog_popup.xml
 */
public final class KtvSisDialogPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textNegative;

  @NonNull
  public final AppCompatTextView textPositive;

  private KtvSisDialogPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView textNegative,
      @NonNull AppCompatTextView textPositive) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.textNegative = textNegative;
    this.textPositive = textPositive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisDialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisDialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout params here; attaching is a
    // separate step below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ktv_sis_dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisDialogPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching below the root, so a null result breaks out
    // with id naming the missing view. For example, if textNegative is absent, textMessage is
    // found, id becomes R.id.textNegative, and textPositive is never searched.
    missingId: {
      id = R.id.textMessage;
      AppCompatTextView textMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textNegative;
      AppCompatTextView textNegative = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNegative == null) {
        break missingId;
      }

      id = R.id.textPositive;
      AppCompatTextView textPositive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPositive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new KtvSisDialogPopupBinding((FrameLayout) rootView, textMessage, textNegative,
          textPositive);
    }
    // The failed ID is turned into a resource name of the form package:id/textNegative, so the
    // exception names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
