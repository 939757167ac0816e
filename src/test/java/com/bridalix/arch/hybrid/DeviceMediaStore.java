/*
 * Rows are kept in the static list in insertion order. Each insert answers the given URI with the
 * row's 1-based position appended as its id, while query, getType, delete and update do nothing.
 * onCreate empties the list, so registering the provider again starts from zero rows. ShadowImages
 * builds values from the image path and name and inserts them through the resolver into the
 * external images URI, which reaches this provider when it is registered for the media authority.
 */
package com.bridalix.arch.hybrid;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo album for the tests: a media provider that keeps the rows put in it, and
 * MediaStore's insertImage writing into it (Robolectric's legacy graphics can't decode the file
 * the way the platform's insertImage does).
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Static, so tests can count saved images by its size without holding the provider instance.
     */
    public static final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        rows.clear();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The first insert returns the URI with /1 appended, and the second returns it with /2.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImages {
        @Implementation
        public static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            values.put(MediaStore.Images.Media.TITLE, name);
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI from the resolver is returned as null rather than as the text null.
            return uri == null ? null : uri.toString();
        }
    }
}
