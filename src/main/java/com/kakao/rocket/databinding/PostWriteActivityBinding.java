/*
 * Binds the post-writing layout, inflated from post_write_activity with a RelativeLayout root, to
 * eighteen typed view fields. These are five ImageViews, two EditTexts, six container layouts, a
 * NestedScrollView, two TextViews and two plain Views. inflate creates the tree and calls bind.
 * bind finds each child by ID in a fixed order and passes them all to the private constructor. The
 * first missing view raises a NullPointerException naming its ID. The binding only keeps
 * references and changes nothing about the views it holds.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostWriteActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The declared field type sets the type that findChildViewById's generic result is assigned to
   * at each lookup. A view with this ID but of an unrelated class fails with ClassCastException
   * during bind.
   */
  public final ImageView btnCouponAdd;

  public final ImageView btnImageAdd;

  public final ImageView btnLinkAdd;

  public final ImageView btnPostSettings;

  public final ImageView btnVideoAdd;

  public final EditText etPostContents;

  public final EditText etPostTitle;

  public final RelativeLayout layBottmMenu;

  public final LinearLayout layInput;

  public final FrameLayout layMediaContens;

  public final RelativeLayout layPreview;

  public final LinearLayout layVideoPlay;

  public final FrameLayout layoutUploading;

  public final NestedScrollView svContents;

  public final TextView textImageUploadingCount;

  public final TextView textImageUploadingMsg;

  /**
   * Plain View, so any view carrying this ID satisfies the lookup; the same holds for whiteCover.
   */
  public final View viewCenterDummy;

  public final View whiteCover;

  /**
   * Private, with every field final and assigned once here, so a binding's references never change
   * after bind returns it.
   */
  private PostWriteActivityBinding(RelativeLayout rootView,
      ImageView btnCouponAdd, ImageView btnImageAdd,
      ImageView btnLinkAdd, ImageView btnPostSettings,
      ImageView btnVideoAdd, EditText etPostContents,
      EditText etPostTitle, RelativeLayout layBottmMenu,
      LinearLayout layInput, FrameLayout layMediaContens,
      RelativeLayout layPreview, LinearLayout layVideoPlay,
      FrameLayout layoutUploading, NestedScrollView svContents,
      TextView textImageUploadingCount, TextView textImageUploadingMsg,
      View viewCenterDummy, View whiteCover) {
    this.rootView = rootView;
    this.btnCouponAdd = btnCouponAdd;
    this.btnImageAdd = btnImageAdd;
    this.btnLinkAdd = btnLinkAdd;
    this.btnPostSettings = btnPostSettings;
    this.btnVideoAdd = btnVideoAdd;
    this.etPostContents = etPostContents;
    this.etPostTitle = etPostTitle;
    this.layBottmMenu = layBottmMenu;
    this.layInput = layInput;
    this.layMediaContens = layMediaContens;
    this.layPreview = layPreview;
    this.layVideoPlay = layVideoPlay;
    this.layoutUploading = layoutUploading;
    this.svContents = svContents;
    this.textImageUploadingCount = textImageUploadingCount;
    this.textImageUploadingMsg = textImageUploadingMsg;
    this.viewCenterDummy = viewCenterDummy;
    this.whiteCover = whiteCover;
  }

  /**
   * Returns the RelativeLayout root that bind received, typed so callers need no cast; it is the
   * view a caller puts on screen.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PostWriteActivityBinding inflate(LayoutInflater inflater) {
    // Null parent and false: the root is returned detached and never added to a container by this
    // call.
    return inflate(inflater, null, false);
  }

  public static PostWriteActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only informs layout parameters and is added to below only
    // on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.post_write_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostWriteActivityBinding bind(View rootView) {
    int id;
    // Eighteen lookups follow in field order. id is updated before each one, so a break leaves it
    // naming the lookup that failed, and the code after the block reads it.
    missingId: {
      id = R.id.btn_coupon_add;
      ImageView btnCouponAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponAdd == null) {
        break missingId;
      }

      id = R.id.btn_image_add;
      ImageView btnImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnImageAdd == null) {
        break missingId;
      }

      id = R.id.btn_link_add;
      ImageView btnLinkAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkAdd == null) {
        break missingId;
      }

      id = R.id.btn_post_settings;
      ImageView btnPostSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPostSettings == null) {
        break missingId;
      }

      id = R.id.btn_video_add;
      ImageView btnVideoAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoAdd == null) {
        break missingId;
      }

      id = R.id.et_post_contents;
      EditText etPostContents = ViewBindings.findChildViewById(rootView, id);
      if (etPostContents == null) {
        break missingId;
      }

      id = R.id.et_post_title;
      EditText etPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPostTitle == null) {
        break missingId;
      }

      id = R.id.lay_bottm_menu;
      RelativeLayout layBottmMenu = ViewBindings.findChildViewById(rootView, id);
      if (layBottmMenu == null) {
        break missingId;
      }

      id = R.id.lay_input;
      LinearLayout layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.lay_media_contens;
      FrameLayout layMediaContens = ViewBindings.findChildViewById(rootView, id);
      if (layMediaContens == null) {
        break missingId;
      }

      id = R.id.lay_preview;
      RelativeLayout layPreview = ViewBindings.findChildViewById(rootView, id);
      if (layPreview == null) {
        break missingId;
      }

      id = R.id.lay_video_play;
      LinearLayout layVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (layVideoPlay == null) {
        break missingId;
      }

      id = R.id.layout_uploading;
      FrameLayout layoutUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploading == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      NestedScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.text_image_uploading_count;
      TextView textImageUploadingCount = ViewBindings.findChildViewById(rootView, id);
      if (textImageUploadingCount == null) {
        break missingId;
      }

      id = R.id.text_image_uploading_msg;
      TextView textImageUploadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (textImageUploadingMsg == null) {
        break missingId;
      }

      id = R.id.view_center_dummy;
      View viewCenterDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterDummy == null) {
        break missingId;
      }

      id = R.id.white_cover;
      View whiteCover = ViewBindings.findChildViewById(rootView, id);
      if (whiteCover == null) {
        break missingId;
      }

      // Only reached once all eighteen views are found. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new PostWriteActivityBinding((RelativeLayout) rootView, btnCouponAdd, btnImageAdd,
          btnLinkAdd, btnPostSettings, btnVideoAdd, etPostContents, etPostTitle, layBottmMenu,
          layInput, layMediaContens, layPreview, layVideoPlay, layoutUploading, svContents,
          textImageUploadingCount, textImageUploadingMsg, viewCenterDummy, whiteCover);
    }
    // Example: if et_post_title is absent but every earlier ID is present, id is
    // R.id.et_post_title at the break and the message carries its resource name. Later lookups,
    // such as white_cover, are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
