/*
 * Gives typed, non-null references to fourteen views inside a post-content layout with a
 * FrameLayout root: four TextViews, four LinearLayouts, a RelativeLayout, an ImageView, two
 * ViewStubs and two nested bindings for included layouts. Both inflate overloads end in bind, and
 * so does handing over an already inflated root. bind looks up each view by ID in a fixed order
 * and fails with a NullPointerException naming the first one it cannot find. After construction
 * the binding only holds references; it never searches the hierarchy again.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostContentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activityTitle;

  /**
   * Holds the stub object itself. ViewStub.inflate swaps the stub out of its parent, so the
   * content it inflates must be reached through the view that call returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub blind;

  @NonNull
  public final RelativeLayout feedInfoLayout;

  @NonNull
  public final ImageView iconPin;

  /**
   * A binding for an included layout, not a plain view. bind builds it from the view found under
   * R.id.include_blind, so that view must be the root the nested binding type expects.
   */
  @NonNull
  public final BlindBinding includeBlind;

  @NonNull
  public final UncommentableItemLayoutBinding includeUncomment;

  @NonNull
  public final LinearLayout lDatetime;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same stub caveat as blind: after inflation this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub llObjectViewStub;

  @NonNull
  public final LinearLayout llPostContents;

  @NonNull
  public final LinearLayout llScrapHolder;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNotice;

  private PostContentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityTitle, @NonNull ViewStub blind,
      @NonNull RelativeLayout feedInfoLayout, @NonNull ImageView iconPin,
      @NonNull BlindBinding includeBlind, @NonNull UncommentableItemLayoutBinding includeUncomment,
      @NonNull LinearLayout lDatetime, @NonNull LinearLayout llContent,
      @NonNull ViewStub llObjectViewStub, @NonNull LinearLayout llPostContents,
      @NonNull LinearLayout llScrapHolder, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.blind = blind;
    this.feedInfoLayout = feedInfoLayout;
    this.iconPin = iconPin;
    this.includeBlind = includeBlind;
    this.includeUncomment = includeUncomment;
    this.lDatetime = lDatetime;
    this.llContent = llContent;
    this.llObjectViewStub = llObjectViewStub;
    this.llPostContents = llPostContents;
    this.llScrapHolder = llScrapHolder;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the parent only supplies layout params for the root. Attaching is left
    // to addView below, which runs before bind. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.post_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostContentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, and the
    // code after the block reports it. Reaching the return inside means all fourteen views were
    // found.
    missingId: {
      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.blind;
      ViewStub blind = ViewBindings.findChildViewById(rootView, id);
      if (blind == null) {
        break missingId;
      }

      id = R.id.feed_info_layout;
      RelativeLayout feedInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedInfoLayout == null) {
        break missingId;
      }

      id = R.id.icon_pin;
      ImageView iconPin = ViewBindings.findChildViewById(rootView, id);
      if (iconPin == null) {
        break missingId;
      }

      id = R.id.include_blind;
      View includeBlind = ViewBindings.findChildViewById(rootView, id);
      if (includeBlind == null) {
        break missingId;
      }
      // The nested binding is created right after include_blind is found and before
      // include_uncomment is searched for, so any failure inside BlindBinding.bind surfaces at
      // this point in the sequence.
      BlindBinding binding_includeBlind = BlindBinding.bind(includeBlind);

      id = R.id.include_uncomment;
      View includeUncomment = ViewBindings.findChildViewById(rootView, id);
      if (includeUncomment == null) {
        break missingId;
      }
      UncommentableItemLayoutBinding binding_includeUncomment = UncommentableItemLayoutBinding.bind(includeUncomment);

      id = R.id.l_datetime;
      LinearLayout lDatetime = ViewBindings.findChildViewById(rootView, id);
      if (lDatetime == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_object_view_stub;
      ViewStub llObjectViewStub = ViewBindings.findChildViewById(rootView, id);
      if (llObjectViewStub == null) {
        break missingId;
      }

      id = R.id.ll_post_contents;
      LinearLayout llPostContents = ViewBindings.findChildViewById(rootView, id);
      if (llPostContents == null) {
        break missingId;
      }

      id = R.id.ll_scrap_holder;
      LinearLayout llScrapHolder = ViewBindings.findChildViewById(rootView, id);
      if (llScrapHolder == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Last of the lookups. If tv_date and tv_notice were both absent, the error would name
      // tv_date, because the search stops at the first miss.
      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new PostContentLayoutBinding((FrameLayout) rootView, activityTitle, blind,
          feedInfoLayout, iconPin, binding_includeBlind, binding_includeUncomment, lDatetime,
          llContent, llObjectViewStub, llPostContents, llScrapHolder, tvContent, tvDate, tvNotice);
    }
    // getResourceName gives the full package:type/entry name, so the message carries a readable ID
    // name such as one ending in id/tv_notice instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
