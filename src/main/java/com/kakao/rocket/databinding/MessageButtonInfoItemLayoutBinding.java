/*
 * Gives typed access to five views of message_button_info_item_layout: an image, two text views, a
 * view typed only as View, and a nested RecyclerView. inflate creates the hierarchy and hands its
 * root to bind. bind resolves each id in turn and builds the holder only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageButtonInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so any widget class under this id satisfies the binding.
   */
  @NonNull
  public final View touchInterceptor;

  /**
   * A RecyclerView inside this item; the binding exposes it but sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView typeDescription;

  private MessageButtonInfoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView label, @NonNull TextView title,
      @NonNull View touchInterceptor, @NonNull RecyclerView typeDescription) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.label = label;
    this.title = title;
    this.touchInterceptor = touchInterceptor;
    this.typeDescription = typeDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageButtonInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageButtonInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.message_button_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageButtonInfoItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup breaks out while id still names the view just searched. Example: if arrow
    // and label exist but title does not, id stays R.id.title, and the message names title even
    // when touchInterceptor is also missing.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches only under this root, so an id such as arrow, which another
      // layout also uses, resolves to this layout's own view.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touchInterceptor;
      // The local is typed View, so no cast can fail for this lookup; only absence aborts.
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      id = R.id.type_description;
      RecyclerView typeDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeDescription == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five lookups have passed.
      return new MessageButtonInfoItemLayoutBinding((ConstraintLayout) rootView, arrow, label,
          title, touchInterceptor, typeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
