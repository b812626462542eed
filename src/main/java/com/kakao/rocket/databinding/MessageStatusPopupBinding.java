/*
 * Binds a popup layout whose LinearLayout root holds twelve TextView buttons: one with the ID
 * btn_status_all and eleven whose IDs are btn_status_cs followed by a number. inflate builds the
 * view tree, optionally adds it to a parent, and passes the root to bind. bind looks up every
 * button in field order and constructs the binding only once all twelve are found; otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID.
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

public final class MessageStatusPopupBinding implements ViewBinding {
  /**
   * This is the popup's top-level view, kept private and exposed only through getRoot, while
   * callers read the button fields directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStatusAll;

  /**
   * Field order sorts the ID names as text, so btnStatusCs10 sits between Cs1 and Cs2 and
   * btnStatusCs40 sits between Cs4 and Cs5; the constructor and bind follow the same order.
   */
  @NonNull
  public final TextView btnStatusCs1;

  @NonNull
  public final TextView btnStatusCs10;

  @NonNull
  public final TextView btnStatusCs2;

  @NonNull
  public final TextView btnStatusCs3;

  @NonNull
  public final TextView btnStatusCs4;

  @NonNull
  public final TextView btnStatusCs40;

  @NonNull
  public final TextView btnStatusCs5;

  @NonNull
  public final TextView btnStatusCs6;

  @NonNull
  public final TextView btnStatusCs7;

  @NonNull
  public final TextView btnStatusCs8;

  @NonNull
  public final TextView btnStatusCs9;

  /**
   * Only bind calls this constructor, and its arguments must keep the same textual order as the
   * fields, with cs10 after cs1 and cs40 after cs4.
   */
  private MessageStatusPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStatusAll,
      @NonNull TextView btnStatusCs1, @NonNull TextView btnStatusCs10,
      @NonNull TextView btnStatusCs2, @NonNull TextView btnStatusCs3,
      @NonNull TextView btnStatusCs4, @NonNull TextView btnStatusCs40,
      @NonNull TextView btnStatusCs5, @NonNull TextView btnStatusCs6,
      @NonNull TextView btnStatusCs7, @NonNull TextView btnStatusCs8,
      @NonNull TextView btnStatusCs9) {
    this.rootView = rootView;
    this.btnStatusAll = btnStatusAll;
    this.btnStatusCs1 = btnStatusCs1;
    this.btnStatusCs10 = btnStatusCs10;
    this.btnStatusCs2 = btnStatusCs2;
    this.btnStatusCs3 = btnStatusCs3;
    this.btnStatusCs4 = btnStatusCs4;
    this.btnStatusCs40 = btnStatusCs40;
    this.btnStatusCs5 = btnStatusCs5;
    this.btnStatusCs6 = btnStatusCs6;
    this.btnStatusCs7 = btnStatusCs7;
    this.btnStatusCs8 = btnStatusCs8;
    this.btnStatusCs9 = btnStatusCs9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageStatusPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageStatusPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout parameters here; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.message_status_popup, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageStatusPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break leaves this block, id names the
    // missing view; for example, if btn_status_cs3 is absent, the buttons before it are found, the
    // message names btn_status_cs3, and later buttons are never searched.
    missingId: {
      id = R.id.btn_status_all;
      TextView btnStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusAll == null) {
        break missingId;
      }

      id = R.id.btn_status_cs1;
      TextView btnStatusCs1 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs1 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs10;
      TextView btnStatusCs10 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs10 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs2;
      TextView btnStatusCs2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs2 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs3;
      TextView btnStatusCs3 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs3 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs4;
      TextView btnStatusCs4 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs4 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs40;
      TextView btnStatusCs40 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs40 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs5;
      TextView btnStatusCs5 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs5 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs6;
      TextView btnStatusCs6 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs6 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs7;
      TextView btnStatusCs7 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs7 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs8;
      TextView btnStatusCs8 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs8 == null) {
        break missingId;
      }

      id = R.id.btn_status_cs9;
      TextView btnStatusCs9 = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusCs9 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException even though every button was found.
      return new MessageStatusPopupBinding((LinearLayout) rootView, btnStatusAll, btnStatusCs1,
          btnStatusCs10, btnStatusCs2, btnStatusCs3, btnStatusCs4, btnStatusCs40, btnStatusCs5,
          btnStatusCs6, btnStatusCs7, btnStatusCs8, btnStatusCs9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
