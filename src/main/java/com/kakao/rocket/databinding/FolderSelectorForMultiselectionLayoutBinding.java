/*
 * Binds the multi-selection folder selector layout, whose root is a RelativeLayout, to six typed
 * child views: two containers, a plain View, a progress frame, two TextViews and a RecyclerView.
 * Callers normally go through inflate, which hands the inflated root to bind; bind may also be
 * called on a view inflated elsewhere. The constructor is private, so every instance comes out of
 * bind with all six references non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FolderSelectorForMultiselectionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutFolders;

  @NonNull
  public final View layoutFoldersLine;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final TextView openDrawer;

  @NonNull
  public final TextView openOther;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public static FolderSelectorForMultiselectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form returns a root that has no parent, so its own layout_ attributes get
    // no parent-derived params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderSelectorForMultiselectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_selector_for_multiselection_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FolderSelectorForMultiselectionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutFolders, @NonNull View layoutFoldersLine,
      @NonNull FrameLayout layoutProgress, @NonNull TextView openDrawer,
      @NonNull TextView openOther, @NonNull RecyclerView rvFolders) {
    this.rootView = rootView;
    this.layoutFolders = layoutFolders;
    this.layoutFoldersLine = layoutFoldersLine;
    this.layoutProgress = layoutProgress;
    this.openDrawer = openDrawer;
    this.openOther = openOther;
    this.rvFolders = rvFolders;
  }

  @NonNull
  public static FolderSelectorForMultiselectionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view; later ids are not tried, so
      // one missing view hides any others.
      id = R.id.layout_folders;
      LinearLayout layoutFolders = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolders == null) {
        break missingId;
      }

      id = R.id.layout_folders_line;
      View layoutFoldersLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoldersLine == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.open_drawer;
      TextView openDrawer = ViewBindings.findChildViewById(rootView, id);
      if (openDrawer == null) {
        break missingId;
      }

      id = R.id.open_other;
      TextView openOther = ViewBindings.findChildViewById(rootView, id);
      if (openOther == null) {
        break missingId;
      }

      id = R.id.rv_folders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a RelativeLayout or this
      // cast fails.
      return new FolderSelectorForMultiselectionLayoutBinding((RelativeLayout) rootView,
          layoutFolders, layoutFoldersLine, layoutProgress, openDrawer, openOther, rvFolders);
    }
    // Turns the failing id into its full resource name, e.g. a name ending in id/rv_folders when
    // only the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
