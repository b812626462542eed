/*
 * Binds the message_preview_layout tree, whose ConstraintLayout root holds one required
 * RecyclerView. inflate builds the views and hands the root to bind, which fails with an exception
 * naming preview_list if that view is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessagePreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView previewList;

  private MessagePreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView previewList) {
    this.rootView = rootView;
    this.previewList = previewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root joins parent only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the check below throws directly.
    int id = R.id.preview_list;
    RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
    if (previewList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new MessagePreviewLayoutBinding((ConstraintLayout) rootView, previewList);
  }
}
