/*
 * Logs the path list from each Matisse onSelected call under the onSelected tag, as onSelected:
 * pathList= followed by the list's toString. The URI list is ignored. MatisseLaunchCallback
 * installs the single INSTANCE as the spec's onSelectedListener.
 */
package app.hybrid.media.picker;

import com.bridalix.arch.utils.LoggerUtil;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;

public final class PickerSelectedLogger implements OnSelectedListener {
    public static final PickerSelectedLogger INSTANCE;

    static {
        INSTANCE = new PickerSelectedLogger();
    }

    public PickerSelectedLogger() {
        super();
    }

    @Override
    public final void onSelected(List uriList, List pathList) {
        LoggerUtil.Companion logger = LoggerUtil.Companion;
        StringBuilder builder = new StringBuilder();
        builder.append("onSelected: pathList=");
        builder.append(pathList);
        logger.info("onSelected", builder.toString());
    }
}
