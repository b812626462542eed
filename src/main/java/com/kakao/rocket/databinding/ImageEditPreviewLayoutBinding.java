/*
 * Binds image_edit_preview_layout, a LinearLayout screen with several groups of children. They
 * include a toolbar, a SafeViewPager, crop, rotate, finger-draw, sticker and text-sticker buttons,
 * and checkable filter, mute and trim buttons. There are also filter list and intensity controls
 * with a SeekBar, selection order, toggle and count texts, a send button and a video trim
 * container. inflate creates and optionally attaches the tree, then delegates to bind, which
 * resolves twenty-three children in a fixed sequence. The object is built only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.CheckableImageButton;
import com.kakao.rocket.widget.SafeViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageEditPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cropButton;

  /**
   * filterButton, muteButton and trimButton share the picker's CheckableImageButton type, while
   * the other edit buttons are plain ImageButtons. bind casts each one accordingly.
   */
  @NonNull
  public final CheckableImageButton filterButton;

  @NonNull
  public final ImageView filterIntensityCancel;

  /**
   * Looked up by its own id anywhere under the root, so bind does not check whether the intensity
   * views are nested inside this container.
   */
  @NonNull
  public final LinearLayout filterIntensityContainer;

  @NonNull
  public final ImageView filterIntensityOk;

  /**
   * A framework SeekBar. This class sets none of its range or progress, so those come from the
   * layout or the caller.
   */
  @NonNull
  public final SeekBar filterIntensitySeekbar;

  @NonNull
  public final LinearLayout filterListContainer;

  @NonNull
  public final RecyclerView filterListView;

  @NonNull
  public final ImageButton fingerDrawButton;

  @NonNull
  public final ConstraintLayout footerviewLayout;

  @NonNull
  public final TextView imageCountTitle;

  @NonNull
  public final CheckableImageButton muteButton;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final TextView selectOrder;

  /**
   * android.widget.CheckBox here, unlike the design-system CheckBox in the gallery video item
   * binding. The layout's declared class must be compatible with this cast.
   */
  @NonNull
  public final CheckBox selectToggle;

  @NonNull
  public final TextView selectedCount;

  /**
   * Declared as a TextView even though it acts as the send control. bind casts to TextView, so any
   * TextView subclass in the layout satisfies it.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final ImageButton stickerButton;

  @NonNull
  public final ImageButton textStickerButton;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar in the
   * layout would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckableImageButton trimButton;

  /**
   * Only the container is bound. Its children are not looked up here, so callers reach them
   * through this view.
   */
  @NonNull
  public final RelativeLayout videoTrimContainer;

  @NonNull
  public static ImageEditPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the returned root to a container and
    // give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root itself. Attaching
    // then happens in addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_edit_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so the only way to obtain an instance is through bind, after every argument has been
   * found.
   */
  private ImageEditPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cropButton, @NonNull CheckableImageButton filterButton,
      @NonNull ImageView filterIntensityCancel,
      @NonNull LinearLayout filterIntensityContainer, @NonNull ImageView filterIntensityOk,
      @NonNull SeekBar filterIntensitySeekbar, @NonNull LinearLayout filterListContainer,
      @NonNull RecyclerView filterListView, @NonNull ImageButton fingerDrawButton,
      @NonNull ConstraintLayout footerviewLayout, @NonNull TextView imageCountTitle,
      @NonNull CheckableImageButton muteButton, @NonNull SafeViewPager pager,
      @NonNull ImageButton rotateButton, @NonNull TextView selectOrder,
      @NonNull CheckBox selectToggle, @NonNull TextView selectedCount,
      @NonNull TextView sendButton, @NonNull ImageButton stickerButton,
      @NonNull ImageButton textStickerButton, @NonNull Toolbar toolbar,
      @NonNull CheckableImageButton trimButton, @NonNull RelativeLayout videoTrimContainer) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.filterButton = filterButton;
    this.filterIntensityCancel = filterIntensityCancel;
    this.filterIntensityContainer = filterIntensityContainer;
    this.filterIntensityOk = filterIntensityOk;
    this.filterIntensitySeekbar = filterIntensitySeekbar;
    this.filterListContainer = filterListContainer;
    this.filterListView = filterListView;
    this.fingerDrawButton = fingerDrawButton;
    this.footerviewLayout = footerviewLayout;
    this.imageCountTitle = imageCountTitle;
    this.muteButton = muteButton;
    this.pager = pager;
    this.rotateButton = rotateButton;
    this.selectOrder = selectOrder;
    this.selectToggle = selectToggle;
    this.selectedCount = selectedCount;
    this.sendButton = sendButton;
    this.stickerButton = stickerButton;
    this.textStickerButton = textStickerButton;
    this.toolbar = toolbar;
    this.trimButton = trimButton;
    this.videoTrimContainer = videoTrimContainer;
  }

  @NonNull
  public static ImageEditPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of twenty-three lookups. Their order decides which id the exception reports when
      // several are missing: if crop_button and toolbar are both absent, the message names
      // crop_button.
      ImageButton cropButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.crop_button);
      if (cropButton == null) {
        id = R.id.crop_button;
        break missingId;
      }

      CheckableImageButton filterButton = (CheckableImageButton) ViewBindings.findChildViewById(rootView, R.id.filter_button);
      if (filterButton == null) {
        id = R.id.filter_button;
        break missingId;
      }

      ImageView filterIntensityCancel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.filter_intensity_cancel);
      if (filterIntensityCancel == null) {
        id = R.id.filter_intensity_cancel;
        break missingId;
      }

      LinearLayout filterIntensityContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.filter_intensity_container);
      if (filterIntensityContainer == null) {
        id = R.id.filter_intensity_container;
        break missingId;
      }

      ImageView filterIntensityOk = (ImageView) ViewBindings.findChildViewById(rootView, R.id.filter_intensity_ok);
      if (filterIntensityOk == null) {
        id = R.id.filter_intensity_ok;
        break missingId;
      }

      SeekBar filterIntensitySeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.filter_intensity_seekbar);
      if (filterIntensitySeekbar == null) {
        id = R.id.filter_intensity_seekbar;
        break missingId;
      }

      LinearLayout filterListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.filter_list_container);
      if (filterListContainer == null) {
        id = R.id.filter_list_container;
        break missingId;
      }

      // Resolved from rootView like every other child, not from filterListContainer, so it binds
      // wherever it sits below the root.
      RecyclerView filterListView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.filter_list_view);
      if (filterListView == null) {
        id = R.id.filter_list_view;
        break missingId;
      }

      ImageButton fingerDrawButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.finger_draw_button);
      if (fingerDrawButton == null) {
        id = R.id.finger_draw_button;
        break missingId;
      }

      ConstraintLayout footerviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.footerview_layout);
      if (footerviewLayout == null) {
        id = R.id.footerview_layout;
        break missingId;
      }

      TextView imageCountTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.image_count_title);
      if (imageCountTitle == null) {
        id = R.id.image_count_title;
        break missingId;
      }

      CheckableImageButton muteButton = (CheckableImageButton) ViewBindings.findChildViewById(rootView, R.id.mute_button);
      if (muteButton == null) {
        id = R.id.mute_button;
        break missingId;
      }

      // A view with this id but of another class throws ClassCastException here rather than
      // reaching the null check.
      SafeViewPager pager = (SafeViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        id = R.id.pager;
        break missingId;
      }

      ImageButton rotateButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.rotate_button);
      if (rotateButton == null) {
        id = R.id.rotate_button;
        break missingId;
      }

      TextView selectOrder = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_order);
      if (selectOrder == null) {
        id = R.id.select_order;
        break missingId;
      }

      CheckBox selectToggle = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.select_toggle);
      if (selectToggle == null) {
        id = R.id.select_toggle;
        break missingId;
      }

      TextView selectedCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.selected_count);
      if (selectedCount == null) {
        id = R.id.selected_count;
        break missingId;
      }

      TextView sendButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_button);
      if (sendButton == null) {
        id = R.id.send_button;
        break missingId;
      }

      ImageButton stickerButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.sticker_button);
      if (stickerButton == null) {
        id = R.id.sticker_button;
        break missingId;
      }

      ImageButton textStickerButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.text_sticker_button);
      if (textStickerButton == null) {
        id = R.id.text_sticker_button;
        break missingId;
      }

      // A missing toolbar is detected only after the twenty earlier lookups succeed. If toolbar
      // and trim_button are both absent, toolbar is the one reported.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      CheckableImageButton trimButton = (CheckableImageButton) ViewBindings.findChildViewById(rootView, R.id.trim_button);
      if (trimButton == null) {
        id = R.id.trim_button;
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twenty-three views were found.
      RelativeLayout videoTrimContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.video_trim_container);
      if (videoTrimContainer == null) {
        id = R.id.video_trim_container;
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (ImageButton,
      // TextView, CheckableImageButton), so swapping two of them would still compile but would
      // assign the wrong views to fields.
      return new ImageEditPreviewLayoutBinding((LinearLayout) rootView, cropButton, filterButton,
          filterIntensityCancel, filterIntensityContainer, filterIntensityOk,
          filterIntensitySeekbar, filterListContainer, filterListView, fingerDrawButton,
          footerviewLayout, imageCountTitle, muteButton, pager, rotateButton, selectOrder,
          selectToggle, selectedCount, sendButton, stickerButton, textStickerButton, toolbar,
          trimButton, videoTrimContainer);
    }
    // getResourceName gives the package:type/entry form, so the message ends with that full name
    // for the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
