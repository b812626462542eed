/*
 * Gives typed access to the activity_my_store_public_holiday_offday layout, whose ConstraintLayout
 * root holds a flexbox for chips, an icon, an inner ConstraintLayout and two texts. Both inflate
 * overloads lead to bind. bind resolves five IDs in order, takes main from the root itself, and
 * either builds the holder or throws, naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;

public final class ActivityMyStorePublicHolidayOffdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flHolidayChips;

  @NonNull
  public final ImageView ivPublicHolidayOffdayTitle;

  /**
   * A ConstraintLayout nested under the root and found by ID; it is distinct from main, which is
   * the root.
   */
  @NonNull
  public final ConstraintLayout layPublicHolidayOffday;

  /**
   * Same object as the result of getRoot, because bind assigns the root view here rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvPublicHolidayOffdayDescription;

  @NonNull
  public final TextView tvPublicHolidayOffdayTitle;

  private ActivityMyStorePublicHolidayOffdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flHolidayChips, @NonNull ImageView ivPublicHolidayOffdayTitle,
      @NonNull ConstraintLayout layPublicHolidayOffday, @NonNull ConstraintLayout main,
      @NonNull TextView tvPublicHolidayOffdayDescription,
      @NonNull TextView tvPublicHolidayOffdayTitle) {
    this.rootView = rootView;
    this.flHolidayChips = flHolidayChips;
    this.ivPublicHolidayOffdayTitle = ivPublicHolidayOffdayTitle;
    this.layPublicHolidayOffday = layPublicHolidayOffday;
    this.main = main;
    this.tvPublicHolidayOffdayDescription = tvPublicHolidayOffdayDescription;
    this.tvPublicHolidayOffdayTitle = tvPublicHolidayOffdayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStorePublicHolidayOffdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStorePublicHolidayOffdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, and parent only supplies
    // LayoutParams. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_store_public_holiday_offday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStorePublicHolidayOffdayBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can report which one failed.
    int id;
    missingId: {
      id = R.id.fl_holiday_chips;
      FlexboxLayout flHolidayChips = ViewBindings.findChildViewById(rootView, id);
      if (flHolidayChips == null) {
        break missingId;
      }

      id = R.id.iv_public_holiday_offday_title;
      ImageView ivPublicHolidayOffdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicHolidayOffdayTitle == null) {
        break missingId;
      }

      id = R.id.lay_public_holiday_offday;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // ConstraintLayout throws ClassCastException instead of breaking out.
      ConstraintLayout layPublicHolidayOffday = ViewBindings.findChildViewById(rootView, id);
      if (layPublicHolidayOffday == null) {
        break missingId;
      }

      // Cast mid-sequence: a root of another class throws ClassCastException here, before either
      // text view is searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_public_holiday_offday_description;
      TextView tvPublicHolidayOffdayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicHolidayOffdayDescription == null) {
        break missingId;
      }

      id = R.id.tv_public_holiday_offday_title;
      TextView tvPublicHolidayOffdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicHolidayOffdayTitle == null) {
        break missingId;
      }

      // rootView appears twice, as the private root and as main; the five looked-up children fill
      // the remaining fields.
      return new ActivityMyStorePublicHolidayOffdayBinding((ConstraintLayout) rootView,
          flHolidayChips, ivPublicHolidayOffdayTitle, layPublicHolidayOffday, main,
          tvPublicHolidayOffdayDescription, tvPublicHolidayOffdayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
