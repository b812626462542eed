/*
 * Binds the full-view media picker screen layout, exposing its RelativeLayout root and six
 * required children: a CheckBox, a LinearLayout, a Toolbar, two TextViews and a SafeViewPager.
 * Both inflate overloads funnel into bind, which is also the entry point for an existing view
 * tree. bind fails fast with a NullPointerException naming the first absent id, so no caller gets
 * a half-built binding.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SafeViewPager;

@SuppressWarnings("unchecked")
public final class MediaPickerFullviewActivityBinding implements ViewBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final SafeViewPager vpImages;

  @NonNull
  private final RelativeLayout rootView;

  private MediaPickerFullviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull LinearLayout llCount, @NonNull Toolbar toolbar,
      @NonNull TextView tvCount, @NonNull TextView tvMaxCount, @NonNull SafeViewPager vpImages) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llCount = llCount;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerFullviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the one combination of those arguments that
    // cannot reach addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerFullviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. When a parent is given, the root still gets that parent's layout
    // params.
    View root = inflater.inflate(R.layout.media_picker_fullview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerFullviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every missing view; returning from inside it skips
    // the error path entirely.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_max_count;
      TextView tvMaxCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCount == null) {
        break missingId;
      }

      // Checked last, so vp_images is reported only when all five earlier views were found.
      id = R.id.vp_images;
      SafeViewPager vpImages = (SafeViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      return new MediaPickerFullviewActivityBinding((RelativeLayout) rootView, cbSelect, llCount,
          toolbar, tvCount, tvMaxCount, vpImages);
    }
    // Throws rather than returning null, so callers need no null check on the result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
