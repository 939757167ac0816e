/*
 * Declares a member-less interface, so implementing it adds no methods to a class.
 */
package com.velvovio.ui.interf

interface ImageCallBack
