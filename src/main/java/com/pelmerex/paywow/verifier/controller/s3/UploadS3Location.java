package com.pelmerex.paywow.verifier.controller.s3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.pelmerex.paywow.verifier.webservices.APILibrary;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads a local file to the app's S3 bucket with Cognito credentials from the app's identity
 * pool. Uploads run one after another on a background thread; results come back on the main
 * thread.
 */
public class UploadS3Location {

    // One thread: a batch of pages is sent in order.
    private static final ExecutorService UPLOAD_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Puts the file at localFilePath into bucket APILibrary.getS3_BUCKET_NAME() under its file name
     * (bucket root). On success calls onProcessComplete(object URL, 1), on error
     * onProcessFailed(message). progressBar may be null; it is shown while the upload runs.
     */
    public static void uploadToS3ByFilePath(Context context, ProgressBar progressBar, String localFilePath, OnProcessComplete onProcessComplete) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Context appContext = context.getApplicationContext();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        UPLOAD_EXECUTOR.execute(() -> {
            String location = null;
            String error = null;
            try {
                File file = new File(localFilePath);
                String poolId = APILibrary.getS3_POOL_ID();
                String bucketName = APILibrary.getS3_BUCKET_NAME();
                // A Cognito pool id starts with its region: "us-east-1:<uuid>".
                Regions poolRegion = Regions.fromName(poolId.substring(0, poolId.indexOf(':')));
                CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(appContext, poolId, poolRegion);
                // The app stores https://s3.amazonaws.com/<bucket>/<file name>: the global endpoint
                // (us-east-1) with the bucket in the path.
                AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(Regions.US_EAST_1));
                s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
                String key = file.getName();
                s3Client.putObject(bucketName, key, file);
                location = s3Client.getUrl(bucketName, key).toString();
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            String finalLocation = location;
            String finalError = error;
            mainHandler.post(() -> {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (onProcessComplete != null) {
                    if (finalError == null) {
                        onProcessComplete.onProcessComplete(finalLocation, 1);
                    } else {
                        onProcessComplete.onProcessFailed(finalError);
                    }
                }
            });
        });
    }
}
