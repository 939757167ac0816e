/*
 * Supplies extra files for a log-report zip: the ObjectBox database files, the global IM settings
 * preference file and the current user's preference file. Each one is added only when its lookup
 * returns non-null and the file exists, so the list holds zero to three entries.
 */
package im.factory;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.router.IMSettingsManager;
import com.welrerio.log.report.protocol.ExtFile;
import com.welrerio.log.report.protocol.ILoggerReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LogFilesCollector implements ILoggerReport.OnZipListener {
    public static final LogFilesCollector INSTANCE = new LogFilesCollector();

    @Override
    public final List<ExtFile> getExtFiles() {
        List<ExtFile> list = new ArrayList<>();
        File dbFiles = DBServiceRouter.get().getDBFiles();
        if (dbFiles != null && dbFiles.exists()) {
            // The database goes in with the objectbox string, while both preference files below
            // share the shared_prefs string.
            list.add(new ExtFile(dbFiles, "objectbox"));
        }
        File sharedP = IMSettingsManager.get().getSharedPrefByName(IMGlobalSettings.get().getSPName());
        if (sharedP != null && sharedP.exists()) {
            list.add(new ExtFile(sharedP, "shared_prefs"));
        }
        File sharedP1 = IMSettingsManager.get().getSharedPrefByName(Config.userSettings().getSPName());
        if (sharedP1 != null && sharedP1.exists()) {
            list.add(new ExtFile(sharedP1, "shared_prefs"));
        }
        return list;
    }
}
