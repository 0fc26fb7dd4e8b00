/*
 * Drives a full-screen document camera that photographs pages of a business's verification
 * document, stores each shot under the app's external files folder and lets the user review it
 * before it is kept. It runs in one of two modes: when pwDocumentImages is supplied it retakes
 * that single image and then opens the submit screen; otherwise it adds new pages for the document
 * the user selected for DocumentType and stays on the camera. Alongside capture it turns GPS on,
 * takes one geocoded location fix and saves it on the active user, and that saved location is
 * later stamped onto retaken images. onCreateView must find the views before loadValues writes to
 * them, and the lifecycle callbacks start and stop the camera and reset the torch.
 */
package com.pelmerex.paywow.verifier.controller.scan_documents;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.pelmerex.paywow.verifier.Constants;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.submit_documents.SubmitDocumentsFragment;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.AlertPopUp;
import com.pelmerex.paywow.verifier.utils.CustomCamera.CameraUtils;
import com.pelmerex.paywow.verifier.utils.EnumUtils;
import com.pelmerex.paywow.verifier.utils.GpsUtils;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.PackageManager.FEATURE_CAMERA_FLASH;

public class ScanDocumentFragment extends Fragment {

    private View view;
    private Fotoapparat fotoapparat;
    private AnyTextView captureInstructionsTv;
    private AnyTextView documentNameTv;
    private ImageView captureBtn;
    /**
     * Name of the document being captured, set by loadValues; it seeds the photo file name and the
     * thumbnail lookup, and stays null when no capture-type document is found.
     */
    private String currentDocument;
    private ImageView flashBtn;
    private boolean isTorchOn = false;
    private AnyTextView categoryNameTv;
    private ImageView backBtn;
    private String BusinessId;
    private long DocumentType;
    /**
     * Stays 0 until loadValues reads it from the existing image or the selected document; it is
     * passed along when new capture paths are saved.
     */
    private long DocumentVerificationId = 0;
    private Context mContext;
    private MediaActionSound sound;
    private LinearLayout ll_finishLayout;
    /**
     * Non-null only in retake mode, where a confirmed photo updates this record instead of adding
     * a new one; it also decides where the GPS alert's no button navigates.
     */
    private pw_DocumentImages pwDocumentImages;
    private String otherDocumentName;

    //check for gps
    private boolean isGPS = false;

    private LocationRequest locationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;

    public ScanDocumentFragment() {
    }

    /**
     * Arguments that drive the two capture modes arrive here; mContext is replaced by the hosting
     * activity once onCreateView runs, so the value passed in only matters before that.
     */
    public ScanDocumentFragment(Context mContext, String BusinessId, long DocumentType, String otherDocumentName, pw_DocumentImages pwDocumentImages) {
        this.mContext = mContext;
        this.BusinessId = BusinessId;
        this.DocumentType = DocumentType;
        this.pwDocumentImages = pwDocumentImages;
        this.otherDocumentName = otherDocumentName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // initialization has to run before loadValues and onClickListeners, because both
        // dereference the views it looks up.
        view = inflater.inflate(R.layout.activity_scan_document, container, false);
        initialization();
        loadValues();
        createLocationRequest();
        onClickListeners();
        return view;
    }

    //TURN ON LOCATION
    private void turnGpsOn() {
        // The lambda receives the resulting GPS state and immediately tries to start location
        // updates with it.
        new GpsUtils(mContext).turnGPSOn(isGPSEnable -> {
            // store the GPS state reported back
            isGPS = isGPSEnable;
            requestLocationUpdates();
        });
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        // When GPS is off this falls back to createLocationRequest, which rebuilds the client and
        // callback and calls turnGpsOn again, so the prompt repeats until GPS is reported on.
        if (isGPS) {
            // Updates are skipped quietly when neither fine nor coarse location permission is
            // granted; either one is enough to go ahead.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A null Looper makes the fused client deliver results on the calling thread's Looper.
            mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */);
        } else {
            //GPS still off: ask to turn it on again
            createLocationRequest();
        }
    }

    /**
     * Builds a new fused location client, request and callback on every call, overwriting the
     * previous ones, then kicks off the GPS check that ends in requestLocationUpdates.
     */
    private void createLocationRequest() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for high-accuracy fixes every 10 seconds, accepts them as often as every 5 seconds,
        // and stops after five deliveries.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setNumUpdates(5);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                Log.d("getLocations", " " + locationResult.getLocations());
                Log.d("getLocationsSize", " " + locationResult.getLocations().size());


                // Only the first non-null location in each batch is used because of the break
                // below; null entries are skipped without ending the loop.
                for (Location location : locationResult.getLocations()) {
                    if (location == null) continue;
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    System.out.println("LatLng " + latitude + " " + longitude);
                    // Coordinates are passed as a single "lat,lng" string, for example
                    // "12.5,77.25", and an address is saved for the active user only if the lookup
                    // returns a valid string.
                    String userAddress = UtilsClass.getCompleteAddressString(mContext, latitude + "," + longitude);
                    System.out.println("Complete Address " + userAddress);
                    if (UtilsClass.isValidString(userAddress)) {
                        pw_Users pwUsers = UserRepository.getActiveUserDetail(mContext);
                        if (pwUsers != null) {
                            UserRepository.updateUserLocation(mContext, pwUsers.getUserId(), userAddress);
                        }
                    }
                    break;
                }
            }

        };
        turnGpsOn();
    }

    private void initialization() {
        // The camera is bound to the preview view here, so fotoapparat exists before onStart or
        // onResume call start on it.
        CameraView cameraView = view.findViewById(R.id.cameraView);
        fotoapparat = CameraUtils.getFotoapparat(mContext, cameraView);
        captureBtn = view.findViewById(R.id.captureBtn);
        captureInstructionsTv = view.findViewById(R.id.captureInstructionsTv);
        documentNameTv = view.findViewById(R.id.documentNameTv);
        ll_finishLayout = view.findViewById(R.id.ll_finishLayout);
        backBtn = view.findViewById(R.id.backBtn);
        categoryNameTv = view.findViewById(R.id.categoryNameTv);
        flashBtn = view.findViewById(R.id.flashBtn);

        // The flash toggle is hidden on devices without a camera flash; its click handler checks
        // the same feature again before touching the torch.
        if (mContext.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            flashBtn.setVisibility(View.VISIBLE);
        } else {
            flashBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows how many images are stored locally for this document and the newest one as a
     * thumbnail, using the last list entry. For example, three stored images show a count of 3 and
     * load the path at index 2. With no images the finish bar is hidden, and any exception is only
     * printed.
     */
    private void setThumbnail() {
        try {
            ImageView thumbnail_iv = view.findViewById(R.id.iv_thumbnailImage);
            TextView tv_count = view.findViewById(R.id.tv_count);
            LinearLayout ll_finishLayout = view.findViewById(R.id.ll_finishLayout);
            List<pw_DocumentImages> documentImagesList = DocumentRepository.getLocalPathList(mContext, BusinessId, DocumentType, currentDocument, otherDocumentName);
            if (documentImagesList != null && !documentImagesList.isEmpty()) {
                ll_finishLayout.setVisibility(View.VISIBLE);
                pw_DocumentImages documentImages = documentImagesList.get(documentImagesList.size() - 1);
                String lastImagePath = documentImages.getLocalPath();
                tv_count.setText(String.valueOf(documentImagesList.size()));
                Glide.with(mContext).load(new File(lastImagePath)).centerCrop().into(thumbnail_iv);
            } else {
                ll_finishLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only request code 2411 with RESULT_OK marks GPS as on and restarts updates; any
                // result other than RESULT_OK, for any request code, opens the GPS alert.
                if (requestCode == 2411) {
                    isGPS = true;
                    //continue with CAPTURING CURRENT_LOCATION
                    requestLocationUpdates();
                }
                break;
            default:
                showAlert();
                break;
        }
    }

    /**
     * The yes button retries turning GPS on; the no button leaves the camera, going back to the
     * document list in add mode or to the submit screen in retake mode.
     */
    private void showAlert() {
        AlertPopUp alertPopUp = new AlertPopUp(mContext, mContext.getResources().getDrawable(R.drawable.warning), "Your GPS seems to be disabled!", mContext.getResources().getString(R.string.location_alert), "Cancel", "Continue");
        alertPopUp.show();
        alertPopUp.setOnBtnClickListener(new AlertPopUp.OnBtnClick() {
            @Override
            public void onYesBtnClick() {
                turnGpsOn();
            }

            @Override
            public void onNoBtnClick() {
                if (pwDocumentImages == null)
                    loadListOfDocumentsFragment();
                else
                    loadSubmitDocumentsFragment();
            }
        });
    }

    private void onClickListeners() {

        // Each handler acts only when UtilsClass.continuousClickCheck returns true for the clicked
        // view.
        ll_finishLayout.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v))
                loadSubmitDocumentsFragment();
        });

        captureBtn.setOnClickListener(view -> {

            if (UtilsClass.continuousClickCheck(view)) {
                takePictureOfDocument();
            }

        });

        backBtn.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view))
                loadListOfDocumentsFragment();
        });

        // isTorchOn tracks the torch state so each tap flips both the icon and the camera torch.
        flashBtn.setOnClickListener(view -> {

            //check if camera flash available
            if (mContext.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
                //turn off the torch
                if (isTorchOn) {
                    flashBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flash_off_black_24dp));
                    CameraUtils.setTorchOff(fotoapparat);
                    isTorchOn = false;
                } else {
                    //turn on the torch.
                    flashBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flash_on_black_24dp));
                    CameraUtils.setTorchOn(fotoapparat);
                    isTorchOn = true;
                }
            }
        });
    }

    private void takePictureOfDocument() {

        try {

            // The photo is written to a file under the external files Images folder, named from
            // currentDocument through getFileName and validateString; the folder is created on the
            // first capture if needed.
            PhotoResult photoResult = fotoapparat.takePicture();
            String fileName = UtilsClass.getFileName(currentDocument, false);
            File directory = new File(mContext.getExternalFilesDir(null) + "/Images/");
            System.out.println("externalFilesDirs " + Arrays.toString(ContextCompat.getExternalFilesDirs(mContext, null)));
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File path = new File(directory + File.separator + UtilsClass.validateString(fileName));
            // One player serves every capture and is released when the screen is destroyed.
            if (sound == null) {
                sound = new MediaActionSound();
            }
            sound.play(MediaActionSound.STOP_VIDEO_RECORDING);
            // Saving runs asynchronously, and the preview dialog opens only once the file has been
            // written.
            photoResult.saveToFile(path).whenDone(unit -> afterPictureTaken(path.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadListOfDocumentsFragment() {
        ListOfDocumentsFragmentNew listOfDocumentsFragment = new ListOfDocumentsFragmentNew(mContext, BusinessId, DocumentType);
        FragmentManager fragmentManager = getFragmentManager();
        UtilsClass.beginFragmentTransaction(listOfDocumentsFragment, fragmentManager, R.id.dashboardContainer);
    }

    private void afterPictureTaken(String path) {
        previewImageDialog(path);
    }

    /**
     * Restarts the camera through onResume, which also resets the torch, then reloads the document
     * details and the thumbnail so the newly saved page is counted.
     */
    private void refreshCamera() {
        onResume();
        loadValues();
    }

    /**
     * Fills in the document labels from the retake record when one exists, otherwise from the
     * user's selected document for this type. If nothing is selected it returns to the document
     * list. The "others" document, compared ignoring case, is labelled "Others - " plus its custom
     * name. The thumbnail is refreshed in every case.
     */
    private void loadValues() {

        if (pwDocumentImages != null) {

            currentDocument = pwDocumentImages.getDocumentName();
            DocumentVerificationId = pwDocumentImages.getVerificationDocumentId();

            captureInstructionsTv.setVisibility(View.GONE);
            categoryNameTv.setText(EnumUtils.getCategoryName(DocumentType));

            if (!currentDocument.equalsIgnoreCase("others"))
                documentNameTv.setText(pwDocumentImages.getDocumentName());
            else
                documentNameTv.setText("Others - " + pwDocumentImages.getOtherDocumentName());

        } else {

            if (DocumentRepository.checkAnyOneSelected(mContext, BusinessId, DocumentType)) {

                pw_DocumentVerificationList documentVerificationList = DocumentRepository.getUserSelectedDocumentByDocumentType(mContext, BusinessId, DocumentType);

                if (documentVerificationList != null) {
                    // In add mode the fields and labels are filled only when the selected
                    // document's access type is CAPTURE; any other type leaves them as they were.
                    if (documentVerificationList.getAccessType() == Constants.CAPTURE) { //values are populated only for this access type

                        currentDocument = documentVerificationList.getDocumentName();
                        DocumentVerificationId = documentVerificationList.getVerificationDocumentId();

                        captureInstructionsTv.setText(documentVerificationList.getInstructions());
                        categoryNameTv.setText(EnumUtils.getCategoryName(DocumentType));

                        if (!currentDocument.equalsIgnoreCase("others"))
                            documentNameTv.setText(documentVerificationList.getDocumentName());
                        else
                            documentNameTv.setText("Others - " + documentVerificationList.getOtherDocumentName());
                    }
                }
            } else {
                loadListOfDocumentsFragment();
            }
        }

        setThumbnail();
    }

    private void loadSubmitDocumentsFragment() {
        SubmitDocumentsFragment submitDocumentsFragment = new SubmitDocumentsFragment(mContext, BusinessId, DocumentType, otherDocumentName);
        FragmentManager fragmentManager = getFragmentManager();
        UtilsClass.beginFragmentTransaction(submitDocumentsFragment,
                fragmentManager, R.id.dashboardContainer);
    }

    /* Lifecycle Callbacks */
    @Override
    public void onStart() {
        // dashBoardToolbar is a static field on DashboardActivity; it is hidden while the camera
        // is visible and shown again in onStop.
        super.onStart();
        fotoapparat.start();
        DashboardActivity.dashBoardToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Pausing stops the camera and switches the torch off, and resuming restarts the camera
        // with the torch still off, so isTorchOn and the icon always start from off.
        super.onPause();
        fotoapparat.stop();
        if (mContext.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            if (flashBtn != null) {
                flashBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flash_off_black_24dp));
                CameraUtils.setTorchOff(fotoapparat);
                isTorchOn = false;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        fotoapparat.start();
        if (mContext.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            if (flashBtn != null) {
                flashBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flash_off_black_24dp));
                CameraUtils.setTorchOff(fotoapparat);
                isTorchOn = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DashboardActivity.dashBoardToolbar.setVisibility(View.VISIBLE);
        fotoapparat.stop();
        if (mContext.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            if (flashBtn != null) {
                flashBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flash_off_black_24dp));
                CameraUtils.setTorchOff(fotoapparat);
                isTorchOn = false;
            }
        }
    }

    /**
     * Unregisters the current callback and clears the client so that a second call does nothing.
     */
    private void removeLocationUpdates() {

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            mFusedLocationClient = null;
        }
    }

    /**
     * The shutter sound player created on the first capture is released here, and location updates
     * end with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeLocationUpdates();
        if (sound != null) {
            sound.release();
        }
    }

    /**
     * A confirmed photo is stored according to the mode. A retake updates the existing record with
     * the new path, key name, the active user's saved location and the current time, then opens
     * the submit screen. A new capture saves the path under DocumentVerificationId and stays on
     * the camera. A rejected photo restarts the camera through onResume.
     */
    private void previewImageDialog(String path) {
        PreviewImageDialog previewImageDialog = new PreviewImageDialog(mContext, documentNameTv.getText().toString(), path, isSaved -> {
            if (isSaved) {
                if (pwDocumentImages != null) {
                    pwDocumentImages.setLocalPath(path);
                    pwDocumentImages.setDocumentLocalName(UtilsClass.getKeyName(path));

                    // location //
                    pw_Users pwUsers = UserRepository.getActiveUserDetail(mContext);
                    if (pwUsers != null) {
                        pwDocumentImages.setLocation(pwUsers.getLocation());
                    }

                    pwDocumentImages.setDocumentCapturedOn(System.currentTimeMillis());
                    DocumentRepository.insertOrUpdateDocumentImages(mContext, pwDocumentImages);
                    loadSubmitDocumentsFragment();
                } else {
                    if (path != null) {
                        ArrayList<String> localPathList = new ArrayList<>();
                        localPathList.add(path);
                        DocumentRepository.saveDocumentLocalPaths(mContext, BusinessId, DocumentType, DocumentVerificationId, localPathList);
                        refreshCamera();
                    }
                }
            } else {
                onResume();
            }
        });
        previewImageDialog.show();
    }
}
