/*
 * Holds typed references to a row layout rooted in a LinearLayoutCompat, with an icon, a
 * right-arrow image, a title text and a value text. Both inflate overloads create the row
 * unattached and pass it to bind. Bind finds each required child by ID in a fixed order and either
 * returns the holder with all four present or throws naming the first one absent.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.kakao.tv.sis.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout ktv_sis_viewholder_bottom_sheet_item.xml
 */
public final class KtvSisViewholderBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageRightArrow;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textValue;

  private KtvSisViewholderBottomSheetItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatImageView imageRightArrow,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textValue) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageRightArrow = imageRightArrow;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes from the XML unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because the flag is false, so parent only provides layout
    // params. Attachment is done below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderBottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so leaving the block by break reports the exact view that
    // was missing. If image_right_arrow is absent, image_icon passes, id becomes
    // R.id.image_right_arrow, and the two text views are not searched.
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_right_arrow;
      AppCompatImageView imageRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRightArrow == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      AppCompatTextView textValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new KtvSisViewholderBottomSheetItemBinding((LinearLayoutCompat) rootView, imageIcon,
          imageRightArrow, textTitle, textValue);
    }
    // The ID is converted to a name of the form package:id/image_right_arrow so that the thrown
    // NullPointerException says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
