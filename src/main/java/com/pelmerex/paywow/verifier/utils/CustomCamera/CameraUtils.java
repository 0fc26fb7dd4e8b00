package com.pelmerex.paywow.verifier.utils.CustomCamera;

import android.content.Context;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.view.CameraView;

/**
 * Builds the photo camera used by the scanner and switches its torch.
 */
public class CameraUtils {

    /**
     * A camera session on the back camera (the default lens), drawing its preview into cameraView.
     * It is not started here.
     */
    public static Fotoapparat getFotoapparat(Context context, CameraView cameraView) {
        return Fotoapparat.with(context)
                .into(cameraView)
                .build();
    }

    public static void setTorchOn(Fotoapparat fotoapparat) {
        if (fotoapparat != null) {
            fotoapparat.updateConfiguration(UpdateConfiguration.builder().flash(Flash.TORCH).build());
        }
    }

    public static void setTorchOff(Fotoapparat fotoapparat) {
        if (fotoapparat != null) {
            fotoapparat.updateConfiguration(UpdateConfiguration.builder().flash(Flash.OFF).build());
        }
    }
}
