package com.galdenia.download;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;

public class FileRequestBody extends RequestBody {

    private File _file;
    private ProgressDialog _progressDialog;
    private ProgressListener _listener;


    public FileRequestBody(File file) {
        this._file=file;
    }

    public FileRequestBody( File file,ProgressDialog progressDialog) {
        this._file=file;
        this._progressDialog = progressDialog;
    }

    public FileRequestBody( File file,ProgressListener listener) {
        this._file=file;
        this._listener = listener;
    }

    @Override
    public long contentLength() {
        return _file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // The size is read once here and is the divisor for every progress update that
            // follows.
            long fileSize = _file.length();
            byte[] buffer = new byte[2048];

            long uploaded = 0;
            int read;

            FileInputStream in = new FileInputStream(_file);
            try {
                Handler handler = new Handler(Looper.getMainLooper());


                while ((read = in.read(buffer)) != -1) {

                    sink.write(buffer, 0, read);

                    uploaded += read;

                    // The runnable is posted to run later, so it carries its own copies of
                    // uploaded and fileSize. With a 10,000-byte file, the first chunk posts 2048,
                    // and the listener later gets 2048*100/10000 = 20.
                    handler.post(new ProgressRunnable(uploaded,fileSize));

                }
            } finally {
                in.close();
            }
        } catch (Throwable throwable) {
            // Every throwable, including a checked IOException from the file or the sink, leaves
            // through rethrow unchanged, because writeTo declares no checked exception.
            throw rethrow(throwable);
        }
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private class ProgressRunnable implements Runnable {


        private long progress,total;

        public ProgressRunnable(long progress,long total){
            this.progress=progress;
            this.total =total;
        }

        @Override
        public void run() {

            if(_listener!=null){
                _listener.onProgress((int)((progress *100)/total));
            }

            if (_progressDialog != null) {
                if (_progressDialog.isShowing()) {
                    _progressDialog.setProgress((int) ((progress * 100) / total));
                }
            }
        }
    }
}
