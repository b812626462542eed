/*
 * Gives typed access to the six required child views of the store_item layout under a
 * RelativeLayout root, one of them a SquircleImageView from the app's widget package. inflate
 * always ends in bind. bind checks the ids in declaration order and either builds the binding with
 * all six views or throws a NullPointerException naming the first id it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView storeAuth;

  /**
   * Typed as SquircleImageView, so bind throws ClassCastException if the store_image id belongs to
   * a view of another class.
   */
  @NonNull
  public final SquircleImageView storeImage;

  @NonNull
  public final TextView storeLinkBtn;

  @NonNull
  public final FrameLayout storeLinkBtnLayout;

  @NonNull
  public final TextView storeLinkingBtn;

  @NonNull
  public final TextView storeName;

  private StoreItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView storeAuth,
      @NonNull SquircleImageView storeImage, @NonNull TextView storeLinkBtn,
      @NonNull FrameLayout storeLinkBtnLayout, @NonNull TextView storeLinkingBtn,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.storeAuth = storeAuth;
    this.storeImage = storeImage;
    this.storeLinkBtn = storeLinkBtn;
    this.storeLinkBtnLayout = storeLinkBtnLayout;
    this.storeLinkingBtn = storeLinkingBtn;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately so root stays
    // the RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.store_item, parent, false);
    // A true attachToParent with a null parent makes addView run on null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if store_auth, store_image and store_link_btn resolve but store_link_btn_layout
    // does not, the break leaves id = R.id.store_link_btn_layout and the message names that entry.
    missingId: {
      id = R.id.store_auth;
      TextView storeAuth = ViewBindings.findChildViewById(rootView, id);
      if (storeAuth == null) {
        break missingId;
      }

      id = R.id.store_image;
      SquircleImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_link_btn;
      TextView storeLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeLinkBtn == null) {
        break missingId;
      }

      id = R.id.store_link_btn_layout;
      FrameLayout storeLinkBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLinkBtnLayout == null) {
        break missingId;
      }

      id = R.id.store_linking_btn;
      TextView storeLinkingBtn = ViewBindings.findChildViewById(rootView, id);
      if (storeLinkingBtn == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The cast succeeds only if the view given to bind is itself a RelativeLayout.
      return new StoreItemBinding((RelativeLayout) rootView, storeAuth, storeImage, storeLinkBtn,
          storeLinkBtnLayout, storeLinkingBtn, storeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
