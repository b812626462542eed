/*
 * Binds the message_main_layout tree to typed fields. inflate builds the views from that layout
 * resource and hands the root to bind. bind finds eight required descendants by id and wraps three
 * of them (the channel guard, the error retry and the header) in their own binding objects. A
 * caller either inflates fresh views or passes an already-inflated root to bind. In both cases a
 * missing view stops construction with an exception naming the first absent id, so a partly filled
 * binding is never returned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kakao.rocket.R;

public final class MessageMainLayoutBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutChannelRequiredGuardBinding channelGuard;

  @NonNull
  public final NetworkErrorBinding errorRetry;

  @NonNull
  public final AppBarLayout lAppbar;

  @NonNull
  public final MainTabHeaderBinding lHeader;

  @NonNull
  public final ConstraintLayout lTabs;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View vDivder;

  @NonNull
  public final ViewPager2 viewPager;

  private MessageMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutChannelRequiredGuardBinding channelGuard,
      @NonNull NetworkErrorBinding errorRetry, @NonNull AppBarLayout lAppbar,
      @NonNull MainTabHeaderBinding lHeader, @NonNull ConstraintLayout lTabs,
      @NonNull TabLayout tabLayout, @NonNull View vDivder, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.channelGuard = channelGuard;
    this.errorRetry = errorRetry;
    this.lAppbar = lAppbar;
    this.lHeader = lHeader;
    this.lTabs = lTabs;
    this.tabLayout = tabLayout;
    this.vDivder = vDivder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that the root is attached only by the addView
    // below; a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.message_main_layout, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, with id
    // still holding the id that failed. For example, a layout that lacks tab_layout but has every
    // view before it ends here with id = R.id.tab_layout.
    missingId: {
      id = R.id.channel_guard;
      View channelGuard = ViewBindings.findChildViewById(rootView, id);
      if (channelGuard == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding class, and that nested bind runs before
      // the next lookup here.
      LayoutChannelRequiredGuardBinding binding_channelGuard = LayoutChannelRequiredGuardBinding.bind(channelGuard);

      id = R.id.error_retry;
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      NetworkErrorBinding binding_errorRetry = NetworkErrorBinding.bind(errorRetry);

      id = R.id.l_appbar;
      AppBarLayout lAppbar = ViewBindings.findChildViewById(rootView, id);
      if (lAppbar == null) {
        break missingId;
      }

      id = R.id.l_header;
      View lHeader = ViewBindings.findChildViewById(rootView, id);
      if (lHeader == null) {
        break missingId;
      }
      MainTabHeaderBinding binding_lHeader = MainTabHeaderBinding.bind(lHeader);

      id = R.id.l_tabs;
      ConstraintLayout lTabs = ViewBindings.findChildViewById(rootView, id);
      if (lTabs == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_divder;
      View vDivder = ViewBindings.findChildViewById(rootView, id);
      if (vDivder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MessageMainLayoutBinding((RelativeLayout) rootView, binding_channelGuard,
          binding_errorRetry, lAppbar, binding_lHeader, lTabs, tabLayout, vDivder, viewPager);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
