/*
 * Holds direct, non-null references to the media picker screen layout's RelativeLayout root and
 * its nine required child views. Callers either use an inflate overload, which always ends in
 * bind, or call bind on a view tree they already have. bind looks up each child by id and stops at
 * the first one not found. It throws instead of returning a partly filled object, so every public
 * field is set once a binding exists.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SlidingDrawer;

@SuppressWarnings("unchecked")
public final class MediaPickerActivityBinding implements ViewBinding {
  @NonNull
  public final Button btAlbums;

  @NonNull
  public final ListView content;

  @NonNull
  public final GridView gvImages;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final SlidingDrawer sdAlbums;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private MediaPickerActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btAlbums,
      @NonNull ListView content, @NonNull GridView gvImages, @NonNull ImageView handle,
      @NonNull LinearLayout llCount, @NonNull SlidingDrawer sdAlbums, @NonNull Toolbar toolbar,
      @NonNull TextView tvCount, @NonNull TextView tvMaxCount) {
    this.rootView = rootView;
    this.btAlbums = btAlbums;
    this.content = content;
    this.gvImages = gvImages;
    this.handle = handle;
    this.llCount = llCount;
    this.sdAlbums = sdAlbums;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. The view is added below only when asked, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.media_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so a break out of this labelled block leaves it
    // naming the first absent view. The checks run in field order, so if bt_albums and toolbar are
    // both missing, the message names bt_albums.
    missingId: {
      id = R.id.bt_albums;
      Button btAlbums = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btAlbums == null) {
        break missingId;
      }

      id = R.id.content;
      ListView content = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gv_images;
      GridView gvImages = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gvImages == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.sd_albums;
      SlidingDrawer sdAlbums = (SlidingDrawer) ViewBindings.findChildViewById(rootView, id);
      if (sdAlbums == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_max_count;
      TextView tvMaxCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException here.
      return new MediaPickerActivityBinding((RelativeLayout) rootView, btAlbums, content, gvImages,
          handle, llCount, sdAlbums, toolbar, tvCount, tvMaxCount);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
