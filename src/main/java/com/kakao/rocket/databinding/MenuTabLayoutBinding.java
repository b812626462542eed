/*
 * Binds a tab layout whose ConstraintLayout root holds an app bar, a coordinator layout, an
 * included header and a RecyclerView. bind resolves each ID in order. For the header, it finds the
 * included view and wraps it in a MainTabHeaderBinding through that class's own bind, so the
 * header's contents are reached through lHeader rather than directly. An ID that is not found is
 * reported by resource name in a NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a nested binding object rather than a View. It is built in bind from the view found
   * under l_header.
   */
  @NonNull
  public final MainTabHeaderBinding lHeader;

  @NonNull
  public final RecyclerView menuList;

  private MenuTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MainTabHeaderBinding lHeader,
      @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.lHeader = lHeader;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes LayoutParams; the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.l_header;
      // Looked up as a plain View because only its presence is checked here. How its contents are
      // read is left to the nested bind.
      View lHeader = ViewBindings.findChildViewById(rootView, id);
      if (lHeader == null) {
        break missingId;
      }
      // Runs before menu_list is looked up. If this call throws, the later lookup never runs and
      // the exception comes from the nested call, not from the throw at the end of this method.
      MainTabHeaderBinding binding_lHeader = MainTabHeaderBinding.bind(lHeader);

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The nested binding object is stored, not the raw header view. The root cast throws
      // ClassCastException if bind was given a view that is not a ConstraintLayout.
      return new MenuTabLayoutBinding((ConstraintLayout) rootView, appbar, coordinatorLayout,
          binding_lHeader, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
