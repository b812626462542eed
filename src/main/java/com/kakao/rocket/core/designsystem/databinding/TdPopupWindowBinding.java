/*
 * Binds the td_popup_window layout to references for two LinearLayout containers and a
 * RecyclerView. The layout's root is the project's RoundedConstraintLayout. inflate produces the
 * root, and bind looks up the three children, throwing with the missing child's resource name.
 * When all three are found, the private constructor stores them.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.core.designsystem.R;
import com.kakao.rocket.core.designsystem.component.RoundedConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file R.layout.td_popup_window.
 */
public final class TdPopupWindowBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Declared with the fully qualified name, while bind uses the imported RecyclerView; both name
   * the same class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  private TdPopupWindowBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout contentContainer,
      @NonNull androidx.recyclerview.widget.RecyclerView rcv) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    // Narrows getRoot to RoundedConstraintLayout, so callers can use that type's own methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static TdPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false. An attachToParent of
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.td_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPopupWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // The order is bottom_container, content_container, rcv; a break keeps the failing ID in id.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RoundedConstraintLayout.
      return new TdPopupWindowBinding((RoundedConstraintLayout) rootView, bottomContainer,
          contentContainer, rcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
