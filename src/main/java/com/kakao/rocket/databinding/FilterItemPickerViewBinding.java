/*
 * Holds references to the five named views of the item picker layout under a ConstraintLayout
 * root. inflate builds the view from R.layout.filter_item_picker_view and defers to bind. bind
 * looks up each view by id in order and throws on the first one it cannot find, so a returned
 * binding never has a null field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class FilterItemPickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemPickerLabel;

  @NonNull
  public final TextView itemPickerSelected;

  @NonNull
  public final TextView itemPickerTitle;

  @NonNull
  public final LinearLayout llItemPickerSelected;

  @NonNull
  public final View topDivider;

  /**
   * Only bind calls this, after every lookup in it has returned a view.
   */
  private FilterItemPickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPickerLabel, @NonNull TextView itemPickerSelected,
      @NonNull TextView itemPickerTitle, @NonNull LinearLayout llItemPickerSelected,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.itemPickerLabel = itemPickerLabel;
    this.itemPickerSelected = itemPickerSelected;
    this.itemPickerTitle = itemPickerTitle;
    this.llItemPickerSelected = llItemPickerSelected;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view. When attachToParent is set,
    // addView below does it instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.filter_item_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemPickerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup lands after this block with id naming the view that was
    // missing.
    missingId: {
      id = R.id.item_picker_label;
      // findChildViewById searches below rootView, so a view whose id sits on the root itself is
      // not found here.
      TextView itemPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemPickerLabel == null) {
        break missingId;
      }

      id = R.id.item_picker_selected;
      TextView itemPickerSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemPickerSelected == null) {
        break missingId;
      }

      id = R.id.item_picker_title;
      TextView itemPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPickerTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_picker_selected;
      LinearLayout llItemPickerSelected = ViewBindings.findChildViewById(rootView, id);
      if (llItemPickerSelected == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five children were found.
      return new FilterItemPickerViewBinding((ConstraintLayout) rootView, itemPickerLabel,
          itemPickerSelected, itemPickerTitle, llItemPickerSelected, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, for example item_picker_label when
    // both it and top_divider are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
