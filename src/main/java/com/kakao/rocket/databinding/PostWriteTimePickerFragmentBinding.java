/*
 * Inflates the post_write_time_picker_fragment layout, whose root is a RelativeLayout, and gathers
 * its required containers, divider views and text views into final public fields. Callers go
 * through inflate, which delegates to bind, or call bind on an existing tree; bind searches for
 * every required id in a fixed order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first id it could not find. All lookups
 * are scoped to the given root, so ids shared with other layouts, such as tv_time_title, resolve
 * only within this tree.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Holds references only; no listeners or state are set up here, so a caller that needs behaviour
 * must attach it after binding.
 */
public final class PostWriteTimePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layBtns;

  @NonNull
  public final RelativeLayout layDate;

  @NonNull
  public final RelativeLayout layDraft;

  @NonNull
  public final LinearLayout layInputBtns;

  @NonNull
  public final RelativeLayout layNow;

  @NonNull
  public final RelativeLayout layPicker;

  @NonNull
  public final RelativeLayout layReservation;

  @NonNull
  public final RelativeLayout layTime;

  @NonNull
  public final RelativeLayout layTitle;

  /**
   * The line fields are held as plain View, so any view type under these ids is accepted without a
   * cast error.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View lineDate;

  @NonNull
  public final View lineTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  /**
   * Same id constant as the field in PostWriteSettingsActivityBinding, but it is found only among
   * this root's descendants, so the two do not clash.
   */
  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty-one child references plus the root; the argument order must match the field order used
   * by bind's final call.
   */
  private PostWriteTimePickerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layBtns, @NonNull RelativeLayout layDate,
      @NonNull RelativeLayout layDraft, @NonNull LinearLayout layInputBtns,
      @NonNull RelativeLayout layNow, @NonNull RelativeLayout layPicker,
      @NonNull RelativeLayout layReservation, @NonNull RelativeLayout layTime,
      @NonNull RelativeLayout layTitle, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View lineDate,
      @NonNull View lineTime, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDate, @NonNull TextView tvTimeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layBtns = layBtns;
    this.layDate = layDate;
    this.layDraft = layDraft;
    this.layInputBtns = layInputBtns;
    this.layNow = layNow;
    this.layPicker = layPicker;
    this.layReservation = layReservation;
    this.layTime = layTime;
    this.layTitle = layTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.lineDate = lineDate;
    this.lineTime = lineTime;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as RelativeLayout, which bind has already checked by casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied until a caller adds it to
   * a container.
   */
  @NonNull
  public static PostWriteTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept out of LayoutInflater.inflate so its return value is the inflated root, not
   * parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PostWriteTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_write_time_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twenty-one lookups in sequence: for example, if lay_btns is found but lay_date and tv_title
   * are both absent, only lay_date is reported and the remaining lookups are never run.
   */
  @NonNull
  public static PostWriteTimePickerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the
    // failing lookup.
    missingId: {
      id = R.id.lay_btns;
      LinearLayout layBtns = ViewBindings.findChildViewById(rootView, id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.lay_date;
      RelativeLayout layDate = ViewBindings.findChildViewById(rootView, id);
      if (layDate == null) {
        break missingId;
      }

      id = R.id.lay_draft;
      RelativeLayout layDraft = ViewBindings.findChildViewById(rootView, id);
      if (layDraft == null) {
        break missingId;
      }

      id = R.id.lay_input_btns;
      LinearLayout layInputBtns = ViewBindings.findChildViewById(rootView, id);
      if (layInputBtns == null) {
        break missingId;
      }

      id = R.id.lay_now;
      RelativeLayout layNow = ViewBindings.findChildViewById(rootView, id);
      if (layNow == null) {
        break missingId;
      }

      id = R.id.lay_picker;
      RelativeLayout layPicker = ViewBindings.findChildViewById(rootView, id);
      if (layPicker == null) {
        break missingId;
      }

      id = R.id.lay_reservation;
      RelativeLayout layReservation = ViewBindings.findChildViewById(rootView, id);
      if (layReservation == null) {
        break missingId;
      }

      id = R.id.lay_time;
      RelativeLayout layTime = ViewBindings.findChildViewById(rootView, id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.lay_title;
      RelativeLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.line_1;
      // Stored as View, so this lookup cannot fail on type; it fails only when the id is absent.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_date;
      View lineDate = ViewBindings.findChildViewById(rootView, id);
      if (lineDate == null) {
        break missingId;
      }

      id = R.id.line_time;
      View lineTime = ViewBindings.findChildViewById(rootView, id);
      if (lineTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PostWriteTimePickerFragmentBinding((RelativeLayout) rootView, layBtns, layDate,
          layDraft, layInputBtns, layNow, layPicker, layReservation, layTime, layTitle, line1, line2,
          line3, line4, line5, lineDate, lineTime, tvCancel, tvConfirm, tvDate, tvTimeTitle,
          tvTitle);
    }
    // The message carries the full resource name, so a missing view can be traced to its id in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
