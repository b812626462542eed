/*
 * Holds typed references to the views of the sticker_editor_layout layout so callers need not look
 * them up by id. Both inflate overloads end in bind, and bind can also be called on a root that is
 * already inflated. bind resolves eight required children in a fixed order and throws at the first
 * one that is absent. When it succeeds, every public field is final and non-null, so the
 * references stay fixed for the life of the binding. The root must be a LinearLayout because bind
 * casts it to that type.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.StickerView;
import com.kakao.rocket.widget.SafeViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerEditorLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed LinearLayout because bind casts the root
   * to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView fingerDrawPreview;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final ImageView save;

  @NonNull
  public final StickerView stickerEditor;

  @NonNull
  public final SafeViewPager stickerPicker;

  @NonNull
  public final RecyclerView stickersetPicker;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private StickerEditorLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView fingerDrawPreview, @NonNull ImageView preview,
      @NonNull RelativeLayout previewLayout, @NonNull ImageView save,
      @NonNull StickerView stickerEditor, @NonNull SafeViewPager stickerPicker,
      @NonNull RecyclerView stickersetPicker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerDrawPreview = fingerDrawPreview;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.save = save;
    this.stickerEditor = stickerEditor;
    this.stickerPicker = stickerPicker;
    this.stickersetPicker = stickersetPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and inflate returns the
    // inflated root rather than the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.sticker_editor_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerEditorLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // cancel and fingerDrawPreview are found but preview is not, the message names preview and the
    // remaining five ids are never searched.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.finger_draw_preview;
      ImageView fingerDrawPreview = ViewBindings.findChildViewById(rootView, id);
      if (fingerDrawPreview == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sticker_editor;
      StickerView stickerEditor = ViewBindings.findChildViewById(rootView, id);
      if (stickerEditor == null) {
        break missingId;
      }

      id = R.id.sticker_picker;
      SafeViewPager stickerPicker = ViewBindings.findChildViewById(rootView, id);
      if (stickerPicker == null) {
        break missingId;
      }

      id = R.id.stickerset_picker;
      RecyclerView stickersetPicker = ViewBindings.findChildViewById(rootView, id);
      if (stickersetPicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all eight children
      // were found.
      return new StickerEditorLayoutBinding((LinearLayout) rootView, cancel, fingerDrawPreview,
          preview, previewLayout, save, stickerEditor, stickerPicker, stickersetPicker);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
