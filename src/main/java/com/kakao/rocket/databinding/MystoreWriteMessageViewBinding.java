/*
 * Gives typed, non-null access to the views of the message-writing layout, so callers need no
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id and passes them all to the private constructor. It stops
 * with a NullPointerException naming the first absent id, so a created binding holds every view.
 * The ConstraintLayout root also serves as the content field.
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
 * A view binding class for the root layout and its children in {@code mystore_write_message_view.xml}.
 */
public final class MystoreWriteMessageViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as content, since bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout countArea;

  @NonNull
  public final TextView currentCount;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout layEdit;

  @NonNull
  public final TextView maxCount;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller; every field is therefore non-null and comes from one view
   * tree.
   */
  private MystoreWriteMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout countArea,
      @NonNull TextView currentCount, @NonNull EditText edit, @NonNull ImageView ivClear,
      @NonNull ConstraintLayout layEdit, @NonNull TextView maxCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.countArea = countArea;
    this.currentCount = currentCount;
    this.edit = edit;
    this.ivClear = ivClear;
    this.layEdit = layEdit;
    this.maxCount = maxCount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static MystoreWriteMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaching is done afterwards by addView; parent still lets
   * the inflater build matching layout params. attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static MystoreWriteMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_write_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreWriteMessageViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the last tried id is then reported.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that isn't a ConstraintLayout throws
      // ClassCastException before any id is tried.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.count_area;
      // Lookups search the views below rootView. A view found under the id but of another class
      // throws ClassCastException at this assignment rather than breaking out.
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

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      ConstraintLayout layEdit = ViewBindings.findChildViewById(rootView, id);
      if (layEdit == null) {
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

      return new MystoreWriteMessageViewBinding((ConstraintLayout) rootView, content, countArea,
          currentCount, edit, ivClear, layEdit, maxCount, title);
    }
    // With count_area and current_count present but edit absent, id holds R.id.edit here, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
