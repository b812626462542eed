/*
 * Binds mystore_review_tag_item, a ConstraintLayout root holding one TextView field named status,
 * so code creating these items can set their text through a typed field. inflate builds the tree
 * and delegates to bind. bind requires both the status view and a ConstraintLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MystoreReviewTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public static MystoreReviewTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreReviewTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_review_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private MystoreReviewTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.status = status;
  }

  @NonNull
  public static MystoreReviewTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure always leaves id as R.id.status, so the message can name
      // nothing else.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when status exists.
      return new MystoreReviewTagItemBinding((ConstraintLayout) rootView, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
