/*
 * Stand-in for the io.fotoapparat camera library, which is not served here; a camera is a device,
 * and there is none under the tests. Only the members that CameraUtils and ScanDocumentFragment
 * call. The stand-in camera "sees" the image file named by the system property fotoapparat.frame,
 * or else a plain generated frame.
 */
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.view.CameraView;

public class FotoapparatBuilder {

    private final Context context;
    private CameraView cameraView;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView cameraView) {
        this.cameraView = cameraView;
        return this;
    }

    public Fotoapparat build() {
        if (cameraView == null) {
            throw new IllegalStateException("CameraView is not set");
        }
        return new Fotoapparat(cameraView);
    }
}
