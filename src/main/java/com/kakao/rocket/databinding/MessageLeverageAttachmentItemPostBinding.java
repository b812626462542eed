/*
 * Binds the post attachment row, a RelativeLayout root whose description block and three text
 * views become final public fields. The one-argument inflate delegates to the three-argument one,
 * which inflates message_leverage_attachment_item_post and calls bind on the result. bind resolves
 * the four children in order and builds the object only if none is missing; otherwise it throws
 * with the missing ID's name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageLeverageAttachmentItemPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layDesc;

  @NonNull
  public final TextView tvPublishAt;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTitle;

  private MessageLeverageAttachmentItemPostBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layDesc, @NonNull TextView tvPublishAt,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layDesc = layDesc;
    this.tvPublishAt = tvPublishAt;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLeverageAttachmentItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeverageAttachmentItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The view is added afterwards so that root is the
    // inflated row itself, the value bind needs.
    View root = inflater.inflate(R.layout.message_leverage_attachment_item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeverageAttachmentItemPostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    // Lookups run lay_desc, tv_publish_at, tv_status_desc, tv_title. If two are missing, the
    // message names the earlier one, for instance lay_desc rather than tv_title.
    missingId: {
      id = R.id.lay_desc;
      RelativeLayout layDesc = ViewBindings.findChildViewById(rootView, id);
      if (layDesc == null) {
        break missingId;
      }

      id = R.id.tv_publish_at;
      TextView tvPublishAt = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishAt == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageLeverageAttachmentItemPostBinding((RelativeLayout) rootView, layDesc,
          tvPublishAt, tvStatusDesc, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_title is reported as
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
