/*
 * Binds the free_cash_ready_layout layout, a ConstraintLayout root holding a RecyclerView with id
 * list. inflate builds the tree and hands it to bind; bind can also be called on a tree that is
 * already inflated. It either finds the list or throws, so a returned binding always holds both
 * views.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreeCashReadyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Handed back as found; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  private FreeCashReadyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCashReadyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_*
    // attributes only take effect once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCashReadyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_cash_ready_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCashReadyLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FreeCashReadyLayoutBinding((ConstraintLayout) rootView, list);
    }
    // Reached only through a break, with id still holding the failed lookup, which here can only
    // be R.id.list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
