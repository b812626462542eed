/*
 * Gives typed access to the free_cash_ready_header_item layout, a ConstraintLayout root holding
 * one required TextView, header_content. inflate creates the view tree and hands it to bind, which
 * looks the child up and builds the binding; bind can also wrap a tree that was inflated
 * elsewhere.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreeCashReadyHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once bind returns, because bind throws rather than build a binding without it.
   */
  @NonNull
  public final TextView headerContent;

  private FreeCashReadyHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerContent) {
    this.rootView = rootView;
    this.headerContent = headerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCashReadyHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCashReadyHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params resolved against it; attaching is
    // left to the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.free_cash_ready_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCashReadyHeaderItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.header_content;
      // Searches below rootView for the id; a view with this id that is not a TextView fails the
      // cast with ClassCastException.
      TextView headerContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      return new FreeCashReadyHeaderItemBinding((ConstraintLayout) rootView, headerContent);
    }
    // getResourceName turns the numeric id into "package:type/entry" text, so the message ends in
    // ":id/header_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
