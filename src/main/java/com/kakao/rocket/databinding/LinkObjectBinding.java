/*
 * Wraps the inflated link_object layout, whose RelativeLayout root is exposed twice, as the
 * private root and as linkForFeed, together with a ViewStub child found by id. bind should run
 * before the stub is inflated, since an inflated ViewStub replaces itself in its parent and the
 * vs_link lookup would then come back null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinkObjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind takes it from a cast of rootView rather than from a child
   * lookup, so it needs no null check.
   */
  @NonNull
  public final RelativeLayout linkForFeed;

  @NonNull
  public final ViewStub vsLink;

  private LinkObjectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout linkForFeed,
      @NonNull ViewStub vsLink) {
    this.rootView = rootView;
    this.linkForFeed = linkForFeed;
    this.vsLink = vsLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkObjectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      RelativeLayout linkForFeed = (RelativeLayout) rootView;

      // The only lookup in this method, so a break always means vs_link was not found.
      id = R.id.vs_link;
      ViewStub vsLink = ViewBindings.findChildViewById(rootView, id);
      if (vsLink == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and linkForFeed return the same instance.
      return new LinkObjectBinding((RelativeLayout) rootView, linkForFeed, vsLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
