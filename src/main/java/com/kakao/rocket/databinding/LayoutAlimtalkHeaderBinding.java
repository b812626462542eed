/*
 * Binds the children of the layout_alimtalk_header layout into typed fields under a FrameLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind resolves two
 * children by id, stores the root itself as ctAlimtalk, and throws naming the first absent child.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAlimtalkHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView background;

  /**
   * Same object as the private root, since bind assigns it by casting the root rather than
   * searching its children.
   */
  @NonNull
  public final FrameLayout ctAlimtalk;

  @NonNull
  public final TextView txtName;

  private LayoutAlimtalkHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView background, @NonNull FrameLayout ctAlimtalk,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.background = background;
    this.ctAlimtalk = ctAlimtalk;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlimtalkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlimtalkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation, so parent only provides layout params. addView attaches
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alimtalk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlimtalkHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.background;
      RoundedImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Runs between the two lookups: after background is found, a root that is not a FrameLayout
      // throws ClassCastException before txt_name is checked.
      FrameLayout ctAlimtalk = (FrameLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new LayoutAlimtalkHeaderBinding((FrameLayout) rootView, background, ctAlimtalk,
          txtName);
    }
    // For example, a missing txt_name yields a message ending in id/txt_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
