/*
 * View binding for the main playlist fragment layout, whose root FrameLayout is also exposed as
 * container and which holds a RecyclerView found by R.id.recycler_view. inflate creates the root
 * detached and attaches it on request. bind then checks the one required child and throws a
 * NullPointerException naming it if it is absent.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;

public final class KtvFragmentMainPlaylistBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout container;

  public final RecyclerView recyclerView;

  public static KtvFragmentMainPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvFragmentMainPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_fragment_main_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private KtvFragmentMainPlaylistBinding(FrameLayout rootView, FrameLayout container,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public static KtvFragmentMainPlaylistBinding bind(View rootView) {
    // The root itself serves as container, so no lookup is done for it, and rootView and container
    // end up as the same object. A root that is not a FrameLayout throws ClassCastException here,
    // before any child check.
    FrameLayout container = (FrameLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new KtvFragmentMainPlaylistBinding((FrameLayout) rootView, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
