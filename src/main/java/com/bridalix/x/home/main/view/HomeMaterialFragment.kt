/*
 * Shows the material list for one product, or a product poster when there is no material, and
 * starts shares from either. newInstance copies the parameter model onto public fields;
 * doAfterView builds the adapter, registers callbacks on the view model, requests the share
 * configuration and calls loadMaterialData. MaterialListPropertyCallback, registered on
 * viewModel.materialList, reacts to the result by calling buildMaterialList or setupPoster. Public
 * fields such as materialNo, tabName and materialCategory are shared state: share callbacks and
 * tracking read them when a result arrives, so they describe the tab that was built last.
 */
package com.bridalix.x.home.main.view

import home.listeners.MaterialBackClickListener
import home.listeners.MaterialItemClickListener
import home.listeners.MaterialItemLongClickListener
import home.listeners.MaterialTypeClickListener
import home.listeners.PosterPreviewClickListener
import home.listeners.PosterShareClickListener
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.ui.interf.PosterView
import com.velvovio.ui.xd.view.ProductView
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareLink
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.NetworkUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.ImagePathCallBack
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhFragmentHomeMaterialBinding
import com.bridalix.x.home.databinding.XhViewFloatProductBinding
import com.bridalix.x.home.main.adapter.MaterialAdapter
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.entity.MaterialEditInfo
import com.bridalix.x.home.main.entity.MaterialInfo
import com.bridalix.x.home.main.entity.MaterialParameterModel
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.ForwardConfigObserver
import com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel
import com.bridalix.x.home.main.viewmodel.MaterialListObserver
import com.bridalix.x.home.protocol.IForwardMaterial
import com.bridalix.x.home.tracking.MaterialListExpose
import com.bridalix.x.home.tracking.ShareEventTracking
import com.bridalix.x.home.utils.HomeUtils
import com.bridalix.x.home.widget.status.HomeLoadingView
import com.bridalix.x.home.widget.status.MaterialErrorView
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.FragmentContainerHelper

class HomeMaterialFragment : MXFragment<XhFragmentHomeMaterialBinding, HomeMaterialViewModel>() {

    companion object {
        /**
         * param must not be null, since param!! throws on null; resultCallBack may be null, and
         * then no share result reaches a caller because every report goes through
         * forwardCallBack?.
         */
        fun newInstance(
            param: MaterialParameterModel?,
            resultCallBack: IForwardMaterial?
        ): HomeMaterialFragment {
            return HomeMaterialFragment().apply {
                materialParameter = param
                liveNo = param!!.liveNo
                activityId = param.activityId
                productId = param.productId
                pageName = param.pageName
                product = param.product
                isDialog = param.isDialog
                liveName = param.liveName
                liveProductStatus = param.liveProductStatus
                forwardCallBack = resultCallBack
            }
        }
    }

    /**
     * Taken from the parameter model; it controls the back image, the product area binding and the
     * dialog-only header and indicator setup.
     */
    var isDialog: Boolean = false
    /**
     * Assigned in doAfterView; reading it before that throws UninitializedPropertyAccessException,
     * and the tab and list callbacks all use it.
     */
    lateinit var mAdapter: MaterialAdapter
    var imgBackClickListener: OnImgBackClickListener? = null
    public var forwardCallBack: IForwardMaterial? = null
    var materialListExpose: MaterialListExpose? = null
    /**
     * Header inflated by MaterialListPropertyCallback when a list is shown; null until then, and
     * not cleared when the poster is shown instead.
     */
    var floatProductBinding: XhViewFloatProductBinding? = null
    var product: ProductBean? = null
    /**
     * Last parameters given to loadMaterialData; the error view's retry button reloads with them.
     */
    var materialParameter: MaterialParameterModel? = null

    /**
     * These start as empty strings, but loadMaterialData sets productId and liveNo to null when
     * called with a null param.
     */
    var productId: String? = ""
    var pageName: String? = ""
    var activityId: String? = ""
    var liveNo: String? = ""
    /**
     * materialNo, tabName, materialCategory and tabTitle describe the tab built last;
     * buildMaterialList and MaterialListPropertyCallback overwrite them.
     */
    var materialNo: String? = ""

    var tabName: String? = ""
    var materialCategory: String? = ""
    var tabTitle: String? = ""
    /**
     * Holds one entry per tab, at the tab's index, as set by MaterialListPropertyCallback;
     * TabSelectAction builds rows from the selected index.
     */
    var materialInfoList: ArrayList<MaterialInfo>? = arrayListOf()
    /**
     * Rebuilt by buildMaterialList from a type "2" entry's images and videos; mediaUrls holds the
     * same items' urls at the same indexes.
     */
    var mediaFiles: ArrayList<MediaFile> = arrayListOf()
    var mediaUrls: ArrayList<String> = arrayListOf()
    var liveName: String? = ""
    var liveProductStatus: String? = ""

    private val tag: String = "HomeMaterialFragment"

    /**
     * Attached to the tab indicator and passed to the tab adapter by MaterialListPropertyCallback,
     * which selects tab 0 through it.
     */
    val fragmentContainerHelper = FragmentContainerHelper()

    override fun getLayoutId(): Int {
        return R.layout.xh_fragment_home_material
    }

    /**
     * Order matters: mAdapter is created before the property callbacks and loadMaterialData can
     * use it, and the callbacks are registered before the list request is sent so its result is
     * observed.
     */
    override fun doAfterView() {
        binding.also { binding ->
            binding.setMaterialViewModel(viewModel)
            binding.setProductVisible(isDialog)
            binding.imageView.visibility = if (isDialog) View.VISIBLE else View.GONE
        }

        mAdapter = MaterialAdapter(arrayListOf())
        // liveNo reaches the adapter only when non-empty; otherwise the adapter keeps whatever
        // live number it had.
        if (!TextUtils.isEmpty(liveNo)) {
            mAdapter.setLiveNo(liveNo!!)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
        materialListExpose = MaterialListExpose(this, isDialog)
        binding.recyclerView.addOnScrollListener(materialListExpose!!)
        mAdapter.setOnItemChildClickListener(MaterialItemClickListener(this))
        mAdapter.onItemChildLongClickListener = MaterialItemLongClickListener(this)
        viewModel.isH5.addOnPropertyChangedCallback(HeadViewPropertyCallback(this))
        viewModel.materialList.addOnPropertyChangedCallback(
            MaterialListPropertyCallback(this)
        )
        binding.imageView.setOnClickListener(MaterialBackClickListener(this))

        //获取转发配置
        val viewModel = viewModel
        // The value type is nullable because the token read from settings may be null.
        val hashMap = hashMapOf<String, String?>("App-Login-Channel" to "xApp")
        hashMap["auth-token"] = XAppSettingsRouter.getAppSettings().token
        hashMap["AKC-XDAPP-OS"] = "android_xd"
        HomeModel.api.getShareConfig(hashMap)
            .compose(MXNetTransformer())
            .subscribe(ForwardConfigObserver(viewModel))
        loadMaterialData(materialParameter)
    }

    override fun createViewModel(): HomeMaterialViewModel {
        return HomeMaterialViewModel(this)
    }

    /**
     * Stores param, shows the loading view, sends the liveMaterialList query and scrolls to the
     * top. With a null param the request still goes out, with productId null and liveNo written as
     * the text "null" in basePointParams, since string concatenation renders null that way.
     */
    fun loadMaterialData(param: MaterialParameterModel?) {
        materialParameter = param

        liveNo = param?.liveNo
        productId = param?.productId
        if (!TextUtils.isEmpty(param?.liveNo)) {
            mAdapter.setLiveNo(param?.liveNo!!)
        }
        product = param?.product
        // The loading view fills the status area until clearStatus is called by the list callback
        // or by setupPoster's poster callback.
        binding.statusView.showEmptyView(loadingView)

        //请求素材列表
        val viewModel = viewModel
        val liveNoParam = param?.liveNo
        // E.g. userId "u1", time 1000 and liveNo "L9" give "&ut=b&ud=u1&t=1000&liveNo=L9".
        val basePointParams = "&ut=b&ud=" + XAppSettingsRouter.getAppSettings().userId +
                "&t=" + System.currentTimeMillis() + "&liveNo=" + liveNoParam
        val userId = XAppSettingsRouter.getAppSettings().userId
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["userId"] = userId
        params["productId"] = productId
        params["basePointParams"] = basePointParams
        // Selects, per material, its type, tab, card fields, edit items with their relation cards,
        // and context items; the three query variables correspond to the three keys put in params.
        val query = "\n        " +
                "query liveMaterialList(\$userId: String,\$productId: String,\$basePointParams: String)" +
                " {\n          " +
                "liveMaterialList(userId:\$userId,productId:\$productId,basePointParams:\$basePointParams)" +
                " {\n            tabs\n            materialInfo{\n              type\n              tabName\n              materialNo\n              materialName\n              materialCardInfo{\n                 logo\n                 title\n                 desc\n                 imgUrls\n                 link\n                 materialVideo{\n                   videoUrl\n                   coverUrl\n                 }\n              }\n              materialEditInfo{\n                 contentType\n                 showType\n                 contentSort\n                 content\n                 id\n                 materialVideo{\n                   videoUrl\n                   coverUrl\n                 }\n                 relationCardInfo{\n                     title\n                     subTitle\n                     logo\n                     price\n                     tagPrice\n                     id\n                     activityNo\n                     activityStatus\n                     startTime\n                     endTime\n                     tagModuleList{\n                        type\n                        value\n                     }\n                     type\n                     isExplosive\n                     isSecondKill\n                     productTypeFlag\n                }\n              }\n              materialContextDTOS{\n              id\n              remark\n              context\n              materialNo\n              contextSort\n              contextType\n               }\n              }\n            }\n        }\n        "
        val request = MXBFFRequest(params, query)
        HomeModel.api.getMaterialTop(request, "materialList")
            .compose(MXNetTransformer())
            .subscribe(MaterialListObserver(viewModel))
        // Runs as soon as the request is sent, without waiting for the response.
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Turns one material entry into adapter rows and sets tabTitle, materialNo, tabName and
     * materialCategory for it. Type "1" gives one row, its card info; type "2" gives one row per
     * edit item; any other type gives no rows and leaves those four fields unchanged. E.g. a "2"
     * entry with items of contentType 2, 1 and 3 (with a video) yields three rows and two media
     * entries, the image then the video.
     */
    fun buildMaterialList(materialItem: MaterialInfo): ArrayList<MultiItemEntity> {
        // Cleared before the type check, so an entry of any other type leaves both media lists
        // empty.
        mediaFiles.clear()
        mediaUrls.clear()
        val list: ArrayList<MultiItemEntity> = arrayListOf()
        if (materialItem.type == "1") {
            this@HomeMaterialFragment.tabTitle = materialItem.tabName
            this@HomeMaterialFragment.materialNo = materialItem.materialNo
            this@HomeMaterialFragment.tabName = materialItem.tabName
            this@HomeMaterialFragment.materialCategory = "朋友圈素材"
            list.add(materialItem.materialCardInfo)

        } else if (materialItem.type == "2") {
            this@HomeMaterialFragment.tabTitle = materialItem.tabName
            this@HomeMaterialFragment.materialNo = materialItem.materialNo
            this@HomeMaterialFragment.tabName = materialItem.tabName
            this@HomeMaterialFragment.materialCategory = "群聊素材"
            //设置素材集合
            materialItem.materialEditInfo?.let { editList ->
                list.addAll(editList)
            }
            //设置图片集合
            if (!materialItem.materialEditInfo.isNullOrEmpty()) {
                for (item in materialItem.materialEditInfo!!) {
                    when (item.contentType) {
                        2 -> {
                            // A null content adds an empty url, keeping mediaUrls aligned with
                            // mediaFiles.
                            mediaUrls.add(item.content ?: "")
                            mediaFiles.add(MediaFile.fromImage(item.content))
                        }
                        3 -> {
                            // A video item without materialVideo stays a row but adds nothing to
                            // either media list.
                            if (item.materialVideo != null) {
                                mediaUrls.add(item.materialVideo.videoUrl)
                                mediaFiles.add(
                                    MediaFile.fromVideo(
                                        item.materialVideo.videoUrl,
                                        item.materialVideo.coverUrl
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Shows the poster used when there is no material: fills the product area and channel switch,
     * then asks the forward service to render a poster into frameLayout. The poster callback fills
     * the Ref holders that the share and preview click listeners were given, so a click before it
     * has run finds a null poster and the starting productId and time.
     */
    fun setupPoster() {
        if (product != null) {
            binding.floatProductBinding.productContentView.visibility = View.VISIBLE
            binding.also {
                it.product = product
            }
        } else {
            binding.floatProductBinding.productContentView.visibility = View.INVISIBLE
        }

        // The channel row is only changed in dialog mode; outside it the view keeps its layout
        // visibility.
        if (isDialog) {
            if (XAppSettingsRouter.getAppSettings().canShareH5) {
                binding.floatProductBinding.headBinding.rootLayout.visibility = View.VISIBLE
            } else {
                binding.floatProductBinding.headBinding.rootLayout.visibility = View.GONE
            }
        }
        binding.floatProductBinding.headBinding.rootLayout.visibility =
            if (XAppSettingsRouter.getAppSettings().canShareH5) View.VISIBLE else View.GONE
        updateSwitchView(
            binding.floatProductBinding.headBinding.rootLayout,
            binding.floatProductBinding.headBinding.switchTextView
        )
        // 海报回调与点击事件共享的状态
        val posterRef = Ref.ObjectRef<PosterView?>()
        val dataRef = Ref.ObjectRef<Any?>()
        val productIdRef = Ref.ObjectRef<String?>()
        // The holders keep these starting values until a poster for the current product arrives.
        productIdRef.element = ""
        val timeRef = Ref.LongRef()
        timeRef.element = System.currentTimeMillis()
        ForwardServiceRouter.getService().showProductPoster(
            activity,
            205,
            false,
            binding.posterBinding.frameLayout,
            this.productId,
            liveNo,
            materialNo,
            object : ImagePathCallBack {
                override fun onImagePath(
                    posterView1: PosterView?,
                    viewWidth: Int,
                    productCode: String?,
                    dateMillis: Long,
                    product: Any?
                ) {
                    binding.statusView.clearStatus()
                    LoggerUtil.d(tag, "imagePah>>>>$posterView1")
                    // The poster is taken only if it is non-null and its productCode equals the
                    // fragment's productId at that moment; a late result for an earlier product,
                    // e.g. after loadMaterialData changed productId, hides the poster instead.
                    if (posterView1 != null && productCode == this@HomeMaterialFragment.productId) {
                        // Both containers are emptied so only the newly rendered view remains.
                        binding.posterBinding.frameLayout.removeAllViews()
                        binding.posterBinding.posterImg.removeAllViews()
                        // The service's view must be a ProductView; any other PosterView type
                        // throws ClassCastException here.
                        val productView = posterView1 as ProductView
                        // posterImg takes the width reported by the service so the added view lays
                        // out at that size.
                        val params = binding.posterBinding.posterImg.layoutParams
                        params.width = viewWidth
                        binding.posterBinding.posterImg.layoutParams = params
                        binding.posterBinding.posterImg.addView(productView)

                        posterRef.element = posterView1
                        binding.posterBinding.posterView.visibility = View.VISIBLE
                        binding.posterBinding.tvLabel.visibility = View.VISIBLE
                        dataRef.element = product
                        productIdRef.element = productCode
                        timeRef.element = dateMillis
                    } else {
                        binding.statusView.clearStatus()
                        binding.posterBinding.posterView.visibility = View.GONE
                        binding.posterBinding.tvLabel.visibility = View.INVISIBLE
                    }

                }

            }
        )
        // The listeners get the holders themselves, not their current contents, so they see what
        // the poster callback stores later.
        binding.posterBinding.tvLabel.setOnClickListener(
            PosterShareClickListener(posterRef, this@HomeMaterialFragment, dataRef, productIdRef, timeRef)
        )
        binding.posterBinding.posterImg.setOnClickListener(
            PosterPreviewClickListener(
                posterRef,
                this@HomeMaterialFragment
            )
        )
    }


    /**
     * Created on first use with requireContext(), which throws if the fragment is not attached
     * then.
     */
    val loadingView: HomeLoadingView by lazy { HomeLoadingView(requireContext()) }
    /**
     * Shown by MaterialListPropertyCallback when the list value is not a MaterialBean; retry
     * reloads the last materialParameter only while a network is connected, and otherwise shows a
     * toast.
     */
    val errorView: MaterialErrorView by lazy {
        MaterialErrorView(requireContext()).apply {
            materialBinding.retryButton.setOnClickListener {
                if (NetworkUtils.isConnected(activity)) {
                    loadMaterialData(materialParameter)
                } else {
                    ToastUtils.getInstance().showToast("请检查您的网络", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    interface OnImgBackClickListener {
        fun onImgBackClick()
    }

    /**
     * Either view may be null and is then skipped. The label reads "H5" only when the saved share
     * mode is exactly "H5", and any other mode shows "小程序"; clicks on the row go to
     * MaterialTypeClickListener.
     */
    fun updateSwitchView(switchGroup: ConstraintLayout?, switchText: TextView?) {
        switchText?.run {
            text =
                if (XAppSettingsRouter.getAppSettings().getShareMode() == "H5") "H5" else "小程序"
        }
        switchGroup?.setOnClickListener(MaterialTypeClickListener(this))
    }

    /**
     * Shares the material's relation card link. Nothing happens while activity is null.
     * forwardCallBack receives every result, failed ones included. On success, the IM push is sent
     * only for contentType 4, then the data is dispatched, the url is stored on the material and
     * the share event is tracked.
     */
    fun shareMaterial(
        materialEditInfo: MaterialEditInfo,
        contentType: Int,
        url: String?,
        loadDate: Long,
        data: Any?
    ) {
        activity?.run {
            // The relation card gives the link's title, subtitle and logo, and its id is what
            // every result reports.
            val dateInfo = materialEditInfo.relationCardInfo
            //处理分享逻辑
            val shareLink = ShareLink()
            shareLink.shareTitle = dateInfo.title
            shareLink.shareContent = dateInfo.subTitle
            shareLink.shareLogoUrl = dateInfo.logo
            shareLink.shareWebPageUrl = url
            shareLink.shareChannel = 1
            ShareRouter.getShareService().startShare(this, shareLink, object : ShareResultCallBack {
                override fun onShareResult(isSuccess: Boolean, sharePlatform: Int) {
                    forwardCallBack?.onResult(isSuccess, dateInfo.id)
                    if (isSuccess) {
                        if (contentType == 4) {
                            HomeUtils.forwardSuccessPushIM(liveNo, activityId, productId)
                        }
                        // Dispatched with code 3 and the data from the link callback, where
                        // MaterialRvCardShareCallback passes 1 and the material's own data.
                        ForwardServiceRouter.getService().dispatchData(
                            dateInfo.id,
                            3,
                            data
                        )
                        // The activity is checked again when the result arrives; if the fragment
                        // has detached by then, the url is not stored and no event is tracked.
                        activity?.run {
                            materialEditInfo.linkUrl = url
                            //处理分享埋点
                            val builder = ShareEventTracking.Builder
                            builder.shareInfo = materialEditInfo
                            builder.sourceId = liveNo
                            builder.refererId = "鱼群"
                            builder.traceId = liveName
                            builder.pageName = pageName ?: ""
                            // eventTime is the loadDate given with the link, not the moment of
                            // sharing.
                            builder.eventTime = loadDate
                            builder.ownerId = liveProductStatus
                            builder.extraCode = materialNo
                            builder.extraTag = tabName
                            builder.contentTag = materialCategory
                            builder.sourceName = activityId
                            builder.contentId = productId
                            builder.shareType = sharePlatform
                            ShareEventTracking(builder)
                                .trackShareEvent(this)
                        }
                    }
                }
            })
        }
    }
}
