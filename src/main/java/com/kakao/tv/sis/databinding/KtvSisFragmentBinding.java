/*
 * Binds the main fragment layout. Its ConstraintLayout root contains a player view, a player
 * container, two fragment containers, a RecyclerView, an error text and a nested indicator layout.
 * bind resolves each child by id in a fixed order, stops at the first missing one and throws with
 * its resource name. Otherwise the private constructor stores the references. The nested layout is
 * exposed not as a view but as a LayoutMainPlaylistIndicatorBinding, built from the found
 * container before the remaining lookups run.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.view.KakaoTVPlayerView;
import com.kakao.tv.sis.R;

public final class KtvSisFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object for the nested layout, not the View itself. It was built from the child
   * whose id is container_main.
   */
  @NonNull
  public final LayoutMainPlaylistIndicatorBinding containerMain;

  /**
   * Only the container is referenced here; this binding adds no fragments to it or to
   * layerComment.
   */
  @NonNull
  public final FragmentContainerView containerMainPlaylist;

  @NonNull
  public final FrameLayout containerPlayer;

  @NonNull
  public final FragmentContainerView layerComment;

  @NonNull
  public final RecyclerView listPlaying;

  @NonNull
  public final KakaoTVPlayerView playerView;

  @NonNull
  public final AppCompatTextView textError;

  private KtvSisFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMainPlaylistIndicatorBinding containerMain,
      @NonNull FragmentContainerView containerMainPlaylist, @NonNull FrameLayout containerPlayer,
      @NonNull FragmentContainerView layerComment, @NonNull RecyclerView listPlaying,
      @NonNull KakaoTVPlayerView playerView, @NonNull AppCompatTextView textError) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerMainPlaylist = containerMainPlaylist;
    this.containerPlayer = containerPlayer;
    this.layerComment = layerComment;
    this.listPlaying = listPlaying;
    this.playerView = playerView;
    this.textError = textError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_sis_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_main;
      // Looked up as a plain View, since its structure belongs to the nested layout and is handled
      // by the bind call below.
      View containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }
      // Runs after the null check and before any later id is looked up, so the nested bind
      // finishes before containerMainPlaylist is checked.
      LayoutMainPlaylistIndicatorBinding binding_containerMain = LayoutMainPlaylistIndicatorBinding.bind(containerMain);

      id = R.id.container_main_playlist;
      FragmentContainerView containerMainPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (containerMainPlaylist == null) {
        break missingId;
      }

      // Several ids here use camelCase names such as containerPlayer, layerComment, listPlaying
      // and playerView. The R field names must match the ids exactly as written in the layout.
      id = R.id.containerPlayer;
      FrameLayout containerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.layerComment;
      FragmentContainerView layerComment = ViewBindings.findChildViewById(rootView, id);
      if (layerComment == null) {
        break missingId;
      }

      id = R.id.listPlaying;
      RecyclerView listPlaying = ViewBindings.findChildViewById(rootView, id);
      if (listPlaying == null) {
        break missingId;
      }

      id = R.id.playerView;
      KakaoTVPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException after all lookups succeed.
      return new KtvSisFragmentBinding((ConstraintLayout) rootView, binding_containerMain,
          containerMainPlaylist, containerPlayer, layerComment, listPlaying, playerView, textError);
    }
    // id names the first child, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
