/*
 * Gives typed access to the activity_my_store_edit_photo layout: a ConstraintLayout root holding a
 * text view, a RecyclerView and a top shadow. Both inflate overloads end in bind. bind looks up
 * each required child by ID and either builds the holder or throws, naming the first ID it could
 * not find. The constructor is private, so bind is the only way to obtain an instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

public final class ActivityMyStoreEditPhotoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed ConstraintLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView information;

  @NonNull
  public final RecyclerView photoRecyclerview;

  @NonNull
  public final TopShadow topShadow;

  private ActivityMyStoreEditPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView information, @NonNull RecyclerView photoRecyclerview,
      @NonNull TopShadow topShadow) {
    this.rootView = rootView;
    this.information = information;
    this.photoRecyclerview = photoRecyclerview;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoreEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the inflater returns the layout root rather than parent, while
   * parent still supplies LayoutParams; attaching then happens by hand. Passing attachToParent
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityMyStoreEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_store_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoreEditPhotoBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.photo_recyclerview;
      RecyclerView photoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerview == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new ActivityMyStoreEditPhotoBinding((ConstraintLayout) rootView, information,
          photoRecyclerview, topShadow);
    }
    // Converts the numeric ID to its package:id/name form so the message identifies the absent
    // view, for example one ending in id/top_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
