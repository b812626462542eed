/*
 * Binds a bottom-sheet input form whose root is a NestedScrollView, so its content can scroll when
 * taller than the sheet. It exposes a completion button, an inner content container and a text
 * field; the button and field are design-system components. bind checks btn_complete, content and
 * et_extra_info in that order and throws on the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.TextField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystoreInputBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SquareButton btnComplete;

  /**
   * The scroll view's inner holder, found by the id content. It is a child view, distinct from the
   * getRoot() scroll view.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * A design-system TextField, so reading or watching its text goes through that class's API.
   */
  @NonNull
  public final TextField etExtraInfo;

  private MystoreInputBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull SquareButton btnComplete, @NonNull ConstraintLayout content,
      @NonNull TextField etExtraInfo) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.content = content;
    this.etExtraInfo = etExtraInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the scroll view is always the returned root. addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mystore_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreInputBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_complete;
      SquareButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      // If btn_complete was found but content is missing, id holds content here and the message
      // names it.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_extra_info;
      TextField etExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (etExtraInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView and throws ClassCastException
      // otherwise.
      return new MystoreInputBottomSheetBinding((NestedScrollView) rootView, btnComplete, content,
          etExtraInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
