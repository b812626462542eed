/*
 * Gives typed access to the activity_my_store_link layout, whose ConstraintLayout root holds ten
 * required children: buttons, guidelines, a list, a scroll view, texts, a shadow and a divider.
 * Callers either inflate the layout through one of the two inflate overloads or hand an existing
 * tree to bind. Every path ends in bind, which resolves each ID in a fixed order and stops at the
 * first one absent. Each field is final and set once by the private constructor, so the held views
 * cannot be swapped later.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RoundButton;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

public final class ActivityMyStoreLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnAddLink;

  @NonNull
  public final RoundButton btnReorder;

  /**
   * Guidelines only position other views, yet bind still treats this one as required, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final RecyclerView rvInputLink;

  /**
   * A ScrollView found beneath the root, so it is a different object from the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TopShadow topShadow;

  @NonNull
  public final TextView tvInputLinkTitle;

  @NonNull
  public final TextView tvSiteGuide;

  @NonNull
  public final View vDivider;

  private ActivityMyStoreLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnAddLink, @NonNull RoundButton btnReorder, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull RecyclerView rvInputLink, @NonNull ScrollView svRoot,
      @NonNull TopShadow topShadow, @NonNull TextView tvInputLinkTitle, @NonNull TextView tvSiteGuide,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAddLink = btnAddLink;
    this.btnReorder = btnReorder;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.rvInputLink = rvInputLink;
    this.svRoot = svRoot;
    this.topShadow = topShadow;
    this.tvInputLinkTitle = tvInputLinkTitle;
    this.tvSiteGuide = tvSiteGuide;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams here; attach stays false so the returned view is the
    // layout root, and the optional attach is done just below.
    View root = inflater.inflate(R.layout.activity_my_store_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreLinkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order and the first null breaks out, so if gl_end and sv_root
    // were both absent the message would name gl_end only.
    missingId: {
      id = R.id.btn_add_link;
      SquareButton btnAddLink = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLink == null) {
        break missingId;
      }

      id = R.id.btn_reorder;
      RoundButton btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.rv_input_link;
      RecyclerView rvInputLink = ViewBindings.findChildViewById(rootView, id);
      if (rvInputLink == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_input_link_title;
      TextView tvInputLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_site_guide;
      TextView tvSiteGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteGuide == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Typed as plain View, so a view of any class carrying v_divider satisfies this lookup. In
      // the typed lookups above, a view of another class fails with ClassCastException at
      // assignment.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast comes after all ten lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-ID message.
      return new ActivityMyStoreLinkBinding((ConstraintLayout) rootView, btnAddLink, btnReorder,
          glEnd, glStart, rvInputLink, svRoot, topShadow, tvInputLinkTitle, tvSiteGuide, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
