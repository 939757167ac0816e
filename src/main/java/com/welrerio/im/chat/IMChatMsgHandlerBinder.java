package com.welrerio.im.chat;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class IMChatMsgHandlerBinder implements IRouteBinder {

  @Override
  public void bind(Object targetInstance, Bundle bundle) {
      // The cast is done, but no bundle values are copied into the handler.
      IMChatMsgHandler instance = (IMChatMsgHandler) targetInstance;
  }
}
