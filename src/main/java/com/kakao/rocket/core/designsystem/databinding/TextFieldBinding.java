/*
 * Binds the text_field layout, whose root is a ConstraintLayout, to typed references for its
 * twenty-four children. These include the EditText, labels, count and help texts, icon buttons,
 * border and underline views, frames and a Barrier. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up every child by ID in alphabetical order and throws
 * with the first missing child's resource name. Only after all the lookups succeed does it call
 * the private constructor, so every public field is non-null and final. Adding or removing a child
 * means keeping the fields, the constructor parameters and the lookups in step.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.core.designsystem.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file R.layout.text_field.
 */
public final class TextFieldBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the active_border lookup accepts any view class; errorBorder,
   * errorUnderline and underline are bound the same way.
   */
  @NonNull
  public final View activeBorder;

  @NonNull
  public final TextView bottomCountText;

  /**
   * Bound as EditText. Because findChildViewById is generic, a child with this ID of another class
   * fails with ClassCastException at its assignment in bind, not at the null check.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton endTrailingIcon;

  @NonNull
  public final TextView endTrailingUnitText;

  @NonNull
  public final View errorBorder;

  @NonNull
  public final View errorUnderline;

  @NonNull
  public final TextView floatingLabel;

  @NonNull
  public final ConstraintLayout floatingLabelFrame;

  /**
   * Typed as ConstraintLayout, like the other two required-mark fields, so their contents are
   * reached through their own child views, not through this binding.
   */
  @NonNull
  public final ConstraintLayout floatingLabelRequiredMark;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageButton leadingIcon;

  @NonNull
  public final TextView placeholderLabel;

  @NonNull
  public final ConstraintLayout placeholderLabelFrame;

  @NonNull
  public final ConstraintLayout placeholderLabelRequiredMark;

  @NonNull
  public final ImageButton startTrailingIcon;

  @NonNull
  public final ConstraintLayout textInputFrame;

  /**
   * A Barrier is a ConstraintLayout helper with its own ID, so bind requires it exactly like a
   * visible child.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView topCountText;

  @NonNull
  public final TextView topLabel;

  @NonNull
  public final ConstraintLayout topLabelFrame;

  @NonNull
  public final ConstraintLayout topLabelRequiredMark;

  @NonNull
  public final ConstraintLayout trailingIconFrame;

  @NonNull
  public final View underline;

  /**
   * Parameters follow the same alphabetical ID order as the fields and the lookups in bind. Only
   * bind calls this, after checking each argument for null.
   */
  private TextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View activeBorder,
      @NonNull TextView bottomCountText, @NonNull EditText editText,
      @NonNull ImageButton endTrailingIcon, @NonNull TextView endTrailingUnitText,
      @NonNull View errorBorder, @NonNull View errorUnderline, @NonNull TextView floatingLabel,
      @NonNull ConstraintLayout floatingLabelFrame,
      @NonNull ConstraintLayout floatingLabelRequiredMark, @NonNull TextView helpText,
      @NonNull ImageButton leadingIcon, @NonNull TextView placeholderLabel,
      @NonNull ConstraintLayout placeholderLabelFrame,
      @NonNull ConstraintLayout placeholderLabelRequiredMark,
      @NonNull ImageButton startTrailingIcon, @NonNull ConstraintLayout textInputFrame,
      @NonNull Barrier topBarrier, @NonNull TextView topCountText, @NonNull TextView topLabel,
      @NonNull ConstraintLayout topLabelFrame, @NonNull ConstraintLayout topLabelRequiredMark,
      @NonNull ConstraintLayout trailingIconFrame, @NonNull View underline) {
    this.rootView = rootView;
    this.activeBorder = activeBorder;
    this.bottomCountText = bottomCountText;
    this.editText = editText;
    this.endTrailingIcon = endTrailingIcon;
    this.endTrailingUnitText = endTrailingUnitText;
    this.errorBorder = errorBorder;
    this.errorUnderline = errorUnderline;
    this.floatingLabel = floatingLabel;
    this.floatingLabelFrame = floatingLabelFrame;
    this.floatingLabelRequiredMark = floatingLabelRequiredMark;
    this.helpText = helpText;
    this.leadingIcon = leadingIcon;
    this.placeholderLabel = placeholderLabel;
    this.placeholderLabelFrame = placeholderLabelFrame;
    this.placeholderLabelRequiredMark = placeholderLabelRequiredMark;
    this.startTrailingIcon = startTrailingIcon;
    this.textInputFrame = textInputFrame;
    this.topBarrier = topBarrier;
    this.topCountText = topCountText;
    this.topLabel = topLabel;
    this.topLabelFrame = topLabelFrame;
    this.topLabelRequiredMark = topLabelRequiredMark;
    this.trailingIconFrame = trailingIconFrame;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not turned into layout params;
    // the caller provides them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root that bind needs, not
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Each break leaves id on the first lookup that returned null. For example, if help_text and
    // underline are both absent, the lookup at help_text breaks first, so the exception names
    // help_text and underline is never checked.
    missingId: {
      id = R.id.active_border;
      View activeBorder = ViewBindings.findChildViewById(rootView, id);
      if (activeBorder == null) {
        break missingId;
      }

      id = R.id.bottom_count_text;
      TextView bottomCountText = ViewBindings.findChildViewById(rootView, id);
      if (bottomCountText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.end_trailing_icon;
      ImageButton endTrailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (endTrailingIcon == null) {
        break missingId;
      }

      id = R.id.end_trailing_unit_text;
      TextView endTrailingUnitText = ViewBindings.findChildViewById(rootView, id);
      if (endTrailingUnitText == null) {
        break missingId;
      }

      id = R.id.error_border;
      View errorBorder = ViewBindings.findChildViewById(rootView, id);
      if (errorBorder == null) {
        break missingId;
      }

      id = R.id.error_underline;
      View errorUnderline = ViewBindings.findChildViewById(rootView, id);
      if (errorUnderline == null) {
        break missingId;
      }

      id = R.id.floating_label;
      TextView floatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingLabel == null) {
        break missingId;
      }

      id = R.id.floating_label_frame;
      ConstraintLayout floatingLabelFrame = ViewBindings.findChildViewById(rootView, id);
      if (floatingLabelFrame == null) {
        break missingId;
      }

      id = R.id.floating_label_required_mark;
      ConstraintLayout floatingLabelRequiredMark = ViewBindings.findChildViewById(rootView, id);
      if (floatingLabelRequiredMark == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageButton leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.placeholder_label;
      TextView placeholderLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLabel == null) {
        break missingId;
      }

      id = R.id.placeholder_label_frame;
      ConstraintLayout placeholderLabelFrame = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLabelFrame == null) {
        break missingId;
      }

      id = R.id.placeholder_label_required_mark;
      ConstraintLayout placeholderLabelRequiredMark = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLabelRequiredMark == null) {
        break missingId;
      }

      id = R.id.start_trailing_icon;
      ImageButton startTrailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (startTrailingIcon == null) {
        break missingId;
      }

      id = R.id.text_input_frame;
      ConstraintLayout textInputFrame = ViewBindings.findChildViewById(rootView, id);
      if (textInputFrame == null) {
        break missingId;
      }

      // A Barrier found here counts like any other child; a missing top_barrier stops binding as
      // well.
      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.top_count_text;
      TextView topCountText = ViewBindings.findChildViewById(rootView, id);
      if (topCountText == null) {
        break missingId;
      }

      id = R.id.top_label;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = R.id.top_label_frame;
      ConstraintLayout topLabelFrame = ViewBindings.findChildViewById(rootView, id);
      if (topLabelFrame == null) {
        break missingId;
      }

      id = R.id.top_label_required_mark;
      ConstraintLayout topLabelRequiredMark = ViewBindings.findChildViewById(rootView, id);
      if (topLabelRequiredMark == null) {
        break missingId;
      }

      id = R.id.trailing_icon_frame;
      ConstraintLayout trailingIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (trailingIconFrame == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new TextFieldBinding((ConstraintLayout) rootView, activeBorder, bottomCountText,
          editText, endTrailingIcon, endTrailingUnitText, errorBorder, errorUnderline, floatingLabel,
          floatingLabelFrame, floatingLabelRequiredMark, helpText, leadingIcon, placeholderLabel,
          placeholderLabelFrame, placeholderLabelRequiredMark, startTrailingIcon, textInputFrame,
          topBarrier, topCountText, topLabel, topLabelFrame, topLabelRequiredMark,
          trailingIconFrame, underline);
    }
    // getResourceName converts the failing id into its full package:type/name form, so the message
    // identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
