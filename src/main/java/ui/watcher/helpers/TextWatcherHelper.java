/*
 * Empty static bodies for the before- and on-text-changed callbacks; the watcher and every other
 * argument are ignored.
 */
package ui.watcher.helpers;

import com.bridalix.android.library.kit.widget.SimpleTextWatcher;

/**
 * 这类专门提供接口默认的实现方法（空实现），供抽象类调用，避免抽象类出现太多默认的“重复”代码
 */
public final class TextWatcherHelper {

    public static void beforeTextChanged(SimpleTextWatcher stw, CharSequence s, int start, int count, int after) {}

    public static void onTextChanged(SimpleTextWatcher stw, CharSequence s, int start, int before, int count) {}
}
