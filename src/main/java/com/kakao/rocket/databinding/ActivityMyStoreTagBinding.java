/*
 * Binds the views of the activity_my_store_tag layout to eight typed final fields under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * required id and builds the object only when all eight are present; otherwise it throws a
 * NullPointerException that names the resource.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextField;

public final class ActivityMyStoreTagBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView tagInformation;

  public final LinearLayout tagLayout;

  /**
   * tagList and tagSuggestLayout are both RecyclerView; no adapter or layout manager is set here,
   * so the caller must set them before either list shows items.
   */
  public final RecyclerView tagList;

  /**
   * Typed as the design-system TextField, so the lookup returns that class and not an
   * android.widget.EditText.
   */
  public final TextField tagSearchEditText;

  public final TextView tagSearchTitle;

  public final RecyclerView tagSuggestLayout;

  public final TextView titleAddTag;

  private ActivityMyStoreTagBinding(ConstraintLayout rootView, View divider,
      TextView tagInformation, LinearLayout tagLayout,
      RecyclerView tagList, TextField tagSearchEditText,
      TextView tagSearchTitle, RecyclerView tagSuggestLayout,
      TextView titleAddTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.tagInformation = tagInformation;
    this.tagLayout = tagLayout;
    this.tagList = tagList;
    this.tagSearchEditText = tagSearchEditText;
    this.tagSearchTitle = tagSearchTitle;
    this.tagSuggestLayout = tagSuggestLayout;
    this.titleAddTag = titleAddTag;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMyStoreTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; inflate itself never attaches, so bind receives the layout's own root.
   */
  public static ActivityMyStoreTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_store_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails at the cast with a ClassCastException; lookups run
   * in field-name order, so with both divider and title_add_tag missing the message names divider.
   */
  public static ActivityMyStoreTagBinding bind(View rootView) {
    // Each lookup records its id so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tag_information;
      TextView tagInformation = ViewBindings.findChildViewById(rootView, id);
      if (tagInformation == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_search_edit_text;
      TextField tagSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchEditText == null) {
        break missingId;
      }

      id = R.id.tag_search_title;
      TextView tagSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagSearchTitle == null) {
        break missingId;
      }

      id = R.id.tag_suggest_layout;
      RecyclerView tagSuggestLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagSuggestLayout == null) {
        break missingId;
      }

      id = R.id.title_add_tag;
      TextView titleAddTag = ViewBindings.findChildViewById(rootView, id);
      if (titleAddTag == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ActivityMyStoreTagBinding((ConstraintLayout) rootView, divider, tagInformation,
          tagLayout, tagList, tagSearchEditText, tagSearchTitle, tagSuggestLayout, titleAddTag);
    }
    // id still holds the id whose lookup failed; it is converted to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
