/*
 * Binds the manager_log_with_date_item layout, a LinearLayout root containing two LinearLayouts
 * and four TextViews. inflate creates the tree, and bind looks up all six required views by id
 * under the root. It then stores them with the root in final fields, or, if any is absent, throws
 * with that view's resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagerLogWithDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDate;

  /**
   * A descendant found by id, not the root. The layout must give ll_item to a child view, since
   * the lookup does not match the root itself.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubContent;

  private ManagerLogWithDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llItem, @NonNull TextView tvContent,
      @NonNull TextView tvCreatedAt, @NonNull TextView tvDate, @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.llDate = llDate;
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDate = tvDate;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerLogWithDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerLogWithDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only shaping its layout params. addView on parent
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.manager_log_with_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerLogWithDateItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and set id first, so the exception names the earliest missing
    // view. For example, with tv_date and tv_sub_content both absent, tv_date is reported.
    missingId: {
      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // Only reached when all six lookups returned a view. The root cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ManagerLogWithDateItemBinding((LinearLayout) rootView, llDate, llItem, tvContent,
          tvCreatedAt, tvDate, tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
