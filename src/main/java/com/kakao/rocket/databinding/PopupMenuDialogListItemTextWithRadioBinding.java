/*
 * Gives typed access to a list row with a radio button, inflated from
 * popup_menu_dialog_list_item_text_with_radio. The RelativeLayout root is also exposed as
 * layActionBtnItem, with rbSelect and tvText looked up beneath it. The inflate overloads inflate
 * the row unattached, attach it if asked, and pass the root to bind. bind checks rb_select before
 * tv_text and throws on the first one it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

public final class PopupMenuDialogListItemTextWithRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layActionBtnItem;

  /**
   * Typed as the design-system RadioButton, not the platform one, so the view under rb_select must
   * be that class.
   */
  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvText;

  private PopupMenuDialogListItemTextWithRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layActionBtnItem, @NonNull RadioButton rbSelect,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.layActionBtnItem = layActionBtnItem;
    this.rbSelect = rbSelect;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuDialogListItemTextWithRadioBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuDialogListItemTextWithRadioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_menu_dialog_list_item_text_with_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuDialogListItemTextWithRadioBinding bind(@NonNull View rootView) {
    // Same object as rootView; a root that is not a RelativeLayout throws ClassCastException
    // before either lookup.
    RelativeLayout layActionBtnItem = (RelativeLayout) rootView;

    // Checked first, so when both children are missing the message names rb_select.
    RadioButton rbSelect = ViewBindings.findChildViewById(rootView, R.id.rb_select);
    if (rbSelect == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rb_select);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Runs only after both lookups returned non-null views, which keeps the NonNull fields true.
    return new PopupMenuDialogListItemTextWithRadioBinding((RelativeLayout) rootView,
        layActionBtnItem, rbSelect, tvText);
  }
}
