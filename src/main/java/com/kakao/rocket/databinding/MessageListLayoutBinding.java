/*
 * Binds the message list screen: a RelativeLayout root holding an error view, a FilterBarLayout,
 * two RelativeLayout panels, a LinearLayout content area, a RocketRecyclerView and a
 * RocketSwipeRefreshLayout. inflate builds message_list_layout, and bind gathers the children into
 * final fields. Two fields differ from plain lookups: errorRetry is a nested
 * InternetConnectionErrorBinding made from the found view, and messageListLayout is the root view
 * itself. Construction happens only after all seven lookups succeed.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.layout.FilterBarLayout;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class MessageListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a view. bind creates it from the view found under
   * error_retry.
   */
  @NonNull
  public final InternetConnectionErrorBinding errorRetry;

  @NonNull
  public final FilterBarLayout filterBar;

  @NonNull
  public final RelativeLayout layoutEmptyMessage;

  @NonNull
  public final RelativeLayout layoutNoSearchResult;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RocketRecyclerView messageList;

  /**
   * The same object as rootView, assigned from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout messageListLayout;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private MessageListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull InternetConnectionErrorBinding errorRetry, @NonNull FilterBarLayout filterBar,
      @NonNull RelativeLayout layoutEmptyMessage, @NonNull RelativeLayout layoutNoSearchResult,
      @NonNull LinearLayout llContent, @NonNull RocketRecyclerView messageList,
      @NonNull RelativeLayout messageListLayout,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.errorRetry = errorRetry;
    this.filterBar = filterBar;
    this.layoutEmptyMessage = layoutEmptyMessage;
    this.layoutNoSearchResult = layoutNoSearchResult;
    this.llContent = llContent;
    this.messageList = messageList;
    this.messageListLayout = messageListLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects.
    // attachToParent true then adds it, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.message_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.error_retry;
      // Kept as a plain View, because typed access comes from the nested binding made just below.
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind is never handed null. This happens before
      // filter_bar is searched.
      InternetConnectionErrorBinding binding__errorRetry = InternetConnectionErrorBinding.bind(errorRetry);

      id = R.id.filter_bar;
      FilterBarLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.layout_empty_message;
      RelativeLayout layoutEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyMessage == null) {
        break missingId;
      }

      id = R.id.layout_no_search_result;
      RelativeLayout layoutNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.message_list;
      RocketRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast before swipe_container is looked up.
      RelativeLayout messageListLayout = (RelativeLayout) rootView;

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new MessageListLayoutBinding((RelativeLayout) rootView, binding__errorRetry,
          filterBar, layoutEmptyMessage, layoutNoSearchResult, llContent, messageList,
          messageListLayout, swipeContainer);
    }
    // id names the first missing child among the seven looked up. The resource name turns it into
    // text such as package:id/filter_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
