/*
 * Gives typed access to the popup menu dialog from popup_menu_dialog_fragment_layout: a
 * RelativeLayout root with a title, a list RecyclerView, two separator views and a button row
 * holding cancel and confirm texts. inflate creates the root unattached, attaches it only on
 * request, and passes it to bind. bind checks the seven children in order and throws on the first
 * one missing, so every field of a returned binding is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PopupMenuDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the button row; tvCancel and tvConfirm are resolved from the root, not from inside this
   * row.
   */
  @NonNull
  public final LinearLayout layBtns;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rcviewList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private PopupMenuDialogFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layBtns, @NonNull View line0, @NonNull View line1,
      @NonNull RecyclerView rcviewList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layBtns = layBtns;
    this.line0 = line0;
    this.line1 = line1;
    this.rcviewList = rcviewList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater give the root layout params
    // from parent, while still returning the layout root for bind.
    View root = inflater.inflate(R.layout.popup_menu_dialog_fragment_layout, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks to the code after this block. For example, when
    // rcview_list is missing, id already holds R.id.rcview_list and tv_cancel onward are not
    // looked up.
    missingId: {
      id = R.id.lay_btns;
      LinearLayout layBtns = ViewBindings.findChildViewById(rootView, id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.line_0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rcview_list;
      RecyclerView rcviewList = ViewBindings.findChildViewById(rootView, id);
      if (rcviewList == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      return new PopupMenuDialogFragmentLayoutBinding((RelativeLayout) rootView, layBtns, line0,
          line1, rcviewList, tvCancel, tvConfirm, tvTitle);
    }
    // Only reachable through a break, so id is always the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
