/*
 * Holds typed references to a list-item layout rooted in a LinearLayout, with check and icon
 * images and title and description texts. Both inflate overloads create the view unattached and
 * pass it to bind. Bind looks up the four children in order and returns the holder only if all are
 * present; otherwise it throws and names the first one missing.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kakao.tv.sis.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout ktv_sis_viewholder_bottom_selector_item.xml
 */
public final class KtvSisViewholderBottomSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageCheck;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textTitle;

  private KtvSisViewholderBottomSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageCheck, @NonNull AppCompatImageView imageIcon,
      @NonNull AppCompatTextView textDesc, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.imageIcon = imageIcon;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderBottomSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderBottomSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view, which suits
    // callers that attach it later. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_bottom_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderBottomSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching below the root, so the break leaves id on
    // the view that was not found. For example, a missing text_desc stops the block after two
    // successful lookups, with id equal to R.id.text_desc and text_title unchecked.
    missingId: {
      id = R.id.image_check;
      AppCompatImageView imageCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_desc;
      AppCompatTextView textDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new KtvSisViewholderBottomSelectorItemBinding((LinearLayout) rootView, imageCheck,
          imageIcon, textDesc, textTitle);
    }
    // The exception message carries the resource name, of the form package:id/text_desc, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
