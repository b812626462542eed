/*
 * Non-cancelable progress dialog for backup and sync work, with its title, message and mode given
 * to the constructors. Back presses reach a dispatcher callback that, in backup or chat-log-sync
 * mode, opens a confirm dialog. Confirming posts a BackupCancelEvent carrying the mode on the
 * default EventBus; other modes ignore back. The open confirm dialog is kept in subDialog, so
 * dismissing this fragment closes it as well.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog;
import com.kakao.rocket.ui.layout.BackupDialogFragmentLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

public class BackupDialogFragment extends BaseDialogFragment<BackupDialogFragmentLayout> {

    @Subscribe
    public void onSubscriberExceptionEvent(SubscriberExceptionEvent event) {
    }

    private RocketDialog subDialog;

    /**
     * Modes are compared with equals, so MODE_CHAT_ROOM_SYNCHRONIZE and any unknown string take
     * the branch where back is ignored.
     */
    public static String MODE_BACK_UP = "mode_back_up";
    public static String MODE_CHAT_LOG_SYNCHRONIZE = "mode_chat_log_synchronize";
    public static String MODE_CHAT_ROOM_SYNCHRONIZE = "mode_chat_room_synchronize";

    private String mode = MODE_BACK_UP;
    private String title;
    private String message;

    public BackupDialogFragment() {
        setShowsDialog(true);
        setCancelable(false);
    }

    public BackupDialogFragment(String title, String message, String mode) {
        setShowsDialog(true);
        setCancelable(false);

        this.title = title;
        this.message = message;
        this.mode = mode;
    }

    public BackupDialogFragment(String message, String mode) {
        setShowsDialog(true);
        setCancelable(false);
        this.message = message;
        this.mode = mode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (message != null) {
            layout.setDescriptionMessage(message);
        }

        // A title switches to a titled view with the progress indicator hidden; a message alone
        // keeps the progress indicator.
        if (title != null) {
            layout.setProgressVisibility(View.GONE);
            layout.setTitle(title);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (subDialog != null) {
            if (subDialog.isShowing()) {
                subDialog.dismiss();
            }
            subDialog = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ComponentDialog dialog = new ComponentDialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registered with this fragment as lifecycle owner, so the callback is removed once the
        // fragment is destroyed.
        dialog.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackupDialogFragment.this.handleBackPressed();
            }
        });
        return dialog;
    }

    private void handleBackPressed() {
        int resId = 0;
        if (mode.equals(MODE_BACK_UP)) {
            resId = R.string.chat_room_setting_export_cancel_message;
        } else if (mode.equals(MODE_CHAT_LOG_SYNCHRONIZE)) {
            resId = R.string.search_help_cancel_message;
        } else {
            return;
        }

        // Both callbacks clear subDialog; only the confirm one posts the cancel event.
        subDialog = layout.showDialog(resId, () -> {
            subDialog = null;
            EventBus.getDefault().post(new BackupCancelEvent(mode));
        }, () -> {
            subDialog = null;
        }, true);
    }

    public class BackupCancelEvent {
        public String mode;
        BackupCancelEvent(String mode) {
            this.mode = mode;
        }
    }
}
