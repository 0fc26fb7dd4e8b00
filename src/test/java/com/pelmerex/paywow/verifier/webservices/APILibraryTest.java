package com.pelmerex.paywow.verifier.webservices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import static org.junit.Assert.assertEquals;

/**
 * APILibrary.main loads the native library api-keys and calls its getters. Run in the
 * Robolectric sandbox like the other tests: a JVM loads a native library into one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
public class APILibraryTest {

    @Test
    public void mainRunsWithTheNativeLibraryWhoseGettersAnswerTheSettings() throws Exception {
        APILibrary.main(new String[0]);

        Properties settings = new Properties();
        try (Reader conf = new FileReader("src/main/native/api-keys.conf")) {
            settings.load(conf);
        }
        assertEquals(settings.getProperty("API_PUBLIC_KEY"), APILibrary.getAPI_PUBLIC_KEY());
        assertEquals(settings.getProperty("API_PRIVATE_KEY"), APILibrary.getAPI_PRIVATE_KEY());
        assertEquals(settings.getProperty("APP_ID"), APILibrary.getAPP_ID());
        assertEquals(settings.getProperty("S3_POOL_ID"), APILibrary.getS3_POOL_ID());
        assertEquals(settings.getProperty("S3_BUCKET_NAME"), APILibrary.getS3_BUCKET_NAME());
        assertEquals(settings.getProperty("S3_AES_ENCRYPT_KEY"), APILibrary.getS3_AES_ENCRYPT_KEY());
        assertEquals(settings.getProperty("FLAVOR"), APILibrary.getFLAVOR("LIVE"));
    }
}
