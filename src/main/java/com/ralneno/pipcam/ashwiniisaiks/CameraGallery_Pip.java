/*
 * Both buttons start a picker for a result. onActivityResult turns the returned photo into a
 * Bitmap, stores it in the static CropNature.cropped and only then starts SlicesFour, which reads
 * that field. A cancelled pick, missing data, an unreadable stream or undecodable bytes end the
 * method early: nothing is started and CropNature.cropped keeps its old value.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/** Takes the picture to edit from the gallery or the camera and opens SlicesFour with it. */
public class CameraGallery_Pip extends Activity {
    /**
     * Request code for the camera. It must differ from SlicesFour.pick_gallery, because
     * onActivityResult treats every other code as a gallery pick.
     */
    static final int pick_camera = 189;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_gallery_pip);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SlicesFour.pick_gallery);
            }
        });
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), pick_camera);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture;
        if (requestCode == pick_camera) {
            // With no output Uri, the capture intent returns a small bitmap in the "data" extra.
            picture = (Bitmap) data.getExtras().get("data");
        } else {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // Decodes at full size. Bytes that are not an image give null, which the check
                // below handles.
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return;
            }
        }
        if (picture == null) {
            return;
        }
        CropNature.cropped = picture;
        startActivity(new Intent(this, SlicesFour.class));
    }
}
