/*
 * Binds the message_sender_target_types_item_layout tree, whose required children are two
 * RadioGroup views, six design-system RadioButton views and five TextView views. inflate creates
 * the tree from the layout resource, optionally attaches it with addView, and then passes the root
 * to bind. bind looks up all thirteen children and hands them, with the root cast to LinearLayout,
 * to the private constructor. Fields are final, so each binding stays tied to the one tree it was
 * built from. getRoot returns that LinearLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetTypesItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * This RadioButton is the design-system component imported above, not
     * android.widget.RadioButton, so the cast in bind throws ClassCastException if the layout
     * declares a different class under this ID.
     */
    public final RadioButton radioGenderFemale;
    public final RadioGroup radioGenderGroupMain;
    public final RadioButton radioGenderMale;
    public final RadioButton radioGenderNone;
    public final RadioButton radioOsAndroid;
    public final RadioGroup radioOsGroupMain;
    public final RadioButton radioOsIos;
    public final RadioButton radioOsNone;
    public final TextView textCountrySelectGroup;
    public final TextView textCountrySelected;
    public final TextView textExceptSelectGroup;
    public final TextView textSelectAge;
    public final TextView textSelectedAge;

    public static MessageSenderTargetTypesItemLayoutBinding inflate(LayoutInflater inflater) {
        // Without a parent, no layout params are derived from a container, and the returned root
        // is detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params while attachToParent stays false. It is attached only
     * through addView when attachToParent is true, so attachToParent true with a null parent throws NullPointerException.
     */
    public static MessageSenderTargetTypesItemLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.message_sender_target_types_item_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // addView happens before bind, so a missing child still leaves the root attached to
        // viewGroup when the exception propagates.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind, which has already checked that each of the
     * thirteen children is non-null before calling it.
     */
    private MessageSenderTargetTypesItemLayoutBinding(LinearLayout rootView, RadioButton radioGenderFemale, RadioGroup radioGenderGroupMain, RadioButton radioGenderMale, RadioButton radioGenderNone, RadioButton radioOsAndroid, RadioGroup radioOsGroupMain, RadioButton radioOsIos, RadioButton radioOsNone, TextView textCountrySelectGroup, TextView textCountrySelected, TextView textExceptSelectGroup, TextView textSelectAge, TextView textSelectedAge) {
        this.rootView = rootView;
        this.radioGenderFemale = radioGenderFemale;
        this.radioGenderGroupMain = radioGenderGroupMain;
        this.radioGenderMale = radioGenderMale;
        this.radioGenderNone = radioGenderNone;
        this.radioOsAndroid = radioOsAndroid;
        this.radioOsGroupMain = radioOsGroupMain;
        this.radioOsIos = radioOsIos;
        this.radioOsNone = radioOsNone;
        this.textCountrySelectGroup = textCountrySelectGroup;
        this.textCountrySelected = textCountrySelected;
        this.textExceptSelectGroup = textExceptSelectGroup;
        this.textSelectAge = textSelectAge;
        this.textSelectedAge = textSelectedAge;
    }

    /**
     * The thirteen lookups run in alphabetical order of ID. id is set before each one, so the
     * exception reports the first ID missing in that order, not every missing ID.
     */
    public static MessageSenderTargetTypesItemLayoutBinding bind(View view) {
        // id is initialised to the first ID so the message is already correct if the very first
        // lookup fails.
        int id = R.id.radio_gender_female;
        RadioButton radioGenderFemale = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_gender_female);
        if (radioGenderFemale != null) {
            id = R.id.radio_gender_group_main;
            RadioGroup radioGenderGroupMain = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_gender_group_main);
            if (radioGenderGroupMain != null) {
                id = R.id.radio_gender_male;
                RadioButton radioGenderMale = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_gender_male);
                if (radioGenderMale != null) {
                    id = R.id.radio_gender_none;
                    RadioButton radioGenderNone = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_gender_none);
                    if (radioGenderNone != null) {
                        id = R.id.radio_os_android;
                        RadioButton radioOsAndroid = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_os_android);
                        if (radioOsAndroid != null) {
                            id = R.id.radio_os_group_main;
                            RadioGroup radioOsGroupMain = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_os_group_main);
                            if (radioOsGroupMain != null) {
                                id = R.id.radio_os_ios;
                                RadioButton radioOsIos = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_os_ios);
                                if (radioOsIos != null) {
                                    id = R.id.radio_os_none;
                                    RadioButton radioOsNone = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_os_none);
                                    if (radioOsNone != null) {
                                        id = R.id.text_country_select_group;
                                        TextView textCountrySelectGroup = (TextView) ViewBindings.findChildViewById(view, R.id.text_country_select_group);
                                        if (textCountrySelectGroup != null) {
                                            id = R.id.text_country_selected;
                                            TextView textCountrySelected = (TextView) ViewBindings.findChildViewById(view, R.id.text_country_selected);
                                            if (textCountrySelected != null) {
                                                id = R.id.text_except_select_group;
                                                TextView textExceptSelectGroup = (TextView) ViewBindings.findChildViewById(view, R.id.text_except_select_group);
                                                if (textExceptSelectGroup != null) {
                                                    id = R.id.text_select_age;
                                                    TextView textSelectAge = (TextView) ViewBindings.findChildViewById(view, R.id.text_select_age);
                                                    if (textSelectAge != null) {
                                                        id = R.id.text_selected_age;
                                                        TextView textSelectedAge = (TextView) ViewBindings.findChildViewById(view, R.id.text_selected_age);
                                                        if (textSelectedAge != null) {
                                                            // The root is cast to LinearLayout only here, after
                                                            // all thirteen lookups succeed, so a root of another
                                                            // type throws ClassCastException even when every
                                                            // child was found.
                                                            return new MessageSenderTargetTypesItemLayoutBinding((LinearLayout) view, radioGenderFemale, radioGenderGroupMain, radioGenderMale, radioGenderNone, radioOsAndroid, radioOsGroupMain, radioOsIos, radioOsNone, textCountrySelectGroup, textCountrySelected, textExceptSelectGroup, textSelectAge, textSelectedAge);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the gender group and its three buttons are found but radio_os_android is
        // not, id was last set to R.id.radio_os_android and only that name appears, even if later
        // text views are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
