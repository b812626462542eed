/*
 * Base fragment that republishes each lifecycle callback as a FragmentEvent on a BehaviorSubject,
 * builds its view through a subclass-supplied view binding, and offers toast and one- or
 * two-button dialog helpers that return null when no context or activity is attached. Lifecycle
 * overrides emit their event before calling super, except onCreate, which emits after super and
 * then records the class name as a crash trail. Permission results go to PermissionUtils with this
 * fragment as the callback target, and a permanent denial opens the app settings dialog.
 */
package com.kakao.rocket.pf.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.subjects.BehaviorSubject

abstract class BaseKotlinFragment<VB : ViewBinding> : Fragment(), PermissionUtils.PermissionCallbacks {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException, and it still holds the old binding after
     * onDestroyView.
     */
    protected lateinit var V: VB

    // Emits this fragment's lifecycle events
    var fragmentEventSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    fun showDialog(resourceId: Int, ok: Runnable, cancelable: Boolean): RocketDialog? {
        val activity = getActivity()
        // Returns null instead of resolving the string when no activity is attached.
        if (activity != null) {
            val s = activity.getString(resourceId)
            return showDialog(s, ok, cancelable)
        }
        return null
    }

    fun showToast(res: Int) {
        showToast(getString(res))
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showDialog(message: CharSequence, ok: Runnable?, cancelable: Boolean): RocketDialog? {
        val context = getContext() ?: return null
        // Wraps the nullable Runnable in a Kotlin lambda, so a null ok does nothing when the
        // button fires.
        return RocketDialogUtils.showDialog(context, message, ok = { if(ok != null) ok.run() }, cancelable = cancelable)
    }

    fun showDialog(resourceId: Int, ok: Runnable, cancel: Runnable, cancelable: Boolean):RocketDialog? {
        val s = getString(resourceId)
        // Uses no title and the shared positive and negative button labels.
        return showDialog(null, s, ok, cancel, cancelable, R.string.alert_dialog_positive, R.string.alert_dialog_negative)
    }

    fun showDialog(title: String?, message: String, ok: Runnable?, cancel: Runnable?, cancelable: Boolean, posBtnResId: Int, negBtnResId: Int):RocketDialog? {
        val context = getContext() ?: return null
        // A null ok or cancel Runnable becomes a no-op callback.
        return RocketDialogUtils.showTwoButtonDialog(context, message, title, { if(ok != null) ok.run() }, posBtnResId, cancelable, { if(cancel != null) cancel.run() }, negBtnResId)
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        if (isPermanentlyDenied) {
            // Non-permanent denials are ignored here; subclasses can override to handle them.
            PermissionUtils.showAppSettingDialog(this, deniedPermissions)
        }
    }

    /**
     * Empty by default; subclasses override it to act on granted requests.
     */
    override fun onPermissionsGranted(requestCode: Int) {
    }

    override fun onAttach(context: Context) {
        // Emitted before super, so subscribers see ATTACH before the framework's attach work runs.
        fragmentEventSubject.onNext(FragmentEvent.ATTACH)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentEventSubject.onNext(FragmentEvent.CREATE)
        val simpleName = javaClass.simpleName
        CrashReporter.recordTrail(simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentEventSubject.onNext(FragmentEvent.CREATE_VIEW)
        // A fresh binding is created on each view creation and replaces any earlier one.
        V = onCreateViewBinding()
        return V.root
    }

    abstract fun onCreateViewBinding(): VB

    override fun onDestroy() {
        fragmentEventSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDestroyView() {
        fragmentEventSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDetach() {
        fragmentEventSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onPause() {
        fragmentEventSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to PermissionUtils with this fragment as its PermissionCallbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        fragmentEventSubject.onNext(FragmentEvent.RESUME)
        super.onResume()
    }

    override fun onStart() {
        fragmentEventSubject.onNext(FragmentEvent.START)
        super.onStart()
    }

    override fun onStop() {
        fragmentEventSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }
}
