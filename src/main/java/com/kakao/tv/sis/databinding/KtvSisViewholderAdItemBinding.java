/*
 * Binds the ad item layout. Its root is an AdContentFrameLayout holding an action button, a
 * MediaAdView and a title TextView. bind looks up the three children by id in order, fails on the
 * first missing one with its resource name, and otherwise builds the binding. The root is also
 * exposed as containerAd, so containerAd and getRoot return the same object.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.adfit.ads.media.MediaAdView;
import com.kakao.tv.sis.R;
import com.kakao.tv.sis.adfit.AdContentFrameLayout;

public final class KtvSisViewholderAdItemBinding implements ViewBinding {
  @NonNull
  private final AdContentFrameLayout rootView;

  @NonNull
  public final AppCompatButton adfitAction;

  @NonNull
  public final MediaAdView adfitMedia;

  @NonNull
  public final TextView adfitTitle;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final AdContentFrameLayout containerAd;

  private KtvSisViewholderAdItemBinding(@NonNull AdContentFrameLayout rootView,
      @NonNull AppCompatButton adfitAction, @NonNull MediaAdView adfitMedia,
      @NonNull TextView adfitTitle, @NonNull AdContentFrameLayout containerAd) {
    this.rootView = rootView;
    this.adfitAction = adfitAction;
    this.adfitMedia = adfitMedia;
    this.adfitTitle = adfitTitle;
    this.containerAd = containerAd;
  }

  @Override
  @NonNull
  public AdContentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the AdContentFrameLayout root; attaching,
    // if asked for, is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderAdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adfit_action;
      AppCompatButton adfitAction = ViewBindings.findChildViewById(rootView, id);
      if (adfitAction == null) {
        break missingId;
      }

      id = R.id.adfit_media;
      // Presence is checked by id only. A view with this id that is not a MediaAdView fails the
      // cast rather than being reported as missing.
      MediaAdView adfitMedia = ViewBindings.findChildViewById(rootView, id);
      if (adfitMedia == null) {
        break missingId;
      }

      id = R.id.adfit_title;
      TextView adfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (adfitTitle == null) {
        break missingId;
      }

      // There is no lookup for containerAd: it is the root cast to AdContentFrameLayout. A root of
      // any other type throws ClassCastException here, before the constructor is reached.
      AdContentFrameLayout containerAd = (AdContentFrameLayout) rootView;

      return new KtvSisViewholderAdItemBinding((AdContentFrameLayout) rootView, adfitAction,
          adfitMedia, adfitTitle, containerAd);
    }
    // Reached only through a break, when id names the first of adfit_action, adfit_media or
    // adfit_title that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
