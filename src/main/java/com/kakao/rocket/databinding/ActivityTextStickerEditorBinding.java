package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.StickerView;

public final class ActivityTextStickerEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final StickerView currentTextStickerEditor;

  @NonNull
  public final ImageView fingerDrawPreview;

  @NonNull
  public final StickerView imageStickerPreview;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextStickerEditorAddViewBinding textStickerAddLayout;

  @NonNull
  public final StickerView textStickerEditor;

  private ActivityTextStickerEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull StickerView currentTextStickerEditor,
      @NonNull ImageView fingerDrawPreview, @NonNull StickerView imageStickerPreview,
      @NonNull ImageView preview, @NonNull ImageView save,
      @NonNull TextStickerEditorAddViewBinding textStickerAddLayout,
      @NonNull StickerView textStickerEditor) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.currentTextStickerEditor = currentTextStickerEditor;
    this.fingerDrawPreview = fingerDrawPreview;
    this.imageStickerPreview = imageStickerPreview;
    this.preview = preview;
    this.save = save;
    this.textStickerAddLayout = textStickerAddLayout;
    this.textStickerEditor = textStickerEditor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextStickerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextStickerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_sticker_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextStickerEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.current_text_sticker_editor;
      StickerView currentTextStickerEditor = ViewBindings.findChildViewById(rootView, id);
      if (currentTextStickerEditor == null) {
        break missingId;
      }

      id = R.id.finger_draw_preview;
      ImageView fingerDrawPreview = ViewBindings.findChildViewById(rootView, id);
      if (fingerDrawPreview == null) {
        break missingId;
      }

      id = R.id.image_sticker_preview;
      StickerView imageStickerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageStickerPreview == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.text_sticker_add_layout;
      View textStickerAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (textStickerAddLayout == null) {
        break missingId;
      }
      TextStickerEditorAddViewBinding binding_textStickerAddLayout = TextStickerEditorAddViewBinding.bind(textStickerAddLayout);

      id = R.id.text_sticker_editor;
      StickerView textStickerEditor = ViewBindings.findChildViewById(rootView, id);
      if (textStickerEditor == null) {
        break missingId;
      }

      return new ActivityTextStickerEditorBinding((RelativeLayout) rootView, cancel,
          currentTextStickerEditor, fingerDrawPreview, imageStickerPreview, preview, save,
          binding_textStickerAddLayout, textStickerEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
