/*
 * Holds typed references to the fourteen children of simple_input_dialog_layout under a
 * LinearLayout root. The inflate methods create the view and pass its root to bind, which resolves
 * each child by id in a fixed order. It builds the object through the private constructor only
 * when all of them are found. A missing child ends binding with a NullPointerException naming the
 * first absent id, and all fields are final, so the binding stays fixed to one view tree.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

public final class SimpleInputDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ClearableEditText, so the view under et_input must be that class or a
   * subclass, otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ClearableEditText etInput;

  @NonNull
  public final EditText etPreInput;

  @NonNull
  public final LinearLayout layBtns;

  @NonNull
  public final RelativeLayout layInput;

  /**
   * The four line fields are plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineUnder;

  @NonNull
  public final View lineUnder2;

  @NonNull
  public final ScrollView simpleInputDialogScrollView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after all fourteen references were found; it stores them as given.
   */
  private SimpleInputDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etInput, @NonNull EditText etPreInput,
      @NonNull LinearLayout layBtns, @NonNull RelativeLayout layInput, @NonNull View line0,
      @NonNull View line1, @NonNull View lineUnder, @NonNull View lineUnder2,
      @NonNull ScrollView simpleInputDialogScrollView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvSubDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etPreInput = etPreInput;
    this.layBtns = layBtns;
    this.layInput = layInput;
    this.line0 = line0;
    this.line1 = line1;
    this.lineUnder = lineUnder;
    this.lineUnder2 = lineUnder2;
    this.simpleInputDialogScrollView = simpleInputDialogScrollView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; it is attached afterward, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SimpleInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_input_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout. Each lookup first writes its id into the shared
   * variable, so if et_input and et_pre_input are found but lay_btns is not, the third break
   * leaves id at R.id.lay_btns for the message.
   */
  @NonNull
  public static SimpleInputDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Success returns from inside this block; every failed lookup breaks out of it to the single
    // error path below.
    missingId: {
      id = R.id.et_input;
      // The lookup's generic result is cast to the declared type of each variable, so a mismatch
      // throws instead of yielding null.
      ClearableEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_pre_input;
      EditText etPreInput = ViewBindings.findChildViewById(rootView, id);
      if (etPreInput == null) {
        break missingId;
      }

      id = R.id.lay_btns;
      LinearLayout layBtns = ViewBindings.findChildViewById(rootView, id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.lay_input;
      RelativeLayout layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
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

      id = R.id.line_under;
      View lineUnder = ViewBindings.findChildViewById(rootView, id);
      if (lineUnder == null) {
        break missingId;
      }

      id = R.id.line_under_2;
      View lineUnder2 = ViewBindings.findChildViewById(rootView, id);
      if (lineUnder2 == null) {
        break missingId;
      }

      id = R.id.simple_input_dialog_scroll_view;
      ScrollView simpleInputDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (simpleInputDialogScrollView == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is only detected after every child
      // lookup has passed.
      return new SimpleInputDialogLayoutBinding((LinearLayout) rootView, etInput, etPreInput,
          layBtns, layInput, line0, line1, lineUnder, lineUnder2, simpleInputDialogScrollView,
          tvCancel, tvConfirm, tvDesc, tvSubDesc, tvTitle);
    }
    // Only reachable through a break, so id holds the first missing view's id; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
