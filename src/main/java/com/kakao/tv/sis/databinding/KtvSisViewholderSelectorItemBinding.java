/*
 * Holds typed references to a small item layout rooted in a ConstraintLayout, with a check image
 * and a title text. Both inflate overloads create the view unattached and pass it to bind. Bind
 * confirms that both children exist before building the holder.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.sis.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout ktv_sis_viewholder_selector_item.xml
 */
public final class KtvSisViewholderSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textTitle;

  private KtvSisViewholderSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCheck, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here, so parent only supplies layout params; a requested attach
    // uses addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being searched, so if image_check is missing the break leaves id
    // equal to R.id.image_check and text_title is never looked up.
    missingId: {
      id = R.id.image_check;
      ImageView imageCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes ClassCastException here.
      return new KtvSisViewholderSelectorItemBinding((ConstraintLayout) rootView, imageCheck,
          textTitle);
    }
    // The thrown message uses the resource name, of the form package:id/image_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
