/*
 * Binds gather_friend_link_item, a ConstraintLayout root holding a Button, btn_copy, and two
 * TextViews, tv_sub_description and tv_title. inflate creates the tree and passes it to bind. bind
 * checks the three children in alphabetical id order and returns a binding only when all are
 * present; otherwise it throws with the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GatherFriendLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so bind rejects a view of any other class under this id with
   * ClassCastException.
   */
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView tvSubDescription;

  @NonNull
  public final TextView tvTitle;

  private GatherFriendLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCopy,
      @NonNull TextView tvSubDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvSubDescription = tvSubDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatherFriendLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatherFriendLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching happens only through the explicit addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gather_friend_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatherFriendLinkItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_copy;
      // Checked first, so a layout lacking all three children reports btn_copy.
      Button btnCopy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_sub_description;
      TextView tvSubDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed.
      return new GatherFriendLinkItemBinding((ConstraintLayout) rootView, btnCopy, tvSubDescription,
          tvTitle);
    }
    // Resolves the numeric id to its "package:id/name" text, so the message reads like "Missing
    // required view with ID: package:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
