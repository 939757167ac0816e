// Stand-in for the Matisse photo picker (unserved): no grid to tap, it picks the newest pictures on
// the device (Pictures, then DCIM) that pass the pick's types and filters, and hands them back.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.content.Intent;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only mimeTypeSet, filters, maxSelectable and onSelectedListener are read, while capture,
        // imageEngine and the other settings are ignored.
        SelectionSpec spec = SelectionSpec.getInstance();
        List<File> candidates = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), candidates);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), candidates);
        candidates.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : candidates) {
            if (paths.size() >= Math.max(spec.maxSelectable, 1)) {
                break;
            }
            if (!accepted(spec, file)) {
                continue;
            }
            uris.add(Uri.fromFile(file));
            paths.add(file.getAbsolutePath());
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // Called once with the final list, where Matisse calls it on each selection change.
            if (spec.onSelectedListener != null) {
                spec.onSelectedListener.onSelected(uris, paths);
            }
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                out.add(f);
            }
        }
    }

    private boolean accepted(SelectionSpec spec, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        boolean typeOk = spec.mimeTypeSet == null;
        if (!typeOk) {
            for (MimeType type : spec.mimeTypeSet) {
                if (type.matchesExtension(ext)) {
                    typeOk = true;
                    break;
                }
            }
        }
        if (!typeOk) {
            return false;
        }
        if (spec.filters != null) {
            Item item = new Item(Uri.fromFile(file), file.length());
            for (Filter filter : spec.filters) {
                // A refusal just skips the file, where Matisse shows its IncapableCause to the
                // user instead.
                if (filter.filter(this, item) != null) {
                    return false;
                }
            }
        }
        return true;
    }
}
