/*
 * Binds the message_media_select_content tree. inflate builds it and passes the root to bind,
 * which looks up a save button, a media type list and a header text by id. Binding stops at the
 * first missing view with an exception naming it. The root ConstraintLayout is exposed twice: once
 * through getRoot and once as the content field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageMediaSelectContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView mediaTypeList;

  @NonNull
  public final TextView tvContentHeader;

  private MessageMediaSelectContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ConstraintLayout content,
      @NonNull RecyclerView mediaTypeList, @NonNull TextView tvContentHeader) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.content = content;
    this.mediaTypeList = mediaTypeList;
    this.tvContentHeader = tvContentHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMediaSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMediaSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.message_media_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMediaSelectContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order btn_save, media_type_list, tv_content_header, and the first absent
    // one breaks out with id still set to it.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // content is the root view itself rather than a descendant, so it is taken by cast instead
      // of a lookup and needs no null check; a root of another type throws ClassCastException
      // here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.media_type_list;
      RecyclerView mediaTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeList == null) {
        break missingId;
      }

      id = R.id.tv_content_header;
      TextView tvContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHeader == null) {
        break missingId;
      }

      return new MessageMediaSelectContentBinding((ConstraintLayout) rootView, btnSave, content,
          mediaTypeList, tvContentHeader);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
