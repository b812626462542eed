package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds cash_management_layout; both error and recyclerView must exist, or bind() throws.
 */
public final class CashManagementLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView error;

  public final RecyclerView recyclerView;

  public static CashManagementLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CashManagementLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind() gets the root; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cash_management_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private CashManagementLayoutBinding(RelativeLayout rootView, TextView error,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.error = error;
    this.recyclerView = recyclerView;
  }

  public static CashManagementLayoutBinding bind(View rootView) {
    int id;
    // A null lookup breaks out, keeping id for the message.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new CashManagementLayoutBinding((RelativeLayout) rootView, error, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
