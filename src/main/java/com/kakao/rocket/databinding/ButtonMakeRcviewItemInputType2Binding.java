/*
 * Binds the button_make_rcview_item_input_type_2 layout: a RelativeLayout root holding an
 * EditText, an icon and a text view. Both inflate variants end in bind. bind checks et_input,
 * ic_depth and tv_desc in that order and throws a NullPointerException naming the first one
 * missing. Otherwise it builds a binding whose fields never change.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonMakeRcviewItemInputType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView icDepth;

  @NonNull
  public final TextView tvDesc;

  private ButtonMakeRcviewItemInputType2Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView icDepth, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.icDepth = icDepth;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMakeRcviewItemInputType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeRcviewItemInputType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.button_make_rcview_item_input_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeRcviewItemInputType2Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // Example: with et_input found but ic_depth and tv_desc both absent, the break happens here
      // and the message names ic_depth.
      id = R.id.ic_depth;
      ImageView icDepth = ViewBindings.findChildViewById(rootView, id);
      if (icDepth == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ButtonMakeRcviewItemInputType2Binding((RelativeLayout) rootView, etInput, icDepth,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
