/*
 * Wraps the feed_activity_unknown_object layout, whose root is the only view exposed. No child
 * views are looked up, so binding succeeds for any LinearLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class FeedActivityUnknownObjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FeedActivityUnknownObjectBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedActivityUnknownObjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedActivityUnknownObjectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent but attached separately, so parent's LayoutParams apply. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_activity_unknown_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedActivityUnknownObjectBinding bind(View rootView) {
    // Explicit check because, with no child lookups, nothing else rejects a null root, and the
    // cast below would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedActivityUnknownObjectBinding((LinearLayout) rootView);
  }
}
