/*
 * Binds the message template layout, a RelativeLayout root holding a TextView coppy, a
 * LinearLayout lContent, a ViewPager2 pager, a RocketRecyclerView rcTagList and a TextView
 * tvPageNumber. inflate creates the tree, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the five views in field order and constructs the binding only when each one
 * is present; otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coppy;

  @NonNull
  public final LinearLayout lContent;

  /**
   * pager and rcTagList are assigned to their concrete types in bind, so a view that has one of
   * these IDs but a different class fails with ClassCastException at the assignment, not at the
   * null check.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RocketRecyclerView rcTagList;

  @NonNull
  public final TextView tvPageNumber;

  private MessageTemplateLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView coppy,
      @NonNull LinearLayout lContent, @NonNull ViewPager2 pager,
      @NonNull RocketRecyclerView rcTagList, @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.coppy = coppy;
    this.lContent = lContent;
    this.pager = pager;
    this.rcTagList = rcTagList;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; addView below
    // attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.message_template_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTemplateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set, so the message names that view; for
    // instance, a missing pager is reported after coppy and l_content were found, and rc_tag_list
    // and tv_page_number are never searched.
    missingId: {
      id = R.id.coppy;
      TextView coppy = ViewBindings.findChildViewById(rootView, id);
      if (coppy == null) {
        break missingId;
      }

      id = R.id.l_content;
      LinearLayout lContent = ViewBindings.findChildViewById(rootView, id);
      if (lContent == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rc_tag_list;
      RocketRecyclerView rcTagList = ViewBindings.findChildViewById(rootView, id);
      if (rcTagList == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      return new MessageTemplateLayoutBinding((RelativeLayout) rootView, coppy, lContent, pager,
          rcTagList, tvPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
