/*
 * Holds typed references to the confirm button and the list in the
 * message_button_info_bottom_sheet_content layout. Both inflate overloads pass the inflated root
 * to bind. bind looks up those two views by id, uses the root itself as content, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageButtonInfoBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView buttonInfoList;

  /**
   * Same object as the root; bind fills it with a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  private MessageButtonInfoBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RecyclerView buttonInfoList,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.buttonInfoList = buttonInfoList;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageButtonInfoBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageButtonInfoBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.message_button_info_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageButtonInfoBottomSheetContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in this order, so when both views are absent the error names btn_confirm, the
    // first id tried.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_info_list;
      RecyclerView buttonInfoList = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new MessageButtonInfoBottomSheetContentBinding((ConstraintLayout) rootView, btnConfirm,
          buttonInfoList, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
