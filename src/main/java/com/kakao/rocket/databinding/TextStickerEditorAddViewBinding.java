/*
 * Wraps the add-text sticker editor layout, exposing cancel and ok text views, a visible and a
 * second edit text, a space view and a frame around the editor as final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind fetches the six children one by one
 * in a fixed order and builds the instance only when all are present. When any lookup fails, it
 * throws an exception naming the first missing id. The root view is kept privately and returned by
 * getRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.ListenableEditText;

public final class TextStickerEditorAddViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatEditText fakeTextEditor;

  @NonNull
  public final Space keyboardHeightSpace;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ListenableEditText textEditor;

  @NonNull
  public final FrameLayout textEditorFrame;

  @NonNull
  public static TextStickerEditorAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params declared on the root element are not
    // applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStickerEditorAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout params; the view is added
    // afterwards only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.text_sticker_editor_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TextStickerEditorAddViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull AppCompatEditText fakeTextEditor,
      @NonNull Space keyboardHeightSpace, @NonNull TextView okButton,
      @NonNull ListenableEditText textEditor, @NonNull FrameLayout textEditorFrame) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.fakeTextEditor = fakeTextEditor;
    this.keyboardHeightSpace = keyboardHeightSpace;
    this.okButton = okButton;
    this.textEditor = textEditor;
    this.textEditorFrame = textEditorFrame;
  }

  @NonNull
  public static TextStickerEditorAddViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any null lookup breaks out past the return
    // to the throw below, carrying in id the resource that was being sought. If cancel_button and
    // fake_text_editor resolve but keyboard_height_space does not, id holds keyboard_height_space,
    // and the three later views are never looked up.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.fake_text_editor;
      AppCompatEditText fakeTextEditor = ViewBindings.findChildViewById(rootView, id);
      if (fakeTextEditor == null) {
        break missingId;
      }

      id = R.id.keyboard_height_space;
      Space keyboardHeightSpace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHeightSpace == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.text_editor;
      // The lookup is typed to the app's own ListenableEditText, so the layout must declare that
      // class for this id and not a plain edit text.
      ListenableEditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_editor_frame;
      FrameLayout textEditorFrame = ViewBindings.findChildViewById(rootView, id);
      if (textEditorFrame == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new TextStickerEditorAddViewBinding((ConstraintLayout) rootView, cancelButton,
          fakeTextEditor, keyboardHeightSpace, okButton, textEditor, textEditorFrame);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
