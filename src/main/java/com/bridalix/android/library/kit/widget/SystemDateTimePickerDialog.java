/*
 * Declares only an empty nested listener interface.
 */
package com.bridalix.android.library.kit.widget;

public class SystemDateTimePickerDialog {

    public interface OnDateTimePickListener {
    }

}
