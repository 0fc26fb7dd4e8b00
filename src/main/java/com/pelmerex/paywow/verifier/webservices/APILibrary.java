/*
 * Exposes string values supplied by the native library api-keys through static native methods; the
 * library is loaded once, when the class is first initialized.
 */
package com.pelmerex.paywow.verifier.webservices;

public class APILibrary {

    static {
        System.loadLibrary("api-keys");
    }

    /**
     * Calls each getter except getFLAVOR and discards the results.
     */
    public static void main(String[] args) {
        APILibrary.getAPI_PUBLIC_KEY();
        APILibrary.getAPI_PRIVATE_KEY();
        APILibrary.getAPP_ID();
        APILibrary.getS3_POOL_ID();
        APILibrary.getS3_BUCKET_NAME();
        APILibrary.getS3_AES_ENCRYPT_KEY();
    }

    public static native String getAPI_PUBLIC_KEY();

    public static native String getAPI_PRIVATE_KEY();

    public static native String getAPP_ID();

    public static native String getS3_POOL_ID();

    public static native String getS3_BUCKET_NAME();

    public static native String getS3_AES_ENCRYPT_KEY();

    public static native String getFLAVOR(String strJson);
}
