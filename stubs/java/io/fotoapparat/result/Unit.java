/*
 * Stand-in for the io.fotoapparat camera library, which is not served here; a camera is a device,
 * and there is none under the tests. Only the members that CameraUtils and ScanDocumentFragment
 * call. The stand-in camera "sees" the image file named by the system property fotoapparat.frame,
 * or else a plain generated frame.
 */
package io.fotoapparat.result;

/** The value of a result that carries none (the library's Kotlin Unit). */
public enum Unit {
    INSTANCE
}
