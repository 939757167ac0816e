package file.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Implementation of a file filter to compare only file names.
 *
 */
public final class FileNamePrefixFilter implements FileFilter {

    public final String prefix;

    public FileNamePrefixFilter(String prefix) {
      this.prefix = prefix;
    }

    /**
     * Checks to see if the filename starts with the given prefix.
     *
     * @param file  the File to check
     * @return true if the filename matches, false otherwise
     */
    @Override
    public boolean accept(File file) {
      // Compares only the last name component, case-sensitively, and accepts directories as well
      // as files.
      return file.getName().startsWith(prefix);
    }

  }
