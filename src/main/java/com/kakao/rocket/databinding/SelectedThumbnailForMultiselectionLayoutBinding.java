/*
 * Binds selected_thumbnail_for_multiselection_layout: a FrameLayout root with a plain view,
 * sent_media_bar, and a RecyclingImageView, thumbnail. bind finds sent_media_bar first, then
 * thumbnail, and throws naming the first one missing. Both references are set together once both
 * lookups succeed.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RecyclingImageView;

public final class SelectedThumbnailForMultiselectionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with id sent_media_bar is accepted.
   */
  @NonNull
  public final View sentMediaBar;

  @NonNull
  public final RecyclingImageView thumbnail;

  @NonNull
  public static SelectedThumbnailForMultiselectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedThumbnailForMultiselectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent gives layout params; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.selected_thumbnail_for_multiselection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private SelectedThumbnailForMultiselectionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View sentMediaBar, @NonNull RecyclingImageView thumbnail) {
    this.rootView = rootView;
    this.sentMediaBar = sentMediaBar;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static SelectedThumbnailForMultiselectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If sent_media_bar is missing, thumbnail is never looked up and the message names
    // sent_media_bar even when both are absent.
    missingId: {
      id = R.id.sent_media_bar;
      View sentMediaBar = ViewBindings.findChildViewById(rootView, id);
      if (sentMediaBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      // A view with id thumbnail that is not a RecyclingImageView throws ClassCastException on
      // this assignment.
      RecyclingImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws.
      return new SelectedThumbnailForMultiselectionLayoutBinding((FrameLayout) rootView, sentMediaBar, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
