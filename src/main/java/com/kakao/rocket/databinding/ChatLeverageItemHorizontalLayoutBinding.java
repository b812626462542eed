/*
 * Binds the chat_leverage_item_horizontal_layout, a LinearLayout root holding two ViewStub
 * placeholders for a thumbnail and a title and description block. inflate creates the tree and
 * hands it to bind. bind finds both stubs by id and builds the binding, or throws a
 * NullPointerException naming the first missing one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLeverageItemHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as the stub, not its inflated content. After ViewStub.inflate the stub leaves the
   * hierarchy, so the inflated view must be taken from that call.
   */
  @NonNull
  public final ViewStub thumbnailStub;

  @NonNull
  public final ViewStub titleDescriptionStub;

  private ChatLeverageItemHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub thumbnailStub, @NonNull ViewStub titleDescriptionStub) {
    this.rootView = rootView;
    this.thumbnailStub = thumbnailStub;
    this.titleDescriptionStub = titleDescriptionStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeverageItemHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ChatLeverageItemHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_leverage_item_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeverageItemHorizontalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // thumbnail_stub is checked before title_description_stub, so a layout missing both reports
    // only the thumbnail stub.
    missingId: {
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

      return new ChatLeverageItemHorizontalLayoutBinding((LinearLayout) rootView, thumbnailStub,
          titleDescriptionStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
