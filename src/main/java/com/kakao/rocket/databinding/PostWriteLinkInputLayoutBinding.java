/*
 * Inflates or binds the post_write_link_input_layout layout and exposes fourteen children of its
 * RelativeLayout root: a ClearableEditText, two FrameLayouts, two LinearLayouts, a nested
 * RelativeLayout, three plain Views and five TextViews. Both inflate overloads pass the new view
 * to bind, which resolves the children in declaration order and throws on the first missing one.
 * The private constructor runs only after all fourteen lookups succeed, so every public field
 * refers to a found view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteLinkInputLayoutBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout. It is distinct from layTitle, which is a
   * RelativeLayout found among its descendants.
   */
  private final RelativeLayout rootView;

  /**
   * bind casts this to ClearableEditText, so a view with this ID of another class raises
   * ClassCastException rather than the missing-view error.
   */
  public final ClearableEditText cetLinkInput;

  public final FrameLayout flScrapContainer;

  public final LinearLayout layBtns;

  public final FrameLayout layMediaContens;

  public final RelativeLayout layTitle;

  /**
   * line1, line2 and line3 are kept as plain View, so bind checks only that a view with each ID
   * exists.
   */
  public final View line1;

  public final View line2;

  public final View line3;

  public final LinearLayout llLoading;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvErrorMessage;

  public final TextView tvLoading;

  public final TextView tvTitle;

  public static PostWriteLinkInputLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostWriteLinkInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view while still letting it use parent
    // for layout params. addView below attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.post_write_link_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private PostWriteLinkInputLayoutBinding(RelativeLayout rootView,
      ClearableEditText cetLinkInput, FrameLayout flScrapContainer, LinearLayout layBtns,
      FrameLayout layMediaContens, RelativeLayout layTitle, View line1, View line2, View line3,
      LinearLayout llLoading, TextView tvCancel, TextView tvConfirm, TextView tvErrorMessage,
      TextView tvLoading, TextView tvTitle) {
    this.rootView = rootView;
    this.cetLinkInput = cetLinkInput;
    this.flScrapContainer = flScrapContainer;
    this.layBtns = layBtns;
    this.layMediaContens = layMediaContens;
    this.layTitle = layTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llLoading = llLoading;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvErrorMessage = tvErrorMessage;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  public static PostWriteLinkInputLayoutBinding bind(View rootView) {
    int id;
    // Every lookup first writes its ID into id, so breaking out reports the first absent view. If
    // everything from cet_link_input through tv_error_message exists but tv_loading is missing,
    // thirteen lookups run and the message names tv_loading.
    missingId: {
      id = R.id.cet_link_input;
      ClearableEditText cetLinkInput =
          (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (cetLinkInput == null) {
        break missingId;
      }

      id = R.id.fl_scrap_container;
      FrameLayout flScrapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flScrapContainer == null) {
        break missingId;
      }

      id = R.id.lay_btns;
      LinearLayout layBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.lay_media_contens;
      FrameLayout layMediaContens = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layMediaContens == null) {
        break missingId;
      }

      id = R.id.lay_title;
      RelativeLayout layTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast happens here,
      // after them.
      return new PostWriteLinkInputLayoutBinding((RelativeLayout) rootView, cetLinkInput,
          flScrapContainer, layBtns, layMediaContens, layTitle, line1, line2, line3, llLoading,
          tvCancel, tvConfirm, tvErrorMessage, tvLoading, tvTitle);
    }
    // getResourceName turns the integer ID into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
