/*
 * Inflates or wraps dialog_two_button_layout under a LinearLayout root. It holds typed references
 * to its two buttons, its title and content texts, its radio group and two plain View children.
 * inflate delegates to bind, which checks the seven children one by one in a fixed order and
 * builds the holder only when all of them exist. The first absent child ends the lookup and is
 * named in a NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTwoButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * line0 and viewBtnSpace are typed only as View, so the layout may use any view class for line_0
   * and view_btn_space.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final RadioGroup rgContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBtnSpace;

  @NonNull
  public static DialogTwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent supplies layout parameters only. addView attaches
    // the root afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_two_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order btn_negative, btn_positive, line_0, rg_content, tv_content,
    // tv_title, view_btn_space, and id keeps the last attempted ID. So if rg_content and tv_title
    // are both missing, the break after rg_content makes the message name rg_content.
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.line_0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup rgContent = ViewBindings.findChildViewById(rootView, id);
      if (rgContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_btn_space;
      View viewBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnSpace == null) {
        break missingId;
      }

      // Reached only with all seven children non-null. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogTwoButtonLayoutBinding((LinearLayout) rootView, btnNegative, btnPositive,
          line0, rgContent, tvContent, tvTitle, viewBtnSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogTwoButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull View line0, @NonNull RadioGroup rgContent,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View viewBtnSpace) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.line0 = line0;
    this.rgContent = rgContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBtnSpace = viewBtnSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
