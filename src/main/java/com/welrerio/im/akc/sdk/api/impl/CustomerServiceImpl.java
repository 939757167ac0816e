/*
 * Fetches satisfaction options and self-help menus from the customer-service API and turns
 * self-help menus into local chat messages. Each call runs on the io scheduler and emits on the
 * main thread. requestHelpAnswer and requestHelpMessage both pass their menu lists through
 * getChatMessageFromMenuBean, which builds one incoming self-help message per menu.
 */
package com.welrerio.im.akc.sdk.api.impl;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.SelfHelpAnswerReq;
import com.welrerio.im.akc.api.request.SelfHelpMenuReq;
import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.api.response.SelfHelpResp;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.akc.db.protocol.message.body.MenuBodyOption;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.api.ICustomerService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceImpl implements ICustomerService {

    /**
     * This constant channel string is sent with every request in this class; for satisfaction
     * options it fills two arguments.
     */
    private static final String selfHelpChannel = "1";

    @Override
    public Observable<SatisfactionOptionResp> getSatisfactionOptions(String appId, String userId, String name, String phone,String chatId) {
        // chatId is sent as the first request argument, followed by the channel constant twice.
        // SimpleResponseMapping turns the reply into SatisfactionOptionResp.
        return APIService.getInstance().getCsApi().getSatisfactionOptions(chatId,selfHelpChannel,selfHelpChannel)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<SatisfactionOptionResp>())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    @Override
    public Observable<List<MChatMessage>> requestHelpAnswer(String chatId, String questionCode) {
        // The question code goes into the request body, and chatId is held only for stamping the
        // resulting messages.
        SelfHelpAnswerReq req = new SelfHelpAnswerReq(questionCode);
        return APIService.getInstance().getCsApi().getSelfHelpAnswer(req, selfHelpChannel)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<MenuBody>())
                .map(menuList -> getChatMessageFromMenuBean(chatId, menuList))
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    @Override
    public Observable<List<MChatMessage>> requestHelpMessage(MConversation conversation) {
        // conversation.getChatId() is called immediately, so a null conversation throws on the
        // caller's thread before any network work. The reply's menu field supplies the list.
        SelfHelpMenuReq req = new SelfHelpMenuReq(Config.userSettings().getClientUserId(), conversation.getChatId());
        return APIService.getInstance().getCsApi().getSelfHelpMenu(req, selfHelpChannel)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<SelfHelpResp>())
                .map(selfHelpResp -> getChatMessageFromMenuBean(conversation.getChatId(), selfHelpResp.menu))
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    @Deprecated
    private List<MChatMessage> getChatMessageFromMenuBean(String chatId, List<MenuBody> menuList) {
        // A null or empty menu list gives an empty list of messages.
        if (menuList == null || menuList.isEmpty()) return new ArrayList<>();

        ArrayList<MChatMessage> messages = new ArrayList<>(menuList.size());
        for (MenuBody menuBean : menuList) {
            // A fresh MenuBody is built rather than reusing the server object. It carries only the
            // description and the copied options.
            MenuBody menuBody = new MenuBody();
            menuBody.description = menuBean.getDescription();
            menuBody.menuOptions = getMessageMenuOption(menuBean);
            // The message is created for the current IM user id with the fixed arguments shown.
            // The lines below then overwrite its chat id, direction and send state.
            MChatMessage message = MessageFactory.newMessage(
                    Config.userSettings().getImUserId(),
                    0,
                    0,
                    1004,
                    menuBody
            );

            //清洗属性
            message.setChatId(chatId);
            message.setOut(false);// 消息是否来自对方
            message.setSendState(MChatMessage.SUCCESS);
            // toSelfHelp is applied last, after the chat id, the incoming direction and the
            // SUCCESS send state are set.
            message.toSelfHelp();

            messages.add(message);
        }
        return messages;
    }

    @Deprecated
    private List<MenuBodyOption> getMessageMenuOption(MenuBody menuBean) {
        List<MenuBodyOption> menuOptions = menuBean.menuOptions;
        // Null or empty options give an empty list. Otherwise each option's description, type,
        // jump url and keyword are copied into a new object, so the result has the same size and
        // order as the input.
        if (menuOptions == null || menuOptions.isEmpty()) return new ArrayList<>(0);
        ArrayList<MenuBodyOption> options = new ArrayList<>(menuOptions.size());
        for (MenuBodyOption optionBean : menuOptions) {
            MenuBodyOption option = new MenuBodyOption();
            option.description = optionBean.getDescription();
            option.type = optionBean.type;
            option.jumpUrl = optionBean.jumpUrl;
            option.keyword = optionBean.keyword;
            options.add(option);
        }
        return options;
    }
}
