package com.ralneno.pipcam.ashwiniisaiks;

import android.graphics.Bitmap;

public class CropNature {
    /** The picture that CameraGallery_Pip hands on to SlicesFour. */
    static Bitmap cropped;
}
