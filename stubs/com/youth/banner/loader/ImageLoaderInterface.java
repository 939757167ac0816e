// Stand-in for the Banner 1.4 carousel's page maker (unserved): makes a page view and fills it from one image entry.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
