/*
 * Helpers for writing downloads to disk. createPublicFile returns a File inside the shared
 * external public directory of the given type, creating that directory if needed. downloadToFile
 * copies an OkHttp response body into a file in 4096-byte chunks and returns true on success and
 * false on an IOException.
 */
package com.galdenia.util2;

import android.os.Environment;
import android.util.Log;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHelper {

    public static File createPublicFile(String directory,String fileName) {
        String timeStamp = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = Environment.getExternalStoragePublicDirectory(directory);
        storageDir.mkdirs();

        // Only a File path is returned. The file itself is created later, for example when
        // downloadToFile opens it.
        return new File(storageDir, fileName);
    }

    public static boolean downloadToFile(File destination, ResponseBody body) {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[4096];

            // OkHttp reports -1 when the length is unknown, and here the value is only used in the
            // log line.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            is = body.byteStream();
            os = new FileOutputStream(destination);

            while (true) {
                int read = is.read(buffer);

                if (read == -1) {
                    break;
                }

                os.write(buffer, 0, read);

                fileSizeDownloaded += read;

                Log.d("FileHelper","file download: " + fileSizeDownloaded + " of " + fileSize);
            }

            os.flush();

            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // A return inside finally replaces the earlier true, so a failure while
                    // closing also makes the method report false.
                    return false;
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
    }
}
