/*
 * Holds the four required child views of the original-tab layout under its RelativeLayout root.
 * inflate builds the layout and hands the result to bind. bind looks up each view by id and fails
 * with a NullPointerException that names the first missing id.
 */
package com.kakao.tv.sis.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.kakao.tv.sis.R;

public final class KtvLayoutOriginalTabBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View dividerBottom;

  public final SwitchCompat switchAutoPlay;

  public final AppCompatTextView textRelatedTab;

  public final AppCompatTextView textTotalEpisodeTab;

  private KtvLayoutOriginalTabBinding(RelativeLayout rootView, View dividerBottom,
      SwitchCompat switchAutoPlay, AppCompatTextView textRelatedTab,
      AppCompatTextView textTotalEpisodeTab) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.switchAutoPlay = switchAutoPlay;
    this.textRelatedTab = textRelatedTab;
    this.textTotalEpisodeTab = textTotalEpisodeTab;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one.
   */
  public static KtvLayoutOriginalTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KtvLayoutOriginalTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned root is the layout itself; the
    // parent only supplies layout params. When attachToParent is true, the parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.ktv_layout_original_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KtvLayoutOriginalTabBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the error below can name it.
    missingId: {
      id = R.id.dividerBottom;
      // findChildViewById searches only inside rootView, so the views must be descendants of the
      // root passed in.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.switchAutoPlay;
      SwitchCompat switchAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = R.id.textRelatedTab;
      AppCompatTextView textRelatedTab = ViewBindings.findChildViewById(rootView, id);
      if (textRelatedTab == null) {
        break missingId;
      }

      id = R.id.textTotalEpisodeTab;
      AppCompatTextView textTotalEpisodeTab = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEpisodeTab == null) {
        break missingId;
      }

      // The cast throws if the root passed to bind is not a RelativeLayout.
      return new KtvLayoutOriginalTabBinding((RelativeLayout) rootView, dividerBottom,
          switchAutoPlay, textRelatedTab, textTotalEpisodeTab);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
