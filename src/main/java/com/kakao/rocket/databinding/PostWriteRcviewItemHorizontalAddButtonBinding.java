/*
 * Wraps the post_write_rcview_item_horizontal_add_button layout, whose root view also serves as
 * the add button, so binding needs no child lookups.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class PostWriteRcviewItemHorizontalAddButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind casts the root once and passes it for both fields.
   */
  public final RelativeLayout btnAdd;

  private PostWriteRcviewItemHorizontalAddButtonBinding(RelativeLayout rootView,
      RelativeLayout btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteRcviewItemHorizontalAddButtonBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteRcviewItemHorizontalAddButtonBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.post_write_rcview_item_horizontal_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteRcviewItemHorizontalAddButtonBinding bind(View rootView) {
    // With no child lookups, nothing else would fail on a null root, since casting null succeeds.
    // This check makes a null root fail here instead of producing a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the button, so the root must be a RelativeLayout or this cast throws
    // ClassCastException.
    RelativeLayout btnAdd = (RelativeLayout) rootView;

    return new PostWriteRcviewItemHorizontalAddButtonBinding((RelativeLayout) rootView, btnAdd);
  }
}
