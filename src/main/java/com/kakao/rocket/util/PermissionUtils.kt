package com.kakao.rocket.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.Build
import java.lang.reflect.InvocationTargetException

object PermissionUtils {

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int)
        fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean)
    }

    /**
     * value is the request code that selects which no-argument methods runAnnotatedMethods
     * invokes.
     */
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AfterPermissionGranted(val value: Int)

    /**
     * Labels for the settings dialog. Keys are added only on SDK levels where the permission
     * applies. For example, storage is labeled through WRITE_EXTERNAL_STORAGE below T and through
     * the media permissions from T up.
     */
    private val PERMISSION_STRING_MAP = HashMap<String, Int>()
    init {
        if (Build.isAtLeastQ()) {
            PERMISSION_STRING_MAP[Manifest.permission.ACCESS_MEDIA_LOCATION] = R.string.permission_media_location
        }
        if (Build.isAtLeastU()) {
            PERMISSION_STRING_MAP["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] =
                R.string.permission_read_media_visual_user_selected
        }
        if (Build.isAtLeastT()) {
            PERMISSION_STRING_MAP[Manifest.permission.READ_MEDIA_IMAGES] = R.string.permission_media_images
            PERMISSION_STRING_MAP[Manifest.permission.READ_MEDIA_VIDEO] = R.string.permission_media_video
            PERMISSION_STRING_MAP[Manifest.permission.POST_NOTIFICATIONS] = R.string.permission_post_notification
        } else {
            PERMISSION_STRING_MAP[Manifest.permission.WRITE_EXTERNAL_STORAGE] = R.string.permission_storage
        }
        PERMISSION_STRING_MAP[Manifest.permission.READ_PHONE_STATE] = R.string.permission_phone
        PERMISSION_STRING_MAP[Manifest.permission.CAMERA] = R.string.permission_camera
    }

    /**
     * A null host throws NullPointerException. Any other type that is not an Activity or a
     * Fragment throws IllegalArgumentException.
     */
    private fun checkCallingObjectSuitability(host: Any?) {
        if (host == null) {
            throw NullPointerException("Activity or Fragment should not be null")
        }
        val isActivity = host is Activity
        val isSupportFragment = host is Fragment
        val isAppFragment = host is android.app.Fragment
        require(isSupportFragment || isActivity || isAppFragment) { "Caller must be an Activity or a Fragment." }
    }

    private fun executePermissionsRequest(
        host: Any,
        perms: Array<out String>,
        requestCode: Int,
    ) {
        checkCallingObjectSuitability(host)
        when (host) {
            is Activity -> {
                ActivityCompat.requestPermissions(host, perms, requestCode)
            }

            is Fragment -> {
                host.requestPermissions(perms, requestCode)
            }

            is android.app.Fragment -> {
                host.requestPermissions(perms, requestCode)
            }
        }
    }

    private fun getActivity(host: Any?): Activity? {
        return when (host) {
            is Activity -> host
            is Fragment -> host.activity
            is android.app.Fragment -> host.activity
            else -> null
        }
    }

    private fun getPermissionsForCamera(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    private fun getPermissionsForImagePicker(): Array<String> {
        val permissions = mutableSetOf<String>()

        permissions.add(Manifest.permission.CAMERA)

        if (AppStorage.hasScopedStorage()) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }

        if (Build.isAtLeastU()) {
            permissions.add(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

            if (!isGrantedOnlyReadMediaVisualUserSelected() && // android 14 선택적 허용모드
                !hasPermissions(
                    GlobalApplication.getInstance(),
                    android.Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
        } else if (Build.isAtLeastT()) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return permissions.toTypedArray()
    }

    /**
     * Below T this is empty, and hasPermissions over an empty list returns true.
     */
    private fun getPermissionsForLaunch(): Array<String> {
        val permissions = mutableListOf<String>()

        if (Build.isAtLeastT()) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        return permissions.toTypedArray()
    }

    private fun getPermissionsForMediaPicker(): Array<String> {
        // Both pickers add CAMERA and may add the same media permissions, so distinct keeps one
        // copy of each.
        return (getPermissionsForImagePicker() + getPermissionsForVideoPicker())
            .distinct().toTypedArray()
    }

    /**
     * Empty below T, so requestPermissionsForNotification returns early and
     * hasPermissionsForNotification returns true.
     */
    private fun getPermissionsForNotification(): Array<String> {
        return if (Build.isAtLeastT()) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            emptyArray()
        }
    }

    private fun getPermissionsForSaveMedia(): Array<String> {
        if (Build.isAtLeastU()) {
            val permissions = mutableListOf<String>()

            permissions.add(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

            // Full image, video and location access are added only while the partial-selection
            // permission is still missing.
            if (!hasPermissions(
                    GlobalApplication.getInstance(),
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            ) {
                permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(android.Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
            }

            return permissions.toTypedArray()
        } else if (Build.isAtLeastT()) {
            return arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }

        return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun getPermissionsForVideoPicker(): Array<String> {
        val permissions = mutableSetOf<String>()

        permissions.add(Manifest.permission.CAMERA)

        if (AppStorage.hasScopedStorage()) {
            permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }

        if (Build.isAtLeastU()) {
            permissions.add(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

            // Same rule as the image picker, applied to READ_MEDIA_VIDEO.
            if (!isGrantedOnlyReadMediaVisualUserSelected() && // android 14 선택적 허용모드
                !hasPermissions(
                    GlobalApplication.getInstance(),
                    android.Manifest.permission.READ_MEDIA_VIDEO
                )
            ) {
                permissions.add(android.Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
        } else if (Build.isAtLeastT()) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return permissions.toTypedArray()
    }

    /**
     * After a denial, a false rationale flag is read as "don't ask again".
     */
    private fun permissionPermanentlyDenied(host: Any, deniedPermission: String): Boolean {
        return !shouldShowRequestPermissionRationale(host, deniedPermission)
    }

    /**
     * Only declaredMethods of the runtime class are scanned, so annotated methods inherited from a
     * superclass never run.
     */
    private fun runAnnotatedMethods(host: Any, requestCode: Int) {
        val clazz: Class<*> = host.javaClass
        for (method in clazz.declaredMethods) {
            val ann = method.getAnnotation(AfterPermissionGranted::class.java)
            if (ann != null) {
                if (ann.value == requestCode) {
                    val parameterTypes = method.parameterTypes
                    // A matching annotated method with parameters throws a RuntimeException. An
                    // exception thrown inside the invoked method is printed and not rethrown.
                    if (parameterTypes.isEmpty()) {
                        try {
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                            method.invoke(host)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: InvocationTargetException) {
                            e.printStackTrace()
                        }
                    } else {
                        throw RuntimeException("Cannot execute method " + method.name
                                + " because it is non-void method and/or has input parameters.")
                    }
                }
            }
        }
    }

    private fun shouldShowRequestPermissionRationale(host: Any, perm: String): Boolean {
        return when (host) {
            is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(host, perm)
            is Fragment -> host.shouldShowRequestPermissionRationale(perm)
            is android.app.Fragment -> host.shouldShowRequestPermissionRationale(perm)
            else -> false
        }
    }

    private fun somePermissionPermanentlyDenied(host: Any, deniedPermissions: List<String>): Boolean {
        for (deniedPermission in deniedPermissions) {
            if (permissionPermanentlyDenied(host, deniedPermission)) {
                return true
            }
        }
        return false
    }

    private fun startActivity(host: Any, intent: Intent) {
        when (host) {
            is Activity -> {
                host.startActivity(intent)
            }

            is Fragment -> {
                host.startActivity(intent)
            }

            is android.app.Fragment -> {
                host.startActivity(intent)
            }
        }
    }

    /**
     * True only from U up when every denied permission is READ_MEDIA_IMAGES or READ_MEDIA_VIDEO.
     * For example, [READ_MEDIA_IMAGES] gives true and [READ_MEDIA_IMAGES, CAMERA] gives false. An
     * empty list also gives true.
     */
    fun checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions: List<String>): Boolean {
        if (Build.isAtLeastU()) {
            val classificationCheck = listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            return deniedPermissions.all { p -> p in classificationCheck }
        }
        return false
    }

    /**
     * Stops at the first permission that is not granted. With no permissions it returns true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            val result = ContextCompat.checkSelfPermission(context, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun hasPermissionsForCamera(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForCamera())
    }

    fun hasPermissionsForImagePicker(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForImagePicker())
    }

    fun hasPermissionsForLaunch(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForLaunch())
    }

    fun hasPermissionsForMediaPicker(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForMediaPicker())
    }

    fun hasPermissionsForNotification(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForNotification())
    }

    fun hasPermissionsForSaveMedia(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForSaveMedia())
    }

    fun hasPermissionsForVideoPicker(context: Context): Boolean {
        return hasPermissions(context, *getPermissionsForVideoPicker())
    }

    /**
     * True only from U up when the partial-selection permission is granted and neither
     * READ_MEDIA_IMAGES nor READ_MEDIA_VIDEO is.
     */
    fun isGrantedOnlyReadMediaVisualUserSelected(): Boolean {
        if (Build.isAtLeastU()) {
            if (hasPermissions(
                    GlobalApplication.getInstance(),
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            ) {
                if (!hasPermissions(
                        GlobalApplication.getInstance(),
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ) &&
                    !hasPermissions(
                        GlobalApplication.getInstance(),
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // The cast assumes POWER_SERVICE returns a PowerManager, which the platform provides.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * Pairs each permission with the result at the same index, so grantResults must be at least as
     * long as permissions. An empty permissions array reaches neither callback below.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, vararg receivers: Any) {
        val granted: MutableList<String> = ArrayList()
        val denied: MutableList<String> = ArrayList()
        for (i in permissions.indices) {
            val perm = permissions[i]
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }

        for (o in receivers) {
            // The granted path runs only when every requested permission was granted. A partial
            // grant reaches only onPermissionsDenied. Annotated methods run on any receiver, but
            // the callback only runs on PermissionCallbacks.
            if (!granted.isEmpty() && denied.isEmpty()) {
                if (o is PermissionCallbacks) {
                    o.onPermissionsGranted(requestCode)
                }
                runAnnotatedMethods(o, requestCode)
            }
            // isPermanentlyDenied is true if at least one denied permission no longer shows a
            // rationale.
            if (!denied.isEmpty() && o is PermissionCallbacks) {
                o.onPermissionsDenied(
                    requestCode, denied, somePermissionPermanentlyDenied(
                        o,
                        denied
                    )
                )
            }
        }
    }

    private fun requestPermissions(fragment: Fragment, rationale: Int, requestCode: Int, vararg perms: String) {
        requestPermissions(fragment as Any, rationale, requestCode, *perms)
    }

    private fun requestPermissions(activity: Activity, rationale: Int, requestCode: Int, vararg perms: String) {
        requestPermissions(activity as Any, rationale, requestCode, *perms)
    }

    @SuppressLint("NewApi")
    private fun requestPermissions(host: Any, rationale: Int, requestCode: Int, vararg perms: String) {
        checkCallingObjectSuitability(host)

        var shouldShowRationale = false
        for (perm in perms) {
            // The rationale dialog is needed if any permission wants one. Short-circuiting skips
            // further platform checks once one does.
            shouldShowRationale = shouldShowRationale ||
                    shouldShowRequestPermissionRationale(host, perm)
        }

        // -1 means no rationale text, so the system prompt is shown directly.
        if (rationale == -1 || !shouldShowRationale) {
            executePermissionsRequest(host, perms, requestCode)
        } else {
            // With no activity available, such as a detached fragment, nothing is requested and no
            // callback fires.
            val activity = getActivity(host) ?: return
            RocketDialogUtils.showTwoButtonDialog(
                activity,
                rationale,
                ok = { executePermissionsRequest(host, perms, requestCode) },
                cancelable = false,
                negative = {
                    if (host is PermissionCallbacks) {
                        // Declining the rationale reports every requested permission as denied,
                        // not permanently.
                        host.onPermissionsDenied(requestCode, listOf(*perms), false)
                    }
                }
            )
        }
    }

    fun requestPermissionsForCamera(obj: Any, rationale: Int = -1, requestCode: Int) {
        val perms = getPermissionsForCamera()
        // Only support Fragment and Activity are dispatched. Any other obj, including a platform
        // Fragment, is silently ignored.
        when (obj) {
            is Fragment -> requestPermissions(obj, rationale, requestCode, *perms)
            is Activity -> requestPermissions(obj, rationale, requestCode, *perms)
        }
    }

    fun requestPermissionsForImagePicker(obj: Any, rationale: Int = -1, requestCode: Int) {
        val perms = getPermissionsForImagePicker()
        when (obj) {
            is Fragment -> requestPermissions(obj, rationale, requestCode, *perms)
            is Activity -> requestPermissions(obj, rationale, requestCode, *perms)
        }
    }

    fun requestPermissionsForLaunch(activity: Activity, requestCode: Int) {
        requestPermissions(activity, -1, requestCode, *getPermissionsForLaunch())
    }

    fun requestPermissionsForMediaPicker(obj: Any, rationale: Int = -1, requestCode: Int) {
        val perms = getPermissionsForMediaPicker()
        when (obj) {
            is Fragment -> requestPermissions(obj, rationale, requestCode, *perms)
            is Activity -> requestPermissions(obj, rationale, requestCode, *perms)
        }
    }

    fun requestPermissionsForMoreImage(obj: Any, requestCode: Int) {
        // obj goes straight to the Any overload, so a non-host obj throws in
        // checkCallingObjectSuitability instead of being ignored. The same permissions are passed
        // on every SDK level.
        requestPermissions(
            obj,
            -1,
            requestCode,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_MEDIA_LOCATION,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
    }

    fun requestPermissionsForMoreMedia(obj: Any, requestCode: Int) {
        requestPermissions(
            obj,
            -1,
            requestCode,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_MEDIA_LOCATION,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
    }

    fun requestPermissionsForMoreVideo(obj: Any, requestCode: Int) {
        requestPermissions(
            obj,
            -1,
            requestCode,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_MEDIA_LOCATION,
            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
    }

    /**
     * Context -> Activity 로 변환이 안되는 경우에는 permission 요청을 하지 않음.
     */
    fun requestPermissionsForNotification(obj: Any, rationale: Int = -1, requestCode: Int) {
        // Walks at most 10 ContextWrapper layers looking for an Activity. It returns null on a
        // plain Context or when no Activity is found within that depth.
        fun getActivityFromContext(context: Context): Activity? {
            var c = context
            for (i in 0..9) {
                if (c is ContextWrapper) {
                    if (c is Activity) {
                        return c
                    }
                    c = c.getBaseContext()
                } else {
                    return null
                }
            }
            return null
        }

        val perms = getPermissionsForNotification()
        if (perms.isEmpty()) {
            return
        }

        when (obj) {
            is Fragment -> requestPermissions(obj, rationale, requestCode, *perms)
            is Activity -> requestPermissions(obj, rationale, requestCode, *perms)
            is Context -> getActivityFromContext(obj)?.let {
                requestPermissions(it, rationale, requestCode, *perms)
            }
        }
    }

    fun requestPermissionsForSaveMedia(obj: Any, rationale: Int = -1, requestCode: Int) {
        val perms = getPermissionsForSaveMedia()
        when (obj) {
            is Fragment -> requestPermissions(obj, rationale, requestCode, *perms)
            is Activity -> requestPermissions(obj, rationale, requestCode, *perms)
        }
    }

    fun requestPermissionsForVideoPicker(obj: Any, rationale: Int = -1, requestCode: Int) {
        val perms = getPermissionsForVideoPicker()
        when (obj) {
            is Fragment -> requestPermissions(obj, rationale, requestCode, *perms)
            is Activity -> requestPermissions(obj, rationale, requestCode, *perms)
        }
    }

    @JvmOverloads
    fun showAppSettingDialog(obj: Activity, deniedPermissions: List<String>, dismissListener: DialogInterface.OnDismissListener? = null) {
        showAppSettingDialog(obj as Any, deniedPermissions, dismissListener)
    }

    @JvmOverloads
    fun showAppSettingDialog(obj: Fragment, deniedPermissions: List<String>, dismissListener: DialogInterface.OnDismissListener? = null) {
        showAppSettingDialog(obj as Any, deniedPermissions, dismissListener)
    }

    private fun showAppSettingDialog(host: Any, deniedPermissions: List<String>, dismissListener: DialogInterface.OnDismissListener? ) {
        // The host must be attached to an Activity here, because the non-null assertion throws
        // otherwise.
        val message = StringBuilder(getActivity(host)!!.getString(R.string.permission_show_app_setting))
        // Denied permissions without a label in the map are dropped, and a failed string lookup is
        // skipped too. The remaining labels are joined with ", " after the header text.
        val permissions = deniedPermissions.mapNotNull { deniedPermission ->
            try {
                if (PERMISSION_STRING_MAP.containsKey(deniedPermission)) {
                    getActivity(host)!!.getString(PERMISSION_STRING_MAP[deniedPermission]!!)
                } else null
            } catch (ignore: Exception) { null }
        }
        if (permissions.isNotEmpty()) {
            message.append(permissions.joinToString(", "))
        }

        val activity = getActivity(host) ?: return
        RocketDialogUtils.showTwoButtonDialog(
            context = activity,
            title = message.toString(),
            ok = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", "com.kakao.yellowid", null)
                }
                startActivity(host, intent)
            },
            negativeTextRes = R.string.permission_setting,
            onDismiss = { dialog -> dismissListener?.onDismiss(dialog) }
        )
    }

    const val lastCalledInterval = 800
}
