/*
 * Binds the chat_setting_bottom_sheet_content layout, whose ConstraintLayout root also serves as
 * the content field and holds a RecyclerView with the setting_list ID. bind casts the root, looks
 * up the list, and throws NullPointerException naming setting_list if it is absent. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatSettingBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(), exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView settingList;

  private ChatSettingBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RecyclerView settingList) {
    this.rootView = rootView;
    this.content = content;
    this.settingList = settingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.chat_setting_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingBottomSheetContentBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before the list lookup.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      return new ChatSettingBottomSheetContentBinding((ConstraintLayout) rootView, content,
          settingList);
    }
    // Reached only from the break, with id equal to R.id.setting_list, the single lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
