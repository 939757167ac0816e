/*
 * Supplies extra files for log zipping through the singleton INSTANCE. The returned list holds at
 * most one ExtFile: eachingmobile.pref.xml from the shared_prefs folder under the app data
 * directory, labelled shared_prefs.
 */
package log.report;

import androidx.core.content.ContextCompat;

import com.welrerio.log.report.protocol.ExtFile;
import com.welrerio.log.report.protocol.ILoggerReport;
import com.bridalix.arch.basic.MXApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 压缩日志时附带 shared_prefs 中的配置文件
 */
public final class LogZipProvider implements ILoggerReport.OnZipListener {

    public static final LogZipProvider INSTANCE = new LogZipProvider();

    @Override
    public List<ExtFile> getExtFiles() {
        List<ExtFile> extFiles = new ArrayList<>();

        File dataDir = ContextCompat.getDataDir(MXApp.getContext());
        // If the data directory is null, the concatenation yields a path that begins with the text
        // null, and the list stays empty unless that relative path exists.
        String globalSp =
                (dataDir == null ? null : dataDir.getAbsolutePath()) + File.separator + "shared_prefs" + File.separator + "eachingmobile.pref" + ".xml";
        File file = new File(globalSp);
        if (file.exists()) {
            extFiles.add(new ExtFile(file, "shared_prefs"));
        }
        return extFiles;
    }
}
