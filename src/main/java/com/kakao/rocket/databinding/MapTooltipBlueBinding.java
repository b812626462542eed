/*
 * Binds a tooltip layout whose ConstraintLayout root holds an ImageView and a TextView, exposed as
 * ivTail and tvContent with the root through getRoot. bind looks up iv_tail before tv_content, so
 * if both are absent the error names iv_tail.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapTooltipBlueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTail;

  @NonNull
  public final TextView tvContent;

  private MapTooltipBlueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTail,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivTail = ivTail;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTooltipBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTooltipBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so an optional parent only shapes LayoutParams. The one-argument
    // inflate passes a null parent and false, which leaves attachment to the caller.
    View root = inflater.inflate(R.layout.map_tooltip_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTooltipBlueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tail;
      ImageView ivTail = ViewBindings.findChildViewById(rootView, id);
      if (ivTail == null) {
        break missingId;
      }

      // Reached only when iv_tail was found. The id variable now switches to tv_content so a
      // failure here is reported under the right name.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Assumes the view passed to bind is a ConstraintLayout. Any other class throws
      // ClassCastException after both lookups succeed.
      return new MapTooltipBlueBinding((ConstraintLayout) rootView, ivTail, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
