package com.galdenia.base.image.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.RequestBuilder;
import com.galdenia.base.image.Dimensions;
import com.galdenia.base.image.ImageCallback;
import com.galdenia.base.image.PhotoItem;
import com.galdenia.executor.AppExecutors;

import java.io.File;
import java.util.concurrent.ExecutionException;

public abstract  class ImageDecoder {
    private AppExecutors executors;
    private Context context;

    /**
     * A decoder for processing returned images as they
     * are returned from the camera.
     */
    public ImageDecoder(Context context) {
        this.context = context;
        executors = AppExecutors.getInstance();
    }


    /**
     * Loads the image file as a bitmap of the computed size, blocking until done.
     */
    protected Bitmap decodeBitmap(File imageFile, BitmapFactory.Options options, int imageSize) {

        // The target size is derived from the bounds read earlier by readImageBounds.
        Dimensions imageDimensions = computeSize(imageSize, options);
        try {
            RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap();
            request.load(imageFile);
            // get() blocks, so this must run off the main thread, as loadImageAsync does.
            // Dimensions holds the size along outWidth in height, and both are passed in that
            // order.
            return request.submit(imageDimensions.getHeight(), imageDimensions.getWidth()).get();  // to load synchronously
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed load yields a null bitmap instead of an exception.
            return null;
        }
    }


    /**
     * simply reads the image options
     */
    protected BitmapFactory.Options readImageBounds(File imageFile){
        // inJustDecodeBounds fills only outWidth and outHeight, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        return options;
    }


    /**
     * this method computes the target image size
     */

    protected Dimensions computeSize(int imageSize, BitmapFactory.Options options){
        Dimensions dimension =null;

        // These sizes and the default branch treat imageSize as the target along outWidth. For
        // example, a 4000x3000 image with 250 gives 250 and 250/4000*3000 = 187.
        if (imageSize == 64 || imageSize == 128 || imageSize == 250 || imageSize == 750 ) {

            dimension = new Dimensions();
            float imageHeight = (float)imageSize / options.outWidth * options.outHeight;
            dimension.setWidth((int) imageHeight);
        }
        else if (imageSize == 10000){ // half of the actual size
            dimension = new Dimensions();
            // For example, 4000x3000 becomes 2000 along outWidth and 1500 along outHeight.
            dimension.setWidth((int) options.outHeight / 2);
            imageSize = options.outWidth / 2;
        }
        else if (imageSize == 20000){ // actual size
            dimension = new Dimensions();
            dimension.setWidth(options.outHeight);
            imageSize = options.outWidth;
        }
        else { // default compute based on imageSize
            dimension = new Dimensions();
            float height = (float)imageSize / options.outWidth * options.outHeight;
            dimension.setWidth((int) height);
        }

        dimension.setHeight(imageSize);
        return dimension;


    }

    /**
     * loadImageAsync
     * decodes the image on the disk executor and calls the onImageLoaded() method
     * of the calling class on the main thread.
     */
    protected void loadImageAsync(File imageFile,int requestCode, int imageSize, ImageCallback callback) {
       // Runs on the disk executor. The bounds are read before decoding because computeSize needs
       // them.
       Runnable loadTask = ()-> {
           PhotoItem item  = new PhotoItem();
           BitmapFactory.Options options = readImageBounds(imageFile);


           item.setWidth(options.outWidth);
           item.setHeight(options.outHeight);
           item.setName(imageFile.getName());
           item.setPath(imageFile.getAbsolutePath());
                 // Whole MiB, truncated: 1048576 bytes is one MiB, so a file under that size gives
                 // 0.
                 item.setFileSize(imageFile.length()/1048576);

           item.setBitmap(decodeBitmap(imageFile, options, imageSize));

           // The callback always runs on the main thread, even when the bitmap is null.
           executors.getMainThread().execute(()-> {
                 callback.onImageLoaded(requestCode,item);
           });
       };
       executors.getDiskIO().execute(loadTask);
    }


}
