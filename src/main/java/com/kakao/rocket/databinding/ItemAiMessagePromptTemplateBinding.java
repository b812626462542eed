/*
 * Binds a prompt template row: a ConstraintLayout root with a title, a description, an add icon
 * and a Barrier. inflate creates it unattached and may add it to parent. bind resolves the four
 * children by id and throws, naming the first missing one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ItemAiMessagePromptTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper, not drawn content, yet it is still required: bind fails if
   * R.id.barrierText is absent.
   */
  @NonNull
  public final Barrier barrierText;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemAiMessagePromptTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMessagePromptTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used for layout params only. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_message_prompt_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAiMessagePromptTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierText, @NonNull ImageView ivAdd, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierText = barrierText;
    this.ivAdd = ivAdd;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAiMessagePromptTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The order is barrierText, ivAdd, tvDescription, tvTitle. With ivAdd and tvTitle both gone,
    // id stays at R.id.ivAdd and that name is reported.
    missingId: {
      id = R.id.barrierText;
      Barrier barrierText = ViewBindings.findChildViewById(rootView, id);
      if (barrierText == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all four children are found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemAiMessagePromptTemplateBinding((ConstraintLayout) rootView, barrierText, ivAdd,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
