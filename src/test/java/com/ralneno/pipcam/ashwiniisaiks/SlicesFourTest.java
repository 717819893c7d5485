/*
 * Robolectric tests of the SlicesFour editor, each built over a plain red 60 by 80 picture in
 * CropNature.cropped. The tests press its controls and read back what its image views show, the
 * file and MediaStore row a save leaves, and the intents it starts. They also check the helpers
 * Blur.fastblur, compositeDrawableWithMask and resize against worked pixel values. Frames are
 * compared by sampling one border pixel against the matching big drawable.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SlicesFourTest {
    private SlicesFour editor;
    private ShadowActivity shadow;

    @Before
    public void openEditor() {
        // This is set before the activity is built, since the editor takes its picture from the
        // field while it is created. A uniform red makes the blurred border predictable.
        CropNature.cropped = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        CropNature.cropped.eraseColor(Color.RED);
        editor = Robolectric.buildActivity(SlicesFour.class).setup().get();
        shadow = shadowOf(editor);
    }

    private Bitmap shown(int id) {
        // Works only for views that show a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    private int id(String name, String type) {
        // Looks a resource up by name, so loops can reach big1..big29 and
        // background1..background29. getIdentifier returns 0 when no such name exists.
        return editor.getResources().getIdentifier(name, type, editor.getPackageName());
    }

    /** The frame on screen has the colour of drawable big{number} on its border, left of the window. */
    private void assertFrame(int number) {
        Bitmap big = BitmapFactory.decodeResource(editor.getResources(), id("big" + number, "drawable"));
        Bitmap frame = shown(R.id.frame);
        // The point (17, 60) is scaled from a 90 by 120 grid to the frame's size with integer
        // division, so a 180 by 240 frame is read at (34, 120).
        assertEquals(big.getPixel(17, 60), frame.getPixel(17 * frame.getWidth() / 90, 60 * frame.getHeight() / 120));
    }

    @Test
    public void opensOnThePictureWithFrameOneOverItsBlurredMaskedCopy() {
        // assertSame shows the picture view holds the very bitmap from CropNature.cropped.
        assertSame(CropNature.cropped, shown(R.id.backimage));
        assertFrame(1);
        Bitmap background = shown(R.id.backgroundimage);
        // The centre lies in the mask's window, so the background is fully transparent there.
        assertEquals(0, Color.alpha(background.getPixel(background.getWidth() / 2, background.getHeight() / 2)));
        // Averaging identical red pixels gives red again, so the blurred border stays exactly
        // Color.RED.
        assertEquals(Color.RED, background.getPixel(2, 2));
    }

    @Test
    public void eachStripIconChoosesItsFrame() {
        // Icon background(i + 1) must set the zero-based selectedIndex to i and show frame big(i +
        // 1), for all 29 icons.
        for (int i = 0; i < 29; i++) {
            editor.findViewById(id("background" + (i + 1), "id")).performClick();
            assertEquals(i, editor.selectedIndex);
            assertFrame(i + 1);
        }
    }

    @Test
    public void backgroundControlShowsTheStrip() {
        editor.findViewById(R.id.background).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.backgroundhorizontal).getVisibility());
    }

    @Test
    public void galleryPhotoReplacesThePictureAtHalfSizeAndCancelChangesNothing() throws Exception {
        // Choosing frame three first lets the test show, at the end, that a new picture keeps the
        // chosen frame.
        editor.findViewById(R.id.background3).performClick();
        editor.findViewById(R.id.gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PicturePathTest.jpeg(editor, 80, 60)));
        Bitmap picture = shown(R.id.backimage);
        // The 80 by 60 photo is shown at 40 by 30, half of each side.
        assertEquals(40, picture.getWidth());
        assertEquals(30, picture.getHeight());
        assertFrame(3);

        // A cancelled result for the same pick must leave the shown bitmap as the same object.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertSame(picture, shown(R.id.backimage));
    }

    /** A gallery whose query for the picked picture finds no row. */
    public static class EmptyGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has the DATA column but no rows, so moveToFirst on it returns false.
            return new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void galleryPickThatGivesNoPictureLeavesTheScreenAsItWas() throws Exception {
        Bitmap picture = shown(R.id.backimage);
        editor.findViewById(R.id.gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        File text = new File(editor.getCacheDir(), "note.txt");
        // Text bytes make BitmapFactory return null rather than throw.
        Files.write(text.toPath(), "not a picture".getBytes());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertSame(picture, shown(R.id.backimage));

        // Registers the provider under the authority gallery, so its empty query answers the
        // content Uri below.
        Robolectric.buildContentProvider(EmptyGallery.class).create("gallery");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        assertSame(picture, shown(R.id.backimage));
    }

    private static MotionEvent fingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[1].id = 1;
        coords[1].x = spread;
        // Pointer 0 sits at (0, 0) and pointer 1 at (spread, 0), so the two fingers are spread
        // pixels apart.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pictureMovesWithOneFingerAndScalesWithTwo() {
        View picture = editor.findViewById(R.id.backimage);
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 50, 0));
        // Down at (10, 10), then a move to (30, 50): the view shifts by 20 and 40.
        assertEquals(20, picture.getTranslationX(), 0.01);
        assertEquals(40, picture.getTranslationY(), 0.01);

        // Pointer index 1 is packed into the action bits, which marks a second finger going down
        // 50 px from the first.
        picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50));
        picture.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100));
        // At scale 1 the spread grows from 50 to 100, which doubles the distance, so both scales
        // are expected to reach 2.
        assertEquals(2, picture.getScaleX(), 0.01);
        assertEquals(2, picture.getScaleY(), 0.01);
    }

    @Test
    public void shareTurnsTheBackgroundToNinetyDegrees() {
        editor.findViewById(R.id.share).performClick();
        editor.findViewById(R.id.share).performClick();
        // After two presses, the background is expected to be at 90 degrees.
        assertEquals(90, editor.findViewById(R.id.backgroundimage).getRotation(), 0.01);
    }

    @Test
    public void saveWritesTheCaptureRegistersItAndOpensFinalOutput() {
        editor.findViewById(R.id.save).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), AdClass.storname).listFiles();
        assertEquals(1, saved.length);
        // One press writes one JPEG into the AdClass.storname folder. Its width matching the main
        // layout's shows that the layout itself was captured.
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.findViewById(R.id.mainlayout).getWidth(), jpeg.getWidth());
        // The file is also registered in MediaStore, with its path in the DATA column.
        ShadowContentResolver.InsertStatement row = shadowOf(editor.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved[0].getPath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(FinalOutput_Pip.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSaveSaysSoAndStaysOnTheEditor() throws Exception {
        // A plain file with the folder's name takes its place, so the folder cannot be created and
        // the save fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AdClass.storname).createNewFile());
        editor.findViewById(R.id.save).performClick();
        assertNull(shadow.getNextStartedActivity());
        // The failure shows the save_failed string as a toast instead of opening FinalOutput_Pip.
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finalOutputShowsTheSavedCapture() {
        // The field is cleared first, so the non-null check proves that this save set it.
        SlicesFour.localBitmap = null;
        editor.findViewById(R.id.save).performClick();
        FinalOutput_Pip output = Robolectric.buildActivity(FinalOutput_Pip.class).setup().get();
        assertNotNull(SlicesFour.localBitmap);
        assertSame(SlicesFour.localBitmap, ((BitmapDrawable) ((ImageView) output.findViewById(R.id.output)).getDrawable()).getBitmap());
    }

    @Test
    public void backFinishesAndBringsCameraGalleryForward() {
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(CameraGallery_Pip.class.getName(), next.getComponent().getClassName());
        // Only these two flags are checked, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags()
                & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Test
    public void blurSoftensASharpEdgeAndLeavesItsInputAlone() {
        Bitmap edge = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        new Canvas(edge).drawRect(0, 0, 10, 4, black);

        // Radius 2 averages 5 pixels; columns 0 to 9 are black and 10 to 19 white. At x = 10 the
        // window 8..12 holds 3 white pixels, giving 3 * 255 / 5 = 153; at x = 9 the window 7..11
        // holds 2, giving 102. Clamped edges repeat the end pixels, so x = 0 stays black and x =
        // 19 stays white. All rows match, so the vertical pass changes nothing.
        Bitmap blurred = Blur.fastblur(editor, edge, 2);

        assertEquals(Color.rgb(153, 153, 153), blurred.getPixel(10, 2));
        assertEquals(Color.rgb(102, 102, 102), blurred.getPixel(9, 2));
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        assertEquals(Color.WHITE, blurred.getPixel(19, 3));
        // The source bitmap must still be white at the edge afterwards.
        assertEquals(Color.WHITE, edge.getPixel(10, 2));
    }

    @Test
    public void maskKeepsThePhotoWhereOpaqueAndLeavesItsWindowTransparent() {
        Bitmap photo = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Bitmap mask = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.GRAY);
        for (int x = 5; x < 15; x++) {
            for (int y = 10; y < 20; y++) {
                mask.setPixel(x, y, Color.TRANSPARENT);
            }
        }

        // A 10 by 10 blue photo goes under a 20 by 30 grey mask with a transparent window at x
        // 5..14, y 10..19.
        Bitmap result = editor.compositeDrawableWithMask(photo, mask);

        // The result takes the mask's size, not the photo's.
        assertEquals(20, result.getWidth());
        assertEquals(30, result.getHeight());
        // Where the mask is opaque the photo shows; (10, 15) lies in the window, so its alpha is
        // 0.
        assertEquals(Color.BLUE, result.getPixel(1, 1));
        assertEquals(0, Color.alpha(result.getPixel(10, 15)));
    }

    @Test
    public void resizeFitsTallPicturesToTheHeightAndOthersToTheWidth() {
        // The 100 by 2000 picture is taller than wide, so it is fitted to editor.height minus 120
        // and keeps its 1 : 20 ratio. For example, a height of 1400 gives 1280 by 64.
        Bitmap tall = editor.resize(Bitmap.createBitmap(100, 2000, Bitmap.Config.ARGB_8888));
        assertEquals(editor.height - 120, tall.getHeight());
        assertEquals((editor.height - 120) / 20, tall.getWidth());

        // The 100 by 50 picture is fitted to editor.width and keeps its 2 : 1 ratio. For example,
        // a width of 720 gives 720 by 360.
        Bitmap wide = editor.resize(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        assertEquals(editor.width, wide.getWidth());
        assertEquals(editor.width / 2, wide.getHeight());
    }
}
