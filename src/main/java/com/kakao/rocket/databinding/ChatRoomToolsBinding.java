/*
 * Binds the chat_room_tools layout: a RelativeLayout root holding a ViewPager, a
 * CirclePageIndicator, left and right arrow images and a divider view. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the five children by ID and builds the
 * binding, or throws NullPointerException naming the first ID it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CirclePageIndicator;

public final class ChatRoomToolsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View emoticonSectionDivider;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView rightArrow;

  private ChatRoomToolsBinding(@NonNull RelativeLayout rootView,
      @NonNull View emoticonSectionDivider, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView leftArrow, @NonNull ViewPager pager, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.emoticonSectionDivider = emoticonSectionDivider;
    this.indicator = indicator;
    this.leftArrow = leftArrow;
    this.pager = pager;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attachment is deferred so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.chat_room_tools, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomToolsBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing one can be reported below.
    int id;
    // Lookups run emoticon_section_divider, indicator, left_arrow, pager, right_arrow; the first
    // null breaks out with id naming that view. For example, a missing pager reports R.id.pager
    // even though indicator and left_arrow were found.
    missingId: {
      id = R.id.emoticon_section_divider;
      View emoticonSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (emoticonSectionDivider == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The root cast happens only after all five children were found, so a missing child is
      // reported before a wrong root type is.
      return new ChatRoomToolsBinding((RelativeLayout) rootView, emoticonSectionDivider, indicator,
          leftArrow, pager, rightArrow);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
