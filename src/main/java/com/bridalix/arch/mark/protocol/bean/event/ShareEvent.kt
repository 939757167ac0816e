package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 分享
 * page_name	页面名称	string
previous_page_name	上级页面名称	string
activity_id	活动编号	string
market_id	氛围编号	string
live_status	直播状态	string	0未开始 1直播中 2回放
live_no	直播间编号	string
page_desc	页面描述	string
tab_name	tab名	string	商品库=goods 预告=announcement (默认为商品库)
share_type	分享类型	string	默认为单品(single)
image=多图、text=文本弹窗、video=跳转至TOK APP后台创建视频
share_method	分享方法	string	Image_Nft= 图片加密
wechat=微信好友,wechat_moments=微信朋友圈,sina_weibo=微博,email=邮件群发
SMS=短信群发,poster=生成海报,microsoft_teams=teams
long_image=生成长图,webpages_shares=网页分享 proxy_share=代理分享 h5
reduced_size=压缩动漫,copy_link=复制链接,save_image=保存图片
qq_space=qq空间,time_line=朋友圈,message=Zalo消息,discover=Zalo动态,qq=QQ,live_room=TOK直播间,qrcode=二维码
classify_content=加密分享,facebook=脸书,online_exhibit=网上展览
vkontakte=VK,twitter=推特,simple_text=简单文本,private=私聊 group= 群聊
moments=MOMENTS,chat=CHAT,subject=主题 ,format=格式分享,topic=话题
xiaohongshu=小红书 ,douyin=抖音,kuaishou=快手
soul_share=资源分享，session_share=会话菜单分享,session_list_share=最近会话分享,mine_share=我的素材分享
intq_understand=智能转发TOK-新增分享方式,refer=人脉推送
click_activity_id	点击的活动编号	string
click_product_id	点击的商品编号	string
click_market_id	2点击的氛围编号	string
click_live_status	点击的氛围状态	string
click_live_no	点击的直播编号	string
click_coupons_id	点击的优惠券编号	string
click_tag_id	点击的标签编号	string
share_channel	分享参数渠道	string	分享链接带的参数
share_setting	分享人是否修改成交价	string	是否修改过分享成交价 0不修改 1修改
share_t	分享时间	Number	系统时间戳
img_type	加密类型	Number	传入原图为0,压缩后恢复原图为1
is_success	分享请求状态	Boolean	false=失败，true=成功(失败时删除该事件)
reason	请求失败原因	String	失败后传失败原因
rank	菜单位置	组件资源位与泡泡中弹为0
choose_type	分类	单品为0,立即套餐选项为1，立即套餐类目为2，新增聚合中弹为3
product_id	商品编号	string	多品传，；分割的商品编号第一个为当前选中的商品
brand_id	品牌编号	string	多品传；分割品牌编号第一个为当前选中的品牌
material_id	视频编号	string	规则为；分割，第一个为当前视频id
nums	当前图片数	Number 素材图片或视频数量，通用资源位中弹中，默认为当传入集合的size
soul_message_id ;分享的灵魂消息编号	string	传入界面相关所有灵魂消息编号	规则为；分割，第一个为当前灵魂消息id
soul_message_type ;分享的灵魂消息类型	string	传入界面全部灵魂消息类型 规则为；分割，第一个为当前消息；类型
trademark_id ;品牌/品类编号	string	规则为；分割，第一个为当前品牌id
trademark_name;品牌/品类名称	string			规则为；分割，第一个为当前品牌名称
 * */
class ShareEvent : AbsEvent{

    var pageName:String? = null
    var previousPageName:String? = null
    var activityId:String? = null
    var marketId:String? = null
    var liveNo:String? = null
    var pageDesc:String? = null
    var shareType:String? = null
    var shareMethod:String? = null
    var shareChannel:String? = null
    var shareSetting:String? = null
    /**
     * Long, sent under the key share_t rather than a name derived from the field.
     */
    var shareTime:Long? = null
    /**
     * Per the class doc, productId, materialId, soulMessageId, soulMessageType, trademarkId and
     * trademarkName hold ;-separated lists with the current item first. Nothing here splits or
     * checks them.
     */
    var productId:String? = null
    var materialId:String? = null
    var shareUrl:String? = null

    /**
     * ;分享的灵魂消息编号
     * */
    var soulMessageId:String? = null

    /**
     * ;分享的灵魂消息类型
     * */
    var soulMessageType:String? = null

    var trademarkId:String? = null
    var trademarkName:String? = null

    var activityName:String? = null

    /**
     * 商品名称
     * */
    var productName:String? = null

    /**
     * 商品价格
     * */
    var productPrice:Double? = null

    /**
     * 氛围名称
     * */
    var marketName:String? = null

    var marketType:String? = null

    var liveName:String? = null

    var liveType:String? = null

    /**
     * 素材名称
     * */
    var materialName:String? = null
    var materialType:String? = null

    /**
     * 编号
     * */
    var couponsId:String? = null
    var couponsName:String? = null
    var couponsType:String? = null

    /**
     * 商品状态
     * */
    var liveProductStatus:String? = null

    var liveStatus:String? = null
    var brandName:String? = null
    var shareContentType:String? = null
    var shareStyle:String? = null
    var shareScene:String? = null
    var groupName:String? = null


    /**
     * Unlike the resource events, there is no Fragment constructor.
     */
    constructor():super()

    constructor(context: Context):super(context)

    /**
     * A non-null arg overwrites pageName and pageDesc, even with null. previousPageName is
     * replaced only when previousView is present. A null arg changes nothing.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            it.previousView?.let { previousView ->
                previousPageName = previousView.pageName
            }
        }
    }

   /**
    * Keys keep this listed order and must match exactly, including share_t and the mixed-case
    * N_X_discount. live_status, tab_name, the click_* keys, img_type, is_success, reason, rank,
    * choose_type, brand_id, nums, operate_type, the ctgry keys, is_seckill and is_high_commission
    * are always null here.
    */
   override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "previous_page_name" to previousPageName,
                "activity_id" to activityId,
                "market_id" to marketId,
                "live_status" to liveStatus,
                "live_no" to liveNo,
                "page_desc" to pageDesc,
                "tab_name" to null,
                "share_type" to shareType,
                "share_method" to shareMethod,
                "click_activity_id" to null,
                "click_product_id" to null,
                "click_market_id" to null,
                "click_live_status" to null,
                "click_live_no" to null,
                "click_coupons_id" to null,
                "click_tag_id" to null,
                "share_channel" to shareChannel,
                "share_setting" to shareSetting,
                "share_t" to shareTime,
                "img_type" to null,
                "is_success" to null,
                "reason" to null,
                "rank" to null,
                "choose_type" to null,

                "product_id" to productId,
                "brand_id" to null,
                "material_id" to materialId,
                "nums" to null,

                "share_url" to shareUrl,
                "soul_message_id" to soulMessageId,
                "soul_message_type" to soulMessageType,

                "trademark_id" to trademarkId,
                "trademark_name" to trademarkName,
                "operate_type" to null,
                "front_live_ctgry_one_name" to null,
                "front_live_ctgry_one_id" to null,
                "back_live_ctgry_one_name" to null,
                "back_live_ctgry_one_id" to null,

                "activity_name" to activityName,
                "product_name" to productName,

                "product_price" to productPrice,
                "product_commission" to null,
                "product_b_settl_price" to null,

                "market_name" to marketName,
                "market_type" to marketType,

                "live_name" to liveName,
                "live_type" to liveType,

                "material_name" to materialName,
                "material_type" to materialType,

                "coupons_id" to couponsId,
                "coupons_name" to couponsName,
                "coupons_type" to couponsType,

                "is_seckill" to null,
                "is_high_commission" to null,
                "N_X_discount" to null,
                "live_product_status" to liveProductStatus,
                "brand_name" to brandName,
                "share_content_type" to shareContentType,
                "share_style" to shareStyle,
                "share_scene" to shareScene,
                "group_name" to groupName

        )
    }

    override fun eventName(): String {
        return "share"
    }

}
