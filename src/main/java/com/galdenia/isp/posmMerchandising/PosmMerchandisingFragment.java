/*
 * Collects six POSM merchandising photos with remarks and a category, subcategory and brand
 * choice, then sends a merchandising header and uploads the photos against the id it returns.
 * Tapping one of six image slots records the slot's index in selectedImageIndex and opens the
 * camera or gallery; the picker's result comes back through onActivityResult to imagePickListener,
 * which saves the bitmap and marks that slot as clicked. Submitting checks that all slots are
 * filled and a brand is chosen, posts the header, stores the returned visitId, and then
 * uploadNextImage and uploadImage call each other until every slot is uploaded. selectedImageIndex
 * is shared by picking and uploading, so its value always refers to the slot currently being
 * worked on.
 */
package com.galdenia.isp.posmMerchandising;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdenia.base.BaseFragment;
import com.galdenia.base.image.ImageCallback;
import com.galdenia.base.image.PhotoItem;
import com.galdenia.base.image.capture.GalleryIntegrator;
import com.galdenia.base.image.capture.ImageCapture;
import com.galdenia.data.brand.models.Brand;
import com.galdenia.data.visit.models.VisitCheckInResponse;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.download.FileRequestBody;
import com.galdenia.executor.AppExecutors;
import com.galdenia.isp.R;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.Attachment;
import com.galdenia.net.SessionStore;
import com.galdenia.counter.model.VisitMerchandisingRequest;
import com.galdenia.brand.repository.BrandRepository;
import com.galdenia.files.FileUtils;
import com.galdenia.util2.DateUtils;
import com.galdenia.util2.DialogUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class PosmMerchandisingFragment extends BaseFragment {
    /**
     * The three spinners cascade: a category choice fills subcategories, and a subcategory choice
     * fills brands.
     */
    private Spinner categorySpinner, subCategorySpinner, brandSpinner;

    private AppExecutors executors = AppExecutors.getInstance();
    /**
     * Created on first use in openCamera and reused afterwards.
     */
    private ImageCapture cameraPicker;
    /**
     * Created on first use in openGallery and reused afterwards.
     */
    private GalleryIntegrator galleryPicker;
    /**
     * Six attachments in slot order; index i is slot i, remark i and image name i.
     */
    private ArrayList<Attachment> imageItems = new ArrayList<>();
    /**
     * Filled by collectRemarks in the same slot order as imageItems.
     */
    private ArrayList<String> remarks = new ArrayList<>();
    /**
     * Layout of the last tapped slot; imagePickListener finds the ImageView to draw into here.
     */
    private View selectedImageLayout;
    /**
     * -1 means no slot; set by a slot tap, then reused by uploadNextImage to point at the image
     * being uploaded.
     */
    private int selectedImageIndex = -1;

    private SessionStore session;
    /**
     * The upload in progress, kept so the progress dialog's Cancel button can cancel it.
     */
    private Call<ApiResponse> uploadCall;
    private File imageFile;
    /**
     * Id returned by the header submission; every image upload is sent with it as its header id.
     */
    private int visitId;

    /**
     * Set in onAttach and again in onCreateView; the host must be a PosmMerchTabActivity.
     */
    PosmMerchTabActivity activity;
    private BrandRepository repository;
    @BindView(R.id.posm_merch_sorpic_selected_store_name)
    TextView sorpicSelectedStoreNameTextView;

    /**
     * Works out which slot was tapped by matching the slot's tag case-insensitively against
     * posm_merchandising_tag_list; if the tag equals the third entry, selectedImageIndex becomes
     * 2. With no match the previous index is kept.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tapped view's parent is the slot layout that holds its ImageView.
            selectedImageLayout = (View) v.getParent();

            // The slot's tag sits three levels above the tapped view and must be set, or toString
            // throws.
            String tag = ((View) v.getParent().getParent().getParent()).getTag().toString();

            String[] tags = getResources().getStringArray(R.array.posm_merchandising_tag_list);

            for (int i = 0; i < tags.length; i++) {
                if (tag.equalsIgnoreCase(tags[i])) {
                    selectedImageIndex = i;
                    break;
                }
            }
            // Area managers go straight to the camera; other users choose between camera and
            // gallery.
            if (session.isAreaManager()){
                openCamera();
            }else {
                showImageSourceDialog(v);
            }

        }
    };


    /**
     * A cancelled call ends in uploadImage's onFailure, where isCanceled turns it into a
     * "cancelled" toast.
     */
    private void cancelUpload() {
        if (uploadCall != null) {
            uploadCall.cancel();
        }
    }

    /**
     * Reads the remark field of each of the six slot layouts in slot order, so remarks.get(i)
     * matches imageItems.get(i); clearing first keeps the list at six across repeated submits.
     */
    private void collectRemarks() {
        remarks.clear();
        View view = getView();
        View l = view.findViewById(R.id.image_layout_1);
        EditText remarksEditText = l.findViewById(R.id.select_image_remarks);
        remarks.add(remarksEditText.getText().toString());

        View l2 = view.findViewById(R.id.image_layout_2);
        remarksEditText = l2.findViewById(R.id.select_image_remarks);
        remarks.add(remarksEditText.getText().toString());

        View l3 = view.findViewById(R.id.image_layout_3);
        remarksEditText = l3.findViewById(R.id.select_image_remarks);
        remarks.add(remarksEditText.getText().toString());

        View l4 = view.findViewById(R.id.image_layout_4);
        remarksEditText = l4.findViewById(R.id.select_image_remarks);
        remarks.add(remarksEditText.getText().toString());

        View l5 = view.findViewById(R.id.image_layout_5);
        remarksEditText = l5.findViewById(R.id.select_image_remarks);
        remarks.add(remarksEditText.getText().toString());

        View l6 = view.findViewById(R.id.image_layout_6);
        remarksEditText = l6.findViewById(R.id.select_image_remarks);
        remarks.add(remarksEditText.getText().toString());
    }

    private void submitMerchandising() {
        // Clears any slot index left over from picking; uploadNextImage sets it again.
        selectedImageIndex = -1;

        // Any slot without a picture stops the submission before a network call is made.
        for (Attachment item : imageItems) {
            if (!item.isClicked()) {
                DialogUtils.showError(activity, "Please Click All 6 Images");
                return;
            }
        }

        // Remarks are read now because uploadNextImage takes each image's remark from this list.
        collectRemarks();
        VisitMerchandisingRequest visitMerchandisingRequest = new VisitMerchandisingRequest();

        Brand brand = null;
        // A brand spinner showing no rows leaves brand null, and the submission stops with an
        // error.
        if (brandSpinner.getChildCount() != 0) {
            brand = (Brand) brandSpinner.getSelectedItem();
        }
        if (brand == null) {
            DialogUtils.showError(activity, "Please Select Brand");
            return;
        }
        // The numeric brand id is sent as a string, for example 17 becomes "17".
        String selectedBrandId = "" + brand.getBrandId();
        visitMerchandisingRequest.setBrandId(selectedBrandId);

        // Area managers submit for the counter passed in the fragment arguments; other users for
        // the counter in the session.
        if (session.isAreaManager())
            visitMerchandisingRequest.setVisitCounterId(visitCounterId);
        else visitMerchandisingRequest.setVisitCounterId(session.getCounterId());

        // Both the user name and the full name are filled from the session's user id.
        visitMerchandisingRequest.setUserName(session.getUserId());
        visitMerchandisingRequest.setUserFullName(session.getUserId());
        visitMerchandisingRequest.setDate(DateUtils.getTodayIsoDate());

        Call<ApiResponse<VisitCheckInResponse>> call = ServiceLocator.createApiClient(activity).getApiService()
                .submitMerchandising(visitMerchandisingRequest);

        showLoading("Please Wait...");

        // Retrofit's enqueue runs the call in the background and delivers these callbacks on the
        // main thread on Android.
        call.enqueue(new Callback<ApiResponse<VisitCheckInResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<VisitCheckInResponse>> call, Response<ApiResponse<VisitCheckInResponse>> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    // The server can answer 200 with an error flag; its message is shown and no
                    // uploads start.
                    if (response.body().isError()) {
                        DialogUtils.showError(activity, response.body().getMessage());
                    } else {
                        // The id of the first returned record becomes the header id that links all
                        // six image uploads.
                        visitId = response.body().getData().get(0).getId();
                        uploadNextImage();
                    }
                } else {
                    // Non-2xx answers show the HTTP status code.
                    DialogUtils.showError(activity, "Error ,Response Code :" + response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<VisitCheckInResponse>> call, Throwable t) {
                dismissProgress();
                String message = "";
                // Timeouts and unresolved hosts get a connection hint; other failures show the
                // exception message.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException) {
                    message = " Unable To Connect To Server,Check Internet Connection";
                    DialogUtils.showError(activity, message);
                } else {
                    DialogUtils.showError(activity, t.getMessage());
                }
            }
        });
    }

    /**
     * Creates the camera picker once with a 500 target size and the ".AcmeImages" name; its result
     * arrives in onActivityResult.
     */
    private void openCamera() {
        if (cameraPicker == null) {
            cameraPicker = new ImageCapture(this);
            cameraPicker.setFileName(".AcmeImages");
            cameraPicker.setTargetSize(500);
        }
        try {
            // An IOException here is reported as a missing camera application.
            cameraPicker.captureImage();
        } catch (IOException e) {
            showErrorDialog("No Camera Application Found");
        }
    }

    /**
     * Fills the category spinner from the repository; a category selection then fires
     * categorySelectedListener, which starts the subcategory and brand cascade.
     */
    private void loadCategories() {
        List<String> categories = repository.getCompetitionCategories();
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, categories);
        categorySpinner.setAdapter(adapter);
    }

    /**
     * Builds six attachments in image_names order, so index i pairs with slot i, remark i and
     * image name i. image_names needs at least six entries. A recreated view starts again from six
     * empty slots.
     */
    private void createImageItems() {
        imageItems.clear();
        Attachment attachment = new Attachment();
        attachment.setName(getResources().getStringArray(R.array.image_names)[0]);
        imageItems.add(attachment);

        Attachment attachment1 = new Attachment();
        attachment1.setName(getResources().getStringArray(R.array.image_names)[1]);
        imageItems.add(attachment1);

        Attachment attachment2 = new Attachment();
        attachment2.setName(getResources().getStringArray(R.array.image_names)[2]);
        imageItems.add(attachment2);

        Attachment attachment3 = new Attachment();
        attachment3.setName(getResources().getStringArray(R.array.image_names)[3]);
        imageItems.add(attachment3);

        Attachment attachment4 = new Attachment();
        attachment4.setName(getResources().getStringArray(R.array.image_names)[4]);
        imageItems.add(attachment4);

        Attachment attachment5 = new Attachment();
        attachment5.setName(getResources().getStringArray(R.array.image_names)[5]);
        imageItems.add(attachment5);
    }

    /**
     * Uploads images one at a time: it finds the first slot not yet uploaded, builds its request
     * with visitId, the slot's image name and remark, and starts uploadImage; a successful upload
     * calls back here. With slots 0 and 1 uploaded, slot 2 is sent next.
     */
    private void uploadNextImage() {
        for (int i = 0; i < imageItems.size(); i++) {
            // Set before the check so uploadImage and its callback know which slot they handle.
            selectedImageIndex = i;
            if (!imageItems.get(i).isUploaded()) {
                VisitImageUploadRequest request = new VisitImageUploadRequest();
                request.setHeaderId(visitId);
                request.setName(getResources().getStringArray(R.array.image_names)[selectedImageIndex]);
                request.setRemarks(remarks.get(selectedImageIndex));
                uploadImage(request);
                // Returning stops the scan so only one upload runs at a time.
                return;
            }
        }

        // Reached only when the scan found no pending slot.
        boolean allUploaded = true;
        for (Attachment item : imageItems) {
            if (!item.isUploaded()) {
                allUploaded = false;
            }
        }

        if (allUploaded) {
            Toast.makeText(activity, "All Images Uploaded Successfully", Toast.LENGTH_SHORT).show();
            // Once all six are uploaded, the host activity switches tabs.
            activity.showViewTab();
        }
    }

    /**
     * Store name and counter id come from the fragment arguments and are used only for area
     * managers.
     */
    private String counterName=null;
    private String visitCounterId=null;

    /**
     * The order matters: session and repository must exist before the listeners use them,
     * imageItems must be built before any slot is tapped, and spinner listeners are set before
     * loadCategories so the first category selection loads subcategories.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_competition, container, false);

        ButterKnife.bind(this, view);
        // The host must be a PosmMerchTabActivity or this cast throws.
        activity = (PosmMerchTabActivity) getActivity();

        // Without arguments both values stay null.
        if (getArguments() != null) {
            visitCounterId = getArguments().getString("VISIT_COUNTER_ID");
            counterName = getArguments().getString("VISIT_COUNTER_NAME");
        }
        session = new SessionStore(activity);
        repository = ServiceLocator.provideBrandsRepository(activity);
        bindImageClicks(view);
        createImageItems();
        categorySpinner = view.findViewById(R.id.competition_category);
        subCategorySpinner = view.findViewById(R.id.competition_sub_category);
        brandSpinner = view.findViewById(R.id.competition_brand);

        categorySpinner.setOnItemSelectedListener(this.categorySelectedListener);
        subCategorySpinner.setOnItemSelectedListener(subCategorySelectedListener);
        loadCategories();

        view.findViewById(R.id.competition_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMerchandising();
            }
        });
        // Area managers see the store name from the arguments; other users see the session's
        // counter name.
        if (session.isAreaManager())
            sorpicSelectedStoreNameTextView.setText(counterName);
            else sorpicSelectedStoreNameTextView.setText(session.getCounterName());

        return view;
    }


    /**
     * A category choice reloads the subcategory spinner, whose own selection then reloads the
     * brands.
     */
    private AdapterView.OnItemSelectedListener categorySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Skips loading while the spinner shows no rows.
            if (categorySpinner.getChildCount() != 0) {
                loadSubCategories();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        private void loadSubCategories() {
            String selectedCategory = categorySpinner.getSelectedItem().toString();
            List<String> subCategories = repository.getDisplaySubCategories(selectedCategory);
            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, subCategories);
            subCategorySpinner.setAdapter(adapter);
        }
    };

    /**
     * A subcategory choice reloads the brand spinner for the current category and subcategory
     * pair.
     */
    private AdapterView.OnItemSelectedListener subCategorySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (subCategorySpinner.getChildCount() != 0) {
                loadBrands();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        // The brand spinner holds Brand objects, which submitMerchandising reads back by casting
        // the selected item.
        private void loadBrands() {
            String selectedCategory = categorySpinner.getSelectedItem().toString();
            String selectedSubCategory = subCategorySpinner.getSelectedItem().toString();
            List<Brand> brands = repository.findBrands(selectedCategory, selectedSubCategory);

            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, brands);
            brandSpinner.setAdapter(adapter);
        }
    };


    /**
     * Gives all six slots the same listener; imageClickListener tells them apart by the slot tag.
     */
    private void bindImageClicks(View view) {

        View l = view.findViewById(R.id.image_layout_1);
        l.findViewById(R.id.select_image_text).setOnClickListener(imageClickListener);

        l = view.findViewById(R.id.image_layout_2);
        l.findViewById(R.id.select_image_text).setOnClickListener(imageClickListener);

        l = view.findViewById(R.id.image_layout_3);
        l.findViewById(R.id.select_image_text).setOnClickListener(imageClickListener);

        l = view.findViewById(R.id.image_layout_4);
        l.findViewById(R.id.select_image_text).setOnClickListener(imageClickListener);

        l = view.findViewById(R.id.image_layout_5);
        l.findViewById(R.id.select_image_text).setOnClickListener(imageClickListener);

        l = view.findViewById(R.id.image_layout_6);
        l.findViewById(R.id.select_image_text).setOnClickListener(imageClickListener);
    }

    /**
     * Option 0 opens the camera and option 1 the gallery; Cancel only closes the dialog.
     */
    private void showImageSourceDialog(final View view) {
        CharSequence items[] = new CharSequence[]{"Click Image", "Select Image"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select An Option:");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery(view);
                        break;
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Handles a picked image for the slot chosen by the last tap, using the picker's own codes:
     * camera images are saved in place, while gallery images are copied to a new file on a
     * background thread.
     */
    private ImageCallback imagePickListener = new ImageCallback() {
        @Override
        public void onImageLoaded(int requestCode, final PhotoItem result) {
            // The ImageView comes from the last tapped slot.
            ImageView imageView = selectedImageLayout.findViewById(R.id.select_image_imageview);

            // 12: image taken with the camera
            if (requestCode == 12) {
                // The camera result is saved to its own path on the main thread before the slot is
                // marked clicked.
                FileUtils.saveBitmap(result.getPath(), result.getBitmap());

                // The slot's local path is what uploadImage later turns into the file to send.
                imageItems.get(selectedImageIndex).setLocalPath(result.getPath());
                imageItems.get(selectedImageIndex).setClicked(true);

                Glide.with(activity).load(result.getBitmap()).into(imageView);

            // 14: image picked from the gallery
            } else if (requestCode == 14) {
                // Saving runs on the disk I/O executor; drawing goes back to the main thread
                // through ImageLoadRunnable.
                executors.getDiskIO().execute(() -> {

                    try {
                        // Gallery images are copied into a new ".AcmeImages" file so every slot
                        // has a local file to upload.
                        File file = FileUtils.createImageFile(".AcmeImages");
                        FileUtils.saveBitmap(file.getAbsolutePath(), result.getBitmap());

                        imageItems.get(selectedImageIndex).setLocalPath(file.getAbsolutePath());
                        imageItems.get(selectedImageIndex).setClicked(true);

                        executors.getMainThread().execute(new ImageLoadRunnable(PosmMerchandisingFragment.this, result, imageView));

                    } catch (Exception error) {
                        // Any failure while creating or writing the file leaves the slot unmarked
                        // and shows an error.
                        showErrorDialog("Unable To Save Image");
                    }

                });

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the slot unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        // 1: camera request, 2: gallery request
        if (requestCode == 1)
            cameraPicker.onActivityResult(requestCode, resultCode, data, this.imagePickListener);
        else if (requestCode == 2)
            galleryPicker.onActivityResult(requestCode, resultCode, data, this.imagePickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets activity before onCreateView runs.
        this.activity = (PosmMerchTabActivity) context;
    }

    private ProgressDialog progressDialog;

    /**
     * Sends the image of the slot at selectedImageIndex as a multipart part named "file" together
     * with the request details, showing a horizontal progress dialog that FileRequestBody updates
     * as the file is sent. Success marks the slot uploaded and moves on; any failure leaves the
     * slot pending and stops the chain.
     */
    public void uploadImage(VisitImageUploadRequest imageDetails) {


        // The slot's local path was set when its image was picked.
        imageFile = new File(imageItems.get(selectedImageIndex).getLocalPath());

        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgress(0);
        progressDialog.setTitle("Uploading Image");
        progressDialog.setMessage(imageFile.getName());
        // The dialog cannot be dismissed by the back key; its Cancel button is the only way out
        // before the upload ends.
        progressDialog.setCancelable(false);
        progressDialog.setIcon(R.drawable.ic_upload);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelUpload();
            }
        });

        FileRequestBody requestBody = new FileRequestBody(imageFile, progressDialog);

        MultipartBody.Part file = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);

        // Stored in uploadCall so cancelUpload and onFailure can reach it.
        uploadCall = ServiceLocator.createApiClient(activity).getApiService().uploadMerchandisingImage(imageDetails, file);

        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        uploadCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.hide();

                // Each of these three checks shows an error and returns before the slot is marked,
                // so no further images are sent.
                if (!response.isSuccessful()) {
                    DialogUtils.showError(activity, "Error ,Response Code :" + response.code() + response.message());
                    return;
                }

                if (response.body() == null) {
                    DialogUtils.showError(activity, "Error , Response Code :" + response.code() + response.message());
                    return;
                }

                if (response.body().isError()) {
                    DialogUtils.showError(activity, "Error ," + response.body().getMessage());
                    return;
                }

                // Marks the slot first so uploadNextImage moves past it to the next pending slot.
                imageItems.get(selectedImageIndex).setUploaded(true);
                uploadNextImage();

                Toast.makeText(activity, "Image Uploaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.hide();

                // A user cancel shows a toast instead of an error dialog.
                if (uploadCall.isCanceled())
                    Toast.makeText(activity, "Image Upload Cancelled", Toast.LENGTH_SHORT).show();
                else if (t instanceof SocketTimeoutException || t instanceof UnknownHostException)
                    DialogUtils.showError(activity, "Cannot Connect To Server");
                else
                    DialogUtils.showError(activity, t.getMessage());
            }
        });

    }

    /**
     * Creates the gallery picker once with a 500 target size; a missing gallery app is reported as
     * an error.
     */
    public void openGallery(View view) {
        if (galleryPicker == null) {
            galleryPicker = new GalleryIntegrator(this);
            galleryPicker.setTargetSize(500);
        }
        try {
            galleryPicker.open();
        } catch (ActivityNotFoundException error) {
            showErrorDialog("No Gallery Application Found");
        }
    }


}
