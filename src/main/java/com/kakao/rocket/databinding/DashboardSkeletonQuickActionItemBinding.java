/*
 * Holds typed references to the child views of the dashboard_skeleton_quick_action_item layout,
 * whose root is a FrameLayout. Callers either use one of the two inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which looks up every required id in a fixed
 * order. It then either builds the binding or throws an exception naming the first id it could not
 * find. Once built, every field is final and keeps pointing at the same view objects.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.dashboard.widget.ConstraintLayoutWithShadow;

public final class DashboardSkeletonQuickActionItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is set from the root that bind casts to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so if shimmer_area is absent it is the id reported, even when other
   * ids are missing too.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerArea;

  /**
   * The numbered fields come in pairs, skeletonN and skeletonNCover, filled from ids skeleton_N
   * and skeleton_N_cover; the numbers present are 1, 2 and 4 through 10.
   */
  @NonNull
  public final View skeleton1;

  /**
   * Placed between skeleton1 and skeleton2 here, in the constructor and in bind. That sequence
   * follows string order of the ids (skeleton_1 < skeleton_10 < skeleton_10_cover <
   * skeleton_1_cover), so keep all three places in step when adding a view.
   */
  @NonNull
  public final View skeleton10;

  @NonNull
  public final View skeleton10Cover;

  @NonNull
  public final View skeleton1Cover;

  @NonNull
  public final View skeleton2;

  @NonNull
  public final View skeleton2Cover;

  @NonNull
  public final View skeleton4;

  @NonNull
  public final View skeleton4Cover;

  @NonNull
  public final View skeleton5;

  @NonNull
  public final View skeleton5Cover;

  @NonNull
  public final View skeleton6;

  @NonNull
  public final View skeleton6Cover;

  @NonNull
  public final View skeleton7;

  @NonNull
  public final View skeleton7Cover;

  @NonNull
  public final View skeleton8;

  @NonNull
  public final View skeleton8Cover;

  @NonNull
  public final View skeleton9;

  @NonNull
  public final View skeleton9Cover;

  /**
   * bind's assignment casts the view with id skeleton_container to ConstraintLayoutWithShadow, so
   * that view must be of that class or a subclass.
   */
  @NonNull
  public final ConstraintLayoutWithShadow skeletonContainer;

  /**
   * Follows the same pairing as the numbered views: skeletonQuickActionListCover below comes from
   * the id with a _cover suffix.
   */
  @NonNull
  public final LinearLayout skeletonQuickActionList;

  @NonNull
  public final LinearLayout skeletonQuickActionListCover;

  /**
   * Private, so instances come only from bind, which has null-checked every view first. Most
   * parameters share the type View, so a swapped argument in bind would still compile and silently
   * bind the wrong view.
   */
  private DashboardSkeletonQuickActionItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerArea, @NonNull View skeleton1, @NonNull View skeleton10,
      @NonNull View skeleton10Cover, @NonNull View skeleton1Cover, @NonNull View skeleton2,
      @NonNull View skeleton2Cover, @NonNull View skeleton4, @NonNull View skeleton4Cover,
      @NonNull View skeleton5, @NonNull View skeleton5Cover, @NonNull View skeleton6,
      @NonNull View skeleton6Cover, @NonNull View skeleton7, @NonNull View skeleton7Cover,
      @NonNull View skeleton8, @NonNull View skeleton8Cover, @NonNull View skeleton9,
      @NonNull View skeleton9Cover, @NonNull ConstraintLayoutWithShadow skeletonContainer,
      @NonNull LinearLayout skeletonQuickActionList,
      @NonNull LinearLayout skeletonQuickActionListCover) {
    this.rootView = rootView;
    this.shimmerArea = shimmerArea;
    this.skeleton1 = skeleton1;
    this.skeleton10 = skeleton10;
    this.skeleton10Cover = skeleton10Cover;
    this.skeleton1Cover = skeleton1Cover;
    this.skeleton2 = skeleton2;
    this.skeleton2Cover = skeleton2Cover;
    this.skeleton4 = skeleton4;
    this.skeleton4Cover = skeleton4Cover;
    this.skeleton5 = skeleton5;
    this.skeleton5Cover = skeleton5Cover;
    this.skeleton6 = skeleton6;
    this.skeleton6Cover = skeleton6Cover;
    this.skeleton7 = skeleton7;
    this.skeleton7Cover = skeleton7Cover;
    this.skeleton8 = skeleton8;
    this.skeleton8Cover = skeleton8Cover;
    this.skeleton9 = skeleton9;
    this.skeleton9Cover = skeleton9Cover;
    this.skeletonContainer = skeletonContainer;
    this.skeletonQuickActionList = skeletonQuickActionList;
    this.skeletonQuickActionListCover = skeletonQuickActionListCover;
  }

  /**
   * The covariant FrameLayout return type lets callers use the root as a FrameLayout without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSkeletonQuickActionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated unattached and without LayoutParams derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSkeletonQuickActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still handed to the inflater so it can build LayoutParams for the root, while
    // attaching is forced off and done explicitly below.
    View root = inflater.inflate(R.layout.dashboard_skeleton_quick_action_item, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSkeletonQuickActionItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only when a view is missing, with id still holding the failed id.
    missingId: {
      id = R.id.shimmer_area;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view with this id but an unrelated class throws ClassCastException instead
      // of being reported missing.
      ShimmerFrameLayout shimmerArea = ViewBindings.findChildViewById(rootView, id);
      if (shimmerArea == null) {
        break missingId;
      }

      id = R.id.skeleton_1;
      View skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton_10;
      View skeleton10 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton10 == null) {
        break missingId;
      }

      id = R.id.skeleton_10_cover;
      View skeleton10Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton10Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_1_cover;
      View skeleton1Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_2;
      View skeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton_2_cover;
      View skeleton2Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_4;
      View skeleton4 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4 == null) {
        break missingId;
      }

      id = R.id.skeleton_4_cover;
      View skeleton4Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton4Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_5;
      View skeleton5 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5 == null) {
        break missingId;
      }

      id = R.id.skeleton_5_cover;
      View skeleton5Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton5Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_6;
      View skeleton6 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton6 == null) {
        break missingId;
      }

      id = R.id.skeleton_6_cover;
      View skeleton6Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton6Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_7;
      View skeleton7 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton7 == null) {
        break missingId;
      }

      id = R.id.skeleton_7_cover;
      View skeleton7Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton7Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_8;
      View skeleton8 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton8 == null) {
        break missingId;
      }

      id = R.id.skeleton_8_cover;
      View skeleton8Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton8Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_9;
      View skeleton9 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton9 == null) {
        break missingId;
      }

      id = R.id.skeleton_9_cover;
      View skeleton9Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeleton9Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      ConstraintLayoutWithShadow skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_quick_action_list;
      LinearLayout skeletonQuickActionList = ViewBindings.findChildViewById(rootView, id);
      if (skeletonQuickActionList == null) {
        break missingId;
      }

      id = R.id.skeleton_quick_action_list_cover;
      LinearLayout skeletonQuickActionListCover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonQuickActionListCover == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new DashboardSkeletonQuickActionItemBinding((FrameLayout) rootView, shimmerArea,
          skeleton1, skeleton10, skeleton10Cover, skeleton1Cover, skeleton2, skeleton2Cover,
          skeleton4, skeleton4Cover, skeleton5, skeleton5Cover, skeleton6, skeleton6Cover,
          skeleton7, skeleton7Cover, skeleton8, skeleton8Cover, skeleton9, skeleton9Cover,
          skeletonContainer, skeletonQuickActionList, skeletonQuickActionListCover);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
