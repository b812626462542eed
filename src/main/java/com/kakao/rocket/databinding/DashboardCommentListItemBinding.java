/*
 * Binds the dashboard_comment_list_item layout: a LinearLayout root holding a title TextView and
 * an inner LinearLayout, lCommets. bind finds both children by id, l_commets first and title
 * second, and builds the binding only when both exist.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardCommentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the root by R.id.l_commets, and the field name follows that id.
   */
  @NonNull
  public final LinearLayout lCommets;

  @NonNull
  public final TextView title;

  private DashboardCommentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lCommets, @NonNull TextView title) {
    this.rootView = rootView;
    this.lCommets = lCommets;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent and attachToParent false, so addView is
    // skipped in that case.
    View root = inflater.inflate(R.layout.dashboard_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCommentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are absent, id still holds R.id.l_commets when the block is left, so only that
    // first missing id appears in the exception message.
    missingId: {
      id = R.id.l_commets;
      LinearLayout lCommets = ViewBindings.findChildViewById(rootView, id);
      if (lCommets == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DashboardCommentListItemBinding((LinearLayout) rootView, lCommets, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
