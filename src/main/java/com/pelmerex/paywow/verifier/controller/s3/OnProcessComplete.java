package com.pelmerex.paywow.verifier.controller.s3;

/**
 * Result of an S3 upload, delivered on the main thread. status 1 means the upload is done.
 */
public interface OnProcessComplete {

    void onProcessComplete(String location, int status);

    void onProcessFailed(String errorMessage);
}
