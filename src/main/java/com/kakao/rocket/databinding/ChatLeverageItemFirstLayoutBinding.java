/*
 * Binds the chat_leverage_item_first_layout, a LinearLayout root with a big icon and two ViewStub
 * placeholders for a thumbnail and a title and description block. bind checks the three children
 * in order and constructs the binding only once all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The stub fields let callers inflate those
 * parts later.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLeverageItemFirstLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  /**
   * Holds the ViewStub itself, not the view it inflates. Once inflated, a stub removes itself from
   * the hierarchy while this field still points at it, so callers must keep the view returned by
   * ViewStub.inflate.
   */
  @NonNull
  public final ViewStub thumbnailStub;

  @NonNull
  public final ViewStub titleDescriptionStub;

  private ChatLeverageItemFirstLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigIcon, @NonNull ViewStub thumbnailStub,
      @NonNull ViewStub titleDescriptionStub) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
    this.thumbnailStub = thumbnailStub;
    this.titleDescriptionStub = titleDescriptionStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeverageItemFirstLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeverageItemFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_leverage_item_first_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the stubs up by their own ids, so it expects them still in place. On a tree whose stubs
   * were already inflated and removed, those lookups can return null and bind throws.
   */
  @NonNull
  public static ChatLeverageItemFirstLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.big_icon;
      ImageView bigIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail_stub;
      ViewStub thumbnailStub = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStub == null) {
        break missingId;
      }

      id = R.id.title_description_stub;
      ViewStub titleDescriptionStub = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionStub == null) {
        break missingId;
      }

      return new ChatLeverageItemFirstLayoutBinding((LinearLayout) rootView, bigIcon,
          thumbnailStub, titleDescriptionStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
