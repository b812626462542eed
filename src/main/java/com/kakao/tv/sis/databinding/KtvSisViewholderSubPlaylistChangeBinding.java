/*
 * Binds the playlist-change item layout: a ConstraintLayout root with a thumbnail, three text
 * views and one plain view. bind takes the root as the container and then finds the five children
 * by id, failing on the first one absent. The inflate overloads inflate the layout and route the
 * result through bind, so both paths apply the same checks.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvSisViewholderSubPlaylistChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root both as the root and as the
   * container.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final KTVImageView imageThumbnail;

  @NonNull
  public final AppCompatTextView textPlaylist;

  @NonNull
  public final AppCompatTextView textPlaylistCount;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final View viewPlayListCount;

  private KtvSisViewholderSubPlaylistChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull KTVImageView imageThumbnail,
      @NonNull AppCompatTextView textPlaylist, @NonNull AppCompatTextView textPlaylistCount,
      @NonNull AppCompatTextView textTitle, @NonNull View viewPlayListCount) {
    this.rootView = rootView;
    this.container = container;
    this.imageThumbnail = imageThumbnail;
    this.textPlaylist = textPlaylist;
    this.textPlaylistCount = textPlaylistCount;
    this.textTitle = textTitle;
    this.viewPlayListCount = viewPlayListCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderSubPlaylistChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderSubPlaylistChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_sub_playlist_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderSubPlaylistChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root itself by a cast rather than looked up, because findChildViewById
      // searches only the root's descendants. A root of another type throws ClassCastException
      // here, before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = R.id.image_thumbnail;
      KTVImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.text_playlist;
      AppCompatTextView textPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylist == null) {
        break missingId;
      }

      id = R.id.text_playlist_count;
      AppCompatTextView textPlaylistCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Declared as a plain View, so only View methods are available on it without a cast.
      id = R.id.view_play_list_count;
      View viewPlayListCount = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayListCount == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts refer to the same object, so
      // container and getRoot return one view.
      return new KtvSisViewholderSubPlaylistChangeBinding((ConstraintLayout) rootView, container,
          imageThumbnail, textPlaylist, textPlaylistCount, textTitle, viewPlayListCount);
    }
    // The message carries the full package:type/entry name of the first missing id; later missing
    // ids are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
