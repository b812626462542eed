/*
 * Builds the editable form for a call-to-action button as a flat list of MenuItem rows shown in a
 * RecyclerView. setCall2ActionData rebuilds src from the action's type, and each row's viewType
 * picks a view holder in onCreateViewHolder. Input holders write typed text back into
 * MenuItem.value through inputListener. Switch holders tag themselves onto their switch so
 * onCheckedChanged can insert or remove child rows in place, keeping each platform's two URL rows
 * right after its switch. call2ActionData later reads those rows back by position into Urls, and
 * tapping the action row posts ShowSelectDialogEvent on the default EventBus.
 */
package com.kakao.rocket.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ButtonMakeRcviewItemActionSelectBinding
import com.kakao.rocket.databinding.ButtonMakeRcviewItemDescription2Binding
import com.kakao.rocket.databinding.ButtonMakeRcviewItemDescriptionBinding
import com.kakao.rocket.databinding.ButtonMakeRcviewItemInputType1Binding
import com.kakao.rocket.databinding.ButtonMakeRcviewItemInputType2Binding
import com.kakao.rocket.databinding.ButtonMakeRcviewItemSwitchType1Binding
import com.kakao.rocket.databinding.ButtonMakeRcviewItemSwitchType2Binding
import com.kakao.rocket.extension.ignoreWarning
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.model.Urls

import java.util.ArrayList

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * The adapter is itself the checked-change and click listener; onCreateViewHolder passes it as
 * `this` to the switch and action holders.
 */
class ButtonMakeAdapter(context: Context) : RecyclerView.Adapter<ButtonMakeAdapter.BaseViewHolder>(),
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Rows currently shown. setCall2ActionData replaces the list, and the expand and unexpand
     * methods edit it in place. Row order matters: getUrlsData reads a platform switch's install
     * and execute values at the next two indexes.
     */
    var src: MutableList<MenuItem> = mutableListOf()
    /**
     * Action whose type chose the current menu. setCall2ActionData replaces it, and
     * setAppLinkMenus may give it a new Urls.
     */
    var currentCall2ActionData = Call2Action(Call2ActionType.none)
    /**
     * Menu type of the last action given to setCall2ActionData. It is updated only after src is
     * rebuilt, so isSameMenuType inside that call compares against the previous action.
     */
    var currentMenuType = MenuType.NONE
    var context: Context = context

    /**
     * Builds a new Call2Action of the current type on each read. For a none type it carries only
     * the type; otherwise its urls are collected from the rows as they stand now, so it reflects
     * what the user has typed.
     */
    val call2ActionData: Call2Action
        get() = when (currentCall2ActionData.type()) {
            Call2ActionType.none -> Call2Action(currentCall2ActionData.type())
            else -> Call2Action(currentCall2ActionData.type()).apply {
                urls = getUrlsData()
                tel = null
            }
        }

    /**
     * value is both the RecyclerView view type and an index into values() in onCreateViewHolder,
     * so each value must equal its ordinal (0 to 7 in declaration order).
     */
    enum class ViewType private constructor(val value: Int) {
        ACTION(0),
        DESC(1),
        DESC2(2),
        INPUT1(3),
        INPUT2(4),
        SWITCH_APP_LINK(5),
        SWITCH_ANDROID(6),
        SWITCH_IPHONE(7)
    }

    /**
     * Posted by onClick with the current action when the action row is tapped.
     */
    class ShowSelectDialogEvent(val action: Call2Action)

    /**
     * Shared by both input holders. It returns false (leaving the IME to move focus) if any later
     * row has a bound EditText; otherwise it hides the keyboard and consumes the action. For
     * example, with 5 rows and index 2, rows 3 and 4 are checked. etInputText is set in onBind and
     * never cleared, so a row bound once still counts.
     */
    private val inputListener: EditTextInputListener = object : EditTextInputListener {
        override fun onNextButtonClick(editText: EditText?, index: Int): Boolean {
            val size = src.size
            if (size > index + 1) {
                for (i in index + 1 until size) {
                    if (src[i].etInputText != null) {
                        return false
                    }
                }
            }

            hideKeyboard(editText)
            return true
        }

        /**
         * Drops writes for positions outside src, such as -1, which adapterPosition returns when
         * the holder has no position.
         */
        override fun setValue(position: Int, text: String?) {
            if (position > -1 && src.size > position) {
                val menuItem = src[position]
                menuItem.value = text
            }
        }
    }

    /**
     * One form row. viewType picks the holder, desc is the label or hint, value holds the current
     * text, and hasToggle decides whether a switch row shows its switch.
     */
    class MenuItem(var viewType: ViewType,
                   var desc: String,
                   var value: String?,
                   val hasToggle: Boolean = true) {
        var iconResId: Int = 0
        var hintResId: Int = 0
        var isExpanded = false
        var isChecked = false
        var isSubItem = false
        /**
         * EditText last bound to this row; it is read only by onNextButtonClick to find later
         * inputs.
         */
        var etInputText: EditText? = null

        /**
         * Platform switches start checked, and they and INPUT2 rows are sub items. unexpand with a
         * count of 0 removes the run of consecutive sub items after a parent, so these flags
         * decide how far a collapse reaches.
         */
        init {
            when (viewType) {

                ViewType.SWITCH_ANDROID, ViewType.SWITCH_IPHONE -> {
                    isChecked = true
                    isSubItem = true
                }

                ViewType.INPUT2 -> isSubItem = true

                else -> {
                }
            }
        }

        /**
         * Both setters return the item so calls can be chained.
         */
        fun addHint(@StringRes hintTextRes: Int): MenuItem {
            this.hintResId = hintTextRes
            return this
        }

        fun addIcon(@DrawableRes iconResId: Int): MenuItem {
            this.iconResId = iconResId
            return this
        }
    }

    /**
     * getMenuType produces only NONE or APP_LINK.
     */
    enum class MenuType {
        NONE,
        TEL,
        APP_LINK
    }

    // BaseViewHolder makes it easier to implement ViewHolder.
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Default bind does nothing, for holders with no per-row data.
         */
        open fun onBind(item: MenuItem) {}
    }

    /**
     * Shows desc as plain text.
     */
    internal class DescriptionViewHolder(private val binding: ButtonMakeRcviewItemDescriptionBinding) : BaseViewHolder(binding.root) {

        override fun onBind(item: MenuItem) {
            binding.tvDesc.text = item.desc
        }
    }

    internal class Description2ViewHolder(private val binding: ButtonMakeRcviewItemDescription2Binding) : ButtonMakeAdapter.BaseViewHolder(binding.root) {

        override fun onBind(item: MenuItem) {
            binding.tvDesc2.text = item.desc
        }
    }

    /**
     * The click listener is set once at creation, so every row bound here reports to the same
     * listener. onBind hides the icon when iconResId is 0.
     */
    internal class ActionSelectViewHolder(private val binding: ButtonMakeRcviewItemActionSelectBinding, listener: View.OnClickListener) : BaseViewHolder(binding.root) {
        init {
            binding.layActionBtnItem.setOnClickListener(listener)
        }

        override fun onBind(item: MenuItem) {
            binding.tvButtonName.text = item.desc

            if (item.iconResId == 0) {
                Views.gone(binding.icAction)
            } else {
                Views.visible(binding.icAction)
                binding.icAction.setImageResource(item.iconResId)
            }

        }
    }

    /**
     * The text subscription is made once per holder and writes to whatever row sits at
     * adapterPosition, so a rebound holder writes to its new row. An emission before the holder
     * has a position goes to -1 and is dropped by setValue.
     */
    internal class InputTypeTwoViewHolder(private val binding: ButtonMakeRcviewItemInputType2Binding, var inputListener: EditTextInputListener?) : BaseViewHolder(binding.root) {
        init {
            (RxTextView.textChanges(binding.etInput).subscribe { text -> inputListener?.setValue(adapterPosition, text.toString()) }).ignoreWarning()

        }

        override fun onBind(item: MenuItem) {
            binding.tvDesc.text = item.desc
            // setText also fires the text subscription from init, which writes the shown text back
            // into the row.
            if (StringUtils.isNotEmpty(item.value)) {
                binding.etInput.setText(item.value)
            } else {
                binding.etInput.setText("")
            }

            // The hint is reset when the row has none, so a recycled view does not keep another
            // row's hint.
            if (item.hintResId != 0) {
                binding.etInput.setHint(item.hintResId)
            } else {
                binding.etInput.hint = ""
            }

            // Records this EditText on the row so onNextButtonClick can tell that a later input
            // exists.
            item.etInputText = binding.etInput

            // Only the IME next action is handled, by deferring to onNextButtonClick; other
            // actions return false and get default handling.
            binding.etInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    inputListener!!.onNextButtonClick(v as EditText, adapterPosition)
                } else {
                    false
                }
            }
        }
    }

    /**
     * Callback for input holders: the next-key handling and writing text back to a row by
     * position.
     */
    interface EditTextInputListener {
        fun onNextButtonClick(editText: EditText?, index: Int): Boolean

        fun setValue(position: Int, text: String?)
    }

    /**
     * Same contract as InputTypeTwoViewHolder, but it uses a TextWatcher and shows desc as the
     * hint instead of a separate label.
     */
    internal class InputTypeOneViewHolder(private val binding: ButtonMakeRcviewItemInputType1Binding, var inputListener: EditTextInputListener?) : BaseViewHolder(binding.root) {
        init {
            binding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    inputListener?.setValue(adapterPosition, s.toString())
                }
            })

        }

        /**
         * Both value and hint are reset on each bind, so recycled views never show stale text.
         */
        override fun onBind(item: MenuItem) {
            binding.etInput.hint = item.desc
            if (StringUtils.isNotEmpty(item.value)) {
                binding.etInput.setText(item.value)
            } else {
                binding.etInput.setText("")
            }

            item.etInputText = binding.etInput

            binding.etInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    inputListener!!.onNextButtonClick(v as EditText, adapterPosition)
                } else {
                    false
                }
            }
        }
    }

    /**
     * App-link master switch; its type `all` makes onCheckedChanged expand or collapse both
     * platforms at once. The listener is detached before isChecked is set, so restoring a row's
     * state does not trigger expansion. The holder is tagged on the switch so onCheckedChanged can
     * find its position and type.
     */
    internal class SwitchTypeOneViewHolder(private val binding: ButtonMakeRcviewItemSwitchType1Binding, var listener: CompoundButton.OnCheckedChangeListener) : BaseViewHolder(binding.root),
            Expandable {
        override val expanableType: Expandable.Type
            get() = Expandable.Type.all

        override fun onBind(item: MenuItem) {
            binding.switchCompat.setOnCheckedChangeListener(null) // release previous listener.
            binding.tvDesc.text = item.desc
            if (item.hasToggle) {
                Views.visible(binding.switchCompat)
                binding.switchCompat.isChecked = item.isChecked
                binding.switchCompat.setTag(R.string.tag_key_view_holder, this)
                binding.switchCompat.setOnCheckedChangeListener(listener)
            } else {
                Views.gone(binding.switchCompat)
            }
        }
    }

    /**
     * Per-platform switch; onCreateViewHolder supplies android or iphone as expanableType.
     */
    internal class SwitchTypeTwoViewHolder(private val binding: ButtonMakeRcviewItemSwitchType2Binding, var listener: CompoundButton.OnCheckedChangeListener, override var expanableType: Expandable.Type) :
            BaseViewHolder(binding.root), Expandable {

        override fun onBind(item: MenuItem) {
            // Detached first for the same reason as in SwitchTypeOneViewHolder.
            binding.switchCompat.setOnCheckedChangeListener(null)
            binding.tvDesc.text = item.desc
            if (item.hasToggle) {
                Views.visible(binding.switchCompat)
                binding.switchCompat.setTag(R.string.tag_key_view_holder, this)
                binding.switchCompat.isChecked = item.isChecked
                binding.switchCompat.setOnCheckedChangeListener(listener)
            } else {
                Views.gone(binding.switchCompat)
            }
        }
    }


    /**
     * Tells onCheckedChanged which expansion a switch controls.
     */
    interface Expandable {
        val expanableType: Type

        enum class Type {
            all, android, iphone
        }
    }

    /**
     * Each holder binds itself from the row at its position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(src[position])
    }

    override fun getItemViewType(position: Int): Int {
        return src[position].viewType.value
    }

    /**
     * Turns the int back into ViewType by ordinal. The switch holders get the adapter as their
     * listener, and the two platform switches differ only in their Expandable type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (ViewType.values()[viewType]) {

        ViewType.DESC -> DescriptionViewHolder(ButtonMakeRcviewItemDescriptionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))

        ViewType.DESC2 -> Description2ViewHolder(ButtonMakeRcviewItemDescription2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false))

        ViewType.INPUT1 -> InputTypeOneViewHolder(ButtonMakeRcviewItemInputType1Binding.inflate(
                LayoutInflater.from(parent.context), parent, false), inputListener)

        ViewType.INPUT2 -> InputTypeTwoViewHolder(ButtonMakeRcviewItemInputType2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false), inputListener)

        ViewType.ACTION -> ActionSelectViewHolder(ButtonMakeRcviewItemActionSelectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), this)

        ViewType.SWITCH_APP_LINK -> SwitchTypeOneViewHolder(ButtonMakeRcviewItemSwitchType1Binding.inflate(
                LayoutInflater.from(parent.context), parent, false), this)

        ViewType.SWITCH_ANDROID -> SwitchTypeTwoViewHolder(ButtonMakeRcviewItemSwitchType2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false), this, ButtonMakeAdapter.Expandable.Type.android)

        ViewType.SWITCH_IPHONE -> SwitchTypeTwoViewHolder(ButtonMakeRcviewItemSwitchType2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false), this, ButtonMakeAdapter.Expandable.Type.iphone)
    }

    override fun getItemCount(): Int {
        return src.size
    }

    /**
     * Does nothing if already expanded. Otherwise it inserts an android switch, its two URL rows,
     * then an iphone switch and its two rows. For a parent at 5: android at 6, its inputs at 7 and
     * 8, iphone at 9, its inputs at 10 and 11.
     */
    private fun expandAll(parentPosition: Int) {
        var parentPosition = parentPosition
        val expandableMenuItem = src[parentPosition]
        if (expandableMenuItem.isExpanded) {
            return
        }
        expandableMenuItem.isExpanded = true

        // add android url setting.
        var childPosition = parentPosition + 1
        val menuItem1 = MenuItem(ViewType.SWITCH_ANDROID, context.getString(R.string.android), null)
        src.add(childPosition, menuItem1)
        notifyItemInserted(childPosition)
        // expandAppLink returns the index of the android execute row, so the iphone switch goes
        // one past it.
        childPosition = expandAppLink(childPosition, true) + 1

        // add iphone url setting
        val menuItem2 = MenuItem(ViewType.SWITCH_IPHONE, context.getString(R.string.i_phone), null)
        src.add(childPosition, menuItem2)
        notifyItemInserted(childPosition)
        expandAppLink(childPosition, false)
    }

    /**
     * Returns parentPosition unchanged if this row is already expanded. Otherwise it inserts the
     * install row, then the execute row, and returns the execute row's index. For a parent at 6,
     * rows go to 7 and 8 and 8 is returned. Only the install hint depends on the platform.
     */
    private fun expandAppLink(parentPosition: Int, isAndroid: Boolean): Int {
        var parentPosition = parentPosition
        val expandableMenuItem = src[parentPosition]
        if (expandableMenuItem.isExpanded) {
            return parentPosition
        }
        expandableMenuItem.isExpanded = true


        val menuItem1 = MenuItem(ViewType.INPUT2, context.getString(R.string.app_install_url), null)
        menuItem1.addHint(if (isAndroid) R.string.app_android_install_hint else R.string.app_ios_install_hint)
        parentPosition++
        src.add(parentPosition, menuItem1)
        val menuItem2 = MenuItem(ViewType.INPUT2, context.getString(R.string.app_execute_url), null)
        menuItem2.addHint(R.string.app_execute_hint)
        parentPosition++
        src.add(parentPosition, menuItem2)
        // Notifies after both inserts, at the two new indexes in ascending order.
        notifyItemInserted(parentPosition - 1)
        notifyItemInserted(parentPosition)
        return parentPosition
    }

    /**
     * Null is a no-op; otherwise it hides the soft keyboard for the view's window.
     */
    fun hideKeyboard(et: EditText?) {
        if (et == null) {
            return
        }
        val mgr = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.hideSoftInputFromWindow(et.windowToken, 0)
    }

    private fun getUrlsData(): Urls? {
        val urls = Urls()

        val size = src.size

        for (i in 0 until size) {
            val item = src[i]
            when (item.viewType) {
                ViewType.INPUT1 -> {
                    if (StringUtils.isNoneEmpty(item.value)) {
                        urls.web = if (item.value!!.startsWith("http://") || item.value!!
                                        .startsWith("https://")) item.value else "http://" + item.value
                    } else {
                        urls.web = item.value
                    }
                }

                ViewType.SWITCH_ANDROID -> {
                    if (item.isExpanded) {
                        urls.androidInstall = src[i + 1].value
                        urls.androidExecute = src[i + 2].value
                    }
                }
                ViewType.SWITCH_IPHONE -> {
                    if (item.isExpanded) {
                        urls.iosInstall = src[i + 1].value
                        urls.iosExecute = src[i + 2].value
                    }
                }
                else -> {
                }
            }
        }
        return urls.makeNormalize()
    }

    /**
     * Returns the value of the first INPUT1 row, or "" if there is none.
     */
    private fun getTelsData(): String? {
        var tel: String? = ""
        for (item in src) {
            when (item.viewType) {
                ViewType.INPUT1 -> {
                    tel = item.value
                    break
                }
                else -> {
                }
            }
        }
        return tel
    }

    /**
     * A null action or one with a null type becomes a new none action. If the new action has the
     * same menu type as before, its urls are replaced with what is in the current rows. For
     * example, after a store action, switching to order keeps the typed URL. The rows are then
     * rebuilt for the chosen type, and currentMenuType is updated last.
     */
    fun setCall2ActionData(newAction: Call2Action?) {

        Logger.d("setCall2ActionData() : $newAction")

        currentCall2ActionData = when (newAction) {
            null -> {
                Call2Action(Call2ActionType.none).apply {
                    currentCall2ActionData = this
                }
            }

            else -> {
                if (newAction.type() == null) {
                    Call2Action(Call2ActionType.none).apply {
                        currentCall2ActionData = this
                    }
                } else {
                    when {
                        isSameMenuType(newAction) -> {
                            val urls = getUrlsData()
                            newAction.apply {
                                currentCall2ActionData = this
                                this.urls = urls
                            }
                        }
                        else -> newAction.apply { currentCall2ActionData = this }
                    }
                }
            }
        }

        // Maps the action type to its row builder; any type not listed, including none, gets the
        // do-not menu.
        src = when (currentCall2ActionData.type()) {
            Call2ActionType.store, Call2ActionType.order, Call2ActionType.more, Call2ActionType.shoppingMall -> setInputMenus()
            Call2ActionType.membership -> setInputAndAppLinkMenus()
            Call2ActionType.app -> setAppMenus()
            Call2ActionType.qrCode -> setQrCodeMenu()
            else -> setDoNotMenus()
        }

        // The list was replaced, so the whole data set is reported changed rather than single
        // items.
        notifyDataSetChanged()

        // Taken from newAction, so a null action records NONE.
        currentMenuType = getMenuType(newAction)
    }

    /**
     * Header, the action row with the type's label and icon, then the fixed app-link rows.
     */
    private fun setAppMenus(): MutableList<MenuItem> = ArrayList<MenuItem>().apply {

        val type = currentCall2ActionData.type()

        with(context.resources) {
            MenuItem(ViewType.DESC, context.resources.getString(R.string.select_button_please), null).apply { add(this) }
            MenuItem(ViewType.ACTION, getString(type.textRes), null).apply {
                addIcon(type.icon)
                add(this)
            }
            addAll(setAppLinkMenus())
        }
    }

    /**
     * Gives the current action a Urls if it has none and prefills from it. The switches have
     * hasToggle false, so they cannot be collapsed. They are preset expanded, with exactly two
     * inputs after each, which is the layout getUrlsData needs.
     */
    private fun setAppLinkMenus(): MutableList<MenuItem> = ArrayList<MenuItem>().apply {
        with(context.resources) {
            if (currentCall2ActionData.urls == null) {
                currentCall2ActionData.urls = Urls()
            }
            val urls = currentCall2ActionData.urls ?: throw IllegalStateException("Urls must be not null.")

            MenuItem(ViewType.DESC, getString(R.string.do_app_link_setting), null).apply { add(this) }
            MenuItem(ViewType.SWITCH_ANDROID, context.getString(R.string.android), null, hasToggle = false).apply {
                add(this)
                isChecked = true
                isExpanded = true
            }
            MenuItem(ViewType.INPUT2, context.getString(R.string.app_install_url), urls.androidInstallUrl(), hasToggle = false).apply {
                add(this)
                addHint(R.string.app_android_install_hint)
            }
            MenuItem(ViewType.INPUT2, context.getString(R.string.app_execute_url), urls.androidExecuteUrl(), hasToggle = false).apply {
                add(this)
                addHint(R.string.app_execute_hint)
            }
            MenuItem(ViewType.SWITCH_IPHONE, context.getString(R.string.i_phone), null, hasToggle = false).apply {
                add(this)
                isChecked = true
                isExpanded = true
            }
            MenuItem(ViewType.INPUT2, context.getString(R.string.app_install_url), urls.iosInstallUrl(), hasToggle = false).apply {
                add(this)
                addHint(R.string.app_ios_install_hint)
            }
            MenuItem(ViewType.INPUT2, context.getString(R.string.app_execute_url), urls.iosExecuteUrl(), hasToggle = false).apply {
                add(this)
                addHint(R.string.app_execute_hint)
            }
        }
    }

    /**
     * Header plus an action row labelled act_btn_do_not, using the current type's icon.
     */
    private fun setDoNotMenus(): MutableList<MenuItem> = ArrayList<MenuItem>().apply {

        with(context.resources) {
            MenuItem(ViewType.DESC, context.resources.getString(R.string.select_button_please), null).apply { add(this) }
            val icon = currentCall2ActionData.type().icon
            MenuItem(ViewType.ACTION, getString(R.string.act_btn_do_not), null).apply {
                addIcon(icon)
                add(this)
            }
        }
    }

    // Input menus and AppLink menus.
    private fun setInputAndAppLinkMenus(): MutableList<MenuItem> = setInputMenus().apply {

        // Starts from the input menu, then adds the app-link header and master switch. The switch
        // is checked and expanded only when at least one of the four URLs is non-empty; only then
        // are the platform switches appended.
        with(context.resources) {
            MenuItem(ViewType.DESC, getString(R.string.do_app_link_setting), null).apply { add(this) }
            
            // Child rows are added after this row in the same list, so each sub item follows its
            // parent.
            MenuItem(ViewType.SWITCH_APP_LINK, getString(R.string.are_you_setting_with_app_link), null).apply {
                add(this)

                val urls = currentCall2ActionData.urls
                if (hasAppLInkUrl(urls)) {
                    isChecked = true
                    isExpanded = true

                    // Android
                    MenuItem(ViewType.SWITCH_ANDROID, context.getString(R.string.android), null).apply {
                        add(this)

                        // A platform with a URL gets its install and execute rows and is checked
                        // and expanded. Otherwise it is unchecked and collapsed with no children,
                        // which matches getUrlsData reading children only from expanded switches.
                        if (hasAndroidUrl(urls)) {
                            MenuItem(ViewType.INPUT2, context.getString(R.string.app_install_url), urls!!.androidInstallUrl()).apply {
                                addHint(R.string.app_android_install_hint)
                                add(this@apply)
                            }
                            MenuItem(ViewType.INPUT2, context.getString(R.string.app_execute_url), urls.androidExecuteUrl()).apply {
                                addHint(R.string.app_execute_hint)
                                add(this@apply)
                            }

                            isChecked = true
                            isExpanded = isChecked
                        } else {
                            isChecked = false
                            isExpanded = isChecked
                        }
                    }

                    // iPhone
                    MenuItem(ViewType.SWITCH_IPHONE, context.getString(R.string.i_phone), null).apply {
                        add(this)

                        if (hasIosUrl(urls)) {
                            MenuItem(ViewType.INPUT2, context.getString(R.string.app_install_url), urls!!.iosInstallUrl()).apply {
                                add(this@apply)
                                addHint(R.string.app_ios_install_hint)
                            }
                            MenuItem(ViewType.INPUT2, context.getString(R.string.app_execute_url), urls.iosExecuteUrl()).apply {
                                add(this@apply)
                                addHint(R.string.app_execute_hint)
                            }

                            isChecked = true
                            isExpanded = isChecked
                        } else {
                            isChecked = false
                            isExpanded = isChecked
                        }
                    }
                }
            }
        }
    }

    /**
     * True only for non-null urls with at least one of the four app URLs non-empty.
     */
    private fun hasAppLInkUrl(urls: Urls?): Boolean {
        return urls != null && (StringUtils.isNotEmpty(urls.androidInstallUrl())
                || StringUtils.isNotEmpty(urls.androidExecuteUrl())
                || StringUtils.isNotEmpty(urls.iosExecuteUrl())
                || StringUtils.isNotEmpty(urls.iosInstallUrl()))
    }

    /**
     * Same test limited to the two android URLs.
     */
    private fun hasAndroidUrl(urls: Urls?): Boolean {
        return urls != null && (StringUtils.isNotEmpty(urls.androidInstallUrl())
                || StringUtils.isNotEmpty(urls.androidExecuteUrl()))
    }

    /**
     * Same test limited to the two iOS URLs.
     */
    private fun hasIosUrl(urls: Urls?): Boolean {
        return urls != null && (StringUtils.isNotEmpty(urls.iosExecuteUrl())
                || StringUtils.isNotEmpty(urls.iosInstallUrl()))
    }

    /**
     * Header, action row, website prompt, and one INPUT1 prefilled from the current urls.web.
     * Store and order use their own hint and add a guide row; other types use the generic hint.
     */
    private fun setInputMenus(): MutableList<MenuItem> = ArrayList<MenuItem>().apply {

        val type = currentCall2ActionData.type()

        with(context.resources) {
            MenuItem(ViewType.DESC, context.resources.getString(R.string.select_button_please), null).apply { add(this) }

            MenuItem(ViewType.ACTION, getString(type.textRes), null).apply {
                addIcon(type.icon)
                add(this)
            }

            MenuItem(ViewType.DESC, getString(R.string.input_website_please), null).apply { add(this) }

            when (currentCall2ActionData.type()) {
                Call2ActionType.store -> {
                    MenuItem(ViewType.INPUT1, getString(R.string.plus_friend_store_url_hint), currentCall2ActionData.urls?.web).apply { add(this) }
                    MenuItem(ViewType.DESC2, getString(R.string.action_store_button_guide), null).apply { add(this) }
                }

                Call2ActionType.order -> {
                    MenuItem(ViewType.INPUT1, getString(R.string.plus_friend_order_url_hint), currentCall2ActionData.urls?.web).apply { add(this) }
                    MenuItem(ViewType.DESC2, getString(R.string.action_order_button_guide), null).apply { add(this) }
                }

                else -> MenuItem(ViewType.INPUT1, getString(R.string.url_hint), currentCall2ActionData.urls?.web).apply { add(this) }

            }
        }
    }

    /**
     * Header, action row and a guide; no input rows.
     */
    private fun setQrCodeMenu(): MutableList<MenuItem> = ArrayList<MenuItem>().apply {

        val type = currentCall2ActionData.type()

        with(context.resources) {
            MenuItem(ViewType.DESC, context.resources.getString(R.string.select_button_please), null).apply { add(this) }
            MenuItem(ViewType.ACTION, getString(type.textRes), null).apply {
                addIcon(type.icon)
                add(this)
            }

            MenuItem(ViewType.DESC2, getString(R.string.qr_code_guide), null).apply { add(this) }
        }
    }

    /**
     * A count of 0 means counting the consecutive sub items after the parent. For example, a
     * parent at 4 with sub items at 5 to 10 and then the end of the list gives 6. If the parent is
     * not expanded, it returns without removing anything. Rows are removed, and removals notified,
     * from the highest index down so lower indexes do not shift first.
     */
    @Synchronized
    private fun unexpand(parentPosition: Int, count: Int) {
        var localCount = count
        if (localCount == 0) {
            val size = src.size
            for (i in parentPosition + 1 until size) {
                val menuItem1 = src[i]
                if (menuItem1.isSubItem) {
                    localCount++
                } else {
                    break
                }
            }
        }

        val expandableMenuItem = src[parentPosition]

        if (!expandableMenuItem.isExpanded) return
        expandableMenuItem.isExpanded = false

        for (i in localCount downTo 1) {
            src.removeAt(parentPosition + i)
        }
        while (true) {
            if (localCount <= 0) {
                break
            }
            notifyItemRemoved(parentPosition + localCount)
            localCount--
        }
    }

    /**
     * Compares the type last recorded by setCall2ActionData with the new action's type.
     */
    fun isSameMenuType(newCal2Action: Call2Action?): Boolean = currentMenuType == getMenuType(newCal2Action)

    /**
     * A null action, a null type and none all map to NONE; every other type maps to APP_LINK.
     */
    private fun getMenuType(action: Call2Action?): MenuType = when (action?.type()) {
        null, Call2ActionType.none -> MenuType.NONE
        else -> MenuType.APP_LINK
    }

    /**
     * The tag is the holder set in a switch holder's onBind, and a switch without it is ignored.
     * The new checked state is always stored on the row. Turning on a collapsed row expands it by
     * type; turning off an expanded row collapses it. Any other combination only stores the state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.getTag(R.string.tag_key_view_holder) as ButtonMakeAdapter.Expandable?

        if (tag != null) {
            val baseViewHolder = tag as BaseViewHolder
            val position = baseViewHolder.adapterPosition
            val expandable = src[position].isExpanded
            src[position].isChecked = isChecked

            if (isChecked && !expandable) {
                val expanableType = tag.expanableType
                when (expanableType) {
                    ButtonMakeAdapter.Expandable.Type.all -> {
                        expandAll(position)
                    }
                    ButtonMakeAdapter.Expandable.Type.android -> {
                        expandAppLink(position, true)
                    }
                    ButtonMakeAdapter.Expandable.Type.iphone -> {
                        expandAppLink(position, false)
                    }
                }
            } else if (!isChecked && expandable) {
                val expanableType = tag.expanableType
                when (expanableType) {
                    ButtonMakeAdapter.Expandable.Type.all -> {
                        unexpand(position, 0)
                    }
                    ButtonMakeAdapter.Expandable.Type.android, ButtonMakeAdapter.Expandable.Type.iphone -> {
                        // A platform switch owns exactly the two rows that expandAppLink inserts.
                        unexpand(position, 2)
                    }
                }
            }
        }
    }

    /**
     * Only the action row's layout posts the event; other clicks are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.lay_action_btn_item) {
            EventBus.getDefault().post(ShowSelectDialogEvent(currentCall2ActionData))
        }
    }
}
