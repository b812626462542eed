/*
 * Binds the post_write_media_view_stub layout, looking up its single ViewStub by ID and keeping it
 * with the root. inflate adds the layout's content straight into parent and then binds parent
 * itself, so getRoot returns that parent rather than a new view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteMediaViewStubBinding implements ViewBinding {
  /**
   * Kept as plain View with no cast, since the root is whatever view bind received.
   */
  private final View rootView;

  public final ViewStub vsMediaContens;

  private PostWriteMediaViewStubBinding(View rootView, ViewStub vsMediaContens) {
    this.rootView = rootView;
    this.vsMediaContens = vsMediaContens;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PostWriteMediaViewStubBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vs_media_contens;
      ViewStub vsMediaContens = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsMediaContens == null) {
        break missingId;
      }

      return new PostWriteMediaViewStubBinding(rootView, vsMediaContens);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PostWriteMediaViewStubBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // There is no attach flag: parent is required, and a null parent fails at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.post_write_media_view_stub, parent);
    return bind(parent);
  }
}
