package com.almetor.latestnews.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Draws the view into a bitmap, saves it as a JPEG in external storage and returns the file's
     * content URI from the app's FileProvider as a string.
     */
    public static String takeScreenshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(Environment.getExternalStorageDirectory(), "news_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("ImageUtil", "Unable to save screenshot", e);
        }
        return FileProvider.getUriForFile(view.getContext(), "com.almetor.latestnews.fileprovider", file).toString();
    }
}
