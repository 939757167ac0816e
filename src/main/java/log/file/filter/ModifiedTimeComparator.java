package log.file.filter;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modification, the most recently written first.
 */
public final class ModifiedTimeComparator implements Comparator<File> {
    public static final ModifiedTimeComparator COMPARATOR = new ModifiedTimeComparator();

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
