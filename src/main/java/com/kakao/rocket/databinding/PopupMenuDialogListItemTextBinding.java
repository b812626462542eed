/*
 * Gives typed access to a single text row of the popup menu list, inflated from
 * popup_menu_dialog_list_item_text. The LinearLayout root doubles as the layActionBtnItem field,
 * and tvText is its one looked-up child. inflate optionally attaches the root to parent and then
 * calls bind, which throws if tv_text is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PopupMenuDialogListItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layActionBtnItem;

  @NonNull
  public final TextView tvText;

  private PopupMenuDialogListItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layActionBtnItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.layActionBtnItem = layActionBtnItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuDialogListItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuDialogListItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own root because attachToRoot is false. Attaching, when requested, happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_menu_dialog_list_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuDialogListItemTextBinding bind(@NonNull View rootView) {
    // Cast instead of a lookup, so layActionBtnItem and getRoot() are the same view. A
    // non-LinearLayout root throws ClassCastException here.
    LinearLayout layActionBtnItem = (LinearLayout) rootView;

    // With only one required child, the lookup and its error are written inline instead of inside
    // a labeled block.
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PopupMenuDialogListItemTextBinding((LinearLayout) rootView, layActionBtnItem, tvText);
  }
}
