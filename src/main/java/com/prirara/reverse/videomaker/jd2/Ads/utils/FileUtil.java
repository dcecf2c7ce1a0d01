package com.prirara.reverse.videomaker.jd2.Ads.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
    /**
     * The file in the app's storage that caches the Apps Hub store JSON.
     */
    public static File getStoreAdFile(Context context) {
        return new File(context.getFilesDir(), "store_ads.json");
    }

    public static void saveFileToSdCard(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
