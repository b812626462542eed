/*
 * Inflates preview_item_layout, a RelativeLayout holding a CircleDownloadView, a plain dim view, a
 * message TextView and a PreviewItemImageLayout, and exposes them as final fields. inflate hands
 * the new root to bind, which looks each child up in order and, once all four are found, casts the
 * root and calls the private constructor. A missing child stops binding with a
 * NullPointerException carrying the full resource name of that id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.activity.media.PreviewItemImageLayout;
import com.kakao.rocket.widget.CircleDownloadView;

public final class PreviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleDownloadView circleProgressView;

  @NonNull
  public final View dim;

  @NonNull
  public final TextView iconWithMessage;

  /**
   * Typed as PreviewItemImageLayout, not as a nested binding, so its children are reached through
   * that view rather than through fields here.
   */
  @NonNull
  public final PreviewItemImageLayout preview;

  /**
   * Private so every instance comes from bind with all four children present.
   */
  private PreviewItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleDownloadView circleProgressView, @NonNull View dim,
      @NonNull TextView iconWithMessage, @NonNull PreviewItemImageLayout preview) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.dim = dim;
    this.iconWithMessage = iconWithMessage;
    this.preview = preview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is done by addView after inflating with false, so bind sees the inflated root; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static PreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is circle_progress_view, dim, icon_with_message, preview; with dim and preview both
   * absent, only dim is reported.
   */
  @NonNull
  public static PreviewItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.circle_progress_view;
      CircleDownloadView circleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.dim;
      // Stored as plain View, so only absence of this id can fail the lookup.
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.icon_with_message;
      TextView iconWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconWithMessage == null) {
        break missingId;
      }

      // Uses the same id constant as PreviewItemImageLayoutBinding, but here the view found under
      // it must be a PreviewItemImageLayout, or the assignment throws ClassCastException.
      id = R.id.preview;
      PreviewItemImageLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw.
      return new PreviewItemLayoutBinding((RelativeLayout) rootView, circleProgressView, dim,
          iconWithMessage, preview);
    }
    // Builds the error text from the id left by the failed lookup, giving its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
