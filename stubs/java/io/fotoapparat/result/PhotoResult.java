/*
 * Stand-in for the io.fotoapparat camera library, which is not served here; a camera is a device,
 * and there is none under the tests. Only the members that CameraUtils and ScanDocumentFragment
 * call. The stand-in camera "sees" the image file named by the system property fotoapparat.frame,
 * or else a plain generated frame.
 */
package io.fotoapparat.result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** One picture taken by the stand-in camera, as JPEG bytes (or the bytes of the frame file). */
public class PhotoResult {

    private final byte[] bytes;

    /** bytes: the encoded picture, or null when the camera could not take it. */
    public PhotoResult(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Writes the picture to file. whenDone then gets Unit.INSTANCE, or null when nothing could be
     * written.
     */
    public PendingResult<Unit> saveToFile(File file) {
        if (bytes == null) {
            return new PendingResult<>(null);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return new PendingResult<>(Unit.INSTANCE);
        } catch (IOException e) {
            e.printStackTrace();
            return new PendingResult<>(null);
        }
    }
}
