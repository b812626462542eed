package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds cash_management_normal_item; the field named id is a TextView, not a resource ID.
 */
public final class CashManagementNormalItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView date;

  public final LinearLayout expensesParentView;

  public final TextView id;

  public final TextView title;

  public static CashManagementNormalItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CashManagementNormalItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind() gets the root; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cash_management_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private CashManagementNormalItemBinding(LinearLayout rootView, TextView date,
      LinearLayout expensesParentView, TextView id, TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.expensesParentView = expensesParentView;
    this.id = id;
    this.title = title;
  }

  public static CashManagementNormalItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expenses_parent_view;
      LinearLayout expensesParentView = ViewBindings.findChildViewById(rootView, id);
      if (expensesParentView == null) {
        break missingId;
      }

      id = R.id.id;
      // Named idText because id is already the int tracking the current lookup.
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new CashManagementNormalItemBinding((LinearLayout) rootView, date, expensesParentView,
          idText, title);
    }
    // Reached only through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
