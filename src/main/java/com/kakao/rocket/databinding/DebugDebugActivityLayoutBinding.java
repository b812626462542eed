package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds debug_debug_activity_layout; all three buttons are required, or bind() throws.
 */
public final class DebugDebugActivityLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnMakeDummy;

  public final Button btnRemoveDummy;

  public final Button btnRestoreDbFile;

  public static DebugDebugActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DebugDebugActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind() gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.debug_debug_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DebugDebugActivityLayoutBinding(LinearLayout rootView,
      Button btnMakeDummy, Button btnRemoveDummy,
      Button btnRestoreDbFile) {
    this.rootView = rootView;
    this.btnMakeDummy = btnMakeDummy;
    this.btnRemoveDummy = btnRemoveDummy;
    this.btnRestoreDbFile = btnRestoreDbFile;
  }

  public static DebugDebugActivityLayoutBinding bind(View rootView) {
    int id;
    // Buttons are looked up in field order; the first missing one breaks out with id holding its
    // resource ID.
    missingId: {
      id = R.id.btn_make_dummy;
      Button btnMakeDummy = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeDummy == null) {
        break missingId;
      }

      id = R.id.btn_remove_dummy;
      Button btnRemoveDummy = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveDummy == null) {
        break missingId;
      }

      id = R.id.btn_restore_db_file;
      Button btnRestoreDbFile = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreDbFile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DebugDebugActivityLayoutBinding((LinearLayout) rootView, btnMakeDummy,
          btnRemoveDummy, btnRestoreDbFile);
    }
    // Reached only through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
