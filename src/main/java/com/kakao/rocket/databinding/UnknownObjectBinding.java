/*
 * Wraps an unknown-object layout with a RelativeLayout root, exposing an update button container,
 * two title text views and the root itself under a second name. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up three children by id, reuses the root for
 * rootUnknown and builds the instance; a missing child ends in an exception naming its id.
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

public final class UnknownObjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnUpdate;

  @NonNull
  public final RelativeLayout rootUnknown;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static UnknownObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnknownObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params without attaching; the view
    // is added below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.unknown_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private UnknownObjectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnUpdate,
      @NonNull RelativeLayout rootUnknown, @NonNull TextView tvAppName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.rootUnknown = rootUnknown;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UnknownObjectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view being sought; if btn_update is
    // present but tv_app_name is missing, the message names tv_app_name.
    missingId: {
      id = R.id.btn_update;
      RelativeLayout btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // rootUnknown is the root itself, not a child, so it is cast rather than looked up and
      // cannot trigger the missing-id path; rootView and rootUnknown end up as the same object.
      RelativeLayout rootUnknown = (RelativeLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UnknownObjectBinding((RelativeLayout) rootView, btnUpdate, rootUnknown, tvAppName,
          tvTitle);
    }
    // Reached only through a break, so id is always one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
