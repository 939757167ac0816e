/*
 * Empty RelativeLayout subclass whose only constructor is protected and takes no arguments.
 */
package com.bridalix.live.uiwidget.status

import android.widget.RelativeLayout

class DataLoadingView protected constructor():  RelativeLayout(null) {

}
