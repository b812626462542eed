/*
 * Binds the chat_room_item_element_leverage_carousel_layout layout, whose LinearLayout root holds
 * a single RecyclerView under R.id.leverage_carousel. Inflating loads the layout and calls bind,
 * which looks up that view and fails with a NullPointerException naming the id if it is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView leverageCarousel;

  @NonNull
  public static ChatRoomItemElementLeverageCarouselLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation, so attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ChatRoomItemElementLeverageCarouselLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageCarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leverageCarousel) {
    this.rootView = rootView;
    this.leverageCarousel = leverageCarousel;
  }

  @NonNull
  public static ChatRoomItemElementLeverageCarouselLayoutBinding bind(@NonNull View rootView) {
    // Set before the lookup so that the throw below can name the id that was missing.
    int id;
    // The only way out without returning is the break, which sends control to the error.
    missingId: {
      id = R.id.leverage_carousel;
      RecyclerView leverageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (leverageCarousel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the carousel is found, so a different root type
      // throws ClassCastException here.
      return new ChatRoomItemElementLeverageCarouselLayoutBinding((LinearLayout) rootView,
          leverageCarousel);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
