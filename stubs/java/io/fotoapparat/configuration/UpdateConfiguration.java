/*
 * Stand-in for the io.fotoapparat camera library, which is not served here; a camera is a device,
 * and there is none under the tests. Only the members that CameraUtils and ScanDocumentFragment
 * call. The stand-in camera "sees" the image file named by the system property fotoapparat.frame,
 * or else a plain generated frame.
 */
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;

/** Settings to change on a running or stopped camera; null means unchanged. */
public class UpdateConfiguration {

    private final Flash flash;

    private UpdateConfiguration(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Flash flash;

        public Builder flash(Flash flash) {
            this.flash = flash;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(flash);
        }
    }
}
