/*
 * Binds the main_tab_banner_light_layout layout to typed references so callers can reach its seven
 * children without their own ID lookups. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds each child by ID and throws on the first one that is absent, naming
 * its resource; otherwise it builds one binding whose fields are final and set only in the private
 * constructor. The root must be a LinearLayout, because bind casts it to one.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.core.designsystem.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file R.layout.main_tab_banner_light_layout.
 */
public final class MainTabBannerLightLayoutBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout closeContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconGroup;

  @NonNull
  public final ImageView tail;

  @NonNull
  public final TextView text;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private MainTabBannerLightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull ImageView close,
      @NonNull ConstraintLayout closeContainer, @NonNull ImageView icon,
      @NonNull ConstraintLayout iconGroup, @NonNull ImageView tail, @NonNull TextView text) {
    this.rootView = rootView;
    this.banner = banner;
    this.close = close;
    this.closeContainer = closeContainer;
    this.icon = icon;
    this.iconGroup = iconGroup;
    this.tail = tail;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBannerLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element do not become layout
    // params; the caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabBannerLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout root rather than parent, and
    // bind needs that root; parent still supplies layout params. If attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.main_tab_banner_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabBannerLightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical ID order, and a break leaves id on the ID that failed. For
    // example, if banner is found but close is not, id is R.id.close when the error path runs.
    missingId: {
      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_container;
      ConstraintLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_group;
      ConstraintLayout iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.tail;
      ImageView tail = ViewBindings.findChildViewById(rootView, id);
      if (tail == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new MainTabBannerLightLayoutBinding((LinearLayout) rootView, banner, close,
          closeContainer, icon, iconGroup, tail, text);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
