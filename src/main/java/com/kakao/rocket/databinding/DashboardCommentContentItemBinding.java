/*
 * Wraps the views of the dashboard_comment_content_item layout so callers reach its six child
 * views through typed fields instead of repeated id lookups. A caller either inflates the layout
 * through one of the inflate overloads, which both end in bind, or hands an already inflated root
 * to bind directly. bind resolves every child by id and builds the instance only when all of them
 * are found. Otherwise it throws a NullPointerException carrying the missing id's resource name.
 * The fields are final, so one instance stays tied to the views it was built from.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.SpanRespectingTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardCommentContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dormant;

  @NonNull
  public final SquircleImageView ivProfile;

  @NonNull
  public final RelativeLayout profile;

  @NonNull
  public final SpanRespectingTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private DashboardCommentContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dormant, @NonNull SquircleImageView ivProfile,
      @NonNull RelativeLayout profile, @NonNull SpanRespectingTextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.dormant = dormant;
    this.ivProfile = ivProfile;
    this.profile = profile;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCommentContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCommentContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is always left
    // false here and done by the addView below. parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.dashboard_comment_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCommentContentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the first view not found. The order of the lookups therefore decides which
    // id is reported when several are absent.
    missingId: {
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

      id = R.id.profile;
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

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // passed root is not a ConstraintLayout.
      return new DashboardCommentContentItemBinding((ConstraintLayout) rootView, dormant, ivProfile,
          profile, tvContent, tvDate, tvName);
    }
    // Turns the numeric id into its package:type/name string for the message, so a missing tv_date
    // reports that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
