package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds cash_management_title_item; title is required.
 */
public final class CashManagementTitleItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView title;

  public static CashManagementTitleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CashManagementTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cash_management_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private CashManagementTitleItemBinding(RelativeLayout rootView,
      TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public static CashManagementTitleItemBinding bind(View rootView) {
    int id;
    // A missing title breaks out, and id names it in the error.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new CashManagementTitleItemBinding((RelativeLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
