/*
 * Runs a live-room screen with a video view (barrage, gifts, lottery), a horizontal product strip,
 * a material panel for the selected product and a title bar for data-screen content. doAfterView
 * first binds the route extras, then wires the video view to HomeChildViewModel and subscribes to
 * that view model's observable fields, and finally requests the product list. When the list
 * arrives, the productList callback fills the adapter, chooses live or replay playback and shows
 * the material fragment. Room messages reach the inner XAppLiveMessageHandler, which writes into
 * the same view-model fields, so those property callbacks drive the UI. onPause and onResume pause
 * and restart playback and view marking, and onDestroyView undoes the registrations made in
 * doAfterView.
 */
package com.bridalix.x.home.main.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.EditText
import android.view.View
import android.widget.Toast
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.obtaren.AppHelpers
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.GuideDialog
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.LiveSendEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.barrage.protocol.ResponseCallback
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageDateScreen
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageOrderNotice
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageBoardDataBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageScreenProductBody
import com.bridalix.live.uiwidget.atmosphere.gift.callback.ForwardCallback
import com.bridalix.live.uiwidget.input.OnTextSendListener
import com.bridalix.live.uiwidget.input.SendCommentDialog
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.IMaterialResultCallBack
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.R
import com.bridalix.x.home.bffparams.BFFRequest
import com.bridalix.x.home.databinding.XhFragmentHomeBinding
import com.bridalix.x.home.listener.PushIMForwardListener
import com.bridalix.x.home.main.adapter.LiveMultiItem
import com.bridalix.x.home.main.adapter.LiveProductAdapter
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.dialog.LiveActProductDialog
import com.bridalix.x.home.main.entity.ForwardBean
import com.bridalix.x.home.main.entity.MaterialParameterModel
import com.bridalix.x.home.main.entity.OrderProductBean
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.SoarListModel
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel
import com.bridalix.x.home.main.viewmodel.ProductDataObserver
import com.bridalix.x.home.tracking.LiveRecommendProductExpose
import com.bridalix.x.home.utils.HomeUtils
import com.bridalix.x.home.utils.TitleTimerTask
import com.bridalix.x.home.utils.TitleTimerUtils
import com.bridalix.x.home.widget.CenterLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.x.nortetra.call.SoaringListClickListener
import com.bridalix.x.nortetra.call.TitleForwardChangeListener
import com.bridalix.x.nortetra.call.TitleForwardChangeCallBack
import com.bridalix.x.nortetra.call.IForwardResultCallBack
import com.bridalix.x.nortetra.entity.ForwardProductInfo
import com.bridalix.x.home.widget.LiveMenuAnimView
import com.bridalix.x.home.widget.status.HomeEmptyView
import com.bridalix.x.home.widget.status.HomeErrorView
import com.bridalix.x.home.widget.status.HomeLoadingView
import com.bridalix.x.live.ui.MXLiveMessageHandler
import com.bridalix.x.live.ui.MXLiveVideoView
import com.bridalix.x.live.ui.OnLiveVideoListener
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo
import com.bridalix.x.live.ui.entity.RespRoomData
import com.bridalix.x.live.ui.helper.LiveMarkHelper
import com.bridalix.x.login.protocol.ILoginStatusListener
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import home.listeners.HomeActionClickListener
import home.listeners.HomeStatusObserver
import home.listeners.ProductItemClickListener
import io.reactivex.functions.Action
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer

@Route @Export
class HomeFragment : MXFragment<XhFragmentHomeBinding, MXViewModel>(), ForwardCallback {

	/**
	 * Room number passed to the video view, the view model and every tracking call; it stays empty
	 * until Rudolph.bind runs.
	 */
	@Extra var liveNo: String = ""
	@Extra var liveName: String? = ""
	/**
	 * Copied into the companion isWholeReplay in doAfterView; the rest of the code reads
	 * isWholeReplay, not this field.
	 */
	@Extra var isReplay: Boolean = false
	/**
	 * Set by onLotteryScene; onResume uses a non-empty value to reload the lottery detail in a
	 * showing lottery dialog, then resets it to empty so the reload happens once.
	 */
	var rewardId: String? = ""

	/**
	 * Epoch milliseconds of the live start; 0 hides rootLayout and leaves the title text empty.
	 */
	@Extra var liveStartTime: Long = 0
	@JvmField val tag = "HomeFragment"
	/**
	 * Created by the first showMaterialFragment call and reused by later calls;
	 * ShowProductListDialogListener.onDestroy also reads it.
	 */
	var materialFragment: HomeMaterialFragment? = null
	/**
	 * Kept as a field because scrollToProduct scrolls through it; it is null until doAfterView
	 * sets it.
	 */
	var layoutManager: CenterLayoutManager? = null
	/**
	 * Holds the product rows and selectProductBean; the productList callback, onPlayEnd and
	 * ShowProductListDialogListener all read and change the selection here.
	 */
	var productAdapter: LiveProductAdapter? = null
	/**
	 * Built on the first leave-message click and reused for later clicks.
	 */
	var sendCommentDialog: SendCommentDialog? = null
	/**
	 * ShowProductListDialogListener.onExpand asserts this is non-null and dismisses it.
	 */
	var productDialog: LiveActProductDialog? = null
	/**
	 * Created on the first retryLoad and reused afterwards.
	 */
	var loadingDialog: LoadingDialog? = null
	/**
	 * Kept so onDestroyView removes the same listener object that doAfterView added.
	 */
	private var loginStatusListener: ILoginStatusListener? = null

	// <editor-fold desc="Status View" >
	private val loadingView by lazy { HomeLoadingView(context) }
	/**
	 * Unlike loadingView and errorView, this is a public Lazy, not a delegated property, so it is
	 * read through .value and can be tested with isInitialized() without creating the view.
	 */
	val emptyView = lazy {
		HomeEmptyView(context).apply {
			emptyBinding.tryAgainButton.setOnClickListener {
				// Taps that FastRepeatClickUtils reports as repeats within the 500 ms window are
				// ignored, so a double tap does not start two loads.
				if (!FastRepeatClickUtils.isFastClick(it, 500L)) {
					retryLoad()
				}
			}
		}
	}
	/**
	 * Uses the same guarded retry path as the empty view.
	 */
	private val errorView by lazy {
		HomeErrorView(context).apply {
			noNetworkBinding.tryAgainButton.setOnClickListener {
				if (!FastRepeatClickUtils.isFastClick(it, 500L)) {
					retryLoad()
				}
			}
		}
	}
	// </editor-fold>
	private val playListener = object : OnLiveVideoListener {
		// Only onPlayEnd reacts; the other playback callbacks do nothing.
		override fun onPrepared() {}
		override fun onPlayStop(isReplay: Boolean) {}
		// When a replay ends, selection moves to the next product row and wraps to the first row
		// when there is no next row or the next row is not a ProductBean. Example: 5 rows with row
		// 4 selected go to row 0.
		override fun onPlayEnd(isReplay: Boolean) {
			// Only a finished replay advances the selection; a live stream that ends leaves it
			// unchanged.
			if (isReplay) {
				// With no adapter the index falls back to 0, so the next candidate is row 1.
				val productIndex = productAdapter?.run { getProductIndexById(selectProductId) } ?: 0
				val data = productAdapter?.data ?: ArrayList()
				val nextProductIndex = if (productIndex + 1 < data.size && data[productIndex + 1].model is ProductBean) productIndex + 1 else 0
				val nextProduct = data[nextProductIndex]
				// itemType 1 marks a product row; any other row type stops the auto-advance.
				if (nextProduct.itemType == 1) {
					val productBean = nextProduct.model as ProductBean
					val liveStatus = CommonEntityHelper.getStatusCode(productBean)
					// Status codes 1 and 3 restart live playback through the view model; any other
					// status replays the product's playbackUrl.
					if (liveStatus == 1 || liveStatus == 3) {
						LoggerUtil.debug(tag, "-onPlayEnd---自动切换直播----")
						(viewModel as HomeChildViewModel).startPlay()
					} else {
						LoggerUtil.debug(tag, "-onPlayEnd---切换回放----")
						(viewModel as HomeChildViewModel).changeReplay(productBean, productBean.playbackUrl)
					}
					productAdapter?.selectProductBean = productBean
					// A full notify redraws both the previously selected row and the new one.
					productAdapter?.notifyDataSetChanged()
					((viewModel as HomeChildViewModel).liveVideoView)?.let {
						// The shared Builder object gets its defaults set here and its instance
						// wrapped. true is passed for this switch, while the first load in the
						// productList callback passes false.
						val mPoduct = LiveProductMarkInfo.Builder.apply {
							defaultProductId = productBean?.activityProductId
							defaultProductStatus = CommonEntityHelper.getLiveStatusText(productBean)
						}
						it.setMarkProductInfo(true, LiveProductMarkInfo(mPoduct.instance))
					}
					showMaterialFragment(liveNo, productBean.activityId, productBean.activityProductId, productBean)
					scrollToProduct(nextProductIndex)
				}
			}
		}

		override fun onPlayBegin(isReplay: Boolean) {}
		override fun onPlayProgress(playDuration: Int, playableDuration: Int, playProcess: Int) {}
	}

	/**
	 * The view model is always a HomeChildViewModel, which is why the code casts viewModel to that
	 * type everywhere.
	 */
	override fun createViewModel(): MXViewModel = HomeChildViewModel(this)

	override fun getLayoutId(): Int = R.layout.xh_fragment_home

	/**
	 * Rudolph.bind must run first so that liveNo, liveName, isReplay and liveStartTime hold the route
	 * values before anything below reads them.
	 */
	override fun doAfterView() {
		Rudolph.bind(this)
		// <editor-fold desc="埋点" >
		val data = PageData(this).apply {
			pageName = "首页"
			this.liveNo = this@HomeFragment.liveNo
			this.liveName = this@HomeFragment.liveName
			liveType = "鱼群"
		}
		Mark.getInstance().trackPage(requireContext(), data)
		// </editor-fold>
		isWholeReplay = isReplay

		val activity = requireActivity()
		// The video view starts muted. It receives the gift layout, barrage list, lottery view and
		// message handler from this layout, and attachActivity gets the host activity.
		binding.liveVideoView.apply {
			liveNo = this@HomeFragment.liveNo
			isMute = true
			wholeReplay = isWholeReplay
			(this@HomeFragment.viewModel as HomeChildViewModel).isShowing.set(isWholeReplay)
			giftlayout = this@HomeFragment.binding.pritefenGiftLayout
			forwardCallback = this@HomeFragment
			attachActivity(activity)
			// 开启弹幕
			barrageView = this@HomeFragment.binding.secondaryRecyclerView
			lotteryView = this@HomeFragment.binding.lotteryEntranceLoopView
			// The inner handler turns room messages into view-model updates for this fragment.
			messageHandler = XAppLiveMessageHandler(this@HomeFragment.binding.liveVideoView)
			listener = playListener
		}
		binding.setViewModel(viewModel as HomeChildViewModel)

		(viewModel as HomeChildViewModel).run {
			liveVideoView = binding.liveVideoView
			this.liveNo = this@HomeFragment.liveNo
			// appStatusCallback is registered here and removed in onDestroyView while holding the
			// lock on MXApp.callbacks.
			MXApp.registerCallback(appStatusCallback)
		}
		binding.rootLayout.visibility = if (liveStartTime > 0) View.VISIBLE else View.GONE
		// Builds "MM/dd HH: mm" from four SimpleDateFormat calls in the default time zone. For
		// example, 14:05 on March 9 gives "03/09 14: 05".
		binding.titleText.text = if (liveStartTime == 0L) "" else StringBuilder().append(SimpleDateFormat("MM").format(Date(liveStartTime))).append("/").append(SimpleDateFormat("dd").format(Date(liveStartTime))).append(" ").append(SimpleDateFormat("HH").format(Date(liveStartTime))).append(": ").append(SimpleDateFormat("mm").format(Date(liveStartTime))).toString()
		// Stable ids let the RecyclerView keep row identity across the frequent
		// notifyDataSetChanged calls.
		productAdapter = LiveProductAdapter(ArrayList<LiveMultiItem>()).apply { setHasStableIds(true) }
		layoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
		binding.recyclerView.run {
			this.layoutManager = this@HomeFragment.layoutManager
			adapter = productAdapter
			// Exposure tracking of product rows is driven by scrolling the strip.
			addOnScrollListener(LiveRecommendProductExpose(this@HomeFragment, liveNo, liveName))
		}
		// <editor-fold desc="Listener" >
		productAdapter?.setOnItemClickListener(ProductItemClickListener(this))
		// In whole replay the leave-message button background is switched off; onLeaveMessageClick
		// also refuses to open the input.
		if (isWholeReplay) binding.liveMenuAnimView.setLeaveMsgBg(false)
		binding.liveMenuAnimView.setOnMenuItemClickListener(object : LiveMenuAnimView.OnMenuItemClickListener {
			override fun onMenuBtnClick(isClearScreen: Boolean) {
				// isClearScreen true undoes onClearScreenClick: isRefreshing goes back to false,
				// and rootLayout returns only when a start time is known.
				if (isClearScreen) {
					(viewModel as HomeChildViewModel).isRefreshing.set(false)
					binding.rootLayout.visibility = if (liveStartTime <= 0) View.GONE else View.VISIBLE
					AppHelpers.markLiveButtonClick(this@HomeFragment, "取消清屏", liveNo, liveName, "鱼群", "", "")
				} else {
					AppHelpers.markLiveButtonClick(this@HomeFragment, "更多", liveNo, liveName, "鱼群", "", "")
				}
			}

			override fun onLeaveMessageClick() {
				val liveVideoView = (viewModel as HomeChildViewModel).liveVideoView
				// No comment input is opened while the video view is in whole replay.
				if (null != liveVideoView && liveVideoView.wholeReplay) {
					LoggerUtil.debug(tag, "全场回放，不能留言")
					return
				}
				if (sendCommentDialog == null) {
					sendCommentDialog = SendCommentDialog(requireActivity())
					sendCommentDialog?.textSendListener = object : OnTextSendListener {
						override fun onTextSend(msg: String?, et: EditText?) {
							// When comments are muted, the mute text is toasted if it is non-empty
							// and the message is dropped without sending.
							if (binding.liveVideoView.muteCommentStatus == true) {
								binding.liveVideoView.muteCommentText.apply {
									if (!TextUtils.isEmpty(this))
										ToastUtils.getInstance().showToast(this, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
									LoggerUtil.debug(tag, "评论被禁言了--->$this")
								}
								return
							}
							// Sending goes through the barrage view model and nothing is sent when
							// it is null; msg is asserted non-null.
							val barrageViewModel = binding.liveVideoView.barrageViewModel
							if (barrageViewModel != null) {
								barrageViewModel.setupChatInput(msg!!, et)
							}
						}
					}
				}
				sendCommentDialog?.show()
				AppHelpers.markLiveButtonClick(this@HomeFragment, "留言", liveNo, liveName, "鱼群", "", "")
			}

			// Sets the menu icon, sets isRefreshing and hides rootLayout; onMenuBtnClick with
			// isClearScreen true reverses the last two.
			override fun onClearScreenClick() {
				binding.liveMenuAnimView.setMenuIcon(true)
				(viewModel as HomeChildViewModel).isRefreshing.set(true)
				binding.rootLayout.visibility = View.GONE
				AppHelpers.markLiveButtonClick(this@HomeFragment, "清屏", liveNo, liveName, "鱼群", "", "")
			}
		})
		(viewModel as HomeChildViewModel).titleData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			// Every title change is pushed to titleView. Only tab type 3 with a SoarListModel
			// holding at least one item also tracks an exposure of its first item at rank 1.
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				binding.titleView.setTitleData((viewModel as HomeChildViewModel).titleData.get())
				(viewModel as HomeChildViewModel).tabType.get()?.let { tabType ->
					if (tabType == 3) {
						(viewModel as HomeChildViewModel).titleData.get()?.let { titleData ->
							if (titleData is SoarListModel) {
								val soarListData = titleData.forwardProductInfo
								if (soarListData.isNotEmpty()) {
									soarListData[0].run {
										val event = ResourceExposeEvent(this@HomeFragment).apply {
											activityId = this@run.activityId
											productId = this@run.activityProductId
											resourceType = "飙升榜"
											resourceRank = 1
											liveNo = this@HomeFragment.liveNo
											liveName = this@HomeFragment.liveName
											liveType = "鱼群"
										}
										// Tracking failures are printed and ignored so they cannot
										// interrupt the title update.
										try {
											context?.let { it1 ->
												Mark.getInstance().track(it1, event)
											}
										} catch (e: Exception) {
											e.printStackTrace()
										}
									}
								}
							}
						}
					}
				}
			}

		})
		(viewModel as HomeChildViewModel).isLoading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				// isLoading holds the room's hasDataScreen flag. The title bar shows only when a
				// data screen exists and the room is not a whole replay.
				val hasDataScreen = (viewModel as HomeChildViewModel).isLoading.get()
				binding.titleView.visibility = if (hasDataScreen) {
					if (isWholeReplay) View.GONE else View.VISIBLE
				} else {
					View.GONE
				}
				LoggerUtil.info(tag, "hasDataScreen-------$hasDataScreen$isWholeReplay")
			}
		})
		(viewModel as HomeChildViewModel).tabType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			// Tab types 2 and 3 run a repeating refresh timer, and every other type cancels it.
			// The timer sits in the process-wide TitleTimerUtils.instance, so the old timer is
			// cancelled before a new one starts, leaving one running.
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				(viewModel as HomeChildViewModel).tabType.get()?.let { tabType ->
					if (tabType == 2 || tabType == 3) {
						if (TitleTimerUtils.instance == null) {
							TitleTimerUtils.instance = TitleTimerUtils()
						}
						val timerUtils = TitleTimerUtils.instance!!
						val refreshTime = (viewModel as HomeChildViewModel).maxCount.get()
						val timerLister = (viewModel as HomeChildViewModel).timerLister
						// refresh interval in minutes, 5 when none is given
						val minutes = if (refreshTime != null && refreshTime > 0) refreshTime else 5
						timerUtils.cancelTimer()
						timerUtils.timer = Timer()
						val task = TitleTimerTask(timerUtils)
						timerUtils.timerTask = task
						// The first run is immediate, then every minutes*60*1000 ms. For example,
						// maxCount 3 gives 180000 ms, while a null or 0 maxCount gives 300000 ms.
						timerUtils.timer?.schedule(task, 0L, (minutes * 60 * 1000).toLong())
						timerUtils.listener = timerLister
					} else {
						if (TitleTimerUtils.instance == null) {
							TitleTimerUtils.instance = TitleTimerUtils()
						}
						TitleTimerUtils.instance!!.cancelTimer()
					}
				}

				// 首页上榜tab展示
				(viewModel as HomeChildViewModel).tabType.get()?.let {
					// The tab type is passed to the title view for every non-null value, whether
					// or not a timer runs.
					this@HomeFragment.binding.titleView.setTabType(it)
				}

				LoggerUtil.info(tag, "hasDataScreen-------" + (viewModel as HomeChildViewModel).tabType.get())
			}

		})
		// A tap on a list item opens the material page for that product with no result callback,
		// then tracks the click with its list position.
		binding.titleView.setSoaringListClickListener(object : SoaringListClickListener {
			override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int, soarListData: ForwardProductInfo?, forwardResultCallBack: IForwardResultCallBack?) {
				ForwardServiceRouter.getService().openLiveMaterial(
					context,
					liveNo,
					liveName,
					"直播中",
					soarListData?.activityId,
					soarListData?.activityProductId, PageSource.LIVE, null
				)

				AppHelpers.markRankedProductClick(this@HomeFragment, "飙升榜", "转发", soarListData?.activityId, soarListData?.brandName, soarListData?.activityProductId, "", liveNo, liveName, "鱼群", position)
			}
		})

		binding.titleView.setTitleForwardChangeListener(object : TitleForwardChangeListener {
			override fun onForwardChange(back: TitleForwardChangeCallBack?) {
				// Only the latest callback is kept in the static HomeUtils.pushIMForwardListener;
				// each call replaces the previous one, and the stored listener forwards the room
				// and product ids to it.
				HomeUtils.pushIMForwardListener = PushIMForwardListener { liveNo, activityId, activityProductId -> back?.onForwardResult(liveNo, activityId, activityProductId) }
			}
		})
		// </editor-fold>
		// <editor-fold desc="血条订阅" >
		// update productlist data in Adapter
		(viewModel as HomeChildViewModel).productList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
			override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
				// Updates that arrive after the activity is finishing or destroyed are dropped.
				if (!isAlive()) {
					return
				}
				val data = (viewModel as HomeChildViewModel).productList.get()
				// A null or empty list hides the strip and leaves the adapter's old rows
				// untouched.
				if (data?.productList.isNullOrEmpty()) {
					binding.recyclerView.visibility = View.GONE
					return
				} else {
					binding.recyclerView.visibility = View.VISIBLE
					binding.recyclerView.setBackgroundColor(resources.getColor(R.color.white))
				}
				// The refresh path needs all three: the list was loaded before, the adapter has
				// rows, and a product is selected. Otherwise the data is treated as a first load.
				if ((viewModel as HomeChildViewModel).productListLoaded && productAdapter?.data?.isNotEmpty() == true && productAdapter?.selectProductBean != null) {
					val liveProductList = data!!.productList!!
					val selectProductList = productAdapter!!.selectProductBean

					var hasFoundData = false

					// Looks for the selected product by activityProductId. If found, the rows are
					// replaced and the selection is kept; if not, the selection and the new list
					// go to updateDataListAndJudgeInsert and the strip scrolls to targetIndex.
					for (element in liveProductList) {
						if (selectProductList?.activityProductId == element.activityProductId) {
							hasFoundData = true
							LoggerUtil.info(tag, "liveProductList-------选中的数据在里面," + selectProductList?.serialNumber)
							productAdapter?.selectProductBean = selectProductList
							productAdapter?.setAssembleData(true, liveProductList)
							break
						}
					}
					if (!hasFoundData) {
						LoggerUtil.info(tag, "liveProductList-------上一次选中的:" + selectProductList?.serialNumber)

						productAdapter?.selectProductBean = selectProductList
						productAdapter?.updateDataListAndJudgeInsert(selectProductList!!, liveProductList)
						LoggerUtil.info(tag, "liveProductList-------选中的数据不在里面，手动插入到第一条")
						// A null adapter gives -1; scrollToProduct catches and logs any scroll
						// exception.
						scrollToProduct(productAdapter?.targetIndex ?: -1)
					}
				} else {
					LoggerUtil.info(tag, "liveProductList-------走的是初始化数据源逻辑")
					// On first load the adapter picks selectProductBean and targetIndex itself;
					// mark info, playback and the material panel all follow from that choice.
					productAdapter?.setAssembleData(data!!.productList!!)
					scrollToProduct(productAdapter?.targetIndex ?: -1)
					var liveProduct: ProductBean? = productAdapter?.selectProductBean
					((viewModel as HomeChildViewModel).liveVideoView)?.let {
						val mPoduct = LiveProductMarkInfo.Builder.apply {
							defaultProductId = liveProduct?.activityProductId
							defaultProductStatus = CommonEntityHelper.getLiveStatusText(liveProduct)
						}
						it.setMarkProductInfo(false, LiveProductMarkInfo(mPoduct.instance))
					}
					// Status 1 plays live by room number, and so does status 3 unless the room is
					// a whole replay, in which case the product URL is replayed. Other statuses
					// also replay the URL. With no selected product nothing is started, but the
					// material panel is still shown.
					if (liveProduct != null) {
						val indexStatus = CommonEntityHelper.getStatusCode(liveProduct)
						if (indexStatus == 1 || indexStatus == 3) {
							if (indexStatus == 3 && isWholeReplay) {
								binding.liveVideoView.startReplayByUrl(liveNo, true, liveProduct.playbackUrl, liveProduct.logoUrl, Action { })
							} else {
								binding.liveVideoView.startPlayByLiveNo(liveNo, Action { })
							}
						} else {
							binding.liveVideoView.startReplayByUrl(liveNo, true, liveProduct.playbackUrl, liveProduct.logoUrl, Action { })
						}
					}
					showMaterialFragment(liveNo, productAdapter?.selectProductBean?.activityId, productAdapter?.selectProductBean?.activityProductId, liveProduct)
					LoggerUtil.info(tag, "liveProductList-------走的是初始化数据源逻辑--结束")
				}
			}
		})
		// </editor-fold desc="血条订阅" >
		(viewModel as HomeChildViewModel).loadingState.observe(this, HomeStatusObserver(this))
		// <editor-fold desc="Require Data" >
		(viewModel as HomeChildViewModel).getLiveRoomTop10ProductList(liveNo)
		// </editor-fold>
		// <editor-fold desc="其他" >
		binding.button.setOnClickListener(HomeActionClickListener(this))
		// Three seconds after setup, if the guide setting is true (its default), two guide dialogs
		// are queued and the first is shown. Nothing happens if the fragment has no activity at
		// setup.
		this.activity?.let { activity ->
			Handler().postDelayed({
				if (AppSettings.getBoolean2("guide_left_to_right_shop", true)) {
					run {
						val args = Bundle().apply { putString("type", "guide_left_to_right_shop") }
						val dialog = GuideDialog().apply { arguments = args }
						GuideDialog.addDialog(GuideDialog.DialogBean(dialog, activity.supportFragmentManager))
					}
					run {
						val args = Bundle().apply { putString("type", "guide_right_to_left_explosive") }
						val dialog = GuideDialog().apply { arguments = args }
						GuideDialog.addDialog(GuideDialog.DialogBean(dialog, activity.supportFragmentManager))
					}
					GuideDialog.showNextDialog()
				}
			}, 3000)
		}
		// </editor-fold>
		// <editor-fold desc="注册登录退出监听" >
		LoginServiceRouter.getLoginService().addLoginStatusListener(object : ILoginStatusListener {
			// Login is ignored; logout stops playback.
			override fun onLogin(userInfo: IUserInfo) = Unit

			override fun onLogout(userInfo: IUserInfo) = binding.liveVideoView.stopPlay()
		}.also { loginStatusListener = it })
		// </editor-fold>
	}

	/**
	 * The first call adds HomeMaterialFragment into material_container, and later calls reload it
	 * with new parameters. liveName comes from the fragment, not a parameter.
	 * commitAllowingStateLoss lets the call run after state is saved, at the risk of losing the
	 * transaction on restore.
	 */
	fun showMaterialFragment(
		liveNo: String?, activityId: String?, productId: String?,
		product: ProductBean?
	) {
		val data = MaterialParameterModel(
			liveNo,
			liveName,
			activityId,
			productId,
			PageSource.LIVE.pageName,
			false,
			CommonEntityHelper.getLiveStatusText(product),
			product
		)
		if (materialFragment == null) {
			materialFragment = HomeMaterialFragment.newInstance(data, null)
			val frag = childFragmentManager.beginTransaction()
			frag.replace(R.id.material_container,
				materialFragment!!, "HomeMaterialFragment")
			frag.commitAllowingStateLoss()
		} else {
			materialFragment!!.loadMaterialData(data)
		}
	}

	/**
	 * Opens the live material page for the given ids using the fragment's context and liveName, a
	 * fixed status label and no result callback.
	 */
	override fun forwardActivity(activity: Context?, liveNo: String?, activityId: String?, activityProductId: String?) {
		ForwardServiceRouter.getService().openLiveMaterial(
			context,
			liveNo,
			liveName,
			"直播中",
			activityId,
			activityProductId,
			PageSource.LIVE,
			null
		)
	}

	/**
	 * Shows a reusable loading dialog and requests the product list again for this room.
	 */
	fun retryLoad() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog(context, "")
		}
		loadingDialog?.show()
		(viewModel as HomeChildViewModel).getLiveRoomTop10ProductList(liveNo)
	}

	/**
	 * Playback pauses only for a replay or a muted video. If a view-mark session is open (detail,
	 * durationId and enterTime present), its handler is emptied and startMark(active, false,
	 * false) runs with marking off; otherwise the mark state is cleared.
	 */
	override fun onPause() {
		super.onPause()
		(viewModel as HomeChildViewModel).run {
			LoggerUtil.info(this.logTag, "pause")
			if (null != liveVideoView) {
				if (liveVideoView!!.isReplay || liveVideoView!!.isMute) {
					liveVideoView!!.pausePlay() //停播
				}
				LiveMarkHelper.liveViewMark.run {
					if (null != liveDetail && !TextUtils.isEmpty(durationId) && !TextUtils.isEmpty(enterTime)) {
						LoggerUtil.info("MXLiveMark", "pause...")
						marking = false
						ensureHandler().removeCallbacksAndMessages(null)
						startMark(active, false, false)
					} else {
						clear()
					}
				}

			}
		}
	}

	/**
	 * Resumes playback. An open view-mark session restarts with marking on, active false and a
	 * fresh start time, and message 1 is queued after 60000 ms.
	 */
	override fun onResume() {
		super.onResume()
		(viewModel as HomeChildViewModel).run {
			LoggerUtil.info(this.logTag, "resume")
			if (null != liveVideoView) {
				liveVideoView!!.resumePlay() //开播
				LiveMarkHelper.liveViewMark.run {
					if (null != liveDetail && !TextUtils.isEmpty(durationId) && !TextUtils.isEmpty(enterTime)) {
						LoggerUtil.info("MXLiveMark", "resume...")
						marking = true
						active = false
						startTime = System.currentTimeMillis()
						ensureHandler().removeCallbacksAndMessages(null)
						ensureHandler().sendEmptyMessageDelayed(1, 60000)
					} else {
						clear()
						LoggerUtil.info("MXLiveMark", "resume... clear -2")
					}
				}

			}
		}
		// Runs only when a reward id is pending and both the detail and the lottery dialog exist.
		// If the dialog is showing, it is closed and reloaded for that reward, then the id is
		// cleared.
		if (!StringUtils.isEmpty(rewardId) && binding.liveVideoView.detailEntity != null && binding.liveVideoView.lotteryDialogMgr?.dialog != null) {
			val lotteryDialog = binding.liveVideoView.lotteryDialogMgr
			val dialog = lotteryDialog?.dialog
			if (null != lotteryDialog && null != dialog && dialog.isShowing) {
				binding.liveVideoView.lotteryDialogMgr?.dialog?.dismiss()
				binding.liveVideoView.lotteryDialogMgr?.loadLotteryDetail(binding.liveVideoView.detailEntity, rewardId, false)
				rewardId = ""
			}
		}
	}

	/**
	 * Releases the login listener, the barrage, the gift layout and the view mark when the view is
	 * torn down.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		LoggerUtil.info(tag, "onDestroyView")
		// The title timer is process-wide, so it is cancelled here or it would keep firing after
		// the view is gone.
		TitleTimerUtils.instance?.cancelTimer()
		loginStatusListener?.let { LoginServiceRouter.getLoginService().removeLoginStatusListener(it) }
		// Removal holds the lock on MXApp.callbacks.
		synchronized(MXApp.callbacks) { MXApp.callbacks.remove((viewModel as HomeChildViewModel).appStatusCallback) }
		val liveVideoView = (viewModel as HomeChildViewModel).liveVideoView
		if (liveVideoView != null) {
			LoggerUtil.info("MXLiveVideoView", "destroy")
			liveVideoView.barrageViewModel?.destroy()
			val giftLayout = liveVideoView.giftViewModel?.giftLayout
			if (giftLayout != null) {
				// release the gift layout's executors and references
				LoggerUtil.info("GiftLayout", "资源回收--->onDestroy")
				val showExecutor = giftLayout.showExecutor
				if (showExecutor != null) {
					showExecutor.shutdownNow()
					giftLayout.showExecutor = null
				}
				val clearExecutor = giftLayout.clearExecutor
				if (clearExecutor != null) {
					clearExecutor.shutdownNow()
					giftLayout.clearExecutor = null
				}
				giftLayout.inAnimation = null
				giftLayout.outAnimation = null
				giftLayout.giftQueue = null
				giftLayout.giftViews = null
				giftLayout.giftItemCache = null
				giftLayout.giftListener = null
			}
			// A last startMark call runs with marking and active off and the final argument true,
			// then the mark state is cleared.
			val mark = LiveMarkHelper.liveViewMark
			mark.marking = false
			mark.active = false
			LoggerUtil.info("MXLiveMark", "stop...")
			mark.startMark(mark.active, false, true)
			mark.clear()
		}
	}

	/**
	 * Smooth-scrolls through CenterLayoutManager with a new RecyclerView.State. Any exception,
	 * such as a null layoutManager before doAfterView, is logged instead of thrown.
	 */
	fun scrollToProduct(position: Int) {
		try {
			LoggerUtil.info(tag, "滑动到position---->$position")
			layoutManager!!.smoothScrollToPosition(binding.recyclerView, RecyclerView.State(), position)
		} catch (e: Exception) {
			LoggerUtil.error(tag, "smoothToProductPosition fail：", e)
		}
	}

	/**
	 * True only while the host activity is attached and neither finishing nor destroyed.
	 */
	fun isAlive(): Boolean {
		return activity != null && !activity!!.isFinishing && activity != null && !activity!!.isDestroyed
	}

	/**
	 * Turns room messages into view-model field changes and tracking calls; the property callbacks
	 * set up in doAfterView then update the UI.
	 */
	inner class XAppLiveMessageHandler(view: MXLiveVideoView) : MXLiveMessageHandler(view) {
		override fun onRoomInitData(liveRoomInitData: RespRoomData?) {
			// liveRoomInitData is asserted non-null here.
			LoggerUtil.info(tag, "initHeaderFloatData ---> hasDataScreen:" + liveRoomInitData!!.hasDataScreen
				+ "---dataScreenType:" + liveRoomInitData.dataScreenType
				+ "---dataScreenRefreshTime:" + liveRoomInitData.dataScreenRefreshTime)

			// Each field is applied only when the message carries it, so a missing value keeps the
			// previous state.
			liveRoomInitData.hasDataScreen?.let {
				(viewModel as HomeChildViewModel).isLoading.set(it)
			}
			// maxCount is set before tabType, so a timer started by the tabType change reads the
			// new refresh time.
			liveRoomInitData.dataScreenRefreshTime?.let {
				(viewModel as HomeChildViewModel).maxCount.set(it.toInt())
			}
			liveRoomInitData.dataScreenType?.let {
				(viewModel as HomeChildViewModel).tabType.set(it.toInt())
			}
		}

		/**
		 * A product going on or off screen triggers a fetch of the bottom product list for that
		 * product code, and ProductDataObserver receives the result together with the view model.
		 * Nothing is fetched when the code is null.
		 */
		override fun onScreenProduct(dataBean: LiveChatMessageScreenProductBody?) {
			LoggerUtil.info(tag, "收到商品上下屏消息：refreshOnScreenProduct ---> ${dataBean!!.operationType} : ${dataBean.productCode}")
			dataBean.productCode?.let {
				val model = viewModel as HomeChildViewModel
				LoggerUtil.info(model.logTag, "requestProductData, start")
				HomeModel.requestProductListModel(BFFRequest.buildBottomProductRequest(liveNo, it))
					.subscribe(ProductDataObserver(model, liveNo))
			}
		}

		/**
		 * Tracks the sent comment with the selected product and its status text. context is
		 * asserted non-null inside the try, so a send after detach ends in the catch.
		 */
		override fun onCommentSent(comment: String?, msgId: String?) {
			super.onCommentSent(comment, msgId)
			var liveProduct = productAdapter?.selectProductBean
			val params = linkedMapOf<String, Any?>().apply {
				this["live_no"] = liveNo
				this["page_name"] = "首页"
				this["live_type"] = "鱼群"
				this["live_name"] = liveName
				this["desc"] = comment
				this["message_id"] = msgId
				this["product_id"] = liveProduct?.activityProductId
				this["live_product_status"] = CommonEntityHelper.getLiveStatusText(liveProduct)
			}
			val context = this@HomeFragment.context
			try {
				Mark.getInstance().trackEvent(context!!, LiveSendEvent().apply { attach(params) })
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		/**
		 * A product-count message reloads the top product list for this room.
		 */
		override fun onRefresh() {
			LoggerUtil.info(tag, "收到商品商品总数消息：refreshProductList")
			(viewModel as HomeChildViewModel).getLiveRoomTop10ProductList(liveNo)
		}

		/**
		 * isLoading is set before tabType, so the title-visibility callback runs before the timer
		 * and tab callback.
		 */
		override fun onDateScreen(msgBody: LiveChatMessageDateScreen?) {
			(viewModel as HomeChildViewModel).isLoading.set(msgBody!!.hasDataScreen)
			(viewModel as HomeChildViewModel).tabType.set(msgBody.dataScreenType)
			LoggerUtil.info(tag, "hasDataScreen" + msgBody.hasDataScreen + "---dataScreenType" + msgBody.dataScreenType)
		}

		/**
		 * Order notices become title data only while a data screen is on and the tab type is 1.
		 * The description joins buyer name and product name with no separator.
		 */
		override fun onOrderNotice(msgBody: LiveChatMessageOrderNotice?) {
			if ((viewModel as HomeChildViewModel).isLoading.get()) {
				val tabIndex = (viewModel as HomeChildViewModel).tabType.get()
				if (tabIndex != null && tabIndex == 1) {
					OrderProductBean().apply {
						this.productUrl = msgBody!!.productUrl
						this.productDesc = "${msgBody.buyerName}${msgBody.productName}"
						(viewModel as HomeChildViewModel).titleData.set(this)
					}
				}
			}
			LoggerUtil.info(tag, "${msgBody!!.buyerName}${msgBody.productName}")
		}

		/**
		 * Same rule as order notices: only with a data screen on and tab type 1, joining nickname
		 * and forwardDesc1.
		 */
		override fun onForwardNotice(msgBody: LiveChatMessageForwardNotice?) {
			super.onForwardNotice(msgBody)
			if ((viewModel as HomeChildViewModel).isLoading.get()) {
				val tabIndex = (viewModel as HomeChildViewModel).tabType.get()
				if (tabIndex != null && tabIndex == 1) {
					ForwardBean().apply {
						this.forwardLogoUrl = msgBody!!.avatar
						this.forwardDesc = "${msgBody.nickName}${msgBody.forwardDesc1}"
						(viewModel as HomeChildViewModel).titleData.set(this)
					}
				}
			}
			LoggerUtil.info(tag, "$msgBody")
		}

		/**
		 * Lottery detail loads for every scene, but a click is tracked only for scene type 2.
		 * rewardId is kept so onResume can reload the dialog.
		 */
		override fun onLotteryScene(sceneType: Int, liveData: LiveDetailEntity?, rewardId: String?, isNeedQueryLatest: Boolean) {
			liveVideoView.lotteryDialogMgr?.loadLotteryDetail(liveData, rewardId, isNeedQueryLatest)
			if (sceneType == 2) {
				AppHelpers.markLiveButtonClick(this@HomeFragment, "抽奖", liveNo, liveName, "鱼群", "", "弹幕消息")
			}
			this@HomeFragment.rewardId = rewardId
		}

		/**
		 * Opens the material page. On success, HomeUtils.forwardSuccessPushIM is called only if
		 * the returned product number equals activityProductId; the equals call is null-safe, so
		 * two nulls count as a match.
		 */
		override fun onActivityRequest(context: Context, liveNo: String?, liveDetail: LiveDetailEntity?, activityId: String?, activityProductId: String?, callback: ResponseCallback<String?>?) {
			ForwardServiceRouter.getService().openLiveMaterial(this@HomeFragment.context, liveNo, this@HomeFragment.liveName, "直播中", activityId, activityProductId, PageSource.LIVE, object : IMaterialResultCallBack {
				override fun onMaterialResult(isSuccess: Boolean, productNo: String?) {
					if (isSuccess && activityProductId.equals(productNo)) HomeUtils.forwardSuccessPushIM(liveNo, activityId, activityProductId)
				}
			})
			try {
				AppHelpers.markRankedProductClick(this@HomeFragment, "弹幕消息", "转发", activityId, "", activityProductId, "", liveNo, liveName, "鱼群", 1)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		/**
		 * Board-data messages are ignored here.
		 */
		override fun onBoardData(msgBody: LiveChatMessageBoardDataBody?) {
		}

	}

	companion object {

		/**
		 * The companion makes the flag shared by every HomeFragment instance and longer-lived than
		 * any of them; doAfterView overwrites it from the route each time.
		 */
		var isWholeReplay =false
	}
}
