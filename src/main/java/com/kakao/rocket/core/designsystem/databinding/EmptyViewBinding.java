/*
 * Holds the views of the empty_view layout: a ConstraintLayout root with an image, title and
 * description texts, an important-description block with its own text, a refresh image button, and
 * a LinearLayout with two SquareButton components. Inflation hands the root to bind, which looks
 * up all nine children by id in a fixed order and returns a binding only when every one is
 * present. The first missing child stops the search, and its id's resource name goes into a
 * NullPointerException, so callers never receive a binding with null fields.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.core.designsystem.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnGray;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final SquareButton btnYellow;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ConstraintLayout layoutImportantDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvImportantDescription;

  @NonNull
  public final TextView tvTitle;

  private EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull SquareButton btnGray,
      @NonNull ImageButton btnRefresh, @NonNull SquareButton btnYellow,
      @NonNull ImageView ivEmptyImage, @NonNull LinearLayout layoutButton,
      @NonNull ConstraintLayout layoutImportantDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvImportantDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGray = btnGray;
    this.btnRefresh = btnRefresh;
    this.btnYellow = btnYellow;
    this.ivEmptyImage = ivEmptyImage;
    this.layoutButton = layoutButton;
    this.layoutImportantDescription = layoutImportantDescription;
    this.tvDescription = tvDescription;
    this.tvImportantDescription = tvImportantDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and getRoot
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, which bind needs
    // because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups run btn_gray, btn_refresh, btn_yellow, iv_empty_image, layout_button,
    // layout_important_description, tv_description, tv_important_description, tv_title. If
    // layout_button and tv_title were both absent, the exception would name layout_button.
    missingId: {
      id = R.id.btn_gray;
      SquareButton btnGray = ViewBindings.findChildViewById(rootView, id);
      if (btnGray == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_yellow;
      SquareButton btnYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnYellow == null) {
        break missingId;
      }

      id = R.id.iv_empty_image;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_important_description;
      ConstraintLayout layoutImportantDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportantDescription == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_important_description;
      TextView tvImportantDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new EmptyViewBinding((ConstraintLayout) rootView, btnGray, btnRefresh, btnYellow,
          ivEmptyImage, layoutButton, layoutImportantDescription, tvDescription,
          tvImportantDescription, tvTitle);
    }
    // id here is the one that failed, since each assignment precedes its lookup and the break
    // skips every later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
