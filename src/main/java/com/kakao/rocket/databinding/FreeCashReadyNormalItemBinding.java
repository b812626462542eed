/*
 * Binds free_cash_ready_normal_item, a FrameLayout root holding ten TextViews, whose ids pair a
 * _title and a _content for amount, create date, description, end date and status, plus one
 * Button, use_button. inflate builds the tree and passes it to bind. bind looks up all eleven
 * children in a fixed order and either returns a binding holding every one or throws, naming the
 * first id it could not find. The fields are public and final, so callers set text and listeners
 * on them directly.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreeCashReadyNormalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the eleven view fields from here on is assigned once in the constructor and is
   * non-null, since bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final TextView amountContent;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView createDateContent;

  @NonNull
  public final TextView createDateTitle;

  @NonNull
  public final TextView descriptionContent;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final TextView endDateContent;

  @NonNull
  public final TextView endDateTitle;

  @NonNull
  public final TextView statusContent;

  @NonNull
  public final TextView statusTitle;

  /**
   * The only Button among the children; a view with id use_button that is not a Button makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final Button useButton;

  /**
   * Private, so bind is the only way to get an instance; arguments arrive in the alphabetical id
   * order that bind uses.
   */
  private FreeCashReadyNormalItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amountContent, @NonNull TextView amountTitle,
      @NonNull TextView createDateContent, @NonNull TextView createDateTitle,
      @NonNull TextView descriptionContent, @NonNull TextView descriptionTitle,
      @NonNull TextView endDateContent, @NonNull TextView endDateTitle,
      @NonNull TextView statusContent, @NonNull TextView statusTitle, @NonNull Button useButton) {
    this.rootView = rootView;
    this.amountContent = amountContent;
    this.amountTitle = amountTitle;
    this.createDateContent = createDateContent;
    this.createDateTitle = createDateTitle;
    this.descriptionContent = descriptionContent;
    this.descriptionTitle = descriptionTitle;
    this.endDateContent = endDateContent;
    this.endDateTitle = endDateTitle;
    this.statusContent = statusContent;
    this.statusTitle = statusTitle;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCashReadyNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCashReadyNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.free_cash_ready_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCashReadyNormalItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    // Lookups run in alphabetical id order and stop at the first miss, so the error names one id
    // even when several are absent: with status_title and use_button both gone, the message names
    // status_title.
    missingId: {
      id = R.id.amount_content;
      TextView amountContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountContent == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.create_date_content;
      TextView createDateContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createDateContent == null) {
        break missingId;
      }

      id = R.id.create_date_title;
      TextView createDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createDateTitle == null) {
        break missingId;
      }

      id = R.id.description_content;
      TextView descriptionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContent == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.end_date_content;
      TextView endDateContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateContent == null) {
        break missingId;
      }

      id = R.id.end_date_title;
      TextView endDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTitle == null) {
        break missingId;
      }

      id = R.id.status_content;
      TextView statusContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.use_button;
      Button useButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of the wrong type surfaces as
      // ClassCastException only after all eleven children were found.
      return new FreeCashReadyNormalItemBinding((FrameLayout) rootView, amountContent, amountTitle,
          createDateContent, createDateTitle, descriptionContent, descriptionTitle, endDateContent,
          endDateTitle, statusContent, statusTitle, useButton);
    }
    // id holds whichever lookup broke out; getResourceName renders it as "package:id/name" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
