/*
 * Declares Retrofit endpoints, each returning an RxJava Observable of the server's HttpResponse
 * wrapper. No request is sent until the Observable is subscribed. All but two calls POST a request
 * object or map as the body. getConfig and getSatisfactionOptions use GET with query parameters.
 * The two self-help calls add a channel query parameter beside their body. The paths are relative,
 * so they resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.welrerio.im.akc.api;

import com.welrerio.im.akc.api.request.ModifyOrderSkuBody;
import com.welrerio.im.akc.api.request.QueryProductSkuDetailBody;
import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.api.request.SelfHelpAnswerReq;
import com.welrerio.im.akc.api.request.SelfHelpMenuReq;
import com.welrerio.im.akc.api.request.smart.ConfigWidowReq;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.FAQSearchReq;
import com.welrerio.im.akc.api.request.smart.QueryConversationReq;
import com.welrerio.im.akc.api.request.smart.ReqAsOrderCardInfo;
import com.welrerio.im.akc.api.request.smart.ReqProductCardInfo;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.api.request.smart.RobotChatSatisfactionConfigReq;
import com.welrerio.im.akc.api.request.smart.RobotChatSendV2Req;
import com.welrerio.im.akc.api.request.smart.RobotHotQuestionReq;
import com.welrerio.im.akc.api.request.smart.RobotWelcomeSpeechReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupInfoReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupReq;
import com.welrerio.im.akc.api.request.smart.ThreeLevelOrderReq;
import com.welrerio.im.akc.api.request.smart.TwoLevelOrderReq;
import com.welrerio.im.akc.api.response.ConfigResp;
import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.api.response.SelfHelpResp;
import com.welrerio.im.akc.api.response.smart.ASOrdersRes;
import com.welrerio.im.akc.api.response.smart.ConfigWindowRes;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.api.response.smart.ProductDetailRes;
import com.welrerio.im.akc.api.response.smart.QueryConversationRes;
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo;
import com.welrerio.im.akc.api.response.smart.RespProductCardInfo;
import com.welrerio.im.akc.api.response.smart.RobotChatSatisfactionConfigRes;
import com.welrerio.im.akc.api.response.smart.RobotChatSendV2Res;
import com.welrerio.im.akc.api.response.smart.RobotWelcomeSpeechRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupInfoRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupRes;
import com.welrerio.im.akc.api.response.smart.ThreeLevelOrderRes;
import com.welrerio.im.akc.api.response.smart.TwoLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.http.protocol.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The customer-service API (CS host): the chat window setup, the robot (smart) conversation,
 * distribution to a human agent, self-help menus, satisfaction and the order cards.
 */
public interface CSApi {

    /**
     * The message-list settings of a user (group-chat module, capsule banner).
     */
    @GET("frontapi/v1/customerservice/config")
    Observable<HttpResponse<ConfigResp>> getConfig(@Query("userId") String userId, @Query("type") String type);

    /**
     * The customer-service window setup of a merchant: fast-service menu and chat widgets.
     */
    @POST("frontapi/v1/smart/window/config")
    Observable<HttpResponse<ConfigWindowRes>> configSmartCsWindow(@Body ConfigWidowReq req);

    /**
     * Whether the chat goes to the robot or to a human agent, and the robot session.
     */
    @POST("frontapi/v1/smart/conversation/query")
    Observable<HttpResponse<QueryConversationRes>> queryConversation(@Body QueryConversationReq req);

    /**
     * Posts the welcome request and emits the RobotWelcomeSpeechRes carried in the wrapper.
     */
    @POST("frontapi/v1/smart/robot/welcome")
    Observable<HttpResponse<RobotWelcomeSpeechRes>> robotWelcomeSpeech(@Body RobotWelcomeSpeechReq req);

    /**
     * Hot questions come back as a plain list of strings rather than a response object.
     */
    @POST("frontapi/v1/smart/robot/hotQuestion")
    Observable<HttpResponse<List<String>>> robotHotQuestion(@Body RobotHotQuestionReq req);

    /**
     * As with robotHotQuestion, the search result is a list of strings inside the wrapper.
     */
    @POST("frontapi/v1/smart/robot/faqSearch")
    Observable<HttpResponse<List<String>>> robotFAQSearch(@Body FAQSearchReq req);

    /**
     * Sends one chat message to the robot; the answer arrives as RobotChatSendV2Res.
     */
    @POST("frontapi/v1/smart/robot/chat/send")
    Observable<HttpResponse<RobotChatSendV2Res>> robotChatSendV2(@Body RobotChatSendV2Req req);

    /**
     * The payload here is only a Boolean, not a response object.
     */
    @POST("frontapi/v1/smart/robot/chat/satisfaction")
    Observable<HttpResponse<Boolean>> robotChatMessageSatisfactionV1(@Body RobotChatMessageSatisfactionV1Req req);

    /**
     * Returns the satisfaction settings of the robot chat as RobotChatSatisfactionConfigRes.
     */
    @POST("frontapi/v1/smart/robot/chat/satisfaction/config")
    Observable<HttpResponse<RobotChatSatisfactionConfigRes>> robotChatSatisfactionConfig(@Body RobotChatSatisfactionConfigReq req);

    /**
     * Hands the chat to a human agent of the merchant's group.
     */
    @POST("frontapi/v1/smart/customer/distribute")
    Observable<HttpResponse<DistributeCustomerRes>> distributeCustomer(@Body DistributeCustomerReq req);

    /**
     * Returns a list, with one SmartParentGroupRes for each entry the server sends.
     */
    @POST("frontapi/v1/smart/parentGroup/query")
    Observable<HttpResponse<List<SmartParentGroupRes>>> querySmartParentGroup(@Body SmartParentGroupReq req);

    /**
     * Like querySmartParentGroup, this returns a list, here of SmartParentGroupInfoRes.
     */
    @POST("frontapi/v1/smart/parentGroup/info")
    Observable<HttpResponse<List<SmartParentGroupInfoRes>>> querySmartParentGroupInformation(@Body SmartParentGroupInfoReq req);

    /**
     * A GET request: all three values travel as query parameters, and Retrofit leaves any null one
     * out of the URL.
     */
    @GET("frontapi/v1/customerservice/satisfaction/options")
    Observable<HttpResponse<SatisfactionOptionResp>> getSatisfactionOptions(@Query("messageId") String messageId,
                                                                            @Query("channel") String channel,
                                                                            @Query("source") String source);

    /**
     * Declared with an Object payload, so no typed body is read from the answer; callers see only
     * the wrapper.
     */
    @POST("frontapi/v1/customerservice/satisfaction/submit")
    Observable<HttpResponse<Object>> satisfactionEvaluateSubmit(@Body SatisfactionSubmitReq req);

    /**
     * The request object goes as the body, while channel goes as a query parameter of the same
     * call.
     */
    @POST("frontapi/v1/customerservice/selfhelp/answer")
    Observable<HttpResponse<List<MenuBody>>> getSelfHelpAnswer(@Body SelfHelpAnswerReq req, @Query("channel") String channel);

    /**
     * Uses the same body-plus-channel pairing as getSelfHelpAnswer, and returns the menu as
     * SelfHelpResp.
     */
    @POST("frontapi/v1/customerservice/selfhelp/menu")
    Observable<HttpResponse<SelfHelpResp>> getSelfHelpMenu(@Body SelfHelpMenuReq req, @Query("channel") String channel);

    /**
     * Posts TwoLevelOrderReq and returns TwoLevelOrderRes.
     */
    @POST("frontapi/v1/smart/order/twoLevel")
    Observable<HttpResponse<TwoLevelOrderRes>> queryTwoLevelOrder(@Body TwoLevelOrderReq req);

    /**
     * The three-level counterpart of queryTwoLevelOrder, with its own request and response types.
     */
    @POST("frontapi/v1/smart/order/threeLevel")
    Observable<HttpResponse<ThreeLevelOrderRes>> queryThreeLevelOrder(@Body ThreeLevelOrderReq req);

    /**
     * Unlike the other POSTs, the body is a free-form map, so its keys and values are not checked
     * at compile time and are serialized as given.
     */
    @POST("frontapi/v1/smart/order/afterSales")
    Observable<HttpResponse<ASOrdersRes>> getASOrders(@Body Map<String, Object> params);

    /**
     * Posts ReqAsOrderCardInfo and returns the card data as RespAsOrderCardInfo.
     */
    @POST("frontapi/v1/smart/order/afterSales/card")
    Observable<HttpResponse<RespAsOrderCardInfo>> getAsOrderCardInfo(@Body ReqAsOrderCardInfo req);

    /**
     * Posts ReqProductCardInfo and returns the card data as RespProductCardInfo.
     */
    @POST("frontapi/v1/smart/product/card")
    Observable<HttpResponse<RespProductCardInfo>> getProductCardInfo(@Body ReqProductCardInfo req);

    /**
     * Returns the SKU detail as ProductDetailRes for the given QueryProductSkuDetailBody.
     */
    @POST("frontapi/v1/smart/product/sku")
    Observable<HttpResponse<ProductDetailRes>> queryProductSkuDetail(@Body QueryProductSkuDetailBody body);

    /**
     * Like satisfactionEvaluateSubmit, this has an Object payload, so callers get no typed result
     * beyond the wrapper.
     */
    @POST("frontapi/v1/smart/order/sku/modify")
    Observable<HttpResponse<Object>> modifyOrderSku(@Body ModifyOrderSkuBody body);
}
