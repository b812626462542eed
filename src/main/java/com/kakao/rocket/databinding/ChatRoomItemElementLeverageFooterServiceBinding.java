/*
 * Gives typed access to the views of the service footer of a leverage chat item, whose root is a
 * FrameLayout. Callers inflate the layout, which passes the new root to bind, or call bind on a
 * root they already have. bind takes the root itself as containerFooter, looks up the remaining
 * children by id in a fixed order, and throws on the first one missing, so a returned binding has
 * no null fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageFooterServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root rather than searching a child for it.
   */
  @NonNull
  public final FrameLayout containerFooter;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final ImageView serviceLink;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceSetting;

  @NonNull
  public static ChatRoomItemElementLeverageFooterServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementLeverageFooterServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching happens below if requested.
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_footer_service, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageFooterServiceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFooter, @NonNull LinearLayout serviceContainer,
      @NonNull ImageView serviceIcon, @NonNull ImageView serviceLink, @NonNull TextView serviceName,
      @NonNull TextView serviceSetting) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
    this.serviceContainer = serviceContainer;
    this.serviceIcon = serviceIcon;
    this.serviceLink = serviceLink;
    this.serviceName = serviceName;
    this.serviceSetting = serviceSetting;
  }

  @NonNull
  public static ChatRoomItemElementLeverageFooterServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever set, so a root that is not a FrameLayout fails with
      // ClassCastException before any lookup, not through the missing-view path.
      FrameLayout containerFooter = (FrameLayout) rootView;

      // From here each lookup sets id before searching, so a break leaves id naming the view not
      // found; if both service_icon and service_name are absent the message names service_icon.
      id = R.id.service_container;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_link;
      ImageView serviceLink = ViewBindings.findChildViewById(rootView, id);
      if (serviceLink == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_setting;
      TextView serviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (serviceSetting == null) {
        break missingId;
      }

      return new ChatRoomItemElementLeverageFooterServiceBinding((FrameLayout) rootView,
          containerFooter, serviceContainer, serviceIcon, serviceLink, serviceName, serviceSetting);
    }
    // Reached only by a break; turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
