/*
 * Gives typed access to the views of the message_sender_write_message_view layout, whose root is a
 * ConstraintLayout. Besides the root itself, the binding holds nine child views, including an
 * EditText and the count and title views around it. The inflate overloads create the tree and call
 * bind. bind first casts the root, which it also exposes as content, then resolves the nine child
 * ids in order and throws on the first missing one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * The root and the content field hold one and the same view object, so changes made through either
 * are seen through both.
 */
public final class MessageSenderWriteMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, content is not found by id. It is the root cast to ConstraintLayout,
   * identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout countArea;

  @NonNull
  public final TextView currentCount;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView invalidate;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView maxCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleEssential;

  @NonNull
  public final View vTitleLine;

  private MessageSenderWriteMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout countArea,
      @NonNull TextView currentCount, @NonNull EditText edit, @NonNull TextView invalidate,
      @NonNull ImageView ivClear, @NonNull TextView maxCount, @NonNull TextView title,
      @NonNull ImageView titleEssential, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.content = content;
    this.countArea = countArea;
    this.currentCount = currentCount;
    this.edit = edit;
    this.invalidate = invalidate;
    this.ivClear = ivClear;
    this.maxCount = maxCount;
    this.title = title;
    this.titleEssential = titleEssential;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderWriteMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is left to the explicit addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.message_sender_write_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderWriteMessageViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Nine child lookups run in field order, and the earliest missing id is the one reported. For
    // example, if both edit and title are absent, only edit is named.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists. It also means content is never null and
      // needs no missing-id check.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.count_area;
      LinearLayout countArea = ViewBindings.findChildViewById(rootView, id);
      if (countArea == null) {
        break missingId;
      }

      id = R.id.current_count;
      TextView currentCount = ViewBindings.findChildViewById(rootView, id);
      if (currentCount == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.invalidate;
      TextView invalidate = ViewBindings.findChildViewById(rootView, id);
      if (invalidate == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.max_count;
      TextView maxCount = ViewBindings.findChildViewById(rootView, id);
      if (maxCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_essential;
      ImageView titleEssential = ViewBindings.findChildViewById(rootView, id);
      if (titleEssential == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both arguments refer to the same
      // view, so the root fills two slots in the constructor.
      return new MessageSenderWriteMessageViewBinding((ConstraintLayout) rootView, content,
          countArea, currentCount, edit, invalidate, ivClear, maxCount, title, titleEssential,
          vTitleLine);
    }
    // Resolves the first missing id to its resource name, so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
