/*
 * Binds R.layout.dialog_app_tour: a ConstraintLayout root with a bottom ConstraintLayout, a
 * CardView, a PlusCircleIndicator, a RecyclerView and two TextViews. inflate builds the tree and
 * calls bind. bind finds all six children by id in field order and builds the binding only if none
 * is missing; otherwise it throws NullPointerException naming the first absent id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.PlusCircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final CardView cvContent;

  /**
   * The lookup result is assigned to PlusCircleIndicator, so a different view class under id
   * indicator fails with ClassCastException.
   */
  @NonNull
  public final PlusCircleIndicator indicator;

  /**
   * RecyclerView under rv_content; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvNextOrStart;

  @NonNull
  public final TextView tvSkip;

  private DialogAppTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomLayout, @NonNull CardView cvContent,
      @NonNull PlusCircleIndicator indicator, @NonNull RecyclerView rvContent,
      @NonNull TextView tvNextOrStart, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.clBottomLayout = clBottomLayout;
    this.cvContent = cvContent;
    this.indicator = indicator;
    this.rvContent = rvContent;
    this.tvNextOrStart = tvNextOrStart;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching happens through addView below, so bind receives
    // the new root.
    View root = inflater.inflate(R.layout.dialog_app_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppTourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is cl_bottom_layout, cv_content, indicator, rv_content, tv_next_or_start, tv_skip. If
    // indicator and tv_skip are both missing, the message names indicator.
    missingId: {
      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      PlusCircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_next_or_start;
      TextView tvNextOrStart = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOrStart == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAppTourBinding((ConstraintLayout) rootView, clBottomLayout, cvContent,
          indicator, rvContent, tvNextOrStart, tvSkip);
    }
    // Turns the id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
