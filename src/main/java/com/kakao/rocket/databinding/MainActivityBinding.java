/*
 * Gives typed, non-null access to the fifteen named views of main_activity, and wraps two of them
 * in their own binding objects instead of keeping the raw views. inflate creates the tree, adds it
 * to a parent only on request, and always ends in bind. bind walks the IDs in a fixed order and
 * binds each of the two wrapped roots as soon as it is found. If a view is absent, bind throws an
 * exception that gives the resource name of the first missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.LazyViewPager;
import com.kakao.rocket.widget.MainTabLayout;
import com.kakao.rocket.widget.ToolbarDebugView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view: the overlay's root comes from its getRoot and its children
   * from its fields.
   */
  @NonNull
  public final DialogAppTourBinding appTourOverlay;

  @NonNull
  public final ComposeView composeBottomSheet;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarDebugView debugView;

  @NonNull
  public final FrameLayout entryPendingLoading;

  @NonNull
  public final MainTabLayout mainTabLayout;

  /**
   * Also a binding object, built from the view found under onboarding_complete_overlay.
   */
  @NonNull
  public final DashboardOnboardingCompleteOverlayBinding onboardingCompleteOverlay;

  @NonNull
  public final ImageView profileArrow;

  @NonNull
  public final ImageView profileBadge;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final View statusForDebug;

  @NonNull
  public final LazyViewPager tabViewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarProfile;

  @NonNull
  public final ImageView toolbarWordmark;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogAppTourBinding appTourOverlay, @NonNull ComposeView composeBottomSheet,
      @NonNull FrameLayout contentFrame, @NonNull ToolbarDebugView debugView,
      @NonNull FrameLayout entryPendingLoading, @NonNull MainTabLayout mainTabLayout,
      @NonNull DashboardOnboardingCompleteOverlayBinding onboardingCompleteOverlay,
      @NonNull ImageView profileArrow, @NonNull ImageView profileBadge,
      @NonNull TextView profileName, @NonNull View statusForDebug,
      @NonNull LazyViewPager tabViewPager, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarProfile, @NonNull ImageView toolbarWordmark) {
    this.rootView = rootView;
    this.appTourOverlay = appTourOverlay;
    this.composeBottomSheet = composeBottomSheet;
    this.contentFrame = contentFrame;
    this.debugView = debugView;
    this.entryPendingLoading = entryPendingLoading;
    this.mainTabLayout = mainTabLayout;
    this.onboardingCompleteOverlay = onboardingCompleteOverlay;
    this.profileArrow = profileArrow;
    this.profileBadge = profileBadge;
    this.profileName = profileName;
    this.statusForDebug = statusForDebug;
    this.tabViewPager = tabViewPager;
    this.toolbar = toolbar;
    this.toolbarProfile = toolbarProfile;
    this.toolbarWordmark = toolbarWordmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if any, only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that could not be found.
    int id;
    // The ID is written to id before each search, so a break leaves id holding the first ID that
    // was not found; only success returns from inside the block.
    missingId: {
      id = R.id.app_tour_overlay;
      // Looked up as a plain View because only its binding is stored; the view itself goes to
      // DialogAppTourBinding.bind.
      View appTourOverlay = ViewBindings.findChildViewById(rootView, id);
      if (appTourOverlay == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from this call escapes at once, the
      // later IDs are never checked, and the missingId message below is not built.
      DialogAppTourBinding appTourOverlayBinding = DialogAppTourBinding.bind(appTourOverlay);

      id = R.id.compose_bottom_sheet;
      ComposeView composeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (composeBottomSheet == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.debug_view;
      // The assignment casts to the declared widget type, so an element of another class under
      // this ID throws ClassCastException.
      ToolbarDebugView debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.entry_pending_loading;
      FrameLayout entryPendingLoading = ViewBindings.findChildViewById(rootView, id);
      if (entryPendingLoading == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      MainTabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_complete_overlay;
      View onboardingCompleteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCompleteOverlay == null) {
        break missingId;
      }
      // Same pattern as the tour overlay: an exception from this bind propagates directly and
      // skips profile_arrow and every later lookup.
      DashboardOnboardingCompleteOverlayBinding onboardingCompleteOverlayBinding = DashboardOnboardingCompleteOverlayBinding.bind(onboardingCompleteOverlay);

      id = R.id.profile_arrow;
      ImageView profileArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileArrow == null) {
        break missingId;
      }

      id = R.id.profile_badge;
      ImageView profileBadge = ViewBindings.findChildViewById(rootView, id);
      if (profileBadge == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.status_for_debug;
      View statusForDebug = ViewBindings.findChildViewById(rootView, id);
      if (statusForDebug == null) {
        break missingId;
      }

      id = R.id.tab_view_pager;
      LazyViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_profile;
      ConstraintLayout toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_wordmark;
      ImageView toolbarWordmark = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWordmark == null) {
        break missingId;
      }

      // Both overlay arguments are the bindings made during the walk, not the raw views found by
      // ID.
      return new MainActivityBinding((ConstraintLayout) rootView, appTourOverlayBinding,
          composeBottomSheet, contentFrame, debugView, entryPendingLoading, mainTabLayout,
          onboardingCompleteOverlayBinding, profileArrow, profileBadge, profileName, statusForDebug,
          tabViewPager, toolbar, toolbarProfile, toolbarWordmark);
    }
    // Turns the int ID into its full resource name, such as <package>:id/toolbar when the toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
