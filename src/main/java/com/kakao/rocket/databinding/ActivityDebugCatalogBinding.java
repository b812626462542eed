/*
 * Gives typed access to the seventeen child views of the activity_debug_catalog layout, whose root
 * is a ScrollView: design-system buttons, checked text views, radio buttons, a switch and their
 * containers. The inflate overloads inflate the layout without attaching, add it to the parent
 * when asked, and hand the tree to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all are found. Otherwise it throws NullPointerException naming the
 * first missing id. Views are held in public final fields that are set once in the constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.RadioButton;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.SquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.Switch;

public final class ActivityDebugCatalogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SquareButton btnDialog;

  @NonNull
  public final SquareButton btnPopupMenu;

  @NonNull
  public final ConstraintLayout flSquareCheckedTextFilled;

  @NonNull
  public final ConstraintLayout flSquareCheckedTextOutline;

  @NonNull
  public final ImageView ivTooltip;

  @NonNull
  public final ConstraintLayout laySwitch;

  @NonNull
  public final LinearLayout llRadioDisabledSample;

  @NonNull
  public final LinearLayout llRadioSample;

  /**
   * main here is a LinearLayout child found by id under the ScrollView root, not the root itself.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RadioButton rbSample1;

  @NonNull
  public final RadioButton rbSample2;

  @NonNull
  public final Switch swSample;

  @NonNull
  public final OutlinedSquareCheckedTextView tvSettingsOff;

  @NonNull
  public final OutlinedSquareCheckedTextView tvSettingsOn;

  @NonNull
  public final SquareCheckedTextView tvSquareChoiceOff;

  @NonNull
  public final SquareCheckedTextView tvSquareChoiceOn;

  @NonNull
  public final TextView tvSwitchSample;

  /**
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityDebugCatalogBinding(@NonNull ScrollView rootView, @NonNull SquareButton btnDialog,
      @NonNull SquareButton btnPopupMenu, @NonNull ConstraintLayout flSquareCheckedTextFilled,
      @NonNull ConstraintLayout flSquareCheckedTextOutline, @NonNull ImageView ivTooltip,
      @NonNull ConstraintLayout laySwitch, @NonNull LinearLayout llRadioDisabledSample,
      @NonNull LinearLayout llRadioSample, @NonNull LinearLayout main,
      @NonNull RadioButton rbSample1, @NonNull RadioButton rbSample2, @NonNull Switch swSample,
      @NonNull OutlinedSquareCheckedTextView tvSettingsOff,
      @NonNull OutlinedSquareCheckedTextView tvSettingsOn,
      @NonNull SquareCheckedTextView tvSquareChoiceOff,
      @NonNull SquareCheckedTextView tvSquareChoiceOn, @NonNull TextView tvSwitchSample) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.btnPopupMenu = btnPopupMenu;
    this.flSquareCheckedTextFilled = flSquareCheckedTextFilled;
    this.flSquareCheckedTextOutline = flSquareCheckedTextOutline;
    this.ivTooltip = ivTooltip;
    this.laySwitch = laySwitch;
    this.llRadioDisabledSample = llRadioDisabledSample;
    this.llRadioSample = llRadioSample;
    this.main = main;
    this.rbSample1 = rbSample1;
    this.rbSample2 = rbSample2;
    this.swSample = swSample;
    this.tvSettingsOff = tvSettingsOff;
    this.tvSettingsOn = tvSettingsOn;
    this.tvSquareChoiceOff = tvSquareChoiceOff;
    this.tvSquareChoiceOn = tvSquareChoiceOn;
    this.tvSwitchSample = tvSwitchSample;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root rather than the parent;
    // attaching, when requested, happens next.
    View root = inflater.inflate(R.layout.activity_debug_catalog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugCatalogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the shared error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.btn_dialog;
      // findChildViewById returns null when no view with this id is found below rootView. Its
      // generic result is cast to the declared type on assignment, so an id placed on a view of
      // another class raises ClassCastException.
      SquareButton btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the earliest in this
      // sequence is reported.
      id = R.id.btn_popup_menu;
      SquareButton btnPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupMenu == null) {
        break missingId;
      }

      id = R.id.fl_square_checked_text_filled;
      ConstraintLayout flSquareCheckedTextFilled = ViewBindings.findChildViewById(rootView, id);
      if (flSquareCheckedTextFilled == null) {
        break missingId;
      }

      id = R.id.fl_square_checked_text_outline;
      ConstraintLayout flSquareCheckedTextOutline = ViewBindings.findChildViewById(rootView, id);
      if (flSquareCheckedTextOutline == null) {
        break missingId;
      }

      id = R.id.iv_tooltip;
      ImageView ivTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltip == null) {
        break missingId;
      }

      id = R.id.lay_switch;
      ConstraintLayout laySwitch = ViewBindings.findChildViewById(rootView, id);
      if (laySwitch == null) {
        break missingId;
      }

      id = R.id.ll_radio_disabled_sample;
      LinearLayout llRadioDisabledSample = ViewBindings.findChildViewById(rootView, id);
      if (llRadioDisabledSample == null) {
        break missingId;
      }

      id = R.id.ll_radio_sample;
      LinearLayout llRadioSample = ViewBindings.findChildViewById(rootView, id);
      if (llRadioSample == null) {
        break missingId;
      }

      // main is required like any other child; a layout lacking it fails here even if all earlier
      // views exist.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rb_sample_1;
      RadioButton rbSample1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSample1 == null) {
        break missingId;
      }

      id = R.id.rb_sample_2;
      RadioButton rbSample2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSample2 == null) {
        break missingId;
      }

      id = R.id.sw_sample;
      Switch swSample = ViewBindings.findChildViewById(rootView, id);
      if (swSample == null) {
        break missingId;
      }

      id = R.id.tv_settings_off;
      OutlinedSquareCheckedTextView tvSettingsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsOff == null) {
        break missingId;
      }

      id = R.id.tv_settings_on;
      OutlinedSquareCheckedTextView tvSettingsOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsOn == null) {
        break missingId;
      }

      id = R.id.tv_square_choice_off;
      SquareCheckedTextView tvSquareChoiceOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareChoiceOff == null) {
        break missingId;
      }

      id = R.id.tv_square_choice_on;
      SquareCheckedTextView tvSquareChoiceOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareChoiceOn == null) {
        break missingId;
      }

      // tv_switch_sample is the last required view, so reaching the return means every field will
      // be non-null.
      id = R.id.tv_switch_sample;
      TextView tvSwitchSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSample == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all seventeen lookups succeed; a layout with
      // another root type fails here with ClassCastException.
      return new ActivityDebugCatalogBinding((ScrollView) rootView, btnDialog, btnPopupMenu,
          flSquareCheckedTextFilled, flSquareCheckedTextOutline, ivTooltip, laySwitch,
          llRadioDisabledSample, llRadioSample, main, rbSample1, rbSample2, swSample,
          tvSettingsOff, tvSettingsOn, tvSquareChoiceOff, tvSquareChoiceOn, tvSwitchSample);
    }
    // getResourceName turns the int id into its package:type/name form for the message, so a
    // missing sw_sample is reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
