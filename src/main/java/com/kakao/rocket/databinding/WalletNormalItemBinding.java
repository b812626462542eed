/*
 * Binds a wallet_normal_item tree, rooted at a LinearLayout, to fields for its date, id and title
 * TextViews and the expensesParentView container. inflate creates the tree and defers to bind,
 * which finds the four children by id and throws if any of them is absent.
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

public final class WalletNormalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout expensesParentView;

  @NonNull
  public final TextView id;

  @NonNull
  public final TextView title;

  private WalletNormalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout expensesParentView, @NonNull TextView id, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.expensesParentView = expensesParentView;
    this.id = id;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only during inflation; addView attaches the root afterwards when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.wallet_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletNormalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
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
      // The view is held in idView because the local int id already tracks the lookup in progress,
      // and reusing that name would clash. The constructor stores it in the id field.
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after all four children were found.
      return new WalletNormalItemBinding((LinearLayout) rootView, date, expensesParentView, idView,
          title);
    }
    // Reached only via a break, with id still holding the failing lookup; for example, R.id.title
    // when the first three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
