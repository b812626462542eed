/*
 * Binds the comment input bottom sheet layout: a FrameLayout root holding one included container.
 * The container is exposed through its own LayoutCommentInputContainerBinding rather than as a raw
 * View. bind finds the container by id, then delegates to that binding's bind, so one call
 * resolves both layers.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentInputBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCommentInputContainerBinding inputContainer;

  @NonNull
  public static FragmentCommentInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comment_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentCommentInputBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCommentInputContainerBinding inputContainer) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
  }

  @NonNull
  public static FragmentCommentInputBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.inputContainer;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and reaches the caller unchanged.
      LayoutCommentInputContainerBinding binding_inputContainer = LayoutCommentInputContainerBinding.bind(inputContainer);

      return new FragmentCommentInputBottomSheetBinding((FrameLayout) rootView, binding_inputContainer);
    }
    // Only the container's own absence reaches this line; with a single lookup, id is always
    // R.id.inputContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
