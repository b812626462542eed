/*
 * Wraps an inflated bottom_sheet_dialog_layout tree and exposes seven of its child views as typed,
 * non-null fields under a RelativeLayout root. Callers either inflate a new tree with one of the
 * two inflate methods or pass an existing tree to bind. Both routes end in bind, which looks up
 * every required id and only then builds the object. The fields are final and set once by the
 * private constructor, so a binding keeps pointing at the views it found at bind time. If the tree
 * lacks any required id, bind throws a NullPointerException naming that id instead of returning a
 * binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView ivHandler;

  @NonNull
  public final LinearLayout lContent;

  @NonNull
  public final LinearLayout lInnerContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * vLeastRemain and vRemain are held as plain View, so callers must cast them to use anything
   * beyond View methods.
   */
  @NonNull
  public final View vLeastRemain;

  @NonNull
  public final View vRemain;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private BottomSheetDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView ivHandler,
      @NonNull LinearLayout lContent, @NonNull LinearLayout lInnerContent,
      @NonNull TextView tvTitle, @NonNull View vLeastRemain, @NonNull View vRemain) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivHandler = ivHandler;
    this.lContent = lContent;
    this.lInnerContent = lInnerContent;
    this.tvTitle = tvTitle;
    this.vLeastRemain = vLeastRemain;
    this.vRemain = vRemain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the return value as the layout root; with
    // true, LayoutInflater would attach the view itself and return the parent instead. When a
    // parent is given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so the error names the first one missing in this
      // sequence. For example, if both tv_title and v_remain are absent, the message names
      // tv_title.
      id = R.id.content_container;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class fails with ClassCastException, not the missing-view error.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_handler;
      ImageView ivHandler = ViewBindings.findChildViewById(rootView, id);
      if (ivHandler == null) {
        break missingId;
      }

      id = R.id.l_content;
      LinearLayout lContent = ViewBindings.findChildViewById(rootView, id);
      if (lContent == null) {
        break missingId;
      }

      id = R.id.l_inner_content;
      LinearLayout lInnerContent = ViewBindings.findChildViewById(rootView, id);
      if (lInnerContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_least_remain;
      View vLeastRemain = ViewBindings.findChildViewById(rootView, id);
      if (vLeastRemain == null) {
        break missingId;
      }

      id = R.id.v_remain;
      View vRemain = ViewBindings.findChildViewById(rootView, id);
      if (vRemain == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new BottomSheetDialogLayoutBinding((RelativeLayout) rootView, contentContainer,
          ivHandler, lContent, lInnerContent, tvTitle, vLeastRemain, vRemain);
    }
    // getResourceName gives the full name, of the form package:id/entry, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
