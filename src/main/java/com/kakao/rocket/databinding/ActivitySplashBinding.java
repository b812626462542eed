package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layMigration;

  @NonNull
  public final ProgressBar migrationProgress;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layMigration,
      @NonNull ProgressBar migrationProgress) {
    this.rootView = rootView;
    this.layMigration = layMigration;
    this.migrationProgress = migrationProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_migration;
      LinearLayout layMigration = ViewBindings.findChildViewById(rootView, id);
      if (layMigration == null) {
        break missingId;
      }

      id = R.id.migration_progress;
      ProgressBar migrationProgress = ViewBindings.findChildViewById(rootView, id);
      if (migrationProgress == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, layMigration, migrationProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
