/*
 * Binds the manager_log_item layout, a LinearLayout that holds content, created-at and sub-content
 * text views. inflate builds the tree and hands it to bind. bind takes the root as llItem and
 * finds the three TextViews by id, throwing with the first missing one's resource name.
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

public final class ManagerLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either field affect the one root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvSubContent;

  private ManagerLogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvContent, @NonNull TextView tvCreatedAt, @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvCreatedAt = tvCreatedAt;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, after which attachToParent true calls addView on parent. A null parent
    // is therefore only valid with attachToParent false.
    View root = inflater.inflate(R.layout.manager_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerLogItemBinding bind(@NonNull View rootView) {
    // The root layout is itself the item container.
    LinearLayout llItem = (LinearLayout) rootView;

    // ViewBindings.findChildViewById searches the root's children rather than the root, which is
    // why llItem is taken by cast and only the three TextViews are looked up. id is set before
    // each search, so a break reports the one that failed.
    int id;
    missingId: {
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

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      return new ManagerLogItemBinding((LinearLayout) rootView, llItem, tvContent, tvCreatedAt,
          tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
