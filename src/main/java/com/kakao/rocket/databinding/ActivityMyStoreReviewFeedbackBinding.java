/*
 * Binds the views of the activity_my_store_review_feedback layout to typed final fields, so
 * callers reach its 19 child views without their own findViewById calls. inflate builds the view
 * tree from the layout and passes the root to bind. bind looks up every required id under that
 * root and builds the object through the private constructor only when all lookups succeed;
 * otherwise it throws a NullPointerException that names the resource. The root must be a
 * ScrollView, because bind casts it, and getRoot hands back that same object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.feature.mystore.review.ui.FeedBackSettingLayout;
import com.kakao.rocket.widget.BulletTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot; the class
 * is final and its constructor private, so inflate and bind are the only ways to get an instance.
 */
public final class ActivityMyStoreReviewFeedbackBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot; every other field is a
   * descendant of this view.
   */
  private final ScrollView rootView;

  public final FeedBackSettingLayout layFeedback;

  public final LinearLayout layPolicy;

  public final TextView tvFeedbackDesc;

  public final TextView tvFeedbackDesc1;

  public final TextView tvFeedbackDesc2;

  public final TextView tvFeedbackDesc3;

  /**
   * The three info entries are BulletTextView while their numbered neighbours are plain TextView,
   * so code that works with them needs the BulletTextView type.
   */
  public final BulletTextView tvFeedbackInfo1;

  public final BulletTextView tvFeedbackInfo2;

  public final BulletTextView tvFeedbackInfo3;

  public final TextView tvFeedbackPolicyDesc1;

  public final TextView tvFeedbackPolicyDesc2;

  public final TextView tvFeedbackPolicyDesc3;

  public final TextView tvFeedbackPolicyText1;

  public final TextView tvFeedbackPolicyText2;

  public final TextView tvFeedbackPolicyText3;

  public final TextView tvFeedbackText1;

  public final TextView tvFeedbackText2;

  public final TextView tvFeedbackText3;

  public final TextView tvFeedbackTitle;

  /**
   * Receives every view already resolved and non-null; bind checks each one before calling this,
   * so the constructor only stores them and checks nothing.
   */
  private ActivityMyStoreReviewFeedbackBinding(ScrollView rootView,
      FeedBackSettingLayout layFeedback, LinearLayout layPolicy,
      TextView tvFeedbackDesc, TextView tvFeedbackDesc1,
      TextView tvFeedbackDesc2, TextView tvFeedbackDesc3,
      BulletTextView tvFeedbackInfo1, BulletTextView tvFeedbackInfo2,
      BulletTextView tvFeedbackInfo3, TextView tvFeedbackPolicyDesc1,
      TextView tvFeedbackPolicyDesc2, TextView tvFeedbackPolicyDesc3,
      TextView tvFeedbackPolicyText1, TextView tvFeedbackPolicyText2,
      TextView tvFeedbackPolicyText3, TextView tvFeedbackText1,
      TextView tvFeedbackText2, TextView tvFeedbackText3,
      TextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.layFeedback = layFeedback;
    this.layPolicy = layPolicy;
    this.tvFeedbackDesc = tvFeedbackDesc;
    this.tvFeedbackDesc1 = tvFeedbackDesc1;
    this.tvFeedbackDesc2 = tvFeedbackDesc2;
    this.tvFeedbackDesc3 = tvFeedbackDesc3;
    this.tvFeedbackInfo1 = tvFeedbackInfo1;
    this.tvFeedbackInfo2 = tvFeedbackInfo2;
    this.tvFeedbackInfo3 = tvFeedbackInfo3;
    this.tvFeedbackPolicyDesc1 = tvFeedbackPolicyDesc1;
    this.tvFeedbackPolicyDesc2 = tvFeedbackPolicyDesc2;
    this.tvFeedbackPolicyDesc3 = tvFeedbackPolicyDesc3;
    this.tvFeedbackPolicyText1 = tvFeedbackPolicyText1;
    this.tvFeedbackPolicyText2 = tvFeedbackPolicyText2;
    this.tvFeedbackPolicyText3 = tvFeedbackPolicyText3;
    this.tvFeedbackText1 = tvFeedbackText1;
    this.tvFeedbackText2 = tvFeedbackText2;
    this.tvFeedbackText3 = tvFeedbackText3;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ScrollView, so callers get the concrete root
   * type without a cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: it passes a null parent and false, so the root gets no layout
   * params from a parent and is added to nothing.
   */
  public static ActivityMyStoreReviewFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * on it.
   */
  public static ActivityMyStoreReviewFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the layout's own root; attaching is done by hand next, so
    // bind never receives the parent in place of the root.
    View root = inflater.inflate(R.layout.activity_my_store_review_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout that lacks any
    // required id fails here with the NullPointerException.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on one from inflate; a root that
   * is not a ScrollView fails at the cast with a ClassCastException.
   */
  public static ActivityMyStoreReviewFeedbackBinding bind(View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, with id
    // still set to the id that failed; a successful pass never reaches the throw because the block
    // ends in a return.
    missingId: {
      id = R.id.lay_feedback;
      FeedBackSettingLayout layFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layFeedback == null) {
        break missingId;
      }

      id = R.id.lay_policy;
      LinearLayout layPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layPolicy == null) {
        break missingId;
      }

      // Lookups run in field-name order, and this order decides which id the exception reports
      // when several are missing: if both lay_policy and tv_feedback_title are absent, the message
      // names lay_policy.
      id = R.id.tv_feedback_desc;
      TextView tvFeedbackDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDesc == null) {
        break missingId;
      }

      id = R.id.tv_feedback_desc1;
      TextView tvFeedbackDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_desc2;
      TextView tvFeedbackDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_desc3;
      TextView tvFeedbackDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_info_1;
      BulletTextView tvFeedbackInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_info_2;
      BulletTextView tvFeedbackInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_info_3;
      BulletTextView tvFeedbackInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_policy_desc1;
      TextView tvFeedbackPolicyDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPolicyDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_policy_desc2;
      TextView tvFeedbackPolicyDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPolicyDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_policy_desc3;
      TextView tvFeedbackPolicyDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPolicyDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_policy_text1;
      TextView tvFeedbackPolicyText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPolicyText1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_policy_text2;
      TextView tvFeedbackPolicyText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPolicyText2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_policy_text3;
      TextView tvFeedbackPolicyText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPolicyText3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_text1;
      TextView tvFeedbackText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackText1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_text2;
      TextView tvFeedbackText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackText2 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_text3;
      TextView tvFeedbackText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackText3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // Reached only after all 19 lookups have returned non-null views; the cast assumes the root
      // is a ScrollView.
      return new ActivityMyStoreReviewFeedbackBinding((ScrollView) rootView, layFeedback, layPolicy,
          tvFeedbackDesc, tvFeedbackDesc1, tvFeedbackDesc2, tvFeedbackDesc3, tvFeedbackInfo1,
          tvFeedbackInfo2, tvFeedbackInfo3, tvFeedbackPolicyDesc1, tvFeedbackPolicyDesc2,
          tvFeedbackPolicyDesc3, tvFeedbackPolicyText1, tvFeedbackPolicyText2, tvFeedbackPolicyText3,
          tvFeedbackText1, tvFeedbackText2, tvFeedbackText3, tvFeedbackTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable; id holds the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
