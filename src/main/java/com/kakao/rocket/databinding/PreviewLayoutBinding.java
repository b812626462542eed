/*
 * Holds typed references to the views of the preview layout: a RelativeLayout root, a caption,
 * close and save images, a comment text, a count label, a ViewPager2 pager and a toolbar. Callers
 * either call inflate, which builds R.layout.preview_layout and passes the new root to bind, or
 * call bind directly on a view tree they already have. bind looks up each child by id and
 * constructs the object only when all seven are found, so every public field is non-null once an
 * instance exists.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.MoreAndAllTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewLayoutBinding implements ViewBinding {
  /**
   * The same object getRoot() returns, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MoreAndAllTextView caption;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView count;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView save;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private PreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MoreAndAllTextView caption, @NonNull ImageView close,
      @NonNull TextView commentText, @NonNull TextView count, @NonNull ViewPager2 pager,
      @NonNull ImageView save, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.caption = caption;
    this.close = close;
    this.commentText = commentText;
    this.count = count;
    this.pager = pager;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so parent only supplies layout parameters; attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // view not found; for example, if caption is present but close is missing, the exception names
    // close and the lookups after it are skipped.
    missingId: {
      id = R.id.caption;
      MoreAndAllTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      return new PreviewLayoutBinding((RelativeLayout) rootView, caption, close, commentText,
          count, pager, save, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
