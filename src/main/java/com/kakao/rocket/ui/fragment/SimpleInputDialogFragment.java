package com.kakao.rocket.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.kakao.rocket.ui.layout.SimpleInputDialogLayout;
import com.kakao.rocket.ui.picker.utils.SoftInputHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

/**
 * A one-field input dialog. Confirm posts DialogConfirmEvent with the dialog's tag and the text;
 * every dismissal posts DialogDismissEvent, so listeners tell dialogs apart by tag.
 */
public class SimpleInputDialogFragment extends BaseDialogFragment<SimpleInputDialogLayout> {

    private static final String ARG_TITLE_ID = "titleId";
    private static final String ARG_DESC_ID = "descId";
    private static final String ARG_SUB_DESC_ID = "subDescId";
    private static final String ARG_CONFIRM_ID = "confirmId";
    private static final String ARG_HINT_ID = "hintId";
    private static final String ARG_PRE_HINT_ID = "preHintId";
    private static final String ARG_INPUT_VALUE_TYPE = "inputValueType";
    private static final String ARG_DIALOG_TAG = "dialogTag";
    private static final String ARG_INIT_INPUT_TEXT = "initInputText";

    public enum InputValueType {
        text, email, number
    }

    public static class DialogConfirmEvent {
        public final String dialogTag;
        public final String inputValue;

        public DialogConfirmEvent(String dialogTag, String inputValue) {
            this.dialogTag = dialogTag;
            this.inputValue = inputValue;
        }
    }

    public static class DialogDismissEvent {
        public final String dialogTag;
        public final boolean isConfirm;

        public DialogDismissEvent(String dialogTag, boolean isConfirm) {
            this.dialogTag = dialogTag;
            this.isConfirm = isConfirm;
        }
    }

    private boolean isConfirm = false;

    public static SimpleInputDialogFragment newInstance(int titleId, int descId, int subDescId, int confirmId, int hintId,
                                                        int preHintId, InputValueType inputValueType, String dialogTag) {
        return newInstance(titleId, descId, subDescId, confirmId, hintId, preHintId, inputValueType, dialogTag, null);
    }

    public static SimpleInputDialogFragment newInstance(int titleId, int descId, int subDescId, int confirmId, int hintId,
                                                        int preHintId, InputValueType inputValueType, String dialogTag,
                                                        String initInputText) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_ID, titleId);
        args.putInt(ARG_DESC_ID, descId);
        args.putInt(ARG_SUB_DESC_ID, subDescId);
        args.putInt(ARG_CONFIRM_ID, confirmId);
        args.putInt(ARG_HINT_ID, hintId);
        args.putInt(ARG_PRE_HINT_ID, preHintId);
        args.putSerializable(ARG_INPUT_VALUE_TYPE, inputValueType);
        args.putString(ARG_DIALOG_TAG, dialogTag);
        args.putString(ARG_INIT_INPUT_TEXT, initInputText);

        SimpleInputDialogFragment fragment = new SimpleInputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getDialogTag() {
        return requireArguments().getString(ARG_DIALOG_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is built on demand when the dialog is created first.
        if (layout == null) {
            doCreateLayout();
        }

        Bundle args = requireArguments();
        InputValueType inputValueType = (InputValueType) args.getSerializable(ARG_INPUT_VALUE_TYPE);
        layout.setUiValues(
                args.getInt(ARG_TITLE_ID),
                args.getInt(ARG_DESC_ID),
                args.getInt(ARG_SUB_DESC_ID),
                args.getInt(ARG_CONFIRM_ID),
                args.getInt(ARG_HINT_ID),
                args.getInt(ARG_PRE_HINT_ID),
                inputValueType != null ? inputValueType : InputValueType.text,
                args.getString(ARG_INIT_INPUT_TEXT));
        layout.setLayoutEventListener(new SimpleInputDialogLayout.LayoutEventListener() {
            @Override
            public void onConfirmSelected(String text) {
                isConfirm = true;
                EventBus.getDefault().post(new DialogConfirmEvent(getDialogTag(), text));
                dismiss();
            }

            @Override
            public void onCancelSelected() {
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout.getView());

        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (layout != null) {
            layout.isDismiss = true;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new DialogDismissEvent(getDialogTag(), isConfirm));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSubscriberExceptionEvent(SubscriberExceptionEvent event) {
        // Subscriber exceptions are ignored.
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ensure that keyboard would be hidden.
        SoftInputHelper.hideSoftInput(getActivity());
    }
}
