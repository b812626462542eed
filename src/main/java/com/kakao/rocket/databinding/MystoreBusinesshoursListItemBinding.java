/*
 * Gives typed access to a business-hours list row: an info icon and three text views for title,
 * description and input. inflate builds the row's view tree and hands it to bind. bind resolves
 * the four children in a fixed order and returns a binding that holds them along with the row's
 * root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreBusinesshoursListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and all four view fields are non-null once an
   * object exists.
   */
  private MystoreBusinesshoursListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInfo, @NonNull TextView tvDescription, @NonNull TextView tvInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvDescription = tvDescription;
    this.tvInput = tvInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinesshoursListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the row's root have no parent to be
    // resolved against at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinesshoursListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView below does the attaching, so the returned binding wraps
    // the row's root whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.mystore_businesshours_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinesshoursListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order iv_info, tv_description, tv_input, tv_title. The first null result
    // breaks out with id still set to that view. For example, a row missing tv_input and tv_title
    // reports only tv_input.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new MystoreBusinesshoursListItemBinding((ConstraintLayout) rootView, ivInfo,
          tvDescription, tvInput, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
