/*
 * Shows a product list in which one product is selected, tracked by serial number. setAssembleData
 * and updateSelectedAndAssembleData set the selection through selectProductBean, which also stores
 * its serialNumber. convert compares each row's serialNumber with that value to bold the name, and
 * passes it to the binding. mSelectIndex caches the selected product's position, which
 * getTargetIndex returns, and image URLs get a resize query chosen by contentType.
 */
package com.bridalix.x.home.main.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.Space
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhRvItemOneMultiProductBinding
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.model.LiveModel

class OneToMultiProductAdapter(dataList: MutableList<ProductBean>?) : BaseQuickAdapter<ProductBean, BaseDataBindViewHolder>(
                R.layout.xh_rv_item_one_multi_product, dataList) {

    var selectProductBean: ProductBean?
        get() {
            return mSelectProductBean
        }
        set(selectProductBean) {
            // Setting null stores a null serial number, so no row matches and no name is bold.
            mSelectProductBean = selectProductBean
            mSelectProductSerialNum = selectProductBean?.serialNumber
        }
    private var mSelectProductSerialNum: String? = ""
    private var mSelectProductBean: ProductBean? = null
    private var mSelectIndex = -1
    private var subTitle: String? = null
    private var pageId: String? = null

    fun setSubTitleAnaTrackInfo(subTitle: String?, pageId: String?) {
        this.subTitle = subTitle
        this.pageId = pageId
    }

    /**
     * 根据productSerialNum查询
     */
    fun getProductByCode(productSerialNum: String?): ProductBean? {
        // Searches LiveModel.productList, not this adapter's data, so a code missing from that
        // list gives null.
        for (productBean in LiveModel.productList) {
            if (productSerialNum == productBean.serialNumber) {
                return productBean
            }
        }
        return null
    }

    override fun convert(viewHolder: BaseDataBindViewHolder, product: ProductBean) {
        val binding = viewHolder.binding as XhRvItemOneMultiProductBinding
        binding.setProduct(product)
        binding.setSelectedSerialNumber(mSelectProductSerialNum)
        val contentType: Int? = product.contentType
        val logoUrl: String?
        logoUrl = if (null != contentType && 2 == contentType) {
            product.logoUrl + ossParams
        } else {
            product.logoUrl+"?x-oss-process=image/resize,w_" + SizeUtils.dpToPx(105f) + "/format,webp"
        }
        binding.setImageUrl(logoUrl)
        if (mSelectProductSerialNum.equals(product.serialNumber)) {
            binding.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            binding.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }

        val spaceLast = viewHolder.getView<View>(R.id.spaceLast) as Space
        // Only the last row shows the trailing Space: with 4 items, layoutPosition 3 equals size
        // minus 1.
        if (viewHolder.layoutPosition == data?.size?.minus(1)) {
            spaceLast.visibility = View.VISIBLE
        } else {
            spaceLast.visibility = View.GONE
        }
    }

    // 按宽 105、高 60 缩放填充白底
    val ossParams: String
        get() = StringBuilder()
                .append("?x-oss-process=image/resize,m_pad,h_")
                .append(SizeUtils.dpToPx(60f))
                .append(",w_")
                .append(SizeUtils.dpToPx(105f))
                .append(",color_FFFFFF,limit_0")
                .toString()

    /**
     * 根据productSerialNum查询
     */
    fun getProductIndexByCode(productSerialNum: String?): Int {
        for (i in data!!.indices) {
            val productBean = data!![i]
            if (productSerialNum == productBean.serialNumber) {
                return i
            }
        }
        return -1
    }

    /**
     * 组装数据
     */
    fun setAssembleData(productCode: String?, productList: ArrayList<ProductBean>) {
        // When the code is not found, the first element is used, so an empty productList throws
        // here. The index is found after setNewData, so it searches the new list.
        selectProductBean = getProductByCode(productCode) ?: productList[0]
        this.setNewData(productList)
        mSelectIndex = getProductIndexByCode(mSelectProductSerialNum)
    }

    /**
     * 更新已选中的商品
     */
    fun updateSelectedAndAssembleData(selectedProductBean: ProductBean?) {
        selectProductBean = selectedProductBean
        notifyDataSetChanged()
        // The index is looked up after the change. A selection that is not in data leaves
        // mSelectIndex at -1.
        mSelectIndex = getProductIndexByCode(mSelectProductSerialNum)
    }

    fun getTargetIndex(): Int = mSelectIndex
}
