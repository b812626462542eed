/*
 * Holds typed references to the sixteen views of the activity_multi_image_picker layout, including
 * toolbar, bucket, gallery, grid, selection and send controls under a ConstraintLayout root. Both
 * inflate overloads create the tree and hand it to bind. bind looks up every view by ID in a fixed
 * sequence, writing each ID into a shared local before its lookup. If any lookup returns null,
 * control leaves the labeled block and that ID's resource name goes into the exception. Otherwise
 * the private constructor receives every found view at once, so no field is ever left unset.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.editor.CheckableLinearLayout;

public final class ActivityMultiImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CheckableLinearLayout btnMultiPhoto;

  @NonNull
  public final LinearLayout bucketLayout;

  @NonNull
  public final TextView bucketSize;

  @NonNull
  public final TextView bucketText;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final Space fastscrollSpaceView;

  @NonNull
  public final RelativeLayout galleryLayout;

  @NonNull
  public final RecyclerView imageGridView;

  @NonNull
  public final RecyclerView imageSelectedView;

  @NonNull
  public final ImageButton qualityIndicator;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout sendImageBottomLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Private so that bind is the only way to create an instance. The argument order must match the
   * field order used in bind's final call, because several neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ActivityMultiImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottomLayout,
      @NonNull CheckableLinearLayout btnMultiPhoto, @NonNull LinearLayout bucketLayout,
      @NonNull TextView bucketSize, @NonNull TextView bucketText, @NonNull ImageButton edit,
      @NonNull Space fastscrollSpaceView, @NonNull RelativeLayout galleryLayout,
      @NonNull RecyclerView imageGridView, @NonNull RecyclerView imageSelectedView,
      @NonNull ImageButton qualityIndicator, @NonNull TextView selectedCount, @NonNull Button send,
      @NonNull LinearLayout sendImageBottomLayout, @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.btnMultiPhoto = btnMultiPhoto;
    this.bucketLayout = bucketLayout;
    this.bucketSize = bucketSize;
    this.bucketText = bucketText;
    this.edit = edit;
    this.fastscrollSpaceView = fastscrollSpaceView;
    this.galleryLayout = galleryLayout;
    this.imageGridView = imageGridView;
    this.imageSelectedView = imageSelectedView;
    this.qualityIndicator = qualityIndicator;
    this.selectedCount = selectedCount;
    this.send = send;
    this.sendImageBottomLayout = sendImageBottomLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching. This is the form for a tree that becomes an activity's
    // content view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, whatever the caller asked. attachToParent is honoured by
    // the addView call that follows.
    View root = inflater.inflate(R.layout.activity_multi_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiImagePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order. The first null stops the sequence, so later IDs are never
      // checked when an earlier one is absent.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_multi_photo;
      // CheckableLinearLayout is the app's own class. If the view with this ID is of another
      // class, the generic assignment throws ClassCastException instead of reporting a missing
      // view.
      CheckableLinearLayout btnMultiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiPhoto == null) {
        break missingId;
      }

      id = R.id.bucket_layout;
      LinearLayout bucketLayout = ViewBindings.findChildViewById(rootView, id);
      if (bucketLayout == null) {
        break missingId;
      }

      id = R.id.bucket_size;
      TextView bucketSize = ViewBindings.findChildViewById(rootView, id);
      if (bucketSize == null) {
        break missingId;
      }

      id = R.id.bucket_text;
      TextView bucketText = ViewBindings.findChildViewById(rootView, id);
      if (bucketText == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fastscroll_space_view;
      // Space comes from androidx.legacy.widget, not android.widget. A view with this ID of a
      // different Space class fails the cast.
      Space fastscrollSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (fastscrollSpaceView == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      RelativeLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      RecyclerView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.image_selected_view;
      // This view and image_grid_view are both RecyclerViews, so only their IDs tell them apart.
      // Swapping the two IDs would compile and bind without error.
      RecyclerView imageSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedView == null) {
        break missingId;
      }

      id = R.id.quality_indicator;
      ImageButton qualityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (qualityIndicator == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_image_bottom_layout;
      LinearLayout sendImageBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendImageBottomLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityMultiImagePickerBinding((ConstraintLayout) rootView, back, bottomLayout,
          btnMultiPhoto, bucketLayout, bucketSize, bucketText, edit, fastscrollSpaceView,
          galleryLayout, imageGridView, imageSelectedView, qualityIndicator, selectedCount, send,
          sendImageBottomLayout, toolbarLayout);
    }
    // Example: if every view through selected_count exists but send is missing, id holds send's ID
    // here. The message then ends with its name in the form package:id/send, and
    // send_image_bottom_layout and toolbar_layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
