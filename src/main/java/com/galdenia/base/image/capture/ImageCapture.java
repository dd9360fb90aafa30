/*
 * Starts the camera app so that it writes a photo into a chosen file, then decodes that file in
 * the background and reports it through an ImageCallback. Callers set the file with setFileName or
 * setImageFile, call captureImage, and forward the host's onActivityResult here. Request code 1
 * ties the launch to its result. When the object is built from a Fragment, the fragment launches
 * the camera, so the result returns to that fragment.
 */
package com.galdenia.base.image.capture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.galdenia.base.image.ImageCallback;
import com.galdenia.isp.attendance.checkout.CheckOutFragment;
import com.galdenia.files.FileUtils;

import java.io.File;
import java.io.IOException;

public class ImageCapture extends ImageDecoder {
    private String subFolderName;
    private File imageFile;
    private String fileName;
    private String folderName;
    private Fragment fragment;
    private Activity activity;
    /**
     * Passed to the decoder as the image size and 0 by default. For example, 750 on a 3000x4000
     * photo gives computeSize a height of 750 and a width of 750/3000*4000 = 1000.
     */
    private int targetSize;



    public ImageCapture(Activity activity){
        super(activity);
        this.activity=activity;

    }
    public ImageCapture(Fragment fragment){
        super(fragment.getContext());
        this.fragment=fragment;
        this.activity=fragment.getActivity();
    }


    /**
     * Picks the createImageFile overload based on which names are set. If fileName is null or the
     * names match none of the cases, imageFile is left as it was, so a file from setImageFile is
     * kept. A non-null fileName replaces it.
     */
    private void resolveImageFile(){
        File f = null;
          Log.d(CheckOutFragment.TAG,  String.valueOf(fileName));

            if(fileName!=null && folderName==null && subFolderName==null){
                f =  FileUtils.createImageFile(fileName);
            }
        else  if(fileName!=null && folderName!=null && subFolderName==null){
            f =  FileUtils.createImageFile(fileName,folderName);
        }

       else  if(fileName!=null && folderName!=null && subFolderName!=null){
            f = FileUtils.createImageFile(fileName,folderName,subFolderName);
        }
        else {
            return;
        }

        imageFile =f;
    }

    public File getImageFile(){
        return imageFile;
    }
    public void setTargetSize(int size){
        this.targetSize=size;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, final ImageCallback callback){
        // A cancelled capture or any other request code does nothing, and the callback is not
        // called.
        if (requestCode==1 && resultCode==Activity.RESULT_OK){

            if (imageFile!=null){
                // the loaded image is reported with request code 12
                loadImageAsync(imageFile,12,targetSize ,callback );

            }
        }
    }

    public void setFileName(String s) {
        this.fileName=s;

    }

    public int getTargetSize(){
        return targetSize;
    }

    /**
     * by passing the image file to ImageCapture we can avoid
     * creating a file within the class
     */
    public void setImageFile(File imageFile){
        this.imageFile = imageFile;


    }

    /**
     * Starts the camera app so that it writes the photo to the resolved image file.
     */
    public void captureImage() throws IOException {


            resolveImageFile();


        // Reached when neither setFileName nor setImageFile supplied a file.
        if(imageFile==null)
            throw  new IOException("Details Where image should be stored are not provided, you can call ");

        // If no app can handle the capture intent, the method returns without error and nothing is
        // launched.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {

                if (imageFile != null) {
                    // Below API 24 a plain file URI is passed. From API 24 on, a content URI comes
                    // from the FileProvider whose authority is the package name plus ".provider".
                    Uri uri =  Build.VERSION.SDK_INT < 24 ? Uri.fromFile(imageFile) :
                        FileProvider.getUriForFile(activity.getApplicationContext(),
                                activity.getPackageName() + ".provider",
                                imageFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            uri);

                    // Lets the camera app read the content URI it was handed.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Launching through the fragment sends the result to the fragment's
                    // onActivityResult instead of the activity's.
                    if (fragment == null) {
                        activity.startActivityForResult(takePictureIntent, 1);

                    } else {
                        fragment.startActivityForResult(takePictureIntent, 1);

                    }
                }
            }

    }
}
