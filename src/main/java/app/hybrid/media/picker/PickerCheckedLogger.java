/*
 * Logs the boolean from each onCheck call of the Matisse picker under the isChecked tag, as text
 * such as onCheck: isChecked=true. MatisseLaunchCallback installs the single INSTANCE as the
 * spec's onCheckedListener.
 */
package app.hybrid.media.picker;

import com.bridalix.arch.utils.LoggerUtil;
import com.zhihu.matisse.listener.OnCheckedListener;

public final class PickerCheckedLogger implements OnCheckedListener {
    public static final PickerCheckedLogger INSTANCE;

    static {
        INSTANCE = new PickerCheckedLogger();
    }

    public PickerCheckedLogger() {
        super();
    }

    @Override
    public final void onCheck(boolean isChecked) {
        LoggerUtil.Companion logger = LoggerUtil.Companion;
        StringBuilder builder = new StringBuilder();
        builder.append("onCheck: isChecked=");
        builder.append(isChecked);
        logger.info("isChecked", builder.toString());
    }
}
