/*
 * Method-free interface that DRLoadingView implements, letting loading views be handled through
 * one type.
 */
package com.github.galnobex.basic.ui;

public interface ILoading {

}
