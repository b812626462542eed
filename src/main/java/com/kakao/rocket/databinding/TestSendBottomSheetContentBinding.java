/*
 * Holds typed references to the views of the test_send_bottom_sheet_content layout. Its
 * LinearLayout root is exposed both as rootView and as content, alongside a ClearableEditText, an
 * EditText and a plain View. Both inflate overloads end in bind, which casts the root first and
 * then resolves the three children in order. A missing child stops the lookups and raises an
 * exception that names it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestSendBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the same LinearLayout object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ClearableEditText etInput;

  @NonNull
  public final EditText etPreInput;

  /**
   * Declared as View, so whatever view type the layout uses for line_under is accepted.
   */
  @NonNull
  public final View lineUnder;

  /**
   * Private; bind is the only caller and passes the root object twice.
   */
  private TestSendBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ClearableEditText etInput,
      @NonNull EditText etPreInput, @NonNull View lineUnder) {
    this.rootView = rootView;
    this.content = content;
    this.etInput = etInput;
    this.etPreInput = etPreInput;
    this.lineUnder = lineUnder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestSendBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestSendBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.test_send_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestSendBottomSheetContentBinding bind(@NonNull View rootView) {
    // The root view itself is the content view; stops at the first missing required child.
    LinearLayout content = (LinearLayout) rootView;

    int id;
    // Because the cast comes before this block, a root that is not a LinearLayout fails before any
    // child is searched. For example, if et_input exists but et_pre_input does not, the message
    // names et_pre_input and line_under is never looked up.
    missingId: {
      id = R.id.et_input;
      ClearableEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_pre_input;
      EditText etPreInput = ViewBindings.findChildViewById(rootView, id);
      if (etPreInput == null) {
        break missingId;
      }

      id = R.id.line_under;
      View lineUnder = ViewBindings.findChildViewById(rootView, id);
      if (lineUnder == null) {
        break missingId;
      }

      // The checked root is passed in both the rootView and content positions.
      return new TestSendBottomSheetContentBinding((LinearLayout) rootView, content, etInput,
          etPreInput, lineUnder);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
