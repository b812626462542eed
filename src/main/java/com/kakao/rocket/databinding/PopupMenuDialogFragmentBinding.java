/*
 * Gives typed access to the popup menu dialog from popup_menu_dialog_fragment: a ConstraintLayout
 * root holding a title, a RecyclerView, a RadioGroup, two item containers, two dividers and cancel
 * and confirm texts inside a buttons row. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind resolves the ten children in a fixed
 * order and builds the binding only if all of them are present. Otherwise it throws, naming the
 * first id that was not found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PopupMenuDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the row that contains tvCancel and tvConfirm; both are also looked up directly from the
   * root rather than from this row.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout layoutRadioItem;

  @NonNull
  public final ConstraintLayout layoutTextItem;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null before
   * calling it.
   */
  private PopupMenuDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull View divider1, @NonNull View divider2,
      @NonNull ConstraintLayout layoutRadioItem, @NonNull ConstraintLayout layoutTextItem,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.layoutRadioItem = layoutRadioItem;
    this.layoutTextItem = layoutTextItem;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root itself, which bind must
    // receive; attaching happens separately below.
    View root = inflater.inflate(R.layout.popup_menu_dialog_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the throw below. Because id is reassigned
    // before every lookup, a missing radio_group is reported as radio_group even though the five
    // earlier views were found.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.layout_radio_item;
      ConstraintLayout layoutRadioItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioItem == null) {
        break missingId;
      }

      id = R.id.layout_text_item;
      ConstraintLayout layoutTextItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextItem == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Unlike the header and tail bindings, this layout has no child whose field is the root
      // itself; every field except rootView comes from an id lookup.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopupMenuDialogFragmentBinding((ConstraintLayout) rootView, buttonsLayout, divider1,
          divider2, layoutRadioItem, layoutTextItem, radioGroup, recyclerView, title, tvCancel,
          tvConfirm);
    }
    // getResourceName converts the failed int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
