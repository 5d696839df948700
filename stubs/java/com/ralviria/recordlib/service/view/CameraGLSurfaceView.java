// Stand-in for the streaming engine's camera preview view (there is no camera or renderer here): a plain GL surface that shows
// nothing.
package com.ralviria.recordlib.service.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CameraGLSurfaceView extends GLSurfaceView {

    public CameraGLSurfaceView(Context context) {
        super(context);
    }
}
