/*
 * Wraps the media_editor_action_item_complete resource, a LinearLayout root with two required
 * children: the ll_complete layout and the tv_complete label. inflate passes the new tree to bind,
 * which looks the two up in that order. bind either returns a binding with both or throws naming
 * the first missing one.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

public final class MediaEditorActionItemCompleteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llComplete;

  public final TextView tvComplete;

  private MediaEditorActionItemCompleteBinding(LinearLayout rootView,
      LinearLayout llComplete, TextView tvComplete) {
    this.rootView = rootView;
    this.llComplete = llComplete;
    this.tvComplete = tvComplete;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaEditorActionItemCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaEditorActionItemCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done afterwards with
    // addView when requested.
    View root = inflater.inflate(R.layout.media_editor_action_item_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaEditorActionItemCompleteBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If ll_complete is missing, tv_complete is never searched and id still holds R.id.ll_complete
    // for the message.
    missingId: {
      id = R.id.ll_complete;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a different root type throws ClassCastException.
      return new MediaEditorActionItemCompleteBinding((LinearLayout) rootView, llComplete,
          tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
