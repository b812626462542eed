/*
 * Wraps the store_link_layout tree: a NestedScrollView root with a RecyclerView, a LinearLayout
 * and a TextView found beneath it by id. Inflation and binding are split, so bind can also wrap a
 * tree inflated elsewhere. On either path, a missing child ends in a NullPointerException carrying
 * that child's resource name, and a root of another type ends in a ClassCastException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreLinkLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as NestedScrollView, the type that the cast in bind enforces.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout storeListLayout;

  @NonNull
  public final TextView storeRegistration;

  private StoreLinkLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout storeListLayout,
      @NonNull TextView storeRegistration) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.storeListLayout = storeListLayout;
    this.storeRegistration = storeRegistration;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; a true attachToParent requires that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.store_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLinkLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported when more than one is absent: with both
    // recycler_view and store_registration missing, only recycler_view is named.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.store_list_layout;
      LinearLayout storeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeListLayout == null) {
        break missingId;
      }

      id = R.id.store_registration;
      TextView storeRegistration = ViewBindings.findChildViewById(rootView, id);
      if (storeRegistration == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new StoreLinkLayoutBinding((NestedScrollView) rootView, recyclerView, storeListLayout,
          storeRegistration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
