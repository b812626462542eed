/*
 * Gives typed access to the views of the activity_customer_support layout: its root
 * ConstraintLayout and one RecyclerView. Both inflate overloads build the view tree, optionally
 * add it to a parent, and pass it to bind. bind can also be called alone on a tree inflated
 * elsewhere. It looks up the required child by id and throws NullPointerException naming it if it
 * is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ActivityCustomerSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCustomerSupport;

  private ActivityCustomerSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCustomerSupport) {
    this.rootView = rootView;
    this.rvCustomerSupport = rvCustomerSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params and inflate returns the
    // layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_customer_support, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerSupportBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.rv_customer_support;
      RecyclerView rvCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerSupport == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityCustomerSupportBinding((ConstraintLayout) rootView, rvCustomerSupport);
    }
    // getResourceName turns the int id into its full resource name so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
