package com.bridalix.android.library.kit.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Copies of beans.
 */
public final class BeanUtils {

    /** A deep copy made by writing the bean to a Parcel and reading it back through its CREATOR. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T copyParcelable(T source) {
        if (source == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(source.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
