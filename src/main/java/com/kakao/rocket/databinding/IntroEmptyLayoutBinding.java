/*
 * Binds intro_empty_layout, a RelativeLayout root with three required children. inflate builds the
 * tree and passes it to bind. bind looks up btn_create_pf, empty_message_2 and swipe_container in
 * that order and constructs the binding only if all three exist. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class IntroEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCreatePf;

  @NonNull
  public final TextView emptyMessage2;

  /**
   * Typed as the app's RocketSwipeRefreshLayout, so the view with this id must be that class or
   * the lookup's cast fails.
   */
  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public static IntroEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a null parent combined with attachToParent set to
    // true would fail at addView below.
    View root = inflater.inflate(R.layout.intro_empty_layout, parent, false);
    if (attachToParent) {
      // Manual attach keeps root as the RelativeLayout for bind; an attaching inflate would return
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout for callers.
    return rootView;
  }

  private IntroEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCreatePf, @NonNull TextView emptyMessage2,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.btnCreatePf = btnCreatePf;
    this.emptyMessage2 = emptyMessage2;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static IntroEmptyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_create_pf;
      LinearLayout btnCreatePf = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePf == null) {
        break missingId;
      }

      id = R.id.empty_message_2;
      TextView emptyMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage2 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new IntroEmptyLayoutBinding((RelativeLayout) rootView, btnCreatePf, emptyMessage2,
          swipeContainer);
    }
    // For example, if btn_create_pf and empty_message_2 are found but swipe_container is not, id
    // is R.id.swipe_container at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
