/* The native library api-keys: answers the native getters of
 * com.pelmerex.paywow.verifier.webservices.APILibrary with the values of api-keys.conf, which
 * the build turns into api-keys.h (one #define per setting). */
#include <jni.h>
#include "api-keys.h"

#define GETTER(name, value) \
    JNIEXPORT jstring JNICALL Java_com_pelmerex_paywow_verifier_webservices_APILibrary_##name( \
            JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, value); \
    }

GETTER(getAPI_1PUBLIC_1KEY, API_PUBLIC_KEY)
GETTER(getAPI_1PRIVATE_1KEY, API_PRIVATE_KEY)
GETTER(getAPP_1ID, APP_ID)
GETTER(getS3_1POOL_1ID, S3_POOL_ID)
GETTER(getS3_1BUCKET_1NAME, S3_BUCKET_NAME)
GETTER(getS3_1AES_1ENCRYPT_1KEY, S3_AES_ENCRYPT_KEY)

/* Returns the flavour this library was built for; the argument is not needed for that. */
JNIEXPORT jstring JNICALL Java_com_pelmerex_paywow_verifier_webservices_APILibrary_getFLAVOR(
        JNIEnv *env, jclass cls, jstring strJson) {
    return (*env)->NewStringUTF(env, FLAVOR);
}
