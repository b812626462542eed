/*
 * Gives typed access to the children of the labeled_edit_text layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each child by id and either builds the binding from all of them or throws, naming the
 * first one absent. The finished object only hands back the stored references.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabeledEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCount;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView maxCount;

  @NonNull
  public final TextView title;

  private LabeledEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCount, @NonNull EditText edit, @NonNull TextView maxCount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.currentCount = currentCount;
    this.edit = edit;
    this.maxCount = maxCount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML root's layout params are not applied, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params while attach stays off. addView then attaches on
    // request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.labeled_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledEditTextBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Lookup order is current_count, edit, max_count, title; if both edit and title are absent,
    // the error names edit.
    missingId: {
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

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise, after all
      // four children were found.
      return new LabeledEditTextBinding((ConstraintLayout) rootView, currentCount, edit, maxCount,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
