/*
 * Describes one widget with title, subtitle, icon, key, type code and ordering, plus a visibility
 * flag, and defines the type codes in IWidgets. toString gives a debug line of all fields.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Widgets implements Serializable {

    /**
     * Type codes PICTURE 1, ALBUM 2, VIDEO 3, ORDER 4 and PRODUCT 5. They are declared as
     * constants of an annotation type and read as Widgets.IWidgets.ORDER and so on.
     */
    public @interface IWidgets {
        int ALBUM = 2;
        int ORDER = 4;
        int PICTURE = 1;
        int PRODUCT = 5;
        int VIDEO = 3;
    }

    /**
     * Leaves sequence at 0 and visibility at true.
     */
    public Widgets(String title, String subTitle, int type, String key, String icon) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.key = key;
        this.icon = icon;
    }

    public Widgets() {
    }
    public String title;
    public String subTitle;
    /**
     * Both constructors see true here, because field initializers run before either constructor
     * body.
     */
    public boolean visibility = true;
    public int type;
    public String key;
    public String icon;
    public int sequence;

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("Widgets{title='");
        sb.append(this.title);
        sb.append('\'');
        sb.append(", subTitle='");
        sb.append(this.subTitle);
        sb.append('\'');
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append(", icon='");
        sb.append(this.icon);
        sb.append('\'');
        sb.append(", sequence=");
        sb.append(this.sequence);
        sb.append(", visibility=");
        sb.append(this.visibility);
        sb.append('}');
        return sb.toString();
    }
}
