/*
 * Gives typed, final references to the views of the activity_delete layout, whose ConstraintLayout
 * root holds two ScrollView sections, check boxes, radio buttons, text and images, and a delete
 * button. Either inflate overload inflates that layout, optionally adds it to a parent, and hands
 * the new root to bind. bind finds each of the 26 required children by id, casts each one to its
 * declared type, and passes them all with the root to the private constructor. The object holds no
 * other state, and getRoot returns the root that bind received.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.RadioButton;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

/**
 * Instances come only from bind, because the constructor is private, so every public field of a
 * returned binding refers to a view that was found and is never null.
 */
public final class ActivityDeleteBinding implements ViewBinding {
    /**
     * Each public view field is set once from the child whose id name matches it, for example
     * channelDeleteLayout from R.id.channel_delete_layout.
     */
    public final ScrollView channelDeleteLayout;
    public final SquareButton deleteButton;
    public final CheckBox deleteChannelCheckBox1;
    public final CheckBox deleteChannelCheckBox2;
    public final TextView deleteChannelCheckBox2Text;
    public final CheckBox deleteChannelCheckBox3;
    public final ImageView deleteChannelNotiIcon;
    public final TextView deleteChannelNotification;
    public final TextView deleteChannelNotificationBaseLine;
    public final TextView deleteChannelTitle1;
    public final TextView deleteChannelTitle2;
    public final ImageView deleteMystoreNotiIcon1;
    public final ImageView deleteMystoreNotiIcon2;
    public final TextView deleteMystoreNotification1;
    public final TextView deleteMystoreNotification1BaseLine;
    public final TextView deleteMystoreNotification2;
    public final TextView deleteMystoreNotification2BaseLine;
    /**
     * The four radio buttons and deleteMystoreRadioGroup are looked up separately by id, and bind
     * does not check that the buttons sit inside that group.
     */
    public final RadioButton deleteMystoreRadioButton1;
    public final RadioButton deleteMystoreRadioButton2;
    public final RadioButton deleteMystoreRadioButton3;
    public final RadioButton deleteMystoreRadioButton4;
    public final RadioGroup deleteMystoreRadioGroup;
    public final TextView deleteMystoreTitle1;
    public final ScrollView myStoreDeleteLayout;
    /**
     * A ConstraintLayout child distinct from the root; it shares the root's type but is a separate
     * view held in a separate field.
     */
    public final ConstraintLayout notificationLayout;
    /**
     * The view passed to bind, cast to ConstraintLayout; unlike the other fields it is private and
     * reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TopShadow topShadow;

    /**
     * Inflates with no parent: viewGroup is null and attachToParent is false, so the addView
     * branch is skipped and the root gets no layout params from a parent.
     */
    public static ActivityDeleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The steps run in a fixed order: inflate, optional attach, then bind; the returned binding
     * wraps the inflated root, not the parent.
     */
    public static ActivityDeleteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the inflated root itself; with
        // true it would return the parent, and bind would then search and cast the parent. A
        // non-null viewGroup still supplies layout params for the root.
        View root = layoutInflater.inflate(R.layout.activity_delete, viewGroup, false);
        if (attachToParent) {
            // Attaching is done here by hand; when attachToParent is true viewGroup is
            // dereferenced, so it must be non-null.
            viewGroup.addView(root);
        }
        // bind runs after any attach, so if a required view is absent and bind throws, the root
        // has already been added to viewGroup.
        return bind(root);
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
     * layout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call, because the binding never replaces its root.
        return this.rootView;
    }

    /**
     * Parameters come in the same order as the arguments of the single call in bind; many share a
     * type such as TextView or RadioButton, so swapping two of them would still compile and
     * silently bind the wrong view.
     */
    private ActivityDeleteBinding(ConstraintLayout rootView, ScrollView channelDeleteLayout, SquareButton deleteButton, CheckBox deleteChannelCheckBox1, CheckBox deleteChannelCheckBox2, TextView deleteChannelCheckBox2Text, CheckBox deleteChannelCheckBox3, ImageView deleteChannelNotiIcon, TextView deleteChannelNotification, TextView deleteChannelNotificationBaseLine, TextView deleteChannelTitle1, TextView deleteChannelTitle2, ImageView deleteMystoreNotiIcon1, ImageView deleteMystoreNotiIcon2, TextView deleteMystoreNotification1, TextView deleteMystoreNotification1BaseLine, TextView deleteMystoreNotification2, TextView deleteMystoreNotification2BaseLine, RadioButton deleteMystoreRadioButton1, RadioButton deleteMystoreRadioButton2, RadioButton deleteMystoreRadioButton3, RadioButton deleteMystoreRadioButton4, RadioGroup deleteMystoreRadioGroup, TextView deleteMystoreTitle1, ScrollView myStoreDeleteLayout, ConstraintLayout notificationLayout, TopShadow topShadow) {
        this.rootView = rootView;
        this.channelDeleteLayout = channelDeleteLayout;
        this.deleteButton = deleteButton;
        this.deleteChannelCheckBox1 = deleteChannelCheckBox1;
        this.deleteChannelCheckBox2 = deleteChannelCheckBox2;
        this.deleteChannelCheckBox2Text = deleteChannelCheckBox2Text;
        this.deleteChannelCheckBox3 = deleteChannelCheckBox3;
        this.deleteChannelNotiIcon = deleteChannelNotiIcon;
        this.deleteChannelNotification = deleteChannelNotification;
        this.deleteChannelNotificationBaseLine = deleteChannelNotificationBaseLine;
        this.deleteChannelTitle1 = deleteChannelTitle1;
        this.deleteChannelTitle2 = deleteChannelTitle2;
        this.deleteMystoreNotiIcon1 = deleteMystoreNotiIcon1;
        this.deleteMystoreNotiIcon2 = deleteMystoreNotiIcon2;
        this.deleteMystoreNotification1 = deleteMystoreNotification1;
        this.deleteMystoreNotification1BaseLine = deleteMystoreNotification1BaseLine;
        this.deleteMystoreNotification2 = deleteMystoreNotification2;
        this.deleteMystoreNotification2BaseLine = deleteMystoreNotification2BaseLine;
        this.deleteMystoreRadioButton1 = deleteMystoreRadioButton1;
        this.deleteMystoreRadioButton2 = deleteMystoreRadioButton2;
        this.deleteMystoreRadioButton3 = deleteMystoreRadioButton3;
        this.deleteMystoreRadioButton4 = deleteMystoreRadioButton4;
        this.deleteMystoreRadioGroup = deleteMystoreRadioGroup;
        this.deleteMystoreTitle1 = deleteMystoreTitle1;
        this.myStoreDeleteLayout = myStoreDeleteLayout;
        this.notificationLayout = notificationLayout;
        this.topShadow = topShadow;
    }

    /**
     * Builds a binding from an already inflated root. Each lookup either yields a view and goes
     * one level deeper, or leaves the chain and falls to the throw at the end; only the innermost
     * branch returns. Example: if every child exists except top_shadow, 25 lookups succeed, id
     * ends as R.id.top_shadow, and the exception message names that resource.
     */
    public static ActivityDeleteBinding bind(View view) {
        // id starts at the first id, so a failure on the very first lookup still names it. Each
        // later step updates id before its own lookup. When several views are missing, only the
        // earliest one in this order is reported.
        int id = R.id.channel_delete_layout;
        // The cast is checked only when a view is found: a view with this id but of another type
        // raises ClassCastException here, not the missing-view exception.
        ScrollView channelDeleteLayout = (ScrollView) ViewBindings.findChildViewById(view, R.id.channel_delete_layout);
        if (channelDeleteLayout != null) {
            id = R.id.delete_button;
            // The found view must be a SquareButton or a subclass of it, or this cast throws.
            SquareButton deleteButton = (SquareButton) ViewBindings.findChildViewById(view, R.id.delete_button);
            if (deleteButton != null) {
                id = R.id.delete_channel_check_box1;
                // CheckBox here is the class imported from the design-system component package,
                // not android.widget.CheckBox, and the found view must match that class.
                CheckBox deleteChannelCheckBox1 = (CheckBox) ViewBindings.findChildViewById(view, R.id.delete_channel_check_box1);
                if (deleteChannelCheckBox1 != null) {
                    id = R.id.delete_channel_check_box2;
                    CheckBox deleteChannelCheckBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.delete_channel_check_box2);
                    if (deleteChannelCheckBox2 != null) {
                        id = R.id.delete_channel_check_box2_text;
                        // A separate TextView with its own id, required independently of
                        // deleteChannelCheckBox2 found just before.
                        TextView deleteChannelCheckBox2Text = (TextView) ViewBindings.findChildViewById(view, R.id.delete_channel_check_box2_text);
                        if (deleteChannelCheckBox2Text != null) {
                            id = R.id.delete_channel_check_box3;
                            CheckBox deleteChannelCheckBox3 = (CheckBox) ViewBindings.findChildViewById(view, R.id.delete_channel_check_box3);
                            if (deleteChannelCheckBox3 != null) {
                                // ImageView children are cast to the platform ImageView, so any
                                // ImageView subclass found under this id also passes.
                                id = R.id.delete_channel_noti_icon;
                                ImageView deleteChannelNotiIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_channel_noti_icon);
                                if (deleteChannelNotiIcon != null) {
                                    id = R.id.delete_channel_notification;
                                    // Each TextView cast accepts any subclass of TextView, so a
                                    // Button at this id would also pass, since Button extends
                                    // TextView.
                                    TextView deleteChannelNotification = (TextView) ViewBindings.findChildViewById(view, R.id.delete_channel_notification);
                                    if (deleteChannelNotification != null) {
                                        id = R.id.delete_channel_notification_base_line;
                                        TextView deleteChannelNotificationBaseLine = (TextView) ViewBindings.findChildViewById(view, R.id.delete_channel_notification_base_line);
                                        if (deleteChannelNotificationBaseLine != null) {
                                            id = R.id.delete_channel_title1;
                                            TextView deleteChannelTitle1 = (TextView) ViewBindings.findChildViewById(view, R.id.delete_channel_title1);
                                            if (deleteChannelTitle1 != null) {
                                                id = R.id.delete_channel_title2;
                                                TextView deleteChannelTitle2 = (TextView) ViewBindings.findChildViewById(view, R.id.delete_channel_title2);
                                                if (deleteChannelTitle2 != null) {
                                                    id = R.id.delete_mystore_noti_icon1;
                                                    ImageView deleteMystoreNotiIcon1 = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_mystore_noti_icon1);
                                                    if (deleteMystoreNotiIcon1 != null) {
                                                        id = R.id.delete_mystore_noti_icon2;
                                                        ImageView deleteMystoreNotiIcon2 = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_mystore_noti_icon2);
                                                        if (deleteMystoreNotiIcon2 != null) {
                                                            id = R.id.delete_mystore_notification1;
                                                            TextView deleteMystoreNotification1 = (TextView) ViewBindings.findChildViewById(view, R.id.delete_mystore_notification1);
                                                            if (deleteMystoreNotification1 != null) {
                                                                id = R.id.delete_mystore_notification1_base_line;
                                                                TextView deleteMystoreNotification1BaseLine = (TextView) ViewBindings.findChildViewById(view, R.id.delete_mystore_notification1_base_line);
                                                                if (deleteMystoreNotification1BaseLine != null) {
                                                                    id = R.id.delete_mystore_notification2;
                                                                    TextView deleteMystoreNotification2 = (TextView) ViewBindings.findChildViewById(view, R.id.delete_mystore_notification2);
                                                                    if (deleteMystoreNotification2 != null) {
                                                                        id = R.id.delete_mystore_notification2_base_line;
                                                                        TextView deleteMystoreNotification2BaseLine = (TextView) ViewBindings.findChildViewById(view, R.id.delete_mystore_notification2_base_line);
                                                                        if (deleteMystoreNotification2BaseLine != null) {
                                                                            id = R.id.delete_mystore_radio_button1;
                                                                            // The four RadioButton lookups come before the
                                                                            // RadioGroup lookup; each lookup is independent of
                                                                            // the others, so this order only decides which id is
                                                                            // reported when several are missing.
                                                                            RadioButton deleteMystoreRadioButton1 = (RadioButton) ViewBindings.findChildViewById(view, R.id.delete_mystore_radio_button1);
                                                                            if (deleteMystoreRadioButton1 != null) {
                                                                                id = R.id.delete_mystore_radio_button2;
                                                                                RadioButton deleteMystoreRadioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.delete_mystore_radio_button2);
                                                                                if (deleteMystoreRadioButton2 != null) {
                                                                                    id = R.id.delete_mystore_radio_button3;
                                                                                    RadioButton deleteMystoreRadioButton3 = (RadioButton) ViewBindings.findChildViewById(view, R.id.delete_mystore_radio_button3);
                                                                                    if (deleteMystoreRadioButton3 != null) {
                                                                                        id = R.id.delete_mystore_radio_button4;
                                                                                        RadioButton deleteMystoreRadioButton4 = (RadioButton) ViewBindings.findChildViewById(view, R.id.delete_mystore_radio_button4);
                                                                                        if (deleteMystoreRadioButton4 != null) {
                                                                                            id = R.id.delete_mystore_radio_group;
                                                                                            // Cast to the platform RadioGroup, while its buttons
                                                                                            // are cast to the RadioButton class imported from
                                                                                            // the design-system component package, not
                                                                                            // android.widget.RadioButton.
                                                                                            RadioGroup deleteMystoreRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.delete_mystore_radio_group);
                                                                                            if (deleteMystoreRadioGroup != null) {
                                                                                                id = R.id.delete_mystore_title1;
                                                                                                TextView deleteMystoreTitle1 = (TextView) ViewBindings.findChildViewById(view, R.id.delete_mystore_title1);
                                                                                                if (deleteMystoreTitle1 != null) {
                                                                                                    id = R.id.my_store_delete_layout;
                                                                                                    // The second ScrollView, separate from
                                                                                                    // channelDeleteLayout; both must be present under
                                                                                                    // the same root for bind to succeed.
                                                                                                    ScrollView myStoreDeleteLayout = (ScrollView) ViewBindings.findChildViewById(view, R.id.my_store_delete_layout);
                                                                                                    if (myStoreDeleteLayout != null) {
                                                                                                        id = R.id.notification_layout;
                                                                                                        // A nested ConstraintLayout looked up like any other
                                                                                                        // child; sharing the root's type does not let the
                                                                                                        // root stand in for it.
                                                                                                        ConstraintLayout notificationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.notification_layout);
                                                                                                        if (notificationLayout != null) {
                                                                                                            id = R.id.top_shadow;
                                                                                                            // Last lookup in the chain; reaching the null check
                                                                                                            // below means all 25 earlier views were found.
                                                                                                            TopShadow topShadow = (TopShadow) ViewBindings.findChildViewById(view, R.id.top_shadow);
                                                                                                            if (topShadow != null) {
                                                                                                                // The root is cast to ConstraintLayout only here,
                                                                                                                // after every child is found, so a root of another
                                                                                                                // type that contains all the ids still reaches this
                                                                                                                // line and then throws ClassCastException.
                                                                                                                return new ActivityDeleteBinding((ConstraintLayout) view, channelDeleteLayout, deleteButton, deleteChannelCheckBox1, deleteChannelCheckBox2, deleteChannelCheckBox2Text, deleteChannelCheckBox3, deleteChannelNotiIcon, deleteChannelNotification, deleteChannelNotificationBaseLine, deleteChannelTitle1, deleteChannelTitle2, deleteMystoreNotiIcon1, deleteMystoreNotiIcon2, deleteMystoreNotification1, deleteMystoreNotification1BaseLine, deleteMystoreNotification2, deleteMystoreNotification2BaseLine, deleteMystoreRadioButton1, deleteMystoreRadioButton2, deleteMystoreRadioButton3, deleteMystoreRadioButton4, deleteMystoreRadioGroup, deleteMystoreTitle1, myStoreDeleteLayout, notificationLayout, topShadow);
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
        // id holds the id of the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
