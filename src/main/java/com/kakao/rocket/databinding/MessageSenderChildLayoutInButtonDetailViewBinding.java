/*
 * Binds the message_sender_child_layout_in_button_detail_view layout, a LinearLayout root with
 * twelve required descendants, including two EditTexts, two Buttons and three plain Views. Both
 * inflate overloads pass the new tree to bind. bind either returns a binding with every field set
 * or throws NullPointerException naming the first missing id, so callers never receive a partial
 * binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderChildLayoutInButtonDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childInvalidate;

  @NonNull
  public final TextView childInvalidateForMobileLink;

  @NonNull
  public final Button importBtn;

  @NonNull
  public final ConstraintLayout importLayout;

  /**
   * Typed as View, so any widget carrying this id satisfies the lookup, and the assignment cannot
   * fail its cast.
   */
  @NonNull
  public final View importUnderline;

  @NonNull
  public final TextView importedTitle;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final View linkUnderline;

  @NonNull
  public final EditText pcInput;

  @NonNull
  public final View pcLinkUnderline;

  @NonNull
  public final Button testBtn;

  /**
   * Private, because bind is the only caller and has already checked all twelve views for null.
   */
  private MessageSenderChildLayoutInButtonDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childInvalidate, @NonNull TextView childInvalidateForMobileLink,
      @NonNull Button importBtn, @NonNull ConstraintLayout importLayout,
      @NonNull View importUnderline, @NonNull TextView importedTitle, @NonNull EditText input,
      @NonNull LinearLayout linkLayout, @NonNull View linkUnderline, @NonNull EditText pcInput,
      @NonNull View pcLinkUnderline, @NonNull Button testBtn) {
    this.rootView = rootView;
    this.childInvalidate = childInvalidate;
    this.childInvalidateForMobileLink = childInvalidateForMobileLink;
    this.importBtn = importBtn;
    this.importLayout = importLayout;
    this.importUnderline = importUnderline;
    this.importedTitle = importedTitle;
    this.input = input;
    this.linkLayout = linkLayout;
    this.linkUnderline = linkUnderline;
    this.pcInput = pcInput;
    this.pcLinkUnderline = pcLinkUnderline;
    this.testBtn = testBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and must be attached by
   * the caller.
   */
  @NonNull
  public static MessageSenderChildLayoutInButtonDetailViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderChildLayoutInButtonDetailViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that a given parent still supplies layout params; attaching
    // happens through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.message_sender_child_layout_in_button_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderChildLayoutInButtonDetailViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run from child_invalidate to test_btn, and id is set before each one. If, for
    // example, both input and test_btn are missing, the break happens at input and the message
    // names it.
    missingId: {
      id = R.id.child_invalidate;
      TextView childInvalidate = ViewBindings.findChildViewById(rootView, id);
      if (childInvalidate == null) {
        break missingId;
      }

      id = R.id.child_invalidate_for_mobile_link;
      TextView childInvalidateForMobileLink = ViewBindings.findChildViewById(rootView, id);
      if (childInvalidateForMobileLink == null) {
        break missingId;
      }

      id = R.id.import_btn;
      // If a view with this id exists but is not a Button, the assignment from the generic lookup
      // throws ClassCastException here, rather than the NullPointerException raised below.
      Button importBtn = ViewBindings.findChildViewById(rootView, id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.import_layout;
      ConstraintLayout importLayout = ViewBindings.findChildViewById(rootView, id);
      if (importLayout == null) {
        break missingId;
      }

      id = R.id.import_underline;
      View importUnderline = ViewBindings.findChildViewById(rootView, id);
      if (importUnderline == null) {
        break missingId;
      }

      id = R.id.imported_title;
      TextView importedTitle = ViewBindings.findChildViewById(rootView, id);
      if (importedTitle == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.link_layout;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.link_underline;
      View linkUnderline = ViewBindings.findChildViewById(rootView, id);
      if (linkUnderline == null) {
        break missingId;
      }

      id = R.id.pc_input;
      EditText pcInput = ViewBindings.findChildViewById(rootView, id);
      if (pcInput == null) {
        break missingId;
      }

      id = R.id.pc_link_underline;
      View pcLinkUnderline = ViewBindings.findChildViewById(rootView, id);
      if (pcLinkUnderline == null) {
        break missingId;
      }

      id = R.id.test_btn;
      Button testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root of the given view is not a LinearLayout.
      return new MessageSenderChildLayoutInButtonDetailViewBinding((LinearLayout) rootView,
          childInvalidate, childInvalidateForMobileLink, importBtn, importLayout, importUnderline,
          importedTitle, input, linkLayout, linkUnderline, pcInput, pcLinkUnderline, testBtn);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
