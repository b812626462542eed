/*
 * Binds message_content_layout, whose root is a NestedScrollView holding a text view and a
 * TableLayout. Both inflate overloads lead to bind. bind finds deny_modify_text and then
 * layout_content_table by id, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageContentLayoutBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to NestedScrollView, so callers can use scroll methods on the
   * root without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView denyModifyText;

  /**
   * Only the table itself is bound; the binding has no fields for its rows.
   */
  @NonNull
  public final TableLayout layoutContentTable;

  private MessageContentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView denyModifyText, @NonNull TableLayout layoutContentTable) {
    this.rootView = rootView;
    this.denyModifyText = denyModifyText;
    this.layoutContentTable = layoutContentTable;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.message_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookup order decides the report: with both views absent, the error names deny_modify_text.
    missingId: {
      id = R.id.deny_modify_text;
      TextView denyModifyText = ViewBindings.findChildViewById(rootView, id);
      if (denyModifyText == null) {
        break missingId;
      }

      id = R.id.layout_content_table;
      TableLayout layoutContentTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentTable == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after both lookups
      // have succeeded.
      return new MessageContentLayoutBinding((NestedScrollView) rootView, denyModifyText,
          layoutContentTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
