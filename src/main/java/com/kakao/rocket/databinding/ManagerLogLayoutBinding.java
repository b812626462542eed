/*
 * Binds the manager_log_layout layout: a RelativeLayout root with a RocketRecyclerView, a
 * RocketSwipeRefreshLayout and a TextView. Either inflate creates the tree and passes its root to
 * bind. bind finds the three views by id and builds a binding with final fields, or throws naming
 * the first id it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagerLogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RocketRecyclerView rvActionLog;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoActionLog;

  private ManagerLogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RocketRecyclerView rvActionLog, @NonNull RocketSwipeRefreshLayout swipeContainer,
      @NonNull TextView tvNoActionLog) {
    this.rootView = rootView;
    this.rvActionLog = rvActionLog;
    this.swipeContainer = swipeContainer;
    this.tvNoActionLog = tvNoActionLog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation. Attaching is done here
    // by addView, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.manager_log_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerLogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The search goes recursively below the root, so rv_action_log is found wherever it sits in
    // the tree. id is overwritten before each search, which leaves it on the failing view when the
    // block breaks.
    missingId: {
      id = R.id.rv_action_log;
      RocketRecyclerView rvActionLog = ViewBindings.findChildViewById(rootView, id);
      if (rvActionLog == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_action_log;
      TextView tvNoActionLog = ViewBindings.findChildViewById(rootView, id);
      if (tvNoActionLog == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ManagerLogLayoutBinding((RelativeLayout) rootView, rvActionLog, swipeContainer,
          tvNoActionLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
