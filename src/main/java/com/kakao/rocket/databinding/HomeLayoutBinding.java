/*
 * Binds home_layout, a FrameLayout root, to twelve fields. One of them is the root itself, and two
 * are nested bindings built by other binding classes from included views. inflate creates the tree
 * and calls bind. bind resolves the children in alphabetical id order and stops at the first
 * missing one with a NullPointerException that names it. The private constructor runs only after
 * every lookup and nested bind has returned, so the fields are always complete.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds another binding class, not a view; its views are reached through this object.
   */
  @NonNull
  public final SnackbarStyleLayoutBinding bottomNotification;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Like bottomNotification, this is the nested binding for the included error view, built from
   * the view found under error_retry.
   */
  @NonNull
  public final InternetConnectionErrorBinding errorRetry;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Same object as getRoot(), set by casting the root.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView guideNewPost;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ImageButton postButton;

  @NonNull
  public final RocketRecyclerView recyclerView;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvErrorAuth;

  /**
   * Holds the stub as found at bind time. Inflating a ViewStub replaces it in its parent, so
   * afterwards this reference no longer points into the visible tree.
   */
  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the FrameLayout for bind; an attaching inflate would
      // return the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private HomeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SnackbarStyleLayoutBinding bottomNotification,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull InternetConnectionErrorBinding errorRetry,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flRoot, @NonNull ImageView guideNewPost,
      @NonNull ListView listview, @NonNull ImageButton postButton,
      @NonNull RocketRecyclerView recyclerView,
      @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TextView tvErrorAuth,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bottomNotification = bottomNotification;
    this.coordinatorLayout = coordinatorLayout;
    this.errorRetry = errorRetry;
    this.flContent = flContent;
    this.flRoot = flRoot;
    this.guideNewPost = guideNewPost;
    this.listview = listview;
    this.postButton = postButton;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tvErrorAuth = tvErrorAuth;
    this.viewStub = viewStub;
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottom_notification;
      // Looked up as a plain View, because only its own binding class reads its children.
      View bottomNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotification == null) {
        break missingId;
      }
      // The found view goes to SnackbarStyleLayoutBinding.bind, and the binding it returns is
      // stored, not the view itself.
      SnackbarStyleLayoutBinding binding_bottomNotification = SnackbarStyleLayoutBinding.bind(bottomNotification);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.error_retry;
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      // The same pattern as bottom_notification: the found view is wrapped by
      // InternetConnectionErrorBinding.bind.
      InternetConnectionErrorBinding binding_errorRetry = InternetConnectionErrorBinding.bind(errorRetry);

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // This step has no lookup; it throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.guide_new_post;
      ImageView guideNewPost = ViewBindings.findChildViewById(rootView, id);
      if (guideNewPost == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.post_button;
      ImageButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The search is scoped to this root's subtree, so the same recycler_view id used in other
      // layouts does not collide here.
      RocketRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_error_auth;
      TextView tvErrorAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAuth == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // The stub must still be in the tree at bind time; after inflation it is gone, and this
      // lookup would break out.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new HomeLayoutBinding((FrameLayout) rootView, binding_bottomNotification,
          coordinatorLayout, binding_errorRetry, flContent, flRoot, guideNewPost, listview, postButton,
          recyclerView, swipeContainer, tvErrorAuth, viewStub);
    }
    // For example, if every id through post_button resolves but recycler_view does not, id is
    // R.id.recycler_view at the break. The message names it, and swipe_container, tv_error_auth
    // and view_stub are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
