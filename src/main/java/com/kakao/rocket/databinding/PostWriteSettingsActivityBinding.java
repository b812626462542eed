/*
 * Inflates the post_write_settings_activity layout and keeps typed, non-null references to its
 * required child views so callers avoid repeated lookups. Control always runs inflate, then bind,
 * then the private constructor; bind is also the entry point when a view tree already exists. Two
 * children, date_picker and time_picker, are not stored as plain views: each is wrapped by
 * PostWriteSettingsPickerLayoutBinding.bind, so this binding also depends on that layout's own
 * required children. A missing child ends the whole bind with a NullPointerException, and the root
 * must be a NestedScrollView or the final cast fails.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;
import com.kakao.rocket.widget.RocketRecyclerView;

/**
 * Instances are immutable holders: every field is final and is set once by the constructor, which
 * only bind calls.
 */
public final class PostWriteSettingsActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding, not a view; the picker's root and its ivDropdown and tvHint children
   * are reached through this object.
   */
  @NonNull
  public final PostWriteSettingsPickerLayoutBinding datePicker;

  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout itemDraft;

  @NonNull
  public final ConstraintLayout itemNow;

  @NonNull
  public final ConstraintLayout itemReservation;

  @NonNull
  public final ConstraintLayout layoutSettings;

  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final RadioButton rbDraft;

  @NonNull
  public final RadioButton rbNow;

  @NonNull
  public final RadioButton rbReservation;

  @NonNull
  public final LinearLayout rgPublish;

  @NonNull
  public final RocketRecyclerView settingItemList;

  /**
   * Same binding type as datePicker but a separate instance, bound to the view found under the
   * time_picker id.
   */
  @NonNull
  public final PostWriteSettingsPickerLayoutBinding timePicker;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvReservation;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private so that only bind can construct an instance, which guarantees every reference passed
   * here was found and is non-null.
   */
  private PostWriteSettingsActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull PostWriteSettingsPickerLayoutBinding datePicker, @NonNull View divider1,
      @NonNull ConstraintLayout itemDraft, @NonNull ConstraintLayout itemNow,
      @NonNull ConstraintLayout itemReservation, @NonNull ConstraintLayout layoutSettings,
      @NonNull ConstraintLayout pickerLayout, @NonNull RadioButton rbDraft,
      @NonNull RadioButton rbNow, @NonNull RadioButton rbReservation,
      @NonNull LinearLayout rgPublish, @NonNull RocketRecyclerView settingItemList,
      @NonNull PostWriteSettingsPickerLayoutBinding timePicker, @NonNull TextView tvDraft,
      @NonNull TextView tvNow, @NonNull TextView tvReservation, @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.divider1 = divider1;
    this.itemDraft = itemDraft;
    this.itemNow = itemNow;
    this.itemReservation = itemReservation;
    this.layoutSettings = layoutSettings;
    this.pickerLayout = pickerLayout;
    this.rbDraft = rbDraft;
    this.rbNow = rbNow;
    this.rbReservation = rbReservation;
    this.rgPublish = rgPublish;
    this.settingItemList = settingItemList;
    this.timePicker = timePicker;
    this.tvDraft = tvDraft;
    this.tvNow = tvNow;
    this.tvReservation = tvReservation;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers get the concrete
   * root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build LayoutParams for the root, so its layout_
   * attributes are dropped until it is added to a parent.
   */
  @NonNull
  public static PostWriteSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so that LayoutInflater returns the new root rather than parent;
   * attaching is done afterwards with addView. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static PostWriteSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_write_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the reported id depends on that order: if both rb_now and
   * tv_title were absent, the message would name rb_now.
   */
  @NonNull
  public static PostWriteSettingsActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each step stores the id before searching, so a break out of this block leaves id holding
    // exactly the lookup that failed.
    missingId: {
      id = R.id.date_picker;
      View datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      // The nested bind runs right away; if the picker lacks one of its own children, it throws
      // from inside that call before any later lookup here is tried.
      PostWriteSettingsPickerLayoutBinding binding_datePicker = PostWriteSettingsPickerLayoutBinding.bind(datePicker);

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.item_draft;
      // findChildViewById is generic, so the assignment type decides the cast; a view found under
      // this id that is not a ConstraintLayout raises ClassCastException instead of the
      // missing-view error.
      ConstraintLayout itemDraft = ViewBindings.findChildViewById(rootView, id);
      if (itemDraft == null) {
        break missingId;
      }

      id = R.id.item_now;
      ConstraintLayout itemNow = ViewBindings.findChildViewById(rootView, id);
      if (itemNow == null) {
        break missingId;
      }

      id = R.id.item_reservation;
      ConstraintLayout itemReservation = ViewBindings.findChildViewById(rootView, id);
      if (itemReservation == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      ConstraintLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      ConstraintLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.rb_draft;
      RadioButton rbDraft = ViewBindings.findChildViewById(rootView, id);
      if (rbDraft == null) {
        break missingId;
      }

      id = R.id.rb_now;
      RadioButton rbNow = ViewBindings.findChildViewById(rootView, id);
      if (rbNow == null) {
        break missingId;
      }

      id = R.id.rb_reservation;
      RadioButton rbReservation = ViewBindings.findChildViewById(rootView, id);
      if (rbReservation == null) {
        break missingId;
      }

      id = R.id.rg_publish;
      LinearLayout rgPublish = ViewBindings.findChildViewById(rootView, id);
      if (rgPublish == null) {
        break missingId;
      }

      id = R.id.setting_item_list;
      RocketRecyclerView settingItemList = ViewBindings.findChildViewById(rootView, id);
      if (settingItemList == null) {
        break missingId;
      }

      id = R.id.time_picker;
      View timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }
      // As with datePicker, a picker missing iv_dropdown or tv_hint fails here and is reported by
      // the nested binding.
      PostWriteSettingsPickerLayoutBinding binding_timePicker = PostWriteSettingsPickerLayoutBinding.bind(timePicker);

      id = R.id.tv_draft;
      TextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_reservation;
      TextView tvReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvReservation == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a NestedScrollView.
      return new PostWriteSettingsActivityBinding((NestedScrollView) rootView, binding_datePicker,
          divider1, itemDraft, itemNow, itemReservation, layoutSettings, pickerLayout, rbDraft,
          rbNow, rbReservation, rgPublish, settingItemList, binding_timePicker, tvDraft, tvNow,
          tvReservation, tvTimeTitle);
    }
    // getResourceName returns the full package:type/entry form, which makes the message identify
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
