/*
 * Wraps the inflated list_progress_item layout: a RelativeLayout root and five children found by
 * id, a Button, two LinearLayouts, a RelativeLayout and a TextView. inflate builds the view tree
 * and hands its root to bind, which looks the children up in a fixed order. An instance is created
 * only after all five lookups succeed; otherwise bind throws with the resource name of the first
 * missing id, so no field of an instance is ever null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListProgressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final RelativeLayout pbLoading;

  @NonNull
  public final TextView tvMessage;

  private ListProgressItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btRetry,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llRetry,
      @NonNull RelativeLayout pbLoading, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.llEnd = llEnd;
    this.llRetry = llRetry;
    this.pbLoading = pbLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so the returned view, and
    // what bind searches, is the layout root.
    View root = inflater.inflate(R.layout.list_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProgressItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run bt_retry, ll_end, ll_retry, pb_loading, tv_message; each sets id before
    // searching, so a break leaves id on the view that failed.
    missingId: {
      id = R.id.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // Example: if the first three are found but pb_loading is not, id is R.id.pb_loading at the
      // break, the exception names it, and tv_message is never checked.
      RelativeLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Root cast to RelativeLayout; any other root type throws a ClassCastException here.
      return new ListProgressItemBinding((RelativeLayout) rootView, btRetry, llEnd, llRetry,
          pbLoading, tvMessage);
    }
    // Only reached through a break; turns the failed numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
