/*
 * Binds the templates row layout, a ConstraintLayout whose only looked-up child is the card_list
 * recycler view. inflate builds the tree and delegates to bind, which either wraps that child with
 * the root or throws a NullPointerException naming card_list.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageHomeRowItemTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RocketRecyclerView cardList;

  private MessageHomeRowItemTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RocketRecyclerView cardList) {
    this.rootView = rootView;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHomeRowItemTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHomeRowItemTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. The add below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_home_row_item_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHomeRowItemTemplatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_list;
      RocketRecyclerView cardList = (RocketRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new MessageHomeRowItemTemplatesBinding((ConstraintLayout) rootView, cardList);
    }
    // The one possible break sets id to R.id.card_list, so this message can name only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
