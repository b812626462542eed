/*
 * Shows a list of menu strings in a title-less dialog built around a
 * PopupMenuDialogFragmentLayout. The static getDialog overloads pack a tag, the menu strings, an
 * optional title, confirm and cancel text ids, a preselection and extra data into the arguments
 * Bundle. onActivityCreated reads those keys back and configures the layout, picking between two
 * setMenus forms. The listener from setOnClickListener is copied into the layout in
 * onActivityCreated. On every dismissal, a PopupMenuDismissEvent carrying the tag and extras is
 * posted on the default EventBus.
 */
package com.kakao.rocket.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;


/**
 * @deprecated Use package com.kakao.rocket.v4.PopupMenuDialogFragment instead
 */
@Deprecated
@kotlin.Deprecated(message = "Use package com.kakao.rocket.v4.PopupMenuDialogFragment instead")
public class PopupMenuDialogFragment  extends BaseDialogFragment<PopupMenuDialogFragmentLayout> {
    /**
     * Copied into layout.onItemClickListener only in onActivityCreated. Setting it later updates
     * this field but not the layout.
     */
    private OnItemClickListener onClickListener;

    public interface OnItemClickListener {
        void onPopupMenuSelectedEvent(PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent event);
    }

    /**
     * Title 0 means no title key is stored, and null means no extras. The menu ids are resolved to
     * strings by the (String, int, int, Bundle) overload.
     */
    public static PopupMenuDialogFragment getDialog(String tag, int menusId) {
        return getDialog(tag, 0, menusId, null);
    }

    public static PopupMenuDialogFragment getDialog(String tag, int dialogTitleRes, String[] menusArray) {
        return getDialog(tag, dialogTitleRes, menusArray, null);
    }

    /**
     * Resolves the string array through the application's resources before building the arguments.
     */
    public static PopupMenuDialogFragment getDialog(String tag, int dialogTitleRes, int menusArrayRes, Bundle extras) {
        return getDialog(tag, dialogTitleRes, GlobalApplication.getInstance().getResources().getStringArray(menusArrayRes), extras);
    }

    @SuppressLint("ResourceType")
    public static PopupMenuDialogFragment getDialog(String tag, int dialogTitleRes, String[] menusArray, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putString("dialog_tag", tag);
        bundle.putStringArray("menu_array_string", menusArray);
        // A title is stored only when positive. Otherwise onActivityCreated reads the default 0
        // and leaves the layout's title unset.
        if (dialogTitleRes > 0) {
            bundle.putInt("dialog_title", dialogTitleRes);
        }
        if (extras != null) {
            // Extras are nested under StringKeySet.data. onActivityCreated and the dismiss event
            // read them back from there.
            bundle.putBundle(StringKeySet.data, extras);
        }

        PopupMenuDialogFragment dialog = new PopupMenuDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static PopupMenuDialogFragment getDialog(String tag, int dialogTitleRes, int dialog_confirm_res, int cancel_confirm_res, int menusArrayRes, int preSelected) {
        return getDialog(tag, dialogTitleRes, dialog_confirm_res, cancel_confirm_res, GlobalApplication.getInstance().getResources().getStringArray(menusArrayRes), preSelected);
    }

    /**
     * Unlike the other builder, this one always stores the title, confirm, cancel and preselection
     * keys, even when they are 0.
     */
    public static PopupMenuDialogFragment getDialog(String tag, int dialogTitleRes, int dialog_confirm_res, int cancel_confirm_res, String[] menusArray, int preSelected) {
        Bundle bundle = new Bundle();
        bundle.putString("dialog_tag", tag);
        bundle.putInt("dialog_title", dialogTitleRes);
        bundle.putInt("dialog_confirm_text", dialog_confirm_res);
        bundle.putInt("dialog_cancel_text", cancel_confirm_res);
        bundle.putStringArray("menu_array_string", menusArray);
        bundle.putInt("dialog_pre_selected", preSelected);

        PopupMenuDialogFragment dialog = new PopupMenuDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Holds the Dialog made in onCreateDialog.
     */
    Dialog dialog;

    private String dialogTag, menuArrayStrings[];
    private int titleResId, confirmResId, cancelResId, preSelectedResId;

    private Bundle extraData;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // With no arguments, nothing is configured except the click listener.
        if (args != null) {
            dialogTag = args.getString("dialog_tag");
            layout.setDialogTag(dialogTag);

            menuArrayStrings = args.getStringArray("menu_array_string");

            titleResId = args.getInt("dialog_title", 0);
            confirmResId = args.getInt("dialog_confirm_text", 0);
            cancelResId = args.getInt("dialog_cancel_text", 0);
            preSelectedResId = args.getInt("dialog_pre_selected", 0);

            if (titleResId > 0) {
                layout.setTitle(titleResId);
            }
            if (menuArrayStrings != null) {
                // Example: confirm 0 and cancel 0 take the plain setMenus branch, so the
                // preselection is ignored. With confirm set to a positive id, the four-argument
                // form gets the preselection too.
                if (confirmResId > 0 || cancelResId > 0) {
                    layout.setMenus(confirmResId, cancelResId, menuArrayStrings, preSelectedResId);
                }
                else {
                    layout.setMenus(menuArrayStrings);
                }
            }

            Bundle data = args.getBundle(StringKeySet.data);
            // Kept even when null, because onDismiss sends extraData in the dismiss event either
            // way.
            extraData = data;
            if (data != null) {
                layout.setExtraData(extraData);
            }
        }

        layout.onItemClickListener = this.onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog can run before the layout exists, so doCreateLayout is called first. The
        // content view then comes from the same layout object that onActivityCreated configures.
        if (layout == null) {
            doCreateLayout();
        }

        dialog = new Dialog(getActivity());
        // The window's title bar is removed. A title, if one is given, is set on the layout
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout.getView());

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Posted after super.onDismiss on every dismissal. It carries the tag and extraData, which
        // is null when no extras were given.
        EventBus.getDefault().post(new PopupMenuDialogFragmentLayout.PopupMenuDismissEvent(dialogTag, extraData));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSubscriberExceptionEvent(SubscriberExceptionEvent event) {
        // Subscriber exceptions are ignored.
    }
    
    /**
     * Must be called before onActivityCreated for clicks to reach the listener.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        onClickListener = listener;
    }
}
