/*
 * Feeds a live-room product list with two row types: product cards and one trailing empty row.
 * Each load sorts products into replay, live and trailer buckets by status code and sorts each
 * bucket by serial number, highest first. It then keeps at most 11 rows, always appends an
 * EmptyBean row, and computes the target index from the selected id. changeOnScreenProduct handles
 * a pushed on-screen or off-screen product: it changes the listed beans' isUpScreen flags in
 * place, moves the selection, may insert or drop a head card, and reports through its callback
 * argument. Cards read selectProductId when bound, so flag and selection changes are followed by
 * notifyDataSetChanged.
 */
package com.bridalix.x.home.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.x.home.databinding.XhItemLiveProEmptyBinding
import com.bridalix.x.home.databinding.XhItemLiveProductBinding
import com.bridalix.x.home.main.entity.EmptyBean
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewholder.LiveProEmptyVH
import com.bridalix.x.home.main.viewholder.LiveProductVH
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import java.util.Collections

/**
 * Description:直播间商品adapter
 */
class LiveProductAdapter(dataList: List<LiveMultiItem>?) :
    BaseMultiItemQuickAdapter<LiveMultiItem, BaseViewHolder>(dataList) {

        /**
         * Assigning this also overwrites selectProductId, so the bean and the id stay in step;
         * assigning null makes the id read back as "".
         */
        var selectProductBean: ProductBean? = null
            set(value) {
                field = value
                selectProductId = value?.activityProductId
            }

    var dataList: List<LiveMultiItem>? = dataList
    /**
     * 获取选中的商品id
     */
    var selectProductId: String? = ""
        get() = field ?: ""

    /**
     * Set only by the two loading methods and exposed through targetIndex; changeOnScreenProduct
     * moves the selection without updating it.
     */
    private var mSelectIndex: Int = -1

    private var mCallbackListener: CallbackListener? = null

    /**
     * Work buffers refilled by each load; the adapter's rows are LiveMultiItem wrappers around
     * these same ProductBean objects, so flag changes made through data are visible here too.
     */
    val replayList = ArrayList<ProductBean>()
    val liveList = ArrayList<ProductBean>()
    val trailerList = ArrayList<ProductBean>()
    val specialList = ArrayList<ProductBean>()
    /**
     * Read by changeOnScreenProduct to decide whether a push may move the selection; every load
     * resets it to false through clearData.
     */
    var mHandleSelected = false
    /**
     * True while the head row is a card that changeOnScreenProduct inserted for a product not in
     * the loaded list.
     */
    private var mHasInsertedHead = false

    init {
        // 1: 商品卡片, 2: 空布局
        addItemType(1, LiveProductVH.layoutId)
        addItemType(2, LiveProEmptyVH.layoutId)
    }

    /**
     * 初始化结合填充数据，存储已选择的直播间商品id
     */
    fun setAssembleData(recordPreSelect: Boolean, productList: List<ProductBean>) {
        // Clears the buckets and rows but keeps selectProductBean, so the later index lookup can
        // find the previous selection again.
        clearData()
        // 状态码 2: 回播, 1: 直播中, 3: 预告
        for (product in productList) {
            // Products whose status code is not 2, 1 or 3 go into no bucket and are dropped from
            // the list.
            if (CommonEntityHelper.getStatusCode(product) == 2) {
                replayList.add(product)
            } else if (CommonEntityHelper.getStatusCode(product) ==
                1
            ) {
                liveList.add(product)
                // Only live products can take the selection here; if several are on screen, the
                // last one in productList wins.
                if (!recordPreSelect && product.isUpScreen == true){
                    selectProductBean = product
                }
            } else if (CommonEntityHelper.getStatusCode(product) ==
                3
            ) {
                trailerList.add(product)
            }
        }
        LoggerUtil.debug(TAG,"返回数据---> 回播数量："+ replayList.size+",直播数量："+
                liveList.size+",预告："+ trailerList.size)
        // Rows are ordered replay, then live, then trailer.
        val tempList = ArrayList<LiveMultiItem>()

        productListSort(replayList)
        replayList.forEach {
            tempList.add(LiveMultiItem(it))
        }
        productListSort(liveList)
        liveList.forEach {
            tempList.add(LiveMultiItem(it))
        }
        productListSort(trailerList)
        trailerList.forEach {
            tempList.add(LiveMultiItem(it))
        }
        when {
            // Example: 8 replay, 3 live and 2 trailer products make 13 cards; the two trailers are
            // cut, and adding the empty row gives 12 rows.
            tempList.size > 11 -> {
                LoggerUtil.debug(TAG,"返回数据大于11(上限)：截断操作")
                tempList.subList(11, tempList.size).clear()
                tempList.add(LiveMultiItem(EmptyBean()))
            }
            tempList.size <= 11 -> {
                tempList.add(LiveMultiItem(EmptyBean()))
            }
        }
        // setNewData must run before the index step below, because both branches read the new
        // data.
        setNewData(tempList)


        // selectProductId survives clearData, so a previous selection is kept by id. When no
        // products exist, data[0] is the EmptyBean, the cast yields null, and the index is still
        // 0.
        mSelectIndex = if (StringUtils.isEmpty(selectProductId) && data.size > 0) {
            // 已选择的商品id为空，默认选中第一个
            selectProductBean = data[0].model as? ProductBean
            0
        } else {
            // Returns -1 when the kept selection id no longer matches any card.
            getProductIndexById(selectProductId)
        }
    }


    /**
     * 初始化结合填充数据
     * productList:推送商品数据
     */
    fun updateDataListAndJudgeInsert(preSelectProduct: ProductBean,productList: List<ProductBean>) {
        // Here the pre-selected product becomes row 0 and counts toward the 11-row cap, so at most
        // 10 pushed products remain.
        clearData()
        for (product in productList) {
            if (CommonEntityHelper.getStatusCode(product) ==
                2
            ) {
                replayList.add(product)
            } else if (CommonEntityHelper.getStatusCode(product) == 1
            ) {
                liveList.add(product)
            } else if (CommonEntityHelper.getStatusCode(product) ==
                3
            ) {
                trailerList.add(product)
            }
        }
        LoggerUtil.debug(TAG,"updateDataList---> 回播数量："+ replayList.size+",直播数量："+
                liveList.size+",预告："+ trailerList.size)
        val tempList = ArrayList<LiveMultiItem>()

        // If productList also holds this product, it appears twice; the index lookup finds this
        // head copy first.
        tempList.add(LiveMultiItem(preSelectProduct))

        productListSort(replayList)
        replayList.forEach {
            tempList.add(LiveMultiItem(it))
        }
        productListSort(liveList)
        liveList.forEach {
            tempList.add(LiveMultiItem(it))
        }
        productListSort(trailerList)
        trailerList.forEach {
            tempList.add(LiveMultiItem(it))
        }
        when {
            tempList.size > 11 -> {
                LoggerUtil.debug(TAG,"返回数据大于11(上限)：截断操作")
                tempList.subList(11, tempList.size).clear()
                tempList.add(LiveMultiItem(EmptyBean()))
            }
            tempList.size <= 11 -> {
                tempList.add(LiveMultiItem(EmptyBean()))
            }
        }
        setNewData(tempList)
        // Makes the head product the selection, so the lookup below normally resolves to 0.
        selectProductBean = preSelectProduct

        // When the head product's id is empty, the hard cast is on row 0, which is the head
        // product itself.
        mSelectIndex = if (StringUtils.isEmpty(selectProductId) && data.size > 0) {
            // 已选择的商品id为空，默认选中第一个
            selectProductBean = data[0].model as ProductBean
            0
        } else {
            getProductIndexById(selectProductId)
        }
    }


    /**
     * Takes the bean off screen and marks it explained; updateProductBean then swaps the matching
     * row for a wrapper around this same bean and refreshes.
     */
    private fun setOldProductDownloadScreen(productBean: ProductBean?) {
        //1.update 2. notifyDataSetChange
        productBean?.apply {
            isUpScreen = false
            isExplain = true
            updateProductBean(this )
        }
    }


    /**
     * 1. 推送商品数据是在组件范围内的数据---> 选中,唯一一个有上下架标志的那个  需要判断是否有在组件范围内，指针复制
     * 2. 当前推送的数据在组件范围是 value 2 回播在 1 直播中--》设值:把所有在播的改为非直播中， 并定位到这个选中的直播中的数据
     * 3. 当前推送的不在组件范围内，  无改值  即处理掉原本是直播中的数据（上架，下架）
     */
    fun changeOnScreenProduct(playStatus:Boolean,screenProduct: ProductBean, callbackListener: CallbackListener?): Boolean {
        // Returns true when the pushed product matched a card or was inserted as a new head;
        // returns false only when an unlisted product goes off screen.
        var mIsHasInData = false
        val tempList = data
        // The first row's product, if row 0 is a card; used as the fallback selection whenever the
        // selection is reset to the top.
        var mLastValidData:ProductBean? = null
        // Snapshot of the selection at call time, so later comparisons ignore changes made during
        // this call.
        var delectProduct:ProductBean?=selectProductBean
        val tempSize = tempList.size
        for (index in 0..tempSize-1){
            val item  = tempList[index]
            if (item.itemType == 1) {
                val product = item.model as ProductBean
                // The loop runs from index 0, so this is set before any later row can match.
                if (index == 0 ) mLastValidData = product
                if (screenProduct.activityProductId == product.activityProductId) {
                    mIsHasInData = true
                    // Off-screen push: all flags are cleared, and a selection that was not made by
                    // hand, or that was this product, returns to the top row.
                    if (screenProduct.isUpScreen == false){
                        LoggerUtil.debug(TAG,"商品状态：上屏----->下屏商品，serialNumber ---> "+ screenProduct.serialNumber)
                        //当前上下屏为下屏，更新一下
                        setAllNoLiveStatus()
                        var isDefaultSelect = false

                        // Example: no manual choice, product at index 4 goes off screen: selection
                        // becomes row 0 and the callback gets position 0 with isDefaultSelect
                        // true.
                        if (!mHandleSelected){
                            LoggerUtil.debug(TAG,"未手动选择，切换上屏商品，更新所有状态，锚点跳转到第一个")
                            isDefaultSelect = true
                            selectProductBean = mLastValidData
                        }else if (delectProduct?.activityProductId == screenProduct.activityProductId ){
                            LoggerUtil.debug(TAG,"手动选择过，上屏商品被置为下屏，锚点跳转到第一个")
                            selectProductBean = mLastValidData
                            isDefaultSelect = true
                        } else{
                            isDefaultSelect = false
                        }
                        notifyDataSetChanged()
                        if (isDefaultSelect){
                            callbackListener?.onProductSelected(mHandleSelected,mLastValidData,0,true)
                        } else{
                            callbackListener?.onProductSelected(mHandleSelected,screenProduct,index,false)
                        }
                        // Swaps the listed row for the pushed bean, so its other fields replace
                        // the old copy's.
                        updateProductBean(screenProduct)
                    }else{
                        LoggerUtil.debug(TAG,"商品状态为上屏，并在现有top数据里：serialNumber-->"+ screenProduct.serialNumber+ "，index："+ index+ "，选中的数据："+
                                selectProductBean?.serialNumber)

                        // Compares serial numbers here, while rows are matched by
                        // activityProductId.
                        if (delectProduct?.serialNumber != screenProduct.serialNumber){
                            LoggerUtil.debug(TAG,"当前选中的不是上屏的数据---->上屏： "+ screenProduct.serialNumber+ "，选中的："+ delectProduct?.serialNumber)

                            // The old on-screen bean is flagged off and explained before the
                            // pushed card is flagged on.
                            setOldProductDownloadScreen(getOnLivingProductBean())
                            setNoLiveStatus(product)
                            // With a manual choice, the flags change but the selection stays, and
                            // the callback is skipped.
                            if (mHandleSelected) {
                                LoggerUtil.debug(TAG, "-----------------------")
                                // 手动选择过，不回调
                                return true
                            } else {
                                LoggerUtil.debug(TAG,"未手动选择，切换上屏商品，并锚点")
                                notifyDataSetChanged()
                            }
                        }
                        else{
                            // Read before setNoLiveStatus, because that call would make the pushed
                            // card the one found.
                            val oldOnLiveBean = getOnLivingProductBean()
                            setNoLiveStatus(product)
                            if ( oldOnLiveBean != null){
                                selectProductBean = screenProduct
                                notifyDataSetChanged()
                                LoggerUtil.debug(TAG,"直播中的商品"+screenProduct.serialNumber+ "、index："+ index)
                            }else{
                                LoggerUtil.debug(TAG,"未手动选中直播中的商品"+screenProduct.serialNumber+ "、index："+ index)
                            }
                        }
                        callbackListener?.onProductSelected(mHandleSelected,screenProduct,index,false)
                    }
                    return true //break
                }
            }
        }

        // Not found in the list: any head added by an earlier push is dropped first, then the
        // pushed product is either inserted or the list is reset.
        if(!mIsHasInData){
            val size = tempList.size
            // mHasInsertedHead records a head inserted by an earlier push. removeAt(0) drops that
            // earlier head before any new one is added.
            if (!mHasInsertedHead){
                LoggerUtil.debug(TAG,"不在top数据中，未插入到列表中，"+ screenProduct.serialNumber )
            } else{
                LoggerUtil.debug(TAG,"不在top数据中，插入过头部数据，更新第一条数据，"+ screenProduct.serialNumber )
                tempList.removeAt(0)
                mHasInsertedHead = false
                mLastValidData = tempList.getOrNull(0)?.model as? ProductBean
            }
            // An unlisted on-screen product becomes a new head row and the selection, ignoring
            // mHandleSelected.
            if (screenProduct.isUpScreen == true){
                // The product is not yet in the list, so this call clears every card's flag; the
                // pushed bean keeps its own flag.
                setNoLiveStatus(screenProduct)
                selectProductBean = screenProduct
                tempList.add(0, LiveMultiItem(screenProduct))
                mHasInsertedHead = true
                notifyDataSetChanged()
                LoggerUtil.debug(TAG,"不在top数据中，商品为上屏 ---> 添加到头部，跳转到第一个")
                callbackListener?.onProductSelected(mHandleSelected,screenProduct,0,true)
                return true
            }
            else{
                // Off-screen and unlisted: all flags are cleared and the selection falls back to
                // the top row, or to null if row 0 is not a card.
                LoggerUtil.debug(TAG,"不在top数据中，商品为下屏 ---> 更新所有状态，跳转到第一个")
                setAllNoLiveStatus()
                selectProductBean = mLastValidData
                notifyDataSetChanged()
                callbackListener?.onProductSelected(mHandleSelected,mLastValidData,0,true)
            }

            return false
        }

        return true
    }


    /**
     * Cards get selectProductId so each card can tell whether it is the selected one when bound.
     */
    override fun convert(helper: BaseViewHolder?, item: LiveMultiItem?) {
        if (item == null) {
            return
        }
        when (helper) {
            is LiveProductVH -> {
                // 卡片
                val product = item.model as ProductBean
                helper
                    .bind(product,helper.layoutPosition,selectProductId)
            }
            is LiveProEmptyVH -> {
                // 列表为空
                val empty = item.model as EmptyBean
                helper.bind(empty)
            }
        }
    }


    /**
     * Any layout id other than the card layout gets the empty-row holder.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        return if (layoutResId == LiveProductVH.layoutId) {
            val binding = DataBindingUtil.inflate<XhItemLiveProductBinding>(
                LayoutInflater.from(parent.context),
                LiveProductVH.layoutId, parent, false
            )
            LiveProductVH(binding)
        } else {
            val binding = DataBindingUtil.inflate<XhItemLiveProEmptyBinding>(
                LayoutInflater.from(parent.context),
                LiveProEmptyVH.layoutId, parent, false
            )
            LiveProEmptyVH(binding)
        }
    }

    /**
     * 上屏数据
     */
     fun getOnLivingProductBean():ProductBean?{
        // Returns the first card, scanning from the top, whose isUpScreen is true, or null when
        // none is.
        val tempList = data
        for (index in tempList.indices){
            val item  = tempList[index]
            if (item.itemType == 1) {
                val product = item.model as ProductBean
                if(product.isUpScreen == true){
                    return product
                }
            }
        }
        return null
    }

    /**
     * 获取商品的索引，存在返回索引，不存在返回-1
     */
    fun getProductIndexById(activityProductId: String?): Int {
        // Only cards are compared; the empty row is never matched. A null id matches a card whose
        // activityProductId is also null.
        return data.withIndex().find {
            val product: LiveMultiItem = it.value
            if (product.itemType != 1) {
                return@find false
            }
            if (activityProductId == (product.model as ProductBean).activityProductId) {
                return@find true
            }
            return@find false
        }?.index ?: -1
    }


    /**
     * 把所有商品设置为非直播中--上屏为 false
     */
    fun setAllNoLiveStatus(){
        val tempList = data
        for (index in tempList.indices) {
            val item = tempList[index]
            if (item.itemType == 1) {
                val product = item.model as ProductBean
                product.isUpScreen = false
            }
        }
        notifyDataSetChanged()
    }


    /**
     * 把所有商品设置为非直播中-然后选中状态的设置为true
     */
    fun setNoLiveStatus(innerProduct:ProductBean){
        // Only cards with the same activityProductId as innerProduct are flagged on, all others
        // off; innerProduct itself is not modified.
        val tempList = data
        for (index in tempList.indices) {
            val item = tempList[index]
            if (item.itemType == 1) {
                val product = item.model as ProductBean
                product.isUpScreen = innerProduct.activityProductId == product.activityProductId
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 更新集合数据
     */
    fun updateProductBean(productBean: ProductBean?) {
        // The bean is logged as JSON before the null check, so a null argument is logged and then
        // ignored.
        LoggerUtil.debug(TAG,"updateProductBean --->"+ Gson().toJson(productBean))
        // When no card has this id, nothing changes and no refresh happens.
        productBean?: return
        val products = data
        // 集合的listIterator方法
        // 和普通迭代器功能不同的是此迭代器拥有三个功能：向前、向后、移除元素的动作。
        var listIterator: MutableListIterator<LiveMultiItem> =
            products.listIterator()
        var item: LiveMultiItem?
        while (listIterator.hasNext()) {
            item = listIterator.next()
            if (item.itemType == 1) {
                val liveProduct = item.model as ProductBean
                // 进行id的比较
                if (productBean.activityProductId.equals(
                        liveProduct.activityProductId)) {
                    LoggerUtil.debug(TAG,"找到旧的对应的item---执行更更新，end："+ productBean.serialNumber)
                    val newItem = LiveMultiItem(productBean)
                    // Replaces the row in place through the iterator, so row positions do not
                    // shift; only the first match is replaced.
                    listIterator.set(newItem)
                    notifyDataSetChanged()

                    break
                }
            }
        }
    }


    /**
     * 清空数据
     */
    fun clearData() {
        // No refresh is sent here; both loading methods follow with setNewData. The selection
        // bean, its id and mSelectIndex are left unchanged.
        replayList.clear()
        liveList.clear()
        trailerList.clear()
        specialList.clear()
        data.clear()
        mHandleSelected = false
        mHasInsertedHead = false
    }

    /**
     * 根据序号降序排序
     */
    fun productListSort(listData: ArrayList<ProductBean>) {
        // Sorts by serialNumber parsed as an integer, highest first: "12" sorts before "3"; a null
        // serial counts as 0.
        Collections.sort(listData, object : Comparator<ProductBean> {
            override fun compare(o1: ProductBean?, o2: ProductBean?): Int {
                // 按照序号降序排列
                var n1 = 0
                var n2 = 0
                // If a serial is not an integer, the exception is caught and the pair compares as
                // equal, e.g. "a" against "5" gives 0.
                try {
                    if (o1?.serialNumber != null) n1 = Integer.parseInt(o1.serialNumber)
                    if (o2?.serialNumber != null) n2 = Integer.parseInt(o2.serialNumber)
                    if (n1 > n2) {
                        return -1
                    } else if (n1 < n2) {
                        return 1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 0
            }

        })
    }

    fun setAssembleData(productList: List<ProductBean>) {
        setAssembleData(false, productList)
    }

    interface CallbackListener {
        /**
         * 回调
         */
        fun onProductSelected(preHandleSelect:Boolean,bean: ProductBean?, position: Int,isDefaultSelect:Boolean)
    }

    fun setCallbackListener(listener: CallbackListener) {
        this.mCallbackListener = listener
    }

    /**
     * Reflects only the last load; pushes handled by changeOnScreenProduct pass their positions
     * through the callback instead.
     */
    val targetIndex: Int
        get() = mSelectIndex

    companion object{
        const val TAG = "LiveProductAdapter"
    }
}
