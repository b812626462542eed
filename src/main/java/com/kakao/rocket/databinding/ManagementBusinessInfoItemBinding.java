/*
 * Binds the views of the management_business_info_item layout into final public fields: a
 * LinearLayout root with eight LinearLayout rows and nine TextViews. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated view to bind directly. bind looks up every child in a fixed order and builds the
 * binding only when all seventeen are found. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ManagementBusinessInfoItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout only after
   * all children were found, so a root of another type fails then with ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout llAddress;

  public final LinearLayout llBusinessItem;

  public final LinearLayout llGroupName;

  public final LinearLayout llIdentityNumber;

  public final LinearLayout llName;

  public final LinearLayout llPartnerType;

  public final LinearLayout llRepresentativeName;

  public final LinearLayout llTypeItem;

  public final TextView txtAddress;

  public final TextView txtBusinessItem;

  public final TextView txtGroupName;

  public final TextView txtIdentityNumber;

  public final TextView txtName;

  /**
   * The only text field without an ll* counterpart. bind requires it like every other field.
   */
  public final TextView txtNameLabel;

  public final TextView txtPartnerType;

  public final TextView txtRepresentativeName;

  public final TextView txtTypeItem;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup returned a non-null view.
   */
  private ManagementBusinessInfoItemBinding(LinearLayout rootView,
      LinearLayout llAddress, LinearLayout llBusinessItem,
      LinearLayout llGroupName, LinearLayout llIdentityNumber,
      LinearLayout llName, LinearLayout llPartnerType,
      LinearLayout llRepresentativeName, LinearLayout llTypeItem,
      TextView txtAddress, TextView txtBusinessItem,
      TextView txtGroupName, TextView txtIdentityNumber, TextView txtName,
      TextView txtNameLabel, TextView txtPartnerType,
      TextView txtRepresentativeName, TextView txtTypeItem) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llBusinessItem = llBusinessItem;
    this.llGroupName = llGroupName;
    this.llIdentityNumber = llIdentityNumber;
    this.llName = llName;
    this.llPartnerType = llPartnerType;
    this.llRepresentativeName = llRepresentativeName;
    this.llTypeItem = llTypeItem;
    this.txtAddress = txtAddress;
    this.txtBusinessItem = txtBusinessItem;
    this.txtGroupName = txtGroupName;
    this.txtIdentityNumber = txtIdentityNumber;
    this.txtName = txtName;
    this.txtNameLabel = txtNameLabel;
    this.txtPartnerType = txtPartnerType;
    this.txtRepresentativeName = txtRepresentativeName;
    this.txtTypeItem = txtTypeItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   * Use the three-argument overload to supply both.
   */
  public static ManagementBusinessInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementBusinessInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so here the parent only supplies layout
    // params and the view is added explicitly below. The parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.management_business_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementBusinessInfoItemBinding bind(View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on its first null result, so reaching the
    // return inside means all seventeen views exist. Example: if ll_address is found but
    // ll_business_item is not, id still holds R.id.ll_business_item at the break, and the later
    // lookups never run.
    missingId: {
      id = R.id.ll_address;
      LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_business_item;
      LinearLayout llBusinessItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBusinessItem == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.ll_identity_number;
      LinearLayout llIdentityNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIdentityNumber == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_partner_type;
      LinearLayout llPartnerType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPartnerType == null) {
        break missingId;
      }

      id = R.id.ll_representative_name;
      LinearLayout llRepresentativeName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRepresentativeName == null) {
        break missingId;
      }

      id = R.id.ll_type_item;
      LinearLayout llTypeItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTypeItem == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_business_item;
      TextView txtBusinessItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessItem == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txt_identity_number;
      TextView txtIdentityNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIdentityNumber == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_name_label;
      TextView txtNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNameLabel == null) {
        break missingId;
      }

      id = R.id.txt_partner_type;
      TextView txtPartnerType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPartnerType == null) {
        break missingId;
      }

      id = R.id.txt_representative_name;
      TextView txtRepresentativeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRepresentativeName == null) {
        break missingId;
      }

      id = R.id.txt_type_item;
      TextView txtTypeItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTypeItem == null) {
        break missingId;
      }

      // The root itself is cast, not searched for. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ManagementBusinessInfoItemBinding((LinearLayout) rootView, llAddress,
          llBusinessItem, llGroupName, llIdentityNumber, llName, llPartnerType,
          llRepresentativeName, llTypeItem, txtAddress, txtBusinessItem, txtGroupName,
          txtIdentityNumber, txtName, txtNameLabel, txtPartnerType, txtRepresentativeName,
          txtTypeItem);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name (package:type/entry form) for the message of an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
