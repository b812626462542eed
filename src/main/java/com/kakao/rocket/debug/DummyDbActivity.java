/*
 * Debug screen with three buttons: restore the database file, fill it with dummy chat data, or
 * remove that data. Filling and removing run on an io thread behind a dialog that cannot be
 * cancelled. The dialog is closed on the main thread on both success and error. The dialog is
 * created lazily under a lock and dropped after each cancel, so the next show builds a fresh one.
 * userId comes from the intent and becomes the author of the dummy messages.
 */
package com.kakao.rocket.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.constant.RocketConstant;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.db.yellowid.YiDatabaseAdapter;
import com.kakao.rocket.log.Logger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DummyDbActivity extends Activity {

    /**
     * Read in onCreate; 0 when the extra is absent.
     */
    long userId;
    private Dialog waitingDialog;
    /**
     * Guards creating and clearing waitingDialog.
     */
    private final Object waitingDialogLock = new Object();

    /**
     * Clearing the field after cancel means the next showWaitingDialog creates a new dialog. A
     * failure is only logged.
     */
    private void cancelWaitingDialog() {
        Dialog dialog = getWaitingDialog();
        try {
            dialog.cancel();
            synchronized (waitingDialogLock) {
                waitingDialog = null;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Static overload with parameters, separate from the instance getIntent() that parseIntent
     * reads from.
     */
    public static Intent getIntent(Context context, long userId)
    {
        return new Intent(context, DummyDbActivity.class).putExtra(StringKeySet.userId, userId);
    }

    /**
     * Returns the existing dialog, or builds a bare one without a title that ignores the back key
     * and outside touches.
     */
    private Dialog getWaitingDialog() {
        synchronized (waitingDialogLock) {
            if (waitingDialog != null) {
                return waitingDialog;
            }

            waitingDialog = new Dialog(this);
            waitingDialog.setCancelable(false);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitingDialog.setContentView(R.layout.waiting_dialog_layout);
            return waitingDialog;
        }
    }

    /**
     * The database is deleted first, so the dummy rows go into a fresh file. The work runs on
     * Schedulers.io(), and the dialog is closed on the main thread.
     */
    private void makeDummyDb(View view) {
        showWaitingDialog(false);
        Completable.create(e -> {
            // Start from an empty database before filling in the dummy data
            GlobalApplication.getInstance().deleteDatabase(RocketConstant.DB_NAME_YI);

            DebugUtil.makeDummyChatRoom(userId);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> cancelWaitingDialog(),
                        e -> {
                            e.printStackTrace();
                            cancelWaitingDialog();
                        }
                );
    }

    private void parseIntent()
    {
        userId = getIntent().getLongExtra(StringKeySet.userId, 0L);
    }

    /**
     * Same threading and dialog handling as makeDummyDb, but it deletes only rooms 0 to 99 and
     * their logs.
     */
    private void removeDummyDb(View view)
    {
        showWaitingDialog(false);
        Completable.create(e -> {
            DebugUtil.removeDummyChatRoom();
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> cancelWaitingDialog(),
                        e -> {
                            e.printStackTrace();
                            cancelWaitingDialog();
                        }
                );
    }

    /**
     * Runs on the calling thread without the waiting dialog; any failure is only logged.
     */
    private void restoreYiDbFileFromSdcard(View view)
    {
        try
        {
            YiDatabaseAdapter.getInstance().restoreDataBaseFile();
        } catch (Exception e) {
            Logger.d(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Cancelable is reapplied on every call because the dialog object is reused. Calling while it
     * is already showing does nothing more.
     */
    private void showWaitingDialog(boolean cancelable) {
        Dialog dialog = getWaitingDialog();
        dialog.setCancelable(cancelable);

        if (dialog.isShowing()) {
            return;
        }

        try {
            dialog.show();
        } catch (Exception e){
            Logger.e(e);
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // userId must be read before any button can start makeDummyDb.
        parseIntent();
        setContentView(R.layout.debug_debug_activity_layout);

        findViewById(R.id.btn_restore_db_file)
                .setOnClickListener(v -> {
                    restoreYiDbFileFromSdcard(v);
                });

        findViewById(R.id.btn_make_dummy)
                .setOnClickListener(v -> {
                    makeDummyDb(v);
                });

        findViewById(R.id.btn_remove_dummy)
                .setOnClickListener(v -> {
                    removeDummyDb(v);
                });
    }
}
