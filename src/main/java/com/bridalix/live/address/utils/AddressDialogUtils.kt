/*
 * Shows a bottom-sheet dialog for creating or editing a delivery address, validates the input,
 * asks for confirmation and sends it to the address service. `show` inflates the layout, fills the
 * form from an existing `Address` if one is given, and wires click handlers for the region picker,
 * street list, label tags, default switch and save button. Every handler reads and writes the
 * shared mutable fields at the bottom of the class, so the region, street and label chosen in one
 * handler are what `toParams` and `buildAddress` later send. The instance also serves as the
 * `TextWatcher` that enables the save button, so `show` must run before any other method touches
 * the views.
 */
package com.bridalix.live.address.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.flexbox.FlexboxLayout
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.InputMethodUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.address.R
import com.bridalix.live.address.config.AddressContext
import com.bridalix.live.address.entity.Address
import com.bridalix.live.address.entity.AddressParams
import com.bridalix.live.address.entity.AddressVillageInfo
import com.bridalix.live.address.entity.CityInfo
import com.bridalix.live.address.model.AddressModel
import com.bridalix.live.address.ui.AddressPopWindow
import com.bridalix.live.address.ui.ProgressDialog

import io.reactivex.Observable

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.regex.Pattern

/**
 * Holds all form state as instance fields, so one instance backs one dialog at a time; calling
 * `show` again on the same instance rebinds every view and field.
 */
open class AddressDialogUtils : TextWatcher {

    /**
     * Builds and displays the dialog; a non-null `address` switches it to edit mode and
     * `editCallback` is notified after a successful add or update.
     */
    fun show(activity: FragmentActivity, address: Address?, editCallback: OnAddressEditCallback?) {
        this.activity = activity
        addressDialog = AppCompatDialog(activity, R.style.adr_sku_dialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.adr_address_edit_dialog, null, false)
        addressDialog.setContentView(view)
        val cityTitle: View = view.findViewById(R.id.address_option_city)
        nameEdit = view.findViewById(R.id.address_name_edit)
        mobileEdit = view.findViewById(R.id.address_mobile_edit)
        addrEdit = view.findViewById(R.id.address_addr_edit)
        cityText = view.findViewById(R.id.address_title_city)
        titleText = view.findViewById(R.id.address_title_village)
        saveButton = view.findViewById(R.id.save_button)
        val defaultLayout: RelativeLayout = view.findViewById(R.id.default_rr)
        defaultSwitch = view.findViewById(R.id.switchBtn)
        val cityTitle2: LinearLayout = view.findViewById(R.id.address_option_village)
        labelsTitle = view.findViewById(R.id.address_labels)
        flexBoxLayout = view.findViewById(R.id.flexBoxLayout)
        callback = editCallback
        val exitImg: ImageView = view.findViewById(R.id.dialog_exit)
        // The close icon only dismisses the dialog; nothing entered is saved.
        exitImg.setOnClickListener { view1 ->
            addressDialog.dismiss();
        }
        if (address != null) {
            // 修改已有收货地址
            isNewAddress = false
            // Copies the stored address into the form fields; the region names are taken from
            // locals further down, because the lookup below may overwrite the fields first.
            receiverName = address.shoujianren
            phone = address.dianhua
            provinceCode = address.provinceCode
            cityCode = address.cityCode
            districtCode = address.distinguishCode
            zipCode = address.zipCode
            val province = address.sheng
            val city = address.shi
            val district = address.qu
            var streetName = address.streetName
            // A stored address without a district code is matched against the local city list to
            // recover the codes.
            if (StringUtils.isEmpty(districtCode)) {
                val addressDir = FileUtils.addressDir
                var reader: BufferedReader? = null
                val list: MutableList<CityInfo> = ArrayList()
                // 本地城市列表，每行为：省,省编码,市,市编码,区,区编码
                try {
                    val addrFile = File(addressDir, "cityList.txt")
                    reader = BufferedReader(FileReader(addrFile))
                    var str: String? = null
                    // `also` assigns each line to `str` before the null check, so the loop ends
                    // when `readLine` returns null at end of file.
                    while (reader.readLine().also({ str = it }) != null) {
                        val infos = str!!.split(",")
                        val cityInfo = CityInfo()
                        cityInfo.province = (infos[(0)])
                        cityInfo.provinceCode = (infos[(1)])
                        cityInfo.city = (infos[2])
                        cityInfo.cityCode = (infos[3])
                        cityInfo.district = (infos[4])
                        cityInfo.districtCode = (infos[5])
                        list.add(cityInfo)
                    }
                } catch (e: IOException) {
                    // A read failure leaves `list` empty or partial, and the lookup below then
                    // finds nothing.
                    e.printStackTrace()
                } finally {
                    try {
                        reader?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                var cityInfo: CityInfo? = null
                if (!StringUtils.isEmpty(city) && list.size != 0) {
                    if (!StringUtils.isEmpty(district)) {
                        for (i in list.indices) {
                            val info = list.get(i)
                            // The first entry wins when the stored city text contains the entry's
                            // city name and the districts are exactly equal; without a stored city
                            // or district no match is tried.
                            if (city!!.contains(info.city) && info.district.equals(district)) {
                                cityInfo = info
                                break
                            }
                        }
                    }
                }
                if (cityInfo != null) {
                    this.province = cityInfo.province
                    this.provinceCode = cityInfo.provinceCode
                    this.city = cityInfo.city
                    this.cityCode = cityInfo.cityCode
                    this.district = cityInfo.district
                    this.districtCode = cityInfo.districtCode
                }
            }
            // When the district code is set, the displayed names come from the stored address, so
            // the list lookup contributes only the codes. When it is still empty, province, city,
            // district and street are cleared so the user has to pick the region again.
            this.province = if (StringUtils.isEmpty(districtCode)) "" else province
            this.city = if (StringUtils.isEmpty(districtCode)) "" else city
            this.district = if (StringUtils.isEmpty(districtCode)) "" else district
            streetName = if (StringUtils.isEmpty(districtCode)) "" else streetName
            this.streetName = streetName
            titleText.setText(streetName)
            if (!StringUtils.isEmpty(this.province) && this.province!!.length > 0) {
                // When province and city are the same text, the city is left out of the label so
                // the name does not appear twice; the parts are joined with an ideographic space.
                if (TextUtils.equals(this.province, this.city)) {
                    cityText.text = "${this.province}　${this.district}"
                } else {
                    cityText.text = "${this.province}　${this.city}　${this.district}"
                }
            }
            detailAddress = address.detailaddr
            address.identityCard
            // Only a `defaultflag` of exactly 1 counts as the default address.
            isDefault = address.defaultflag == 1
            addressId = address.addrid
            nameEdit.setText(receiverName)
            mobileEdit.setText(phone)
            addrEdit.setText(detailAddress)
            defaultSwitch.isChecked = isDefault
            addressLabel = address.addressLabel
        } else {
            // 新增收货地址
            isNewAddress = true
        }
        // 显示城市列表
        cityTitle.setOnClickListener {
            // Closes the keyboard before the picker opens so it does not cover the popup.
            hideKeyboardOnFocus(this@AddressDialogUtils, activity, nameEdit, mobileEdit, addrEdit)
            // Local adapter that the popup listener forwards to; it writes the picked region back
            // into this instance's fields.
            val selectInterface: SelectInterface = object :SelectInterface {
                override fun onAddressSelected(province: String?, city: String?, district: String?, provinceCode: String?, cityCode: String?, districtCode: String?) {
                    this@AddressDialogUtils.province = province
                    this@AddressDialogUtils.city = city
                    this@AddressDialogUtils.district = district
                    this@AddressDialogUtils.provinceCode = provinceCode
                    this@AddressDialogUtils.cityCode = cityCode
                    this@AddressDialogUtils.districtCode = districtCode
                    // A new district invalidates any street picked for the old one, so street
                    // code, name and label are cleared.
                    streetCode = ""
                    streetName = ""
                    titleText.setText("");
                    if (TextUtils.equals(this@AddressDialogUtils.province, this@AddressDialogUtils.city)) {
                        cityText.text = "${this@AddressDialogUtils.province}　${this@AddressDialogUtils.district}"
                    } else {
                        cityText.text = "${this@AddressDialogUtils.province}　${this@AddressDialogUtils.city}　${this@AddressDialogUtils.district}"
                    }
                }
            }
            // The current names are passed to the popup, and its listener is attached right after
            // it is shown.
            val popWindow = AddressPopWindow(activity, province, city, district)
            popWindow.showAtLocation(cityTitle, Gravity.BOTTOM, 0, 0)
            popWindow.addressListener = object : AddressPopWindow.OnAddressCListener {
                override fun onAddressSelected(province: String?, city: String?, district: String?, provinceCode: String?, cityCode: String?, districtCode: String?) {
                    selectInterface.onAddressSelected(province, city, district, provinceCode, cityCode, districtCode);
                }

            }
        }

        // 显示街道列表
        cityTitle2.setOnClickListener { v ->
            if (StringUtils.isEmpty(districtCode)) {
                ToastUtils.getInstance().show("请选择省市区", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            showProgress(activity, "加载中...")
            // Requests the streets of the selected district, with a progress dialog open until
            // either callback fires.
            AddressModel.Companion.getInstance().addressService.getVillagesList(hashMapOf("districtId" to districtCode)).compose(MXNetTransformer()).subscribe(object : MXNetObserver<List<AddressVillageInfo>?>() {
                override fun onSuccess(result: List<AddressVillageInfo>?) {
                    dismissProgress()
                    // An empty or null result closes the progress dialog and opens nothing.
                    if (result != null && result.size > 0) {
                        val dialog = Dialog(activity, R.style.adr_pop_dialog)
                        dialog.setContentView(R.layout.adr_pop_dialog_indefinite)
                        val dialogWindow = dialog.window!!
                        dialogWindow.setGravity(Gravity.BOTTOM)
                        dialogWindow.setWindowAnimations(R.style.adr_dialogWindowAnim)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.show()
                        // The layout is set after `show()`, when the dialog window is created, so
                        // the sheet spans the full screen width.
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val topView: View = dialog.findViewById(R.id.top_view)
                        val topLayout: LinearLayout = dialog.findViewById(R.id.top_layout)
                        val topText: TextView = dialog.findViewById(R.id.top_textview)
                        topText.text = result[0].name
                        topView.visibility = View.GONE
                        topText.visibility = View.GONE
                        val cancelLayout: LinearLayout = dialog.findViewById(R.id.cancel_layout)
                        // Clears the container before adding one row per street, in result order.
                        topLayout.removeAllViews()
                        for (i in result.indices) {
                            val itemView = LayoutInflater.from(activity).inflate(R.layout.adr_item_pop_dialog_indefinite, null)
                            val contentText: TextView = itemView.findViewById(R.id.content_textview)
                            val info = result[i]
                            contentText.text = info.name
                            // Picking a row stores that street's id and name and shows the name in
                            // the form.
                            contentText.setOnClickListener {
                                dialog.dismiss()
                                streetCode = info.id
                                streetName = info.name
                                titleText.setText(info.name)
                            }
                            topLayout.addView(itemView)
                        }
                        cancelLayout.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }

                override fun onFailure(exception: MXNetException) {
                    showToast(exception.message)
                    dismissProgress()
                }
            })
        }
        // The watchers are added only after the fields have been filled, so the `setText` calls in
        // edit mode do not trigger `onTextChanged`.
        r_addTextWatchers();
        val model = AddressModel.Companion.getInstance()
        // `AddressContext.addressLimit == 3` selects the XApp label endpoint; any other value uses
        // the plain address service.
        val observable = if (AddressContext.addressLimit == 3) model.xAppAddressService.getXAppAddressLabel().compose(MXNetTransformer()) else model.addressService.getAddressLabel().compose(MXNetTransformer())
        observable.subscribe(object : MXNetObserver<List<String>?>(activity) {
            override fun onSuccess(result: List<String>?) {
                if (result != null && result.size > 0) {
                    val list: List<String> = result
                    for(i in list.indices){
                        // Creates one checkable tag per returned label, 52 by 23 dp, and adds them
                        // to the flexbox in result order.
                        val textView = CheckedTextView(activity)
                        textView.setBackgroundResource(R.drawable.selector_tag_shape);
                        textView.setTextColor(activity.resources.getColor(R.color.adr_color_999999));
                        textView.textSize = 12f
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textView.height = DisplayUtils.dp2px(activity, 23f);
                        textView.width = DisplayUtils.dp2px(activity, 52f);
                        // The view id is the label's index in the result.
                        textView.id = i;
                        textView.text = list.get(i);
                        // 选中点击的标签，其余标签取消选中
                        textView.setOnClickListener { clicked ->
                            for (index in 0 until flexBoxLayout.childCount) {
                                val tag = flexBoxLayout.getChildAt(index) as CheckedTextView
                                tag.isChecked = tag === clicked
                                tag.setTextColor(activity.resources.getColor(if (tag === clicked) R.color.adr_color_FF363C else R.color.adr_color_999999))
                            }
                            // Only a click updates `addressLabel`; with no click it keeps the
                            // label loaded from the edited address, or null.
                            addressLabel = (clicked as CheckedTextView).text.toString()
                        }
                        flexBoxLayout.addView(textView);
                        val discountView = list.get(i)
                        // In edit mode the tag equal to the stored label starts out checked.
                        if(!addressLabel.isNullOrEmpty()){
                            textView.setChecked(addressLabel.equals(discountView))
                            textView.setTextColor(activity.resources.getColor(if (addressLabel.equals(discountView))R.color.adr_color_FF363C else R.color.adr_color_999999));
                        }
                    }
                } else {
                    // With no labels returned, or on failure, the whole label section is hidden.
                    labelsTitle.visibility = View.GONE
                }
            }

            override fun onFailure(exception: MXNetException) {
                labelsTitle.visibility = View.GONE
            }

        })
        // An address that was already the default cannot be switched off: any change sets the
        // switch back to checked.
        defaultSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if(address != null && address.defaultflag == 1){
                defaultSwitch.isChecked = true;
            }
        }
        // 保存按钮
        saveButton.setOnClickListener { v ->
            hideKeyboardOnFocus(this@AddressDialogUtils, activity, nameEdit, mobileEdit, addrEdit)
            // Reads the inputs at click time; the checks below stop at the first failure and show
            // a toast.
            receiverName = nameEdit.text.toString()
            phone = mobileEdit.text.toString()
            detailAddress = addrEdit.text.toString()
            if ((TextUtils.isEmpty(receiverName))) {
                showToast("请填写收货人名字")
                return@setOnClickListener
            }
            // A name equal to "null" in any letter case is rejected.
            if ((receiverName!!.equals("null", ignoreCase = true))) {
                ToastUtils.getInstance().show("收货人名字不能包含特殊字段", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT);
                return@setOnClickListener
            }
            val mobile = phone
            // 手机号须为1开头的11位数字
            if (TextUtils.isEmpty(mobile) || !mobile!!.startsWith("1") || mobile.length != 11 || !Pattern.compile("[0-9]*").matcher(mobile).matches()) {
                showToast("请填写正确的手机号")
                return@setOnClickListener

            }
            // All three region names and the district code must be non-empty, and the label is
            // cleared otherwise.
            if (province!!.length == 0 || city!!.length == 0 || district!!.length == 0 || districtCode!!.length == 0) {
                showToast("请选择城市信息")
                cityText.setText("");
                return@setOnClickListener
            }
            if ((StringUtils.isEmpty(detailAddress))) {
                showToast("请输入详细地址")
                return@setOnClickListener
            }
            // The default flag is read from the switch only after validation has passed.
            isDefault = defaultSwitch.isChecked
            // 弹窗二次确认
            if (hintDialog == null) {
                hintDialog = Dialog(activity, R.style.adr_edit_AlertDialog_style)
                val hintView = LayoutInflater.from(activity).inflate(R.layout.adr_dialog_address_save_hint_new, null)
                hintDialog!!.setContentView(hintView)
                hintNameView = hintView.findViewById(R.id.confirm_name)
                hintPhoneView = hintView.findViewById(R.id.confirm_phone)
                hintAddressView = hintView.findViewById(R.id.confirm_address)
                hintCancelView = hintView.findViewById(R.id.confirm_cancel)
                hintFinishView = hintView.findViewById(R.id.confirm_finish)
            }
            hintNameView.text = "姓名：$receiverName"
            hintPhoneView.text = "电话：$phone"
            var details = ""
            // Builds the confirmation text: with province "A", city "B", district "C", street "S"
            // and detail "D" it shows "ABC" followed by "S D". When province equals city it
            // becomes "AC", and without a street only "D" is appended.
            if (!StringUtils.isEmpty(province) && province!!.length > 0) {
                details = this@AddressDialogUtils.province + district
                if (!TextUtils.equals(this@AddressDialogUtils.province, this@AddressDialogUtils.city)) {
                    details = this@AddressDialogUtils.province + city + district
                }
            }
            hintAddressView.text = details + (if(TextUtils.isEmpty(streetName)) detailAddress else "${streetName} ${detailAddress}")
            hintFinishView.setOnClickListener{
                hintDialog!!.dismiss();
                showProgress(activity, "")
                // A new address becomes the default when `AddressUtils` has no current address,
                // whatever the switch says.
                if (isNewAddress) {
                    if (AddressUtils.currentAddress == null)
                        isDefault = true
                // `toParams` snapshots the fields; the default flag is applied as 1 or 0
                // afterwards.
                val realParams = toParams()
                        .also { it.defaultFlag = if (isDefault) 1 else 0 }

                // Maps the params onto the request keys; `identityNo` is always sent as an empty
                // string.
                val observable: Observable<MXNetResponse<String>?> = AddressModel.Companion.getInstance().xAppAddressService.addXAppAddress(hashMapOf<String, Any?>("province" to realParams.province, "provinceCode" to realParams.provinceCode, "city" to realParams.city, "cityCode" to realParams.cityCode, "area" to realParams.area, "areaCode" to realParams.distinguishCode, "contact" to realParams.name, "phone" to realParams.mobile,
                        "street" to realParams.address, "id" to realParams.addrid, "identityNo" to "", "isDefault" to realParams.defaultFlag.toString(), "addressLabel" to realParams.addressLabel)).compose(MXNetTransformer())

                observable.subscribe(object : MXNetObserver<String?>(activity) {
                    override fun onSuccess(result: String?) {
                        dismissProgress()
                        // Only a non-empty result string counts as success: the address is built
                        // without an id, made current if default, passed to the callback and the
                        // dialog closed.
                        if (!StringUtils.isEmpty(result)){
                        val address = buildAddress(this@AddressDialogUtils, false)
                        if (isDefault) {
                            AddressUtils.setCurrentAddress(address)
                        }
                        if (callback != null) {
                            callback!!.onAddressEdited(result)
                        }
                        addressDialog.dismiss()
                        }
                    }

                    override fun onFailure(exception: MXNetException) {
                        showToast(exception.message)
                        dismissProgress()
                    }
                })
            } else {
                // An update also sends the id of the edited address.
                val realParams = toParams()
                        .also {
                            it.defaultFlag = if (isDefault) 1 else 0
                                it.addrid = addressId
                        }

                val observable: Observable<MXNetResponse<String>?> = AddressModel.Companion.getInstance().xAppAddressService.uppXAppAddress(hashMapOf<String, Any?>("province" to realParams.province, "provinceCode" to realParams.provinceCode, "city" to realParams.city, "cityCode" to realParams.cityCode, "area" to realParams.area, "areaCode" to realParams.distinguishCode, "contact" to realParams.name, "phone" to realParams.mobile,
                        "street" to realParams.address, "id" to realParams.addrid, "identityNo" to "", "isDefault" to realParams.defaultFlag.toString(), "addressLabel" to realParams.addressLabel)).compose(MXNetTransformer())

                observable.subscribe(object : MXNetObserver<String?>() {
                    override fun onSuccess(result: String?) {
                        try {
                            // Passing `true` copies `addressId` into the built address.
                            val address: Address = buildAddress(this@AddressDialogUtils, true)
                            if (isDefault) {
                                AddressUtils.setCurrentAddress(address)
                            }
                            val currentAddress: Address? = AddressUtils.currentAddress
                            // If the edited address is the current one, it also replaces
                            // `AddressUtils.defaultAddress`; when it was just made default this is
                            // always true.
                            if (currentAddress != null && address.addrid.equals(currentAddress.addrid)) {
                                AddressUtils.defaultAddress = address
                            }
                            if (callback != null) {
                                callback!!.onAddressEdited(addressId)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        addressDialog.dismiss()
                        dismissProgress()
                    }

                    override fun onFailure(exception: MXNetException) {
                        showToast(exception.message)
                        dismissProgress()
                    }
                })
            }
            }
            hintCancelView.setOnClickListener{
                hintDialog!!.dismiss();
            }
            hintDialog!!.show()
        }
        // The sheet is the full screen width and three quarters of the height, and the division
        // happens first: a height of 2401 px gives 600 * 3 = 1800 px.
        val screenH:Int = DisplayUtils.getScreenHeight(activity);
        val screenW:Int = DisplayUtils.getScreenWidth(activity);
        val window = addressDialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.width = screenW
            lp.height = (screenH/4)*3
            window.attributes = lp
            window.setWindowAnimations(R.style.adr_live_sku_anim)
        }
        addressDialog.setCancelable(true)
        addressDialog.setCanceledOnTouchOutside(true)
        addressDialog.show();
    }
    /**
     * Registers this instance on the three inputs and the region label so that any change
     * re-evaluates the save button.
     */
    private fun r_addTextWatchers(){
        mobileEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
        cityText.addTextChangedListener(this);
        addrEdit.addTextChangedListener(this);
    }
   companion object{
       /**
        * Copies the dialog's fields into a new `Address`; `provinceCode` and `cityCode` go into
        * `shengCode` and `shiCode`, and `id` is set only when `isModify` is true.
        */
       fun buildAddress(dialogUtils:AddressDialogUtils ,isModify: Boolean): Address {
           val address = Address()
           if (isModify)
               address.id = dialogUtils.addressId
           address.shoujianren = dialogUtils.receiverName
           address.dianhua = dialogUtils.phone
           address.sheng = dialogUtils.province
           address.shi = dialogUtils.city
           address.qu = dialogUtils.district
           address.zipCode = dialogUtils.zipCode
           address.streetName = dialogUtils.streetName
           address.shengCode = dialogUtils.provinceCode
           address.shiCode = dialogUtils.cityCode
           address.distinguishCode = dialogUtils.districtCode
           // The default flag is stored as 1 or 0.
           address.defaultflag = if (dialogUtils.isDefault) 1 else 0
           address.detailaddr = dialogUtils.detailAddress
           return address
       }
       /**
        * Hides the keyboard for the first of the three views that has focus, checked in argument
        * order; if none is focused it does nothing.
        */
       fun hideKeyboardOnFocus(dialogUtils:AddressDialogUtils, context: Context, edittext: View, edittext1: View, edittext2: View) {
           if (edittext.isFocused)
               InputMethodUtils.hideSoftInput(context, edittext)
           else if (edittext1.isFocused)
               InputMethodUtils.hideSoftInput(context, edittext1)
           else if (edittext2.isFocused)
               InputMethodUtils.hideSoftInput(context, edittext2)
       }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
        // Returns early if any watched view or the save button has not been assigned yet.
        if(!::mobileEdit.isInitialized || !::nameEdit.isInitialized || !::cityText.isInitialized || !::addrEdit.isInitialized || !::saveButton.isInitialized)
            return;
        val strMobile = mobileEdit!!.getText().toString().trim();
        val strName = nameEdit!!.getText().toString().trim();
        val strCityText = cityText!!.getText().toString().trim();
        val strAddrText = addrEdit!!.getText().toString();
        // Save is enabled only while phone, name, region label and detail address are all
        // non-empty; the first three are trimmed before the check.
        if(!TextUtils.isEmpty(strMobile)
                &&
                !TextUtils.isEmpty(strName)  && !TextUtils.isEmpty(strCityText) && !TextUtils.isEmpty(strAddrText) ){
            saveButton!!.setEnabled(true)
        }else{
            saveButton!!.setEnabled(false)
        }
    };
    override fun afterTextChanged(s: Editable?) {}
    fun showToast(content: String?) {
        ToastUtils.getInstance().show(content, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT);
    }


    fun toParams(): AddressParams {
        // The argument order is positional and must match the `AddressParams` constructor: name,
        // phone, province and code, city and code, district and code, street name and code,
        // detail, label.
        return AddressParams(receiverName, phone, province, provinceCode, city, cityCode, district, districtCode, streetName, streetCode, detailAddress, addressLabel)
    }

    /**
     * Opens a new progress dialog only when none exists or the last one was dismissed, so nested
     * calls do not stack dialogs.
     */
    fun showProgress(fragmentActivity: FragmentActivity, content:String) {
        if (progressDialog == null || progressDialog!!.isDismss()){
            progressDialog = ProgressDialog()
            val bundle = Bundle()
            // The text is passed to the fragment through its arguments under "ARG_CONTENT".
            bundle.putString("ARG_CONTENT", content);
            progressDialog!!.setArguments(bundle)
            progressDialog!!.show(fragmentActivity.supportFragmentManager, "ProgressDialog");
        }
    }

    /**
     * Uses `dismissAllowingStateLoss` so it does not throw after the activity has saved its state,
     * then drops the reference so the next `showProgress` creates a new one.
     */
    fun dismissProgress() {
        if (progressDialog != null && !progressDialog!!.isDismss()){
            progressDialog!!.dismissAllowingStateLoss()
            progressDialog = null
        }
    }



    /**
     * Callback shape for a finished province, city and district pick, names first and codes after.
     */
    interface SelectInterface {
        fun onAddressSelected(province: String?, city: String?, district: String?, provinceCode: String?, cityCode: String?, districtCode: String?)
    }


    lateinit var addressDialog: AppCompatDialog
    lateinit var activity: FragmentActivity;
    /**
     * Created on the first confirmed save and reused afterwards.
     */
    var hintDialog: Dialog? = null;
    lateinit var hintNameView: TextView;
    lateinit var hintPhoneView: TextView;
    lateinit var hintAddressView: TextView;
    lateinit var hintCancelView: TextView;
    lateinit var hintFinishView: TextView;
    var receiverName: String? = null;
    var phone: String? = null;
    var addressId: String? = null;
    var isDefault: Boolean = false;
    var detailAddress: String? = null;
    /**
     * Label to send with the address, set from the edited address or by tapping a tag.
     */
    @JvmField var addressLabel: String? = null;
    lateinit var nameEdit: EditText;
    lateinit var mobileEdit: EditText;
    lateinit var addrEdit: EditText;
    lateinit var cityText: TextView;
    lateinit var titleText: TextView;
    lateinit var saveButton: TextView;
    lateinit var labelsTitle: ConstraintLayout;
    lateinit var flexBoxLayout: FlexboxLayout;
    lateinit var defaultSwitch: SwitchCompat;
    var callback: OnAddressEditCallback? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Chooses between the add request and the update request when saving.
     */
    var isNewAddress: Boolean = false
    /**
     * Region names and codes start empty and are filled from the edited address or from the region
     * picker.
     */
    var province: String? = ""
    var city: String?  = ""
    var district: String?  = ""
    var provinceCode: String? = ""
    var cityCode: String?  = ""
    var districtCode: String?  = ""
    /**
     * Street picked from the district's list; it is cleared whenever a new district is chosen.
     */
    @JvmField var streetCode: String? = ""
    @JvmField var streetName: String?  = ""
    var zipCode: String?  = ""

    /**
     * Receives the result string of an add request, or `addressId` after an update.
     */
    interface OnAddressEditCallback {
        fun onAddressEdited(addrid: String?)
    }
}
