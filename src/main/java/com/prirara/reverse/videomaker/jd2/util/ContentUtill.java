package com.prirara.reverse.videomaker.jd2.util;

import android.database.Cursor;
import android.provider.MediaStore;

public class ContentUtill {
    /**
     * The row's _ID as text, to append to the content URI.
     */
    public static String getLong(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
    }

    /**
     * The duration in milliseconds of that column, as TimeUtils writes it.
     */
    public static String getTime(Cursor cursor, String column) {
        return TimeUtils.toFormattedTime(cursor.getInt(cursor.getColumnIndexOrThrow(column)));
    }
}
