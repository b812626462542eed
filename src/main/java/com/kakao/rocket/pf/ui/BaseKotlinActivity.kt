/*
 * A base activity that gives subclasses shared UI helpers and reports its own lifecycle as
 * RxLifecycle events. Each lifecycle override calls super and then pushes the matching
 * ActivityEvent into activityEventSubject. onDestroy also disposes the CompositeDisposable that
 * addToDispose fills. The short showDialog and showDialogForOneBtn overloads fill in a null title
 * and the default button strings, then fall through to the two full forms that hand callbacks to
 * RocketDialogUtils. showLoading and hideLoading share the view field: the loading layout is
 * inflated once, and later calls only toggle its visibility.
 */
package com.kakao.rocket.pf.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.Activity
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.core.splashscreen.SplashScreen

open class BaseKotlinActivity : Activity() {
    /**
     * As a BehaviorSubject it replays the latest lifecycle event to each new subscriber, and it
     * holds nothing until onCreate emits CREATE.
     */
    var activityEventSubject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create<ActivityEvent>()
    @JvmField
    val disposable = CompositeDisposable()
    var view: View? = null

    /**
     * Passes 0 as the action title, so the check in the three-argument overload fails and the
     * snackbar gets no action.
     */
    fun makeSnackBar(messageResId: Int): Snackbar {
        return makeSnackBar(messageResId, 0, null)
    }

    fun showDialog(message: CharSequence, ok: Runnable?, cancel: Runnable?, cancelable: Boolean): RocketDialog {
        return showDialog(null, message.toString(), ok, cancel, cancelable, R.string.alert_dialog_positive, R.string.alert_dialog_negative)
    }

    fun showDialogForOneBtn(message: String, finishByOkBtn: Boolean): RocketDialog {
        return showDialogForOneBtn(null, message, null, finishByOkBtn, false, R.string.alert_dialog_positive)
    }

    fun showToast(res: Int) {
        val message = getString(res)
        showToast(message)
    }

    @SuppressLint("ResourceType")
    fun makeSnackBar(messageResId: Int, actionTitleResId: Int, listener: View.OnClickListener?): Snackbar {
        val snackbar = Snackbar.make(this.window.decorView.rootView, messageResId, Snackbar.LENGTH_LONG)
        // An action is added only when both a positive resource id and a listener are given;
        // otherwise the snackbar just shows the message.
        if (actionTitleResId > 0 && listener != null) {
            val actionText = snackbar.view.findViewById<View>(R.id.snackbar_action)
            if (actionText is TextView) {
                actionText.paint.isUnderlineText = true
            }
            snackbar.setAction(actionTitleResId, listener)
            snackbar.setActionTextColor(-0x1)
        }
        return snackbar
    }

    fun showDialogForOneBtn(
        title: String?,
        message: String,
        ok: Runnable?,
        finishByOkBtn: Boolean,
        cancelable: Boolean,
        posBtnResId: Int
    ): RocketDialog {
        // The OK callback runs the caller's Runnable first and asks to finish only afterwards, and
        // only when finishByOkBtn is set.
        return RocketDialogUtils.showDialog(this, message, title, {
            ok?.run()
            if (finishByOkBtn) {
                finish()
            }
        }, posBtnResId, cancelable)
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showDialog(message: String, ok: Runnable?, cancel: Runnable?, isOneBtn: Boolean, finishByOkBtn: Boolean, cancelable: Boolean): RocketDialog {
        // isOneBtn picks the single-button path, where cancel is ignored; on the two-button path
        // finishByOkBtn is dropped and neither button finishes the activity.
        return if (isOneBtn) {
            showDialogForOneBtn(null, message, ok, finishByOkBtn, cancelable, R.string.alert_dialog_positive)
        } else {
            showDialog(null, message, ok, cancel, cancelable,
                R.string.alert_dialog_positive, R.string.alert_dialog_negative
            )
        }
    }

    fun showDialog(title: String?, message: String, ok: Runnable?, cancel: Runnable?, cancelable: Boolean, posBtnResId: Int, negBtnResId: Int): RocketDialog {
        return showDialog(title, message, ok, cancel, cancelable, false, false, posBtnResId, negBtnResId)
    }

    fun showDialog(
        title: String?,
        message: String,
        ok: Runnable?,
        cancel: Runnable?,
        cancelable: Boolean,
        finishByOkBtn: Boolean,
        finishByCancelBtn: Boolean,
        posBtnResId: Int,
        negBtnResId: Int
    ): RocketDialog {
        // Each button runs its optional Runnable before its own finish flag is checked, so either
        // button can be set to close the activity independently of the other.
        return RocketDialogUtils.showTwoButtonDialog(this, message, title, {
            ok?.run()
            if (finishByOkBtn) finish()
        }, posBtnResId, cancelable, {
            cancel?.run()
            if (finishByCancelBtn) finish()
        }, negBtnResId
        )
    }

    fun addToDispose(disposable: Disposable) {
        this.disposable.add(disposable)
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        // With nothing focused, this falls back to the root decor view's window token, and any
        // exception on this path is ignored.
        if (view == null) {
            try {
                imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
            } catch (ignore: Exception) {
            }
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideLoading() {
        if (view != null) {
            view!!.visibility = View.GONE
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // with(SplashScreen) brings the companion's installSplashScreen extension into scope with
        // this activity as receiver, and it runs before super.onCreate.
        with(SplashScreen) { installSplashScreen() }
        super.onCreate(savedInstanceState)

        activityEventSubject.onNext(ActivityEvent.CREATE)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // DESTROY is emitted before the composite is disposed, so lifecycle-bound subscribers see
        // the event first.
        activityEventSubject.onNext(ActivityEvent.DESTROY)
        disposable.dispose()
    }

    protected override fun onPause() {
        super.onPause()
        activityEventSubject.onNext(ActivityEvent.PAUSE)
    }

    protected override fun onResume() {
        super.onResume()
        activityEventSubject.onNext(ActivityEvent.RESUME)
    }

    protected override fun onStart() {
        super.onStart()
        activityEventSubject.onNext(ActivityEvent.START)
    }

    protected override fun onStop() {
        super.onStop()
        activityEventSubject.onNext(ActivityEvent.STOP)
    }

    fun showLoading() {
        if (view == null) {
            // Inflated with a null parent and attached to the root decor view only if that view is
            // a ViewGroup; otherwise the view is kept but never added to the screen.
            view = layoutInflater.inflate(R.layout.common_loading_layout, null)
            window.decorView.rootView.let {
                if (it is ViewGroup) {
                    it.addView(this.view)
                }
            }
        }
        if (view != null) view!!.visibility = View.VISIBLE
    }
}
