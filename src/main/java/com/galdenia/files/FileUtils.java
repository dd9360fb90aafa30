/*
 * Every create call ends in createIn, which makes a uniquely named JPEG file inside a public
 * folder that getPublicDirectory creates on demand. The sub-folder overloads first join their
 * names with the path separator. saveBitmap overwrites the file at a path with a JPEG of the
 * bitmap, and viewImage shows a bitmap in a plain dialog. Neither keeps any state.
 */
package com.galdenia.files;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image files in the public storage folders. Nothing here throws: failures are logged and give
 * null (create) or leave the file as it was (save).
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /** The public directory dirName (e.g. ".GaldeniaImages"), created when missing. */
    public static File getPublicDirectory(String dirName) {
        File dir = Environment.getExternalStoragePublicDirectory(dirName);
        // mkdirs returns false both on failure and when the folder already exists, so its result
        // is ignored. A real failure shows up when createTempFile throws.
        dir.mkdirs();
        return dir;
    }

    /** A new, empty, uniquely named JPEG file in the public folder folder. */
    public static File createImageFile(String folder) {
        return createIn(getPublicDirectory(folder));
    }

    public static File createImageFile(String folder, String subFolder) {
        // For example, folder "A" and subFolder "B" give the public folder A/B, which mkdirs
        // creates along with its parents.
        return createImageFile(folder + File.separator + subFolder);
    }

    public static File createImageFile(String folder, String subFolder, String subSubFolder) {
        return createImageFile(folder + File.separator + subFolder + File.separator + subSubFolder);
    }

    private static File createIn(File dir) {
        // The stamp has one-second resolution, so createTempFile's own random middle part keeps
        // files made in the same second apart.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        try {
            return File.createTempFile("IMG_" + stamp + "_", ".jpg", dir);
        } catch (IOException e) {
            Log.e(TAG, "Cannot create an image file in " + dir, e);
            return null;
        }
    }

    /** Writes bitmap as a JPEG over the file at path (e.g. a photo with its decoded, smaller copy). */
    public static void saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 90 of 100. FileOutputStream truncates the file, so the new JPEG replaces
            // what it held.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot save the image to " + path, e);
        }
    }

    /** Shows bitmap full size in a dialog; a tap closes it. */
    public static void viewImage(Context context, Bitmap bitmap) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        // Tapping the image closes the dialog, so no separate close button is needed.
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
    }
}
