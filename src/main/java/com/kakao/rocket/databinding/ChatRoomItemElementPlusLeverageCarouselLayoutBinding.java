/*
 * Binds a carousel layout with a LinearLayout root that holds a single RecyclerView. Inflation
 * ends in bind, which fails fast if that RecyclerView is absent. Callers can then set up the
 * carousel's adapter and layout manager through leverageCarousel.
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

public final class ChatRoomItemElementPlusLeverageCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView leverageCarousel;

  @NonNull
  public static ChatRoomItemElementPlusLeverageCarouselLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageCarouselLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside the inflater. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageCarouselLayoutBinding bind(@NonNull View rootView) {
    // Breaks out when the child view is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.leverage_carousel;
      RecyclerView leverageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (leverageCarousel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a LinearLayout.
      return new ChatRoomItemElementPlusLeverageCarouselLayoutBinding((LinearLayout) rootView,
          leverageCarousel);
    }
    // With only one lookup, reaching this line always means leverage_carousel was not found, so
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ChatRoomItemElementPlusLeverageCarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leverageCarousel) {
    this.rootView = rootView;
    this.leverageCarousel = leverageCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
