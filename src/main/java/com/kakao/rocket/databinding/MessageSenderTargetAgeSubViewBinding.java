/*
 * Binds the message_sender_target_age_sub_view layout, whose root is a LinearLayout. It holds
 * eleven CheckBox fields, cb_age_15 through cb_age_65 in steps of five, plus the text view
 * tv_validate. inflate inflates the layout and passes its root to bind. bind looks up all twelve
 * ids in ascending order and throws on the first missing one. The check boxes are separate fields
 * with no array or list over them, so code that walks them must name each field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

public final class MessageSenderTargetAgeSubViewBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, whose return type is narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAge15;

  @NonNull
  public final CheckBox cbAge20;

  @NonNull
  public final CheckBox cbAge25;

  @NonNull
  public final CheckBox cbAge30;

  @NonNull
  public final CheckBox cbAge35;

  @NonNull
  public final CheckBox cbAge40;

  @NonNull
  public final CheckBox cbAge45;

  @NonNull
  public final CheckBox cbAge50;

  @NonNull
  public final CheckBox cbAge55;

  @NonNull
  public final CheckBox cbAge60;

  @NonNull
  public final CheckBox cbAge65;

  @NonNull
  public final TextView tvValidate;

  /**
   * This constructor is private and called only from bind, after all twelve child lookups succeed,
   * so none of the check-box fields or tvValidate can be null.
   */
  private MessageSenderTargetAgeSubViewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAge15, @NonNull CheckBox cbAge20, @NonNull CheckBox cbAge25,
      @NonNull CheckBox cbAge30, @NonNull CheckBox cbAge35, @NonNull CheckBox cbAge40,
      @NonNull CheckBox cbAge45, @NonNull CheckBox cbAge50, @NonNull CheckBox cbAge55,
      @NonNull CheckBox cbAge60, @NonNull CheckBox cbAge65, @NonNull TextView tvValidate) {
    this.rootView = rootView;
    this.cbAge15 = cbAge15;
    this.cbAge20 = cbAge20;
    this.cbAge25 = cbAge25;
    this.cbAge30 = cbAge30;
    this.cbAge35 = cbAge35;
    this.cbAge40 = cbAge40;
    this.cbAge45 = cbAge45;
    this.cbAge50 = cbAge50;
    this.cbAge55 = cbAge55;
    this.cbAge60 = cbAge60;
    this.cbAge65 = cbAge65;
    this.tvValidate = tvValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetAgeSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root detached and without container layout
    // params; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderTargetAgeSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's LinearLayout root rather than the parent,
    // and that root is what bind expects.
    View root = inflater.inflate(R.layout.message_sender_target_age_sub_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetAgeSubViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The first missing id in this order stops binding. For example, if cb_age_40 and tv_validate
    // are both absent, the message names only cb_age_40.
    missingId: {
      id = R.id.cb_age_15;
      // A view with this id that is not an instance of the imported CheckBox type fails here with
      // ClassCastException, because the generic lookup casts without checking.
      CheckBox cbAge15 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge15 == null) {
        break missingId;
      }

      id = R.id.cb_age_20;
      CheckBox cbAge20 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge20 == null) {
        break missingId;
      }

      id = R.id.cb_age_25;
      CheckBox cbAge25 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge25 == null) {
        break missingId;
      }

      id = R.id.cb_age_30;
      CheckBox cbAge30 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge30 == null) {
        break missingId;
      }

      id = R.id.cb_age_35;
      CheckBox cbAge35 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge35 == null) {
        break missingId;
      }

      id = R.id.cb_age_40;
      CheckBox cbAge40 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge40 == null) {
        break missingId;
      }

      id = R.id.cb_age_45;
      CheckBox cbAge45 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge45 == null) {
        break missingId;
      }

      id = R.id.cb_age_50;
      CheckBox cbAge50 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge50 == null) {
        break missingId;
      }

      id = R.id.cb_age_55;
      CheckBox cbAge55 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge55 == null) {
        break missingId;
      }

      id = R.id.cb_age_60;
      CheckBox cbAge60 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge60 == null) {
        break missingId;
      }

      id = R.id.cb_age_65;
      CheckBox cbAge65 = ViewBindings.findChildViewById(rootView, id);
      if (cbAge65 == null) {
        break missingId;
      }

      id = R.id.tv_validate;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // All eleven CheckBox arguments share one type, so their order must track the constructor
      // exactly: swapping, say, cbAge50 and cbAge55 would compile and wire each field to the other
      // box. The cast throws ClassCastException if the root is not a LinearLayout.
      return new MessageSenderTargetAgeSubViewBinding((LinearLayout) rootView, cbAge15, cbAge20,
          cbAge25, cbAge30, cbAge35, cbAge40, cbAge45, cbAge50, cbAge55, cbAge60, cbAge65,
          tvValidate);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into the full
    // resource name placed after the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
