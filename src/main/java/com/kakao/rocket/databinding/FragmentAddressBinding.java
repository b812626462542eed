/*
 * Binds the address fragment layout, with a ConstraintLayout root, to twelve typed views: three
 * design-system RadioButtons, a RadioGroup, a TextField and a TextButton, plus layouts and
 * TextViews. inflate always finishes in bind. bind either returns an instance with all twelve
 * references set or throws naming the first id it could not find. The fields are final and public,
 * so other code reads them directly for as long as it holds the binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;
import com.kakao.rocket.core.designsystem.component.TextButton;
import com.kakao.rocket.core.designsystem.component.TextField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton abroadAddress;

  @NonNull
  public final TextField abroadAddressText;

  @NonNull
  public final FrameLayout abroadLayout;

  @NonNull
  public final RadioGroup addressType;

  @NonNull
  public final TextButton deleteButton;

  @NonNull
  public final RadioButton domesticAddress;

  @NonNull
  public final ConstraintLayout domesticCard;

  @NonNull
  public final LinearLayout domesticLayout;

  @NonNull
  public final RadioButton noAddress;

  @NonNull
  public final TextView noAddressLayout;

  @NonNull
  public final TextView searchPlaceDescription;

  @NonNull
  public final TextView searchPlaceTitle;

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is left to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned View equal to the layout root,
    // which bind needs as rootView.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      // This branch requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton abroadAddress, @NonNull TextField abroadAddressText,
      @NonNull FrameLayout abroadLayout, @NonNull RadioGroup addressType,
      @NonNull TextButton deleteButton, @NonNull RadioButton domesticAddress,
      @NonNull ConstraintLayout domesticCard, @NonNull LinearLayout domesticLayout,
      @NonNull RadioButton noAddress, @NonNull TextView noAddressLayout,
      @NonNull TextView searchPlaceDescription, @NonNull TextView searchPlaceTitle) {
    this.rootView = rootView;
    this.abroadAddress = abroadAddress;
    this.abroadAddressText = abroadAddressText;
    this.abroadLayout = abroadLayout;
    this.addressType = addressType;
    this.deleteButton = deleteButton;
    this.domesticAddress = domesticAddress;
    this.domesticCard = domesticCard;
    this.domesticLayout = domesticLayout;
    this.noAddress = noAddress;
    this.noAddressLayout = noAddressLayout;
    this.searchPlaceDescription = searchPlaceDescription;
    this.searchPlaceTitle = searchPlaceTitle;
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Twelve lookups follow in alphabetical field order; the first null breaks out with id set
      // to that view's id and skips the rest.
      id = R.id.abroad_address;
      RadioButton abroadAddress = ViewBindings.findChildViewById(rootView, id);
      if (abroadAddress == null) {
        break missingId;
      }

      id = R.id.abroad_address_text;
      // findChildViewById is generic, so the checked cast to TextField happens at this assignment;
      // a view of another class under this id throws ClassCastException rather than breaking out.
      TextField abroadAddressText = ViewBindings.findChildViewById(rootView, id);
      if (abroadAddressText == null) {
        break missingId;
      }

      id = R.id.abroad_layout;
      FrameLayout abroadLayout = ViewBindings.findChildViewById(rootView, id);
      if (abroadLayout == null) {
        break missingId;
      }

      id = R.id.address_type;
      RadioGroup addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.domestic_address;
      RadioButton domesticAddress = ViewBindings.findChildViewById(rootView, id);
      if (domesticAddress == null) {
        break missingId;
      }

      id = R.id.domestic_card;
      // domesticCard shares the ConstraintLayout type with the root, but only the root is returned
      // by getRoot.
      ConstraintLayout domesticCard = ViewBindings.findChildViewById(rootView, id);
      if (domesticCard == null) {
        break missingId;
      }

      id = R.id.domestic_layout;
      LinearLayout domesticLayout = ViewBindings.findChildViewById(rootView, id);
      if (domesticLayout == null) {
        break missingId;
      }

      id = R.id.no_address;
      RadioButton noAddress = ViewBindings.findChildViewById(rootView, id);
      if (noAddress == null) {
        break missingId;
      }

      id = R.id.no_address_layout;
      TextView noAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAddressLayout == null) {
        break missingId;
      }

      id = R.id.search_place_description;
      TextView searchPlaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceDescription == null) {
        break missingId;
      }

      id = R.id.search_place_title;
      TextView searchPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceTitle == null) {
        break missingId;
      }

      // Only reached with all twelve views found; the root itself must be a ConstraintLayout for
      // this cast to succeed.
      return new FragmentAddressBinding((ConstraintLayout) rootView, abroadAddress, abroadAddressText,
          abroadLayout, addressType, deleteButton, domesticAddress, domesticCard, domesticLayout,
          noAddress, noAddressLayout, searchPlaceDescription, searchPlaceTitle);
    }
    // For example, if every lookup through domestic_layout succeeds but no_address is absent, id
    // equals R.id.no_address and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
