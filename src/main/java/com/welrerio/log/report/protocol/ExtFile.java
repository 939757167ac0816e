package com.welrerio.log.report.protocol;

import java.io.File;

/**
 * An extra file (or directory) zipped with the logs under entryName.
 */
public class ExtFile {
    public final File file;
    public final String entryName;

    public ExtFile(File file, String entryName) {
        this.file = file;
        this.entryName = entryName;
    }
}
