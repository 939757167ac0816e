// Stand-in for the Matisse photo picker (unserved): opens MatisseActivity, which hands back picked files.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Holds the activity and fragment weakly; startForResult opens MatisseActivity from the fragment
 * if it is still held, otherwise from the activity, and does nothing once the activity is gone.
 */
public final class Matisse {
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    public Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(null);
    }

    public Matisse(Fragment fragment) {
        this.activity = new WeakReference<>(fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    void startForResult(int requestCode) {
        Activity host = activity.get();
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, MatisseActivity.class);
        Fragment f = fragment.get();
        if (f != null) {
            f.startActivityForResult(intent, requestCode);
        } else {
            host.startActivityForResult(intent, requestCode);
        }
    }
}
