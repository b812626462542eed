/*
 * Gives typed access to the activity_my_store_review layout, whose root is a LinearLayout rather
 * than a ConstraintLayout. Besides plain views, it holds a nested NetworkErrorBinding for the
 * error_retry subtree, a swipe-refresh container, a review list, filter and feedback layouts and
 * an empty-state text. Both inflate overloads lead to bind. bind resolves the children by ID in
 * order, wraps error_retry in its own binding, and throws, naming the first absent ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.feature.mystore.review.ui.FeedBackSettingLayout;
import com.kakao.rocket.ui.layout.FilterBarLayout;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class ActivityMyStoreReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding rather than a view, built by NetworkErrorBinding.bind from the view found under
   * error_retry.
   */
  @NonNull
  public final NetworkErrorBinding errorRetry;

  /**
   * Not a child lookup: bind assigns the root itself, so flRoot and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final FeedBackSettingLayout layFeedback;

  @NonNull
  public final FilterBarLayout layFilterBar;

  @NonNull
  public final LinearLayout llFeedbackSetting;

  @NonNull
  public final RocketRecyclerView rvReviewList;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TopShadow topShadow;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View vDivder;

  private ActivityMyStoreReviewBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkErrorBinding errorRetry, @NonNull LinearLayout flRoot,
      @NonNull FeedBackSettingLayout layFeedback, @NonNull FilterBarLayout layFilterBar,
      @NonNull LinearLayout llFeedbackSetting, @NonNull RocketRecyclerView rvReviewList,
      @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TopShadow topShadow,
      @NonNull TextView tvEmpty, @NonNull View vDivder) {
    this.rootView = rootView;
    this.errorRetry = errorRetry;
    this.flRoot = flRoot;
    this.layFeedback = layFeedback;
    this.layFilterBar = layFilterBar;
    this.llFeedbackSetting = llFeedbackSetting;
    this.rvReviewList = rvReviewList;
    this.swipeContainer = swipeContainer;
    this.topShadow = topShadow;
    this.tvEmpty = tvEmpty;
    this.vDivder = vDivder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoreReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_store_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_retry;
      // Looked up as a plain View because it is only passed on to NetworkErrorBinding.bind below.
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      // Runs outside the missing-ID handling of this block, so any exception thrown by
      // NetworkErrorBinding.bind propagates as is instead of producing this method's message.
      NetworkErrorBinding binding_errorRetry = NetworkErrorBinding.bind(errorRetry);

      // The root is cast here, before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException before lay_feedback is searched for.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.lay_feedback;
      FeedBackSettingLayout layFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layFeedback == null) {
        break missingId;
      }

      id = R.id.lay_filter_bar;
      FilterBarLayout layFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (layFilterBar == null) {
        break missingId;
      }

      id = R.id.ll_feedback_setting;
      LinearLayout llFeedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackSetting == null) {
        break missingId;
      }

      id = R.id.rv_review_list;
      RocketRecyclerView rvReviewList = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // Custom view types are checked by the assignment cast, so a view with this ID but of
      // another class throws ClassCastException rather than breaking out.
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.v_divder;
      View vDivder = ViewBindings.findChildViewById(rootView, id);
      if (vDivder == null) {
        break missingId;
      }

      // rootView fills both the private root and flRoot, and the nested binding takes the
      // errorRetry slot.
      return new ActivityMyStoreReviewBinding((LinearLayout) rootView, binding_errorRetry, flRoot,
          layFeedback, layFilterBar, llFeedbackSetting, rvReviewList, swipeContainer, topShadow,
          tvEmpty, vDivder);
    }
    // For example, if tv_empty is the first absent child, the message ends in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
