/*
 * Debug menu screen that turns each item chosen in its layout into a test action: showing input,
 * popup-menu, date and time dialogs, opening the attachment picker for posts, coupons and
 * vouchers, or resetting preference flags. Menu choices and dialog outcomes arrive as EventBus
 * events handled by the onEvent overloads, while picker and activity results come back through the
 * listener callbacks and onActivityResult, and most outcomes end in a toast. The date and time
 * openers create timePickerHelper before their callbacks read it. The country dialog first fills
 * countryCallingCodes from the API and then reopens itself.
 */
package com.kakao.rocket.debug

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import android.widget.TimePicker

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity
import com.kakao.rocket.model.CountryCallingCode
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment
import com.kakao.rocket.ui.fragment.SimpleInputDialogFragment
import com.kakao.rocket.ui.layout.DevelopLayout
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.util.TimePickerHelper
import com.kakao.rocket.widget.RocketTimePickerDialog
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import org.greenrobot.eventbus.Subscribe

import java.util.ArrayList
import java.util.Calendar

class DevelopActivity : BaseActivity<DevelopLayout>(), TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * Created lazily by showDatePickerDialog or showTimePickerDialog; onDateSet and onTimeSet
     * dereference it with !!, so the pickers must be opened through those methods before their
     * callbacks run.
     */
    var timePickerHelper: TimePickerHelper? = null
    /**
     * Kept so onTimeSet can read isIntervalUsed from the dialog that raised the callback.
     */
    var timePickerDialog: RocketTimePickerDialog? = null
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; they
     * must stay distinct to route each result to its branch.
     */
    val REQ_CODE_POST = 1186
    val REQ_CODE_COUPON = 1187
    val REQ_CODE_VOUCHER = 1188
    /**
     * Starts empty and is filled by getCallingCodes; showCountryDialog treats an empty list as the
     * signal to fetch instead of showing.
     */
    var countryCallingCodes = ArrayList<CountryCallingCode>()

    /**
     * Handles a row chosen in a popup menu, dispatched on the tag the dialog was created with.
     */
    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {
        when (event.dialogTag) {
            TAG_POPUPAD -> {

            }
            TAG_POPUPDATE -> {

            }
            TAG_POPUPTIME -> {

            }
            TAG_POPUPTEMP_SAVE -> {

            }
            TAG_POPUPPREVIEW -> {

            }
            TAG_POPUPCOUPON -> {
            }
            TAG_POPUPCOUNTRY -> {
                // selectedIndex lines up with the string list built from this same list in
                // showCountryDialog, e.g. index 2 shows the displayName of the third code.
                layout.showToast(countryCallingCodes[event.selectedIndex].displayName)
                layout.closeDialog(event.dialogTag)
            }
        }
    }

    /**
     * Handles the confirm or cancel buttons of a popup menu dialog.
     */
    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuConfirmCancelEvent) {
        if (event.isConfirm) {
            when (event.dialogTag) {
                TAG_POPUPAD -> {

                }
                TAG_POPUPDATE -> {

                }
                TAG_POPUPTIME -> {

                }
                TAG_POPUPTEMP_SAVE -> {

                }
                TAG_POPUPPREVIEW -> {

                }
                TAG_POPUPCOUPON -> {

                }
                TAG_POPUPCOUNTRY -> {

                }
            }
        }
        // Outside the isConfirm check, so the dialog closes after both confirm and cancel.
        layout.closeDialog(event.dialogTag)
    }

    /**
     * Maps the index reported by DevelopLayout to a debug action; the numbers must follow the
     * order in which the layout reports its items.
     */
    @Subscribe
    fun onEvent(event: DevelopLayout.DevelopMenuItemSelectedEvent) {
        when (event.index) {
            0 -> {
                showAddInfoInputDialog()
            }
            1 -> {
                layout.showDialog(getString(R.string.message_send_temp_save_dlg_title),
                        getString(R.string.message_send_temp_save_dlg_desc), { }, { }, true,
                        R.string.text_save, R.string.text_delete)
            }
            2 -> {
                showMsgPreviewDialog()
            }
            3 -> {
                showDatePickerDialog()
            }
            4 -> {
                showTimePickerDialog()
            }
            5 -> {
                showCountryDialog()
            }
            6 -> {
                // Cases 6 to 8 open the same attachment list with a different AttachmentType, and
                // each request code sends the result to the matching branch of onActivityResult.
                startActivityForResult(MessageLeverageAttachmentListActivity.getIntent(this, MessageLeverageAttachmentListActivity.From.msg, MessageLeverageAttachmentListActivity.AttachmentType.post, 0), REQ_CODE_POST)
            }
            7 -> {
                startActivityForResult(MessageLeverageAttachmentListActivity.getIntent(this, MessageLeverageAttachmentListActivity.From.msg, MessageLeverageAttachmentListActivity.AttachmentType.coupon, 0), REQ_CODE_COUPON)
            }
            8 -> {
                startActivityForResult(MessageLeverageAttachmentListActivity.getIntent(this, MessageLeverageAttachmentListActivity.From.msg, MessageLeverageAttachmentListActivity.AttachmentType.voucher, 0), REQ_CODE_VOUCHER)
            }
            9 -> {
                // 스토어매니지먼트 최초 진입 초기화
                PreferenceAccessor.getPfAppPreference().setSeenStoreManagement(false)
                layout.showToast("초기화 되었습니다.")
            }
            10 -> {
                // Clears the business-info flag the same way case 9 clears the store-management
                // one.
                PreferenceAccessor.getPfAppPreference().setSeenBusinessInfo(false)
                layout.showToast("초기화 되었습니다.")
            }
            11 -> {
                startActivity(Intent(this, SearchMigrationDebugActivity::class.java))
            }
        }
    }

    /**
     * Echoes the typed value for the two input dialogs opened here; confirmations with any other
     * tag are ignored.
     */
    @Subscribe
    fun onEvent(event: SimpleInputDialogFragment.DialogConfirmEvent) {
        when (event.dialogTag) {
            DevelopActivity.TAG_POPUPAD -> layout.showToast(event.inputValue)
            DevelopActivity.TAG_POPUPPREVIEW -> layout.showToast(event.inputValue)
        }
    }

    @Subscribe
    fun onEvent(event: SimpleInputDialogFragment.DialogDismissEvent) {
        // Runs on every dismissal; the tag is joined straight to the text, giving e.g.
        // "TAG_POPUPADdismiss and confirm = true".
        layout.showToast("${event.dialogTag}dismiss and confirm = ${event.isConfirm}")
    }

    /**
     * Binds the request to the activity lifecycle through activityEventSubject and to the layout's
     * binding; on success it replaces the cached list and calls showCountryDialog again, which
     * then finds entries and shows the menu.
     */
    private fun getCallingCodes() {
        rocketApi.getCountryCallingCodes()
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result {
                countryCallingCodes.clear()
                countryCallingCodes.addAll(it)
                showCountryDialog()
            })
    }

    private fun showAddInfoInputDialog() {
        val transaction = layout.fragmentManager
        // The tag goes both into newInstance and into show, so the confirm and dismiss events
        // carry TAG_POPUPAD back to the handlers above.
        val dlg = SimpleInputDialogFragment.newInstance(R.string.message_send_info_registration_dlg_title,
                R.string.message_send_info_registration_dlg_desc,
                R.string.message_send_info_registration_dlg_sub_desc,
                R.string.text_registration,
                R.string.message_send_info_registration_hint,
                0, SimpleInputDialogFragment.InputValueType.text, TAG_POPUPAD)
        dlg.show(transaction, TAG_POPUPAD)
    }

    private fun showCountryDialog() {
        // The first call only starts the fetch; the dialog appears once getCallingCodes has stored
        // the result.
        if (countryCallingCodes.isEmpty()) {
            getCallingCodes()
        } else {
            // Display names are added in list order, which the selection handler relies on when it
            // indexes countryCallingCodes.
            val stringList = ArrayList<String>()
            for (countryCallingCode in countryCallingCodes) {
                stringList.add(countryCallingCode.displayName)
            }
            val dialog = PopupMenuDialogFragment.getDialog(TAG_POPUPCOUNTRY,
                    R.string.notification_sound_title,
                    stringList.toTypedArray())
            dialog.show(supportFragmentManager, TAG_POPUPCOUNTRY)
        }
    }

    private fun showDatePickerDialog() {
        if (timePickerHelper == null) {
            timePickerHelper = TimePickerHelper(this)
        }
        // Seeds the picker with today's date; Calendar.MONTH is zero-based, so March gives 2, and
        // onDateSet receives the month in the same form.
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(this, this, mYear, mMonth, mDay)
        dialog.show()
    }

    private fun showMsgPreviewDialog() {
        val transaction = layout.fragmentManager
        // Unlike the add-info dialog, this one passes a second hint resource in the sixth position
        // instead of 0.
        val dlg = SimpleInputDialogFragment.newInstance(R.string.message_send_preview_dlg_title,
                R.string.message_send_preview_dlg_desc,
                R.string.message_send_preview_dlg_sub_desc,
                R.string.text_dispatch,
                R.string.message_send_preview_dlg_hint,
                R.string.message_send_preview_dlg_hint_korea_code,
                SimpleInputDialogFragment.InputValueType.text, TAG_POPUPPREVIEW)
        dlg.show(transaction, TAG_POPUPPREVIEW)
    }

    private fun showTimePickerDialog() {
        // Creates the helper if needed, so the !! reads below and in onTimeSet have an instance.
        timePickerHelper ?: run { timePickerHelper = TimePickerHelper(this) }
        // Seeds the dialog from the helper, so after a time is set, reopening starts from that
        // time.
        val hour = timePickerHelper!!.hour
        val min = timePickerHelper!!.minute
        timePickerDialog = RocketTimePickerDialog(this, this, hour, min, false)
        timePickerDialog!!.show()
    }

    /**
     * Only RESULT_OK results are handled; index falls back to -1 when the extra is missing and is
     * null when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_POST) {
                val index = data?.getIntExtra(StringKeySet.index, -1)
                // The as? cast yields null when the extra is absent or of another type, and then
                // no toast is shown.
                val post = data?.getSerializableExtra("post") as? PublishedPost
                post?.let {
                    layout.showToast("선택한 소식" + it + " " + index)
                }
            } else if (requestCode == REQ_CODE_COUPON) {
                val index = data?.getIntExtra(StringKeySet.index, -1)
                val coupon = data?.getSerializableExtra("coupon") as? Coupon
                coupon?.let {
                    layout.showToast("선택한 쿠폰" + it + " " + index)
                }
            } else if (requestCode == REQ_CODE_VOUCHER) {
                val index = data?.getIntExtra(StringKeySet.index, -1)
                val coupon = data?.getSerializableExtra("voucher") as? Voucher
                coupon?.let {
                    layout.showToast("선택한 이용권" + it + " " + index)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes the picker's zero-based month to the helper unchanged, then shows the helper's
     * formatted date.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        timePickerHelper!!.setTimeData(year, month, dayOfMonth)
        layout.showToast(timePickerHelper?.dateString)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The warning toast shows only when the dialog exists and reports false; a null dialog
        // makes the comparison false, so the warning is skipped.
        if (timePickerDialog?.isIntervalUsed == false) {
            layout.showToast(R.string.booking_time_is_chosen_over_10_minutes)
        }
        // The time is stored even after the warning, so both toasts can appear in turn.
        timePickerHelper!!.setTimeData(hourOfDay, minute)
        layout.showToast(timePickerHelper!!.timeString)
    }

    /**
     * Tags that identify each dialog in the events above; TAG_POPUPDATE and TAG_POPUPAD are
     * public, the rest private.
     */
    companion object {
        const val TAG_POPUPDATE = "TAG_POPUPDATE"
        private const val TAG_POPUPTIME = "TAG_POPUPTIME"
        private const val TAG_POPUPTEMP_SAVE = "TAG_POPUPTEMP_SAVE"
        private const val TAG_POPUPPREVIEW = "TAG_POPUPPREVIEW"
        private const val TAG_POPUPCOUPON = "TAG_POPUPCOUPON"
        private const val TAG_POPUPCOUNTRY = "TAG_POPUPCOUNTRY"
        const val TAG_POPUPAD = "TAG_POPUPAD"
    }
}
