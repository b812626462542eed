/*
 * Binds a template card layout whose ConstraintLayout root holds an ImageView, a
 * LottieAnimationView and a title TextView. inflate creates the tree, optionally adds it to a
 * parent, and hands the root to bind. bind finds image, lottie_image and title in that order and
 * builds the binding only when all three exist; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageTemplateCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This view is required alongside image, so bind fails if either one is absent from the layout.
   */
  @NonNull
  public final LottieAnimationView lottieImage;

  @NonNull
  public final TextView title;

  private MessageTemplateCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull LottieAnimationView lottieImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.lottieImage = lottieImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTemplateCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTemplateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the root is added to it separately when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.message_template_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTemplateCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie_image;
      LottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only once all three lookups succeed; the cast requires a ConstraintLayout root.
      return new MessageTemplateCardItemBinding((ConstraintLayout) rootView, image, lottieImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
