/*
 * Implements IForwardResultCallBack and adds no members of its own.
 */
package com.bridalix.x.nortetra.view

import com.bridalix.x.nortetra.call.IForwardResultCallBack

class TitleThreeViewForwardResultCallBack : IForwardResultCallBack
