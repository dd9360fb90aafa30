/*
 * Turns a gallery pick into a decoded image. pickImage starts an image chooser through the
 * fragment when one was given, else through the activity, and the caller must pass the result on
 * to onActivityResult. A matching, successful result has its content Uri copied on the disk IO
 * executor into a newly created file in the configured folder. Only a completed copy goes on to
 * the inherited loadImageAsync, with the target size and the caller's callback. fileName and
 * targetSize are read when the result arrives, so setting them after pickImage still takes effect.
 */
package com.galdenia.base.image.capture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galdenia.base.image.ImageCallback;
import com.galdenia.executor.AppExecutors;
import com.galdenia.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image from the gallery (request code 2), copies it into a new file of the
 * public folder set with setFileName, then decodes that file through ImageDecoder (reported with
 * code 14), the way ImageCapture does for the camera.
 */
public class GalleryIntegrator extends ImageDecoder {

    /**
     * onActivityResult ignores every other request code, so results of other requests sent through
     * the same handler are skipped.
     */
    private static final int REQUEST_PICK = 2;
    private static final int LOADED_CODE = 14;

    private final Activity activity;
    private Fragment fragment;
    private String fileName = ".GaldeniaImages";
    /**
     * Stays 0 until setTargetSize is called and is passed to loadImageAsync unchanged.
     */
    private int targetSize;

    public GalleryIntegrator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** Results go to the fragment, so its onActivityResult must forward them here. */
    public GalleryIntegrator(Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        // The fragment receives the result, but copy still uses this activity for the content
        // resolver.
        this.activity = fragment.getActivity();
    }

    /** The public folder the picked image is copied into. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTargetSize(int size) {
        this.targetSize = size;
    }

    /** Opens the picker; throws ActivityNotFoundException when no app can pick an image. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With a fragment, the result arrives in the fragment's onActivityResult instead of the
        // activity's.
        if (fragment == null) {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } else {
            fragment.startActivityForResult(intent, REQUEST_PICK);
        }
    }

    public void open() {
        pickImage();
    }

    public void openGallery() {
        pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, final ImageCallback callback) {
        // A cancelled pick, an unrelated request code or a result without a Uri returns without
        // ever calling the callback.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri picked = data.getData();
        // File creation and copying run off the main thread, and the callback is reached only
        // through loadImageAsync.
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            File file = FileUtils.createImageFile(fileName);
            // When the file cannot be created or the copy fails, nothing is reported to the
            // callback.
            if (file != null && copy(picked, file)) {
                loadImageAsync(file, LOADED_CODE, targetSize, callback);
            }
        });
    }

    private boolean copy(Uri source, File target) {
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            // Copies in 8 KB chunks until read returns -1, so a 20,000-byte image takes three
            // reads of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException | SecurityException e) {
            Log.e("GalleryIntegrator", "Cannot copy the picked image " + source, e);
            return false;
        }
    }
}
