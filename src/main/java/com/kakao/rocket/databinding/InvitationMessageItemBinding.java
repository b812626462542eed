/*
 * Binds one invitation_message_item view tree to nine typed children under a LinearLayout root.
 * Both inflate overloads end in bind. bind resolves accept through tv_callable_desc in
 * alphabetical id order, casting each match to its field type. Only when all nine are found does
 * it call the private constructor, which stores them. The first missing id throws
 * NullPointerException naming it, and a root of another type throws ClassCastException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquircleImageView;

public final class InvitationMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accept;

  /**
   * This field and ivSanctions and thumbnail are all SquircleImageView; an image view of another
   * class with one of these ids fails the cast instead of counting as missing.
   */
  @NonNull
  public final SquircleImageView ivDelete;

  @NonNull
  public final SquircleImageView ivSanctions;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView plusfriendName;

  @NonNull
  public final TextView postpone;

  /**
   * The layout's textbox container, looked up by id like the other children; it is not the root.
   */
  @NonNull
  public final LinearLayout textbox;

  @NonNull
  public final SquircleImageView thumbnail;

  @NonNull
  public final TextView tvCallableDesc;

  @NonNull
  public static InvitationMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the item root its layout params without attaching it; attaching is left to
    // the caller's flag below.
    View root = inflater.inflate(R.layout.invitation_message_item, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the item's LinearLayout for bind; an attaching inflate
      // would return the parent. attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout so callers need no cast.
    return rootView;
  }

  /**
   * Private, so instances exist only after bind has found all nine children.
   */
  private InvitationMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView accept,
      @NonNull SquircleImageView ivDelete, @NonNull SquircleImageView ivSanctions,
      @NonNull TextView message, @NonNull TextView plusfriendName, @NonNull TextView postpone,
      @NonNull LinearLayout textbox, @NonNull SquircleImageView thumbnail,
      @NonNull TextView tvCallableDesc) {
    this.rootView = rootView;
    this.accept = accept;
    this.ivDelete = ivDelete;
    this.ivSanctions = ivSanctions;
    this.message = message;
    this.plusfriendName = plusfriendName;
    this.postpone = postpone;
    this.textbox = textbox;
    this.thumbnail = thumbnail;
    this.tvCallableDesc = tvCallableDesc;
  }

  @NonNull
  public static InvitationMessageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.accept;
      // findChildViewById is generic; the assignment to TextView performs the cast and throws
      // ClassCastException for a view of another class.
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      SquircleImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_sanctions;
      SquircleImageView ivSanctions = ViewBindings.findChildViewById(rootView, id);
      if (ivSanctions == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.plusfriend_name;
      TextView plusfriendName = ViewBindings.findChildViewById(rootView, id);
      if (plusfriendName == null) {
        break missingId;
      }

      id = R.id.postpone;
      TextView postpone = ViewBindings.findChildViewById(rootView, id);
      if (postpone == null) {
        break missingId;
      }

      id = R.id.textbox;
      LinearLayout textbox = ViewBindings.findChildViewById(rootView, id);
      if (textbox == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SquircleImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_callable_desc;
      TextView tvCallableDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallableDesc == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a wrong root type is reported only
      // when every child was found.
      return new InvitationMessageItemBinding((LinearLayout) rootView, accept, ivDelete,
          ivSanctions, message, plusfriendName, postpone, textbox, thumbnail, tvCallableDesc);
    }
    // For example, if accept, iv_delete and iv_sanctions resolve but message does not, id is
    // R.id.message at the break. The message names it, and plusfriend_name through
    // tv_callable_desc are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
