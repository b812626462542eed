/*
 * Wraps the dialog_content_edit layout: a FrameLayout root holding one TextField component.
 * inflate parses the layout, optionally adds it to a parent, and passes the root to bind. bind
 * requires the text_field child and throws a NullPointerException naming its id when it is absent.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.core.designsystem.R;
import com.kakao.rocket.core.designsystem.component.TextField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContentEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextField textField;

  private DialogContentEditBinding(@NonNull FrameLayout rootView, @NonNull TextField textField) {
    this.rootView = rootView;
    this.textField = textField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parsed with attachToParent false so bind receives the layout root itself; a true flag then
    // adds that root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentEditBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.text_field;
      TextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // Reached only when text_field was found; the cast fails with ClassCastException if the
      // layout root is not a FrameLayout.
      return new DialogContentEditBinding((FrameLayout) rootView, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
