/*
 * Binds the kakaotv_full_dialog layout, a RelativeLayout root that is also exposed as
 * kakaotvFullRoot, with one KakaoTVProgressBar child called progress. inflate builds the tree and
 * bind returns the binding once the progress bar is found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.KakaoTVProgressBar;

public final class KakaotvFullDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; this field and getRoot differ only in how they are reached.
   */
  @NonNull
  public final RelativeLayout kakaotvFullRoot;

  @NonNull
  public final KakaoTVProgressBar progress;

  private KakaotvFullDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout kakaotvFullRoot, @NonNull KakaoTVProgressBar progress) {
    this.rootView = rootView;
    this.kakaotvFullRoot = kakaotvFullRoot;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaotvFullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaotvFullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakaotv_full_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaotvFullDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Taken by cast because the root is not among the descendants findChildViewById searches; a
      // root of another class throws ClassCastException before progress is checked.
      RelativeLayout kakaotvFullRoot = (RelativeLayout) rootView;

      id = R.id.progress;
      KakaoTVProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new KakaotvFullDialogBinding((RelativeLayout) rootView, kakaotvFullRoot, progress);
    }
    // Only the progress lookup can lead here, so the message always names progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
