/*
 * Binds the R.layout.sf_controller_bottom_layout tree. The RelativeLayout root is stored both as
 * rootView and as ktvLayoutBottomController. The seek bar and its container are found by id.
 * inflate creates the tree, bind checks it, and the private constructor keeps the views in final
 * fields.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.KTVSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SfControllerBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KTVSeekBar ktvControllerSeekBar;

  /**
   * The same object as the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout ktvLayoutBottomController;

  @NonNull
  public final ConstraintLayout ktvSeekContainer;

  private SfControllerBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull KTVSeekBar ktvControllerSeekBar,
      @NonNull RelativeLayout ktvLayoutBottomController,
      @NonNull ConstraintLayout ktvSeekContainer) {
    this.rootView = rootView;
    this.ktvControllerSeekBar = ktvControllerSeekBar;
    this.ktvLayoutBottomController = ktvLayoutBottomController;
    this.ktvSeekContainer = ktvSeekContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfControllerBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater always gets false, so bind
   * receives the layout root and not the parent.
   */
  @NonNull
  public static SfControllerBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_controller_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfControllerBottomLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // The seek bar is checked before the root is cast. If it is missing, the error names
    // ktv_controller_seek_bar, even when the root would also fail the cast.
    missingId: {
      id = R.id.ktv_controller_seek_bar;
      KTVSeekBar ktvControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ktvControllerSeekBar == null) {
        break missingId;
      }

      RelativeLayout ktvLayoutBottomController = (RelativeLayout) rootView;

      // If both children are missing, only ktv_controller_seek_bar is reported, since the first
      // break ends the block.
      id = R.id.ktv_seek_container;
      ConstraintLayout ktvSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvSeekContainer == null) {
        break missingId;
      }

      return new SfControllerBottomLayoutBinding((RelativeLayout) rootView, ktvControllerSeekBar,
          ktvLayoutBottomController, ktvSeekContainer);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
