/*
 * Stand-in for the io.fotoapparat camera library, which is not served here; a camera is a device,
 * and there is none under the tests. Only the members that CameraUtils and ScanDocumentFragment
 * call. The stand-in camera "sees" the image file named by the system property fotoapparat.frame,
 * or else a plain generated frame.
 */
package io.fotoapparat.parameter;

public enum Flash {
    OFF,
    TORCH
}
