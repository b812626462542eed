/*
 * Holds typed references to the views of the activity_message_template layout: a TabLayout, a
 * divider view and a ViewPager2 under a ConstraintLayout root. Each inflate overload inflates the
 * layout and passes it to bind. bind checks the three IDs in declaration order and either returns
 * a fully populated instance or throws for the first missing view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.rocket.R;

public final class ActivityMessageTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View vDivder;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMessageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull View vDivder, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vDivder = vDivder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater does not attach the new view. Attaching is done only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_message_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // vDivder is typed as plain View, so any view class carrying this ID satisfies the lookup.
      id = R.id.v_divder;
      View vDivder = ViewBindings.findChildViewById(rootView, id);
      if (vDivder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById is generic, so assigning its result to a ViewPager2 local inserts a
      // cast. A view of another class with this ID therefore throws ClassCastException here rather
      // than returning null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMessageTemplateBinding((ConstraintLayout) rootView, tabLayout, vDivder,
          viewPager);
    }
    // Example: if tab_layout and v_divder exist but view_pager does not, id is view_pager's ID
    // when the break lands here, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
