/*
 * Wraps the media_picker_action_item_next resource: a LinearLayout root holding the ll_next layout
 * and the tv_next label. Both inflate overloads end in bind, which checks the two ids in order and
 * returns a binding only when both are found.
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

public final class MediaPickerActionItemNextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llNext;

  public final TextView tvNext;

  private MediaPickerActionItemNextBinding(LinearLayout rootView,
      LinearLayout llNext, TextView tvNext) {
    this.rootView = rootView;
    this.llNext = llNext;
    this.tvNext = tvNext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaPickerActionItemNextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaPickerActionItemNextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the root stays detached. Passing
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.media_picker_action_item_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaPickerActionItemNextBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress, so a missing tv_next reports tv_next even though ll_next
    // was found.
    missingId: {
      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new MediaPickerActionItemNextBinding((LinearLayout) rootView, llNext, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name from getResourceName to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
