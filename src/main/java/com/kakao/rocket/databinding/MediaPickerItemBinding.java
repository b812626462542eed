/*
 * Binds the media picker item layout, whose SquaredFrameLayout root holds ten required children: a
 * checked text view, a SquareImageView preview, a LinearLayout, two TextViews, four ImageViews and
 * a plain View. Data takes one path: the inflate overloads create the view tree and pass its root
 * to bind. bind collects every child by id and calls the private constructor only once all ten are
 * found. Any absent id ends the lookup and raises a NullPointerException with that id's resource
 * name, so every field of a binding is non-null.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquareImageView;
import com.kakao.rocket.widget.SquaredFrameLayout;

@SuppressWarnings("unchecked")
public final class MediaPickerItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckedTextView cbChecked;

  @NonNull
  public final ImageView ivLoadFailed;

  @NonNull
  public final SquareImageView ivPreview;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView vBtnFullview;

  @NonNull
  public final ImageView vGifCheckbox;

  @NonNull
  public final ImageView vGifIcon;

  @NonNull
  public final View vStroke;

  @NonNull
  private final SquaredFrameLayout rootView;

  /**
   * Private; bind is the only caller and passes values it has already checked for null.
   */
  private MediaPickerItemBinding(@NonNull SquaredFrameLayout rootView,
      @NonNull AppCompatCheckedTextView cbChecked, @NonNull ImageView ivLoadFailed,
      @NonNull SquareImageView ivPreview, @NonNull LinearLayout llDuration,
      @NonNull TextView tvDebug, @NonNull TextView tvDuration, @NonNull ImageView vBtnFullview,
      @NonNull ImageView vGifCheckbox, @NonNull ImageView vGifIcon, @NonNull View vStroke) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.ivLoadFailed = ivLoadFailed;
    this.ivPreview = ivPreview;
    this.llDuration = llDuration;
    this.tvDebug = tvDebug;
    this.tvDuration = tvDuration;
    this.vBtnFullview = vBtnFullview;
    this.vGifCheckbox = vGifCheckbox;
    this.vGifIcon = vGifIcon;
    this.vStroke = vStroke;
  }

  @Override
  @NonNull
  public SquaredFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view equal to the layout root,
    // so bind receives the SquaredFrameLayout and not the parent. Attaching happens afterwards
    // with addView, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.media_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the failing id. The ten
    // lookups run in a fixed order and stop at the first miss, so an item missing both tv_debug
    // and v_stroke reports tv_debug, the fifth.
    missingId: {
      id = R.id.cb_checked;
      AppCompatCheckedTextView cbChecked = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.iv_load_failed;
      ImageView ivLoadFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFailed == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      SquareImageView ivPreview = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.v_btn_fullview;
      ImageView vBtnFullview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vBtnFullview == null) {
        break missingId;
      }

      id = R.id.v_gif_checkbox;
      ImageView vGifCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vGifCheckbox == null) {
        break missingId;
      }

      id = R.id.v_gif_icon;
      ImageView vGifIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vGifIcon == null) {
        break missingId;
      }

      id = R.id.v_stroke;
      // No cast is needed because the field is typed as plain View, so any view type with this id
      // is accepted.
      View vStroke = ViewBindings.findChildViewById(rootView, id);
      if (vStroke == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a SquaredFrameLayout; otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new MediaPickerItemBinding((SquaredFrameLayout) rootView, cbChecked, ivLoadFailed,
          ivPreview, llDuration, tvDebug, tvDuration, vBtnFullview, vGifCheckbox, vGifIcon, vStroke);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
