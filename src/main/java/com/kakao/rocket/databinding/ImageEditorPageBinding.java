/*
 * Wraps the image_editor_page resource, a FrameLayout root holding one required
 * ImageEditorImageView. inflate creates the tree and bind checks for iv_preview. bind returns the
 * binding when the view is present and otherwise throws NullPointerException with that id's
 * resource name.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ImageEditorImageView;

public final class ImageEditorPageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageEditorImageView ivPreview;

  private ImageEditorPageBinding(FrameLayout rootView,
      ImageEditorImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageEditorPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageEditorPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // During inflation parent is used only for layout params. The root is attached with addView
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_editor_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageEditorPageBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // With a single required view, a break here always means iv_preview was missing.
    missingId: {
      id = R.id.iv_preview;
      ImageEditorImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new ImageEditorPageBinding((FrameLayout) rootView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
