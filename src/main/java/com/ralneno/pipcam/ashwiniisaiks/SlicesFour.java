/*
 * Builds a picture-in-picture editing screen: the image in CropNature.cropped is shown in a
 * touch-driven ImageView in front of a frame drawable. A copy passed through Blur.fastblur and cut
 * to a matching shape drawable fills the background. Tapping one of 29 icons sets selectedIndex
 * and rebuilds frame and background from the paired entries of mThumbIds1 and shape. A gallery
 * pick swaps in a new picture through onActivityResult and galleryImage, keeping the current
 * index. Save first captures relativemain to a JPEG through storeImage, then opens FinalOutput_Pip
 * either directly or after the interstitial closes.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The click listeners, onActivityResult and storeImage all work on the same instance fields, so
 * the views and bitmaps set in onCreate must exist before any of them runs.
 */
public class SlicesFour extends Activity
{

	/**
	 * Read once in onCreate from the launching Intent's "intVariableName" extra, 0 when the extra
	 * is absent.
	 */
	int check;
	DisplayMetrics displaymetrics;
	/**
	 * width and height hold the screen size in pixels; resize scales every bitmap against them, so
	 * they must be set before its first call.
	 */
	int width, height, w, h;
	/* imageviews */
	ImageView background0;
	/**
	 * Static, so these references belong to the class rather than to one instance; each onCreate
	 * reassigns them from the current layout.
	 */
	static ImageView backgroundimage, selFrame, frame,backimage;

	/**
	 * Last screen capture made by storeImage; being static, it stays reachable after this activity
	 * finishes.
	 */
	static Bitmap localBitmap;
	/**
	 * The resized bitmaps for the current selectedIndex, rebuilt together on every background
	 * change or gallery pick.
	 */
	Bitmap frameimage, mask;

	private FileOutputStream out;
	private String root;
	private File newDir;
	private String fotoname;
	private String absolutePath;
	ImageView   save, share;
	RelativeLayout backgroundhorizontal;
	RelativeLayout relativemain;
	LinearLayout  backgroundclick, gallery;
	private File file;
	 /**
	  * Request code sent with the gallery pick Intent; onActivityResult does not compare against
	  * it.
	  */
	 public static final int pick_gallery = 188;
	/**
	 * Carried across recreation through onSaveInstanceState and onRestoreInstanceState under the
	 * key "file_uri".
	 */
	Uri fileUri = null;
	/**
	 * The only media type for which getOutputMediaFile returns a file; any other value makes it
	 * return null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 101;
	/**
	 * Fades a tapped view from full to 20% opacity; shared by the gallery and save buttons.
	 */
	private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
	Uri selectedImage;
	InterstitialAd mInterstitialAd1;
	// background selection icons
	ImageView[] backgroundicon = new ImageView[29];
	/**
	 * Index into mThumbIds1 and shape for the frame on screen; galleryImage reuses it, so a new
	 * picture keeps the chosen frame.
	 */
	int selectedIndex = 0;
	

	/* background imageIds for images with transparent areas */
	static Integer[] shape = { R.drawable.b1, R.drawable.b2, R.drawable.b3,
			R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7,
			R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11,
			R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15,
			R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19,
			R.drawable.b20, R.drawable.b21, R.drawable.b22, R.drawable.b23,
			R.drawable.b24, R.drawable.b25, R.drawable.b26, R.drawable.b27,
			R.drawable.b28, R.drawable.b29 };

	/**
	 * Frame drawables, paired by index with shape. Both arrays and backgroundicon need 29 entries
	 * so that every icon index from 0 to 28 is valid.
	 */
	static Integer[] mThumbIds1 =
	{
			/*0*/R.drawable.big1, R.drawable.big2,  R.drawable.big3, R.drawable.big4,
			R.drawable.big5,R.drawable.big6,R.drawable.big7, R.drawable.big8,
			R.drawable.big9,R.drawable.big10,R.drawable.big11,R.drawable.big12,
			R.drawable.big13,R.drawable.big14,R.drawable.big15,R.drawable.big16,R.drawable.big17,
			R.drawable.big18, R.drawable.big19,R.drawable.big20,R.drawable.big21,
			R.drawable.big22,
			R.drawable.big23,R.drawable.big24,R.drawable.big25,R.drawable.big26,
			R.drawable.big27,R.drawable.big28,R.drawable.big29,

	};

	/**
	 * Order matters. The layout must be set before any findViewById. The screen metrics must be
	 * read before the first resize. layoutdefinition must fill backgroundicon before listeners are
	 * attached, or backgroundicon[0] is still null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slice4_1);

		// Starts Mobile Ads initialization; the completion callback does nothing, and the
		// interstitial load below does not wait for it.
		MobileAds.initialize(this,
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {}});

mInterstitialAd1 = new InterstitialAd(this);
mInterstitialAd1.setAdUnitId(getResources().getString(R.string.full2));
mInterstitialAd1.loadAd(new AdRequest.Builder().build());
// Closing the interstitial is the second route to FinalOutput_Pip. CLEAR_TOP with SINGLE_TOP
// reuses an instance already in the task and drops the activities above it.
mInterstitialAd1.setAdListener(new AdListener(){
	@Override
	public void onAdClosed() {
		startActivity(new Intent(getApplicationContext(), FinalOutput_Pip.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}
});

		backimage = (ImageView) findViewById(R.id.backimage);
		backimage.setOnTouchListener(new Mul_Touch_1());
		// Shows the bitmap in CropNature.cropped, the same bitmap the background below is built
		// from.
		backimage.setImageBitmap(CropNature.cropped);
		frame = (ImageView) findViewById(R.id.frame);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		backgroundimage = (ImageView) findViewById(R.id.backgroundimage);

		/* select initial background image */
		frameimage = resize(BitmapFactory.decodeResource(getResources(),
				mThumbIds1[selectedIndex]));
		mask = resize(BitmapFactory.decodeResource(getResources(),
				shape[selectedIndex]));
		frame.setImageBitmap(frameimage);

		// Resizing first means the blur works on a screen-sized bitmap; compositeDrawableWithMask
		// then stretches the result to the mask's exact size.
		Bitmap userPic  = resize(CropNature.cropped);
		/* blurred copy of the user picture, masked by the selected shape, becomes the background */
		Bitmap processedBMP =	Blur.fastblur(getApplicationContext(), userPic, 24);
		backgroundimage.setImageBitmap(compositeDrawableWithMask(processedBMP, mask));

		check = getIntent().getIntExtra("intVariableName", 0);



		/* relative main keeps background frame and user image positions */
		relativemain = (RelativeLayout) findViewById(R.id.mainlayout);

		layoutdefinition();
		// Each of the 29 listeners stores its own index in selectedIndex and rebuilds frame and
		// background; the index must stay within mThumbIds1 and shape.
		backgroundicon[0].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 0;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[1].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 1;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[2].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 2;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[3].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 3;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[4].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 4;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[5].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 5;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[6].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 6;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[7].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 7;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[8].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 8;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[9].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 9;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[10].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 10;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[11].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 11;
				changebackground(selectedIndex);
			}
		});

		backgroundicon[12].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 12;
				changebackground(selectedIndex);
			}
		});

		backgroundicon[13].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 13;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[14].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 14;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[15].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 15;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[16].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 16;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[17].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 17;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[18].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 18;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[19].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 19;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[20].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 20;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[21].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 21;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[22].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 22;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[23].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 23;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[24].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 24;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[25].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 25;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[26].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 26;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[27].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 27;
				changebackground(selectedIndex);
			}
		});
		backgroundicon[28].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectedIndex = 28;
				changebackground(selectedIndex);
			}
		});

		/* Photos selected from gallery */
		gallery = (LinearLayout) findViewById(R.id.gallery);
		/* background click */
		backgroundclick = (LinearLayout) findViewById(R.id.background);

		gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.startAnimation(buttonClick);
				Intent picture = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// ACTION_PICK on the external images table; the result comes back through
				// onActivityResult.
				startActivityForResult(picture, pick_gallery);

			}
		});

	backgroundclick.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// horizontalvisibility hides the icon strip and the next line shows it again, so the
			// click always ends with the strip visible.
			horizontalvisibility();
			backgroundhorizontal.setVisibility(View.VISIBLE);

		}
	});

		/* save share and photo selection layout */
	save = (ImageView) findViewById(R.id.save);
		share = (ImageView) findViewById(R.id.share);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			arg0.startAnimation(buttonClick);
				// storeImage runs first and synchronously, so relativemain is captured before the
				// ad or the next screen covers it.
				// A failed save stays on this screen.
				if (!storeImage())
					return;
				// When an interstitial is ready it is shown and its onAdClosed opens
				// FinalOutput_Pip; otherwise the same activity is started here, so each successful
				// save leads there.
				if(mInterstitialAd1.isLoaded() && mInterstitialAd1 != null) {
					mInterstitialAd1 .show();}else {

					Intent i = new Intent(getApplicationContext(), FinalOutput_Pip.class);
					startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));}

			}
		});
//rotate the background by 90 degrees
	share.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {

			// setRotation sets an absolute angle, so repeated taps leave the background at 90
			// degrees rather than turning it further; frame and foreground keep their orientation.
			backgroundimage.setRotation(90);}
		});

	}

	/** Create a file Uri for saving an image */
	public Uri getOutputMediaFileUri(int mediaType) {
		return Uri.fromFile(getOutputMediaFile(mediaType));
	}

	/** Create a File for saving an image */
	public static File getOutputMediaFile(int mediaType) {
		// Builds a path in a "Hello Camera" folder under the public Pictures directory. A failed
		// mkdirs is only logged, so the returned File may point into a missing folder; nothing is
		// written here.
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Hello Camera");
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("Hello Camera", "Oops! Failed create " + "Hello Camera"
						+ " directory");
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;
		// Example: MEDIA_TYPE_IMAGE gives Pictures/Hello Camera/IMG_ plus the yyyyMMdd_HHmmss
		// stamp plus .jpg; two calls within the same second produce the same name.
		if (mediaType == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}
		return mediaFile;
	}

	/* crop the bitmap to its non transparent area */
	public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
		// The minimums start past the last column and row and the maximums at -1, so any visible
		// pixel pulls them into range; if none is found, max stays below min.
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				// Shifting the packed ARGB int right by 24 and masking with 255 isolates the alpha
				// byte; for example, 0x80FF0000 gives 128.
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
				if (alpha > 0) // pixel is not 100% transparent
				{
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}
		// Example: in a 4x4 bitmap whose only visible pixels are (1,1) and (2,3), minX is 1, maxX
		// 2, minY 1 and maxY 3. The crop starts at (1,1) with width 2 and height 3, the +1
		// counting both inclusive edges.
		if ((maxX < minX) || (maxY < minY))
			return null; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX)
				+ 1, (maxY - minY) + 1);
	}

	/* for background change */
	public void changebackground(int selectedindex) {
		// Decodes both drawables again on each tap. The background is always rebuilt from
		// CropNature.cropped, not from the picture currently in backimage.
		frameimage = resize(BitmapFactory.decodeResource(getResources(),
				mThumbIds1[selectedindex]));
		mask = resize(BitmapFactory.decodeResource(getResources(),
				shape[selectedindex]));
		frame.setImageBitmap(frameimage);
		Bitmap userPic  = resize(CropNature.cropped);
		/* blurred copy of the user picture, masked by the selected shape, becomes the background */
		Bitmap processedBMP =	Blur.fastblur(getApplicationContext(), userPic, 24);
		backgroundimage.setImageBitmap(compositeDrawableWithMask(processedBMP, mask));
	}

	/* scales the bitmap to the mask size and keeps only the area covered by the mask */
	public Bitmap compositeDrawableWithMask(final Bitmap bm1, final Bitmap maskBm) {
		// Stretching bm1 to the mask's exact size lines the two up pixel for pixel; the aspect
		// ratio is not kept.
		Bitmap resultBm1 = Bitmap.createScaledBitmap(bm1, maskBm.getWidth(), maskBm.getHeight(), true);
		final Bitmap resultBitmap = Bitmap.createBitmap(maskBm.getWidth(), maskBm.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas composeCanvas = new Canvas(resultBitmap);
		final Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the photo already on the canvas and multiplies its alpha by the mask's
		// alpha, ignoring mask colours. Mask alpha 255 keeps a pixel, 0 clears it, and 128 leaves
		// it about half transparent.
		maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// The photo must go down first as the destination for DST_IN to cut it by the mask drawn
		// next.
		composeCanvas.drawBitmap(resultBm1, 0, 0, null);
		composeCanvas.drawBitmap(maskBm, 0, 0, maskedPaint);
		maskedPaint.setXfermode(null);
		return resultBitmap;
	}

	/* gallery method for picture selection */
	public void galleryImage(int resultCode, Intent data) throws IOException {
		// The picker's result Uri is turned into a file path through getRealPathFromURI.
		selectedImage = data.getData();
		String imagePath = getRealPathFromURI(selectedImage);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 decodes at half width and half height, a quarter of the pixels: a
		// 4000x3000 photo comes out 2000x1500.
		options.inSampleSize = 2;
		Bitmap original = BitmapFactory.decodeFile(imagePath, options);
		// A pick that gives no readable picture leaves the screen as it was.
		if (original == null)
			return;
		// backimage gets the decoded picture as is, while the background uses a resized copy cut
		// to the mask for the current selectedIndex.
		backimage.setImageBitmap(original);
		frameimage = resize(BitmapFactory.decodeResource(getResources(),
				mThumbIds1[selectedIndex]));
		mask = resize(BitmapFactory.decodeResource(getResources(),
				shape[selectedIndex]));
		frame.setImageBitmap(frameimage);
		Bitmap userPic  = resize(original);
		/* blurred copy of the user picture, masked by the selected shape, becomes the background */
		Bitmap processedBMP =	Blur.fastblur(getApplicationContext(), userPic, 24);
		backgroundimage.setImageBitmap(compositeDrawableWithMask(processedBMP, mask));
	}

	/**
	 * galleryImage hands the returned path to BitmapFactory.decodeFile.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = getContentResolver().query(contentUri, null, null,
				null, null);
		// With no cursor, the URI's own path is used as a file path. Otherwise the DATA column of
		// the first row is read; an empty cursor or one without that column gives no path.
		if (cursor == null) {
			return contentUri.getPath();
		} else {
			String path = null;
			try {
				int column_index = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst() && column_index >= 0)
					path = cursor.getString(column_index);
			} finally {
				// Closing in finally releases the cursor even when reading the column throws.
				cursor.close();
			}
			return path;
		}

	}

	/**
	 * Only hides backgroundhorizontal; the background click shows it again right after calling
	 * this.
	 */
	public void horizontalvisibility() {

		backgroundhorizontal.setVisibility(View.GONE);


	}
//imageview cordinates
	public void layoutdefinition() {
		// Icon slot i is bound to view id background(i+1); for example, backgroundicon[0] is
		// background1. onCreate relies on every slot being filled.
		backgroundhorizontal = (RelativeLayout) findViewById(R.id.backgroundhorizontal);
		backgroundicon[0] = (ImageView) findViewById(R.id.background1);
		backgroundicon[1] = (ImageView) findViewById(R.id.background2);
		backgroundicon[2] = (ImageView) findViewById(R.id.background3);
		backgroundicon[3] = (ImageView) findViewById(R.id.background4);
		backgroundicon[4] = (ImageView) findViewById(R.id.background5);
		backgroundicon[5] = (ImageView) findViewById(R.id.background6);
		backgroundicon[6] = (ImageView) findViewById(R.id.background7);
		backgroundicon[7] = (ImageView) findViewById(R.id.background8);
		backgroundicon[8] = (ImageView) findViewById(R.id.background9);
		backgroundicon[9] = (ImageView) findViewById(R.id.background10);
		backgroundicon[10] = (ImageView) findViewById(R.id.background11);
		backgroundicon[11] = (ImageView) findViewById(R.id.background12);
		backgroundicon[12] = (ImageView) findViewById(R.id.background13);
		backgroundicon[13] = (ImageView) findViewById(R.id.background14);
		backgroundicon[14] = (ImageView) findViewById(R.id.background15);
		backgroundicon[15] = (ImageView) findViewById(R.id.background16);
		backgroundicon[16] = (ImageView) findViewById(R.id.background17);
		backgroundicon[17] = (ImageView) findViewById(R.id.background18);
		backgroundicon[18] = (ImageView) findViewById(R.id.background19);
		backgroundicon[19] = (ImageView) findViewById(R.id.background20);
		backgroundicon[20] = (ImageView) findViewById(R.id.background21);
		backgroundicon[21] = (ImageView) findViewById(R.id.background22);
		backgroundicon[22] = (ImageView) findViewById(R.id.background23);
		backgroundicon[23] = (ImageView) findViewById(R.id.background24);
		backgroundicon[24] = (ImageView) findViewById(R.id.background25);
		backgroundicon[25] = (ImageView) findViewById(R.id.background26);
		backgroundicon[26] = (ImageView) findViewById(R.id.background27);
		backgroundicon[27] = (ImageView) findViewById(R.id.background28);
		backgroundicon[28] = (ImageView) findViewById(R.id.background29);

	}


	/**
	 * Same DST_IN cut as compositeDrawableWithMask, but src is not scaled. It is drawn at its own
	 * size from the top-left, so parts beyond the mask are cut off and uncovered areas stay
	 * transparent.
	 */
	Bitmap masking(Bitmap src, Bitmap mask) {
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawBitmap(src, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);
		return result;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any RESULT_OK result is treated as a gallery pick, whatever the request code; a
		// cancelled pick changes nothing.
		if (resultCode == RESULT_OK) { // picture selection from gallery
			try {
				galleryImage(resultCode, data);
			} catch (IOException e) {
				// An IOException is only printed; the screen keeps its previous pictures.
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Reads back the Uri stored under "file_uri"; it is null if none was set.
		fileUri = savedInstanceState.getParcelable("file_uri");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", fileUri);
	}

	/* scale the image to the screen, keeping its aspect ratio */
	public Bitmap resize(Bitmap image) {
		float w = image.getWidth();
		float h = image.getHeight();

		// The height cap is the screen height minus 120. Example on a 1080x1920 screen (cap 1800):
		// a 1000x2000 image becomes 900x1800, since 1800*0.5 is 900. An 800x600 image is scaled up
		// to 1080 wide and 1080*0.75 = 810 high. The int casts truncate, and filtering is off.
		float maxWidth = width;
		float maxHeight = height-120;
		float widthHeightRatio = w / h;
		float heightWidthRatio = h / w;
		if (h > maxHeight) {

			image = Bitmap.createScaledBitmap(image, (int) (maxHeight * widthHeightRatio),
					(int) maxHeight, false);
		} else {

			image = Bitmap.createScaledBitmap(image, (int) maxWidth,
					(int) (maxWidth * heightWidthRatio), false);
		}

		return image;
	}

	/* Store image into sd card */

	public boolean storeImage() {
		// Enabling the cache lets getDrawingCache render relativemain; createBitmap copies it
		// before disabling the cache, which discards the cached bitmap.
		relativemain.setDrawingCacheEnabled(true);
		localBitmap = Bitmap.createBitmap(relativemain.getDrawingCache());
		relativemain.setDrawingCacheEnabled(false);
		root = Environment.getExternalStorageDirectory().toString();
		// The folder name comes from AdClass.storname. mkdir creates only the last level and its
		// result is not checked, so a failure surfaces when the stream opens.
		newDir = new File(root + "/" + AdClass.storname);
		if (!newDir.exists()) {
			newDir.mkdir();
		}
		// A millisecond timestamp keeps names distinct between saves, e.g. Image followed by the
		// millis and .jpg.
		fotoname = "Image" + System.currentTimeMillis() + ".jpg";
		file = new File(newDir, fotoname); // New Instance of file is created
		absolutePath = file.getAbsolutePath();

		// A file that could not be written is shown to the user and reported to the save click,
		// which then stays here. A failed gallery registration leaves the file saved.
		boolean saved = false;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 90; any transparency in the capture is not kept.
			localBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			// saved flips only after the stream closes, so an exception from the MediaStore insert
			// or notifyChange still returns true.
			saved = true;

			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getPath());
			values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
			this.getApplication().getContentResolver()
					.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			getApplication()
					.getContentResolver()
					.notifyChange(Uri.parse("file://" + file.getPath()), null);
		} catch (Exception e) { // Ignore
		}
		if (!saved)
			Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
		return saved;

	}
	public void onBackPressed(){
		
		// super finishes this activity; CameraGallery_Pip is then started with CLEAR_TOP and
		// SINGLE_TOP, reusing an instance already in the task.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), CameraGallery_Pip.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
}
