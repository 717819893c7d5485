/*
 * Drives CameraGallery_Pip through both pickers and a cancel, handing results back through the
 * shadow's receiveResult. Each test checks what lands in CropNature.cropped and whether SlicesFour
 * is started. Gallery pictures are real JPEG files in the cache directory, so the decode path runs
 * end to end.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PicturePathTest {
    private CameraGallery_Pip screen;
    private ShadowActivity shadow;

    @Before
    public void openScreen() {
        // The static field outlives any single screen, so it is reset first; otherwise the cancel
        // test's null check could see a picture left by an earlier test.
        CropNature.cropped = null;
        screen = Robolectric.buildActivity(CameraGallery_Pip.class).setup().get();
        shadow = shadowOf(screen);
    }

    /** Writes a JPEG of the given size, as a gallery would hold it, and returns its file Uri. */
    static Uri jpeg(Context context, int width, int height) throws IOException {
        // Putting the size in the name keeps files of different sizes apart.
        File file = new File(context.getCacheDir(), "picture" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap compressed at quality 90; only its dimensions matter to the
            // tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void galleryPictureReachesSlicesFour() throws IOException {
        screen.findViewById(R.id.gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // receiveResult routes the result to onActivityResult under the request code the pick was
        // started with.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(jpeg(screen, 40, 30)));

        assertEquals(SlicesFour.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The 40 by 30 size comes back unchanged, because this screen decodes without scaling.
        assertEquals(40, CropNature.cropped.getWidth());
        assertEquals(30, CropNature.cropped.getHeight());
    }

    @Test
    public void cameraPictureReachesSlicesFour() {
        screen.findViewById(R.id.camera).performClick();
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);

        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertEquals(SlicesFour.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // assertSame shows the camera bitmap is stored as the same object, not decoded again.
        assertSame(photo, CropNature.cropped);
    }

    @Test
    public void cancelledPickOpensNothing() {
        screen.findViewById(R.id.gallery).performClick();
        // A cancelled pick with null data must neither start SlicesFour nor change
        // CropNature.cropped.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(CropNature.cropped);
    }
}
