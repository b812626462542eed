/*
 * Binds one comment entry: a LinearLayout root holding a dormant TextView, a SquircleImageView
 * profile image, name-and-date and profile containers, a SpanRespectingTextView for content, and
 * date and name TextViews. inflate creates the layout and passes its root to bind, which also
 * accepts an existing root. bind resolves seven children in a fixed order and throws on the first
 * that is absent. commentItem is not looked up; it is the root itself.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.SpanRespectingTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(); both references point to one LinearLayout.
   */
  @NonNull
  public final LinearLayout commentItem;

  @NonNull
  public final TextView dormant;

  @NonNull
  public final SquircleImageView ivProfile;

  @NonNull
  public final LinearLayout nameAndDate;

  @NonNull
  public final RelativeLayout profile;

  @NonNull
  public final SpanRespectingTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commentItem,
      @NonNull TextView dormant, @NonNull SquircleImageView ivProfile,
      @NonNull LinearLayout nameAndDate, @NonNull RelativeLayout profile,
      @NonNull SpanRespectingTextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.commentItem = commentItem;
    this.dormant = dormant;
    this.ivProfile = ivProfile;
    this.nameAndDate = nameAndDate;
    this.profile = profile;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but does not attach, so it returns the
    // comment root; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast from the root before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched.
      LinearLayout commentItem = (LinearLayout) rootView;

      // Each lookup sets id first, so a break leaves the failing id in place for the message
      // below.
      id = R.id.dormant;
      TextView dormant = ViewBindings.findChildViewById(rootView, id);
      if (dormant == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      SquircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.name_and_date;
      LinearLayout nameAndDate = ViewBindings.findChildViewById(rootView, id);
      if (nameAndDate == null) {
        break missingId;
      }

      id = R.id.profile;
      // The profile container and iv_profile are looked up separately by id from the root, so each
      // must exist somewhere under the root for bind to succeed.
      RelativeLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SpanRespectingTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new CommentItemBinding((LinearLayout) rootView, commentItem, dormant, ivProfile,
          nameAndDate, profile, tvContent, tvDate, tvName);
    }
    // If tv_content is the first absent view, the lookups before it succeeded and tv_date and
    // tv_name are never searched; the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
