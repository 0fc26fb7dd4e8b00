/*
 * Stand-in for the io.fotoapparat camera library, which is not served here; a camera is a device,
 * and there is none under the tests. Only the members that CameraUtils and ScanDocumentFragment
 * call. The stand-in camera "sees" the image file named by the system property fotoapparat.frame,
 * or else a plain generated frame.
 */
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a camera session draws its preview into. The stand-in draws nothing. */
public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
