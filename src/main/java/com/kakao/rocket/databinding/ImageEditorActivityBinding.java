/*
 * Gives typed access to the twelve required views of the image_editor_activity resource under a
 * RelativeLayout root. These include the crop, filter and rotate icons, the filter list, the
 * intensity seek bar with its value label, a toolbar, a page counter, a SafeViewPager and a plain
 * View. inflate hands the new tree to bind, which finds each child by id in a fixed order. It
 * returns a binding only when all twelve are present and otherwise throws with the first missing
 * id's name. Fields are final and set only by the private constructor.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SafeViewPager;

public final class ImageEditorActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivCrop;

  public final ImageView ivFilter;

  public final ImageView ivRotate;

  public final LinearLayout llFilterContainer;

  public final RelativeLayout rlOptionBar;

  public final RecyclerView rvFilterList;

  public final SeekBar sbIntensity;

  public final Toolbar toolbar;

  public final TextView tvIntensityValue;

  public final TextView tvPageNumber;

  public final View vHiddenButton;

  public final SafeViewPager vpPage;

  private ImageEditorActivityBinding(RelativeLayout rootView, ImageView ivCrop,
      ImageView ivFilter, ImageView ivRotate,
      LinearLayout llFilterContainer, RelativeLayout rlOptionBar,
      RecyclerView rvFilterList, SeekBar sbIntensity, Toolbar toolbar,
      TextView tvIntensityValue, TextView tvPageNumber,
      View vHiddenButton, SafeViewPager vpPage) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.ivFilter = ivFilter;
    this.ivRotate = ivRotate;
    this.llFilterContainer = llFilterContainer;
    this.rlOptionBar = rlOptionBar;
    this.rvFilterList = rvFilterList;
    this.sbIntensity = sbIntensity;
    this.toolbar = toolbar;
    this.tvIntensityValue = tvIntensityValue;
    this.tvPageNumber = tvPageNumber;
    this.vHiddenButton = vHiddenButton;
    this.vpPage = vpPage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageEditorActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageEditorActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added afterwards, so the same unattached
    // tree reaches bind whichever overload is used. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.image_editor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageEditorActivityBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: if sb_intensity is missing, the first six lookups succeed and id is left at
    // R.id.sb_intensity. The remaining five are then skipped, and the exception names
    // sb_intensity.
    missingId: {
      id = R.id.iv_crop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_filter_container;
      LinearLayout llFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFilterContainer == null) {
        break missingId;
      }

      id = R.id.rl_option_bar;
      RelativeLayout rlOptionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionBar == null) {
        break missingId;
      }

      id = R.id.rv_filter_list;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      id = R.id.sb_intensity;
      SeekBar sbIntensity = ViewBindings.findChildViewById(rootView, id);
      if (sbIntensity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_intensity_value;
      TextView tvIntensityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensityValue == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.v_hidden_button;
      // Typed as plain View, so any view class with this id is accepted; only its absence fails.
      View vHiddenButton = ViewBindings.findChildViewById(rootView, id);
      if (vHiddenButton == null) {
        break missingId;
      }

      id = R.id.vp_page;
      // A view under vp_page that is not a SafeViewPager throws ClassCastException at this
      // assignment.
      SafeViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ImageEditorActivityBinding((RelativeLayout) rootView, ivCrop, ivFilter, ivRotate,
          llFilterContainer, rlOptionBar, rvFilterList, sbIntensity, toolbar, tvIntensityValue,
          tvPageNumber, vHiddenButton, vpPage);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
