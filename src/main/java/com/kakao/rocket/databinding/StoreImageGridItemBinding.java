/*
 * Wraps a view tree inflated from the store_image_grid_item resource, exposing its LinearLayout
 * root and the ImageView under image_item. inflate builds the tree and passes it to bind, which
 * either finds that single child or throws naming its id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class StoreImageGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItem;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only with a non-null
   * imageItem.
   */
  private StoreImageGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreImageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own LinearLayout is returned; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.store_image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreImageGridItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing image_item breaks out of this block and reaches the throw with id still set to
    // that id.
    missingId: {
      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new StoreImageGridItemBinding((LinearLayout) rootView, imageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
