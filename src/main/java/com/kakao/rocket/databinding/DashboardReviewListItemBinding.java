/*
 * Binds one review row: a ConstraintLayout root with a profile area, a name block, a rating bar,
 * content and date texts, and a text view with id dormant. inflate builds the row and passes its
 * root to bind. bind resolves eight child ids in a fixed order and throws NullPointerException
 * naming the first one not found. A returned binding therefore has every field non-null. Callers
 * use the public fields to fill in one review.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

/**
 * 리뷰 목록 Item Layout
 */
public final class DashboardReviewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain TextView found by the id dormant; bind requires it to exist in every review row.
   */
  @NonNull
  public final TextView dormant;

  /**
   * Typed as the app's SquircleImageView, so the element with id iv_profile must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SquircleImageView ivProfile;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout profile;

  /**
   * Bound from the id rb_ratting, spelled as in the layout; renaming either the field or the id
   * alone breaks the lookup.
   */
  @NonNull
  public final RatingBar rbRatting;

  /**
   * Typed as the app's SpanRespectingTextView, so the content element in the layout must be that
   * widget rather than a plain TextView.
   */
  @NonNull
  public final SpanRespectingTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static DashboardReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred to the optional addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_review_list_item, parent, false);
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

  private DashboardReviewListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dormant, @NonNull SquircleImageView ivProfile,
      @NonNull LinearLayout llName, @NonNull RelativeLayout profile, @NonNull RatingBar rbRatting,
      @NonNull SpanRespectingTextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.dormant = dormant;
    this.ivProfile = ivProfile;
    this.llName = llName;
    this.profile = profile;
    this.rbRatting = rbRatting;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DashboardReviewListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id naming the failed view; the views after
    // it are not searched.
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

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.profile;
      RelativeLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // The id is rb_ratting; a layout that spells it differently leaves this lookup null and
      // makes bind throw.
      id = R.id.rb_ratting;
      RatingBar rbRatting = ViewBindings.findChildViewById(rootView, id);
      if (rbRatting == null) {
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

      // Reached only when all eight children are found; casting the root to ConstraintLayout
      // throws ClassCastException if the root has another type.
      return new DashboardReviewListItemBinding((ConstraintLayout) rootView, dormant, ivProfile,
          llName, profile, rbRatting, tvContent, tvDate, tvName);
    }
    // Example: if the first five lookups succeed and tv_content is missing, id holds
    // R.id.tv_content and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
