/*
 * View binding for one comment list row: a more button, a dot image, a thumbnail in KTVImageView,
 * a top-line LinearLayoutCompat and three text views. inflate builds the ConstraintLayout root
 * detached and optionally adds it to parent. bind resolves all seven children by ID and throws a
 * NullPointerException that names the first missing one.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.widget.image.KTVImageView;
import com.kakao.tv.sis.R;

public final class KtvItemOriginalCommentBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageButton btnMore;

  public final ImageView imageDot;

  public final KTVImageView imageThumbnail;

  public final LinearLayoutCompat layoutTopLine;

  public final TextView textComment;

  public final TextView textNickname;

  public final TextView textTime;

  public static KtvItemOriginalCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Given a parent and attachToParent false, inflation uses the parent to build the root's layout
   * params but leaves adding the row to the caller; with true, addView happens here at once.
   */
  public static KtvItemOriginalCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_item_original_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KtvItemOriginalCommentBinding(ConstraintLayout rootView, ImageButton btnMore,
      ImageView imageDot, KTVImageView imageThumbnail, LinearLayoutCompat layoutTopLine,
      TextView textComment, TextView textNickname, TextView textTime) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imageDot = imageDot;
    this.imageThumbnail = imageThumbnail;
    this.layoutTopLine = layoutTopLine;
    this.textComment = textComment;
    this.textNickname = textNickname;
    this.textTime = textTime;
  }

  public static KtvItemOriginalCommentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each miss breaks out here with id naming that view. For example, if imageThumbnail is
    // absent, layoutTopLine and the text views are not searched, and the message names
    // imageThumbnail's resource.
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.imageDot;
      ImageView imageDot = ViewBindings.findChildViewById(rootView, id);
      if (imageDot == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      // The generic findChildViewById result is cast to KTVImageView on assignment, so a view of
      // another class under this ID throws ClassCastException rather than being reported as
      // missing.
      KTVImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutTopLine;
      LinearLayoutCompat layoutTopLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLine == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textNickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // All seven views are non-null here, and the root is cast to ConstraintLayout to match
      // getRoot's return type.
      return new KtvItemOriginalCommentBinding((ConstraintLayout) rootView, btnMore, imageDot,
          imageThumbnail, layoutTopLine, textComment, textNickname, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
