package log.file.filter;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files by name; names start with their date and hour, so the oldest come first.
 */
public final class NameComparator implements Comparator<File> {
    public static final NameComparator COMPARATOR = new NameComparator();

    @Override
    public int compare(File a, File b) {
        return a.getName().compareTo(b.getName());
    }
}
