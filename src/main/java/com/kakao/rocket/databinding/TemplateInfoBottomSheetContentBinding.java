/*
 * Holds typed references to the views of the template_info_bottom_sheet_content layout. Its
 * NestedScrollView root is exposed twice, once as rootView and once as content, along with five
 * TextViews. The inflate overloads end in bind, which casts the root, then resolves the five text
 * views in order and throws at the first missing one. Because content is the root itself, it is
 * never searched for among the children.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TemplateInfoBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * content refers to the same object as rootView, so changes made through either field affect the
   * same view.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView tvButtonType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this constructor, and it passes the same root object as both rootView and
   * content.
   */
  private TemplateInfoBottomSheetContentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView content, @NonNull TextView tvButtonType, @NonNull TextView tvDesc,
      @NonNull TextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.content = content;
    this.tvButtonType = tvButtonType;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInfoBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInfoBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step, so bind receives the
    // scroll view root.
    View root = inflater.inflate(R.layout.template_info_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInfoBottomSheetContentBinding bind(@NonNull View rootView) {
    // The root view itself is the content view; stops at the first missing required child.
    NestedScrollView content = (NestedScrollView) rootView;

    int id;
    // The root is cast before this block, so a root that is not a NestedScrollView throws
    // ClassCastException before any child lookup.
    missingId: {
      // findChildViewById searches only the root's children, which is why content is taken from
      // the root itself instead of looked up by id.
      id = R.id.tv_button_type;
      TextView tvButtonType = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // If tv_button_type, tv_desc and tv_tag are found but tv_title is not, the message names
      // tv_title and tv_type is never searched.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new TemplateInfoBottomSheetContentBinding((NestedScrollView) rootView, content,
          tvButtonType, tvDesc, tvTag, tvTitle, tvType);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
