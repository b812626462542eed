/*
 * Holds the views of one drawer_contact_account_list_item_checked row: a ConstraintLayout root
 * containing account, count and title text views, a LinearLayout content container and a
 * RadioButton. Both inflate overloads end in bind, which fetches the five children in a fixed
 * order and builds the binding only if every one exists. The first missing child ends the search
 * and becomes the id reported in the thrown NullPointerException, so a partly filled row is never
 * returned.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.core.designsystem.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerContactAccountListItemCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView count;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView title;

  private DrawerContactAccountListItemCheckedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView account, @NonNull LinearLayout contentContainer, @NonNull TextView count,
      @NonNull RadioButton radio, @NonNull TextView title) {
    this.rootView = rootView;
    this.account = account;
    this.contentContainer = contentContainer;
    this.count = count;
    this.radio = radio;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerContactAccountListItemCheckedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is attached and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerContactAccountListItemCheckedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; a true flag makes the code below add the
    // root to parent, which then must not be null.
    View root = inflater.inflate(R.layout.drawer_contact_account_list_item_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerContactAccountListItemCheckedBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Order is account, content_container, count, radio, title; for example, with count and radio
    // both missing, the message names count.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children were found; the cast requires a ConstraintLayout root.
      return new DrawerContactAccountListItemCheckedBinding((ConstraintLayout) rootView, account,
          contentContainer, count, radio, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
