/*
 * Binds the public setting layout, a LinearLayout root, to two plain Views and three included
 * items. Two items are exposed as SettingToggleItemBinding and one as
 * SettingNavigationItemBinding. bind walks the five ids in field order; each included item is
 * first found as a View, then passed to its own binding's bind, so the returned instance holds
 * ready nested bindings. The first id not found stops the walk and is reported by resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final SettingToggleItemBinding publicSetting;

  @NonNull
  public final SettingToggleItemBinding searchSetting;

  @NonNull
  public final SettingNavigationItemBinding searchableCountrySetting;

  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentPublicSettingBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull SettingToggleItemBinding publicSetting,
      @NonNull SettingToggleItemBinding searchSetting,
      @NonNull SettingNavigationItemBinding searchableCountrySetting) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.publicSetting = publicSetting;
    this.searchSetting = searchSetting;
    this.searchableCountrySetting = searchableCountrySetting;
  }

  @NonNull
  public static FragmentPublicSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.public_setting;
      // Found as a plain View because the nested binding, not this class, resolves its inner
      // views.
      View publicSetting = ViewBindings.findChildViewById(rootView, id);
      if (publicSetting == null) {
        break missingId;
      }
      // Runs before the search_setting lookup, so an exception from the nested bind propagates
      // before any later id is checked.
      SettingToggleItemBinding binding_publicSetting = SettingToggleItemBinding.bind(publicSetting);

      id = R.id.search_setting;
      View searchSetting = ViewBindings.findChildViewById(rootView, id);
      if (searchSetting == null) {
        break missingId;
      }
      // The same toggle binding type serves two includes; each call receives a different included
      // root view.
      SettingToggleItemBinding binding_searchSetting = SettingToggleItemBinding.bind(searchSetting);

      id = R.id.searchable_country_setting;
      View searchableCountrySetting = ViewBindings.findChildViewById(rootView, id);
      if (searchableCountrySetting == null) {
        break missingId;
      }
      SettingNavigationItemBinding binding_searchableCountrySetting = SettingNavigationItemBinding.bind(searchableCountrySetting);

      // Both dividers and all three nested bindings are non-null here; the root must still be a
      // LinearLayout for the cast.
      return new FragmentPublicSettingBinding((LinearLayout) rootView, divider1, divider2,
          binding_publicSetting, binding_searchSetting, binding_searchableCountrySetting);
    }
    // A missing include is reported by its own id, e.g. searchable_country_setting, not by any id
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
