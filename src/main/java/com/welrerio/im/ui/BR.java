/*
 * Assigns the data-binding property ids for this module: each bindable name maps to a fixed int,
 * with _all at 0 and the others numbered upward from 1 in alphabetical order of name.
 */
package com.welrerio.im.ui;

public class BR {
  /**
   * _all takes 0, the id data binding uses to mean that every property of an object changed at
   * once, not one named field.
   */
  public static final int _all = 0;

  /**
   * The ids run without gaps from 1 to 39 in the alphabetical order of the names, so each is
   * unique; refer to the constant, not its number.
   */
  public static final int act = 1;

  public static final int atmosphere = 2;

  public static final int authStatus = 3;

  public static final int avatar = 4;

  public static final int click = 5;

  public static final int content = 6;

  public static final int conversation = 7;

  public static final int countdownTitle = 8;

  public static final int coverUrl = 9;

  public static final int data = 10;

  public static final int dialog = 11;

  public static final int empty = 12;

  public static final int forwardType = 13;

  public static final int idolInfo = 14;

  public static final int imgUrl = 15;

  public static final int isDialog = 16;

  public static final int isDialogStyle = 17;

  public static final int isH5 = 18;

  public static final int isLoadingShown = 19;

  public static final int isShowPosition = 20;

  public static final int isVideo = 21;

  public static final int itemMode = 22;

  public static final int itemPosition = 23;

  public static final int message = 24;

  public static final int messageContent = 25;

  public static final int messageRecord = 26;

  public static final int mode = 27;

  public static final int model = 28;

  public static final int nickName = 29;

  public static final int position = 30;

  public static final int product = 31;

  public static final int productInfo = 32;

  public static final int selectProductId = 33;

  public static final int settingIcon = 34;

  public static final int storeInfo = 35;

  public static final int switchHandler = 36;

  public static final int text = 37;

  public static final int viewModel = 38;

  public static final int vm = 39;
}
