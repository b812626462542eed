/*
 * Binds the link-list layout, whose root is itself an AppCompatTextView. getRoot and textLinkList
 * therefore refer to one and the same view, and bind does no child lookups.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.kakao.tv.sis.R;

public final class KtvSisViewLinkBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, so setting text or listeners here affects the view getRoot
   * returns.
   */
  @NonNull
  public final AppCompatTextView textLinkList;

  private KtvSisViewLinkBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textLinkList) {
    this.rootView = rootView;
    this.textLinkList = textLinkList;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_sis_view_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewLinkBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below. The cast
    // throws ClassCastException for any root that is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the field is the root view itself.
    AppCompatTextView textLinkList = (AppCompatTextView) rootView;

    return new KtvSisViewLinkBinding((AppCompatTextView) rootView, textLinkList);
  }
}
