/*
 * Provides static helpers for three jobs: turning a content or document Uri into a path string
 * through ContentResolver queries; loading and reshaping bitmaps (sampled decoding, EXIF rotation,
 * center cropping, scaling, rounded corners, PNG encoding); and painting bitmaps or drawables into
 * a rectangle on a Canvas. getFilePath hands off to getPath, which picks a branch by Uri authority
 * and scheme and uses getDataColumn for the query. loadRotatedBitmap chains getExifRotation,
 * decodeSampledBitmap and rotateBitmap, and drawDrawable picks drawCentered, drawStretched or
 * drawTiled by the MODE_ constants. No mutable state is shared. Each method also times itself and,
 * on its normal return paths, prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils2 {
	/**
	 * Log tag used by scaleBitmap's info messages.
	 */
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Picks the source of the path by the kind of Uri. On KitKat or later, document Uris go to the
	 * external-storage, downloads or media case by authority, and never reach the scheme checks.
	 * Other Uris are compared case-insensitively with two decoded scheme constants: the first
	 * leads to a query, the second returns the Uri's own path. Returns null when no branch
	 * produces a value, including a document Uri whose authority matches none of the three checks.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getPath(Context context, Uri uri) {
long methodStart = System.currentTimeMillis();

		// The @TargetApi annotation only silences lint; this runtime check keeps DocumentsContract
		// from being called on older releases.
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split by a decoded separator; the first piece is compared
				// with a decoded constant and the second is appended to the external storage
				// directory.
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

				final String type = split[0];

				// Only this one type is resolved; any other type falls out of the branch and the
				// method returns null.
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
				
					final String s = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
					return s;
				}
			} else if (isDownloadsDocument(uri)) {

				// The downloads document id must parse as a long, since Long.valueOf throws
				// NumberFormatException otherwise; it is appended to a decoded base Uri and that
				// row is queried without a selection.
				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

				final String s = getDataColumn(context, contentUri, null, null);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
				return s;
			} else if (isMediaDocument(uri)) {
				// Media document ids are split the same way: the first piece is matched against
				// three decoded constants to pick the Images, Video or Audio external content Uri,
				// and the second is bound as the single selection argument of a decoded selection.
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

				final String type = split[0];

				Uri contentUri = null;

				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				final String[] selectionArgs = new String[]{split[1]};

				final String s = getDataColumn(context, contentUri, selection, selectionArgs);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
				return s;
			}

		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For Uris accepted by isGooglePhotosUri the last path segment is returned directly,
            // without any query.
            if (isGooglePhotosUri(uri)) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
                return uri.getLastPathSegment();
            }

			// Other Uris of this scheme are queried as they are, with no selection.
			final String s = getDataColumn(context, uri, null, null);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
			return s;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			// For this scheme the Uri path itself is the result, with no ContentResolver access.
			final String s = uri.getPath();
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
			return s;
		}
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}

        return null;
	}

	/**
	 * Draws the bitmap so it exactly fills the rectangle, scaling width and height independently;
	 * a 100x50 bitmap in a 200x200 rectangle gets factors 2.0 and 4.0, so the aspect ratio is not
	 * kept.
	 */
	public static void drawStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long methodStart = System.currentTimeMillis();
// The float cast is needed so the ratio is not cut to an integer; 150/100 would otherwise give 1
// instead of 1.5.
float f1 = (right - left) / (float)bitmap.getWidth();
		float f2 = (bottom - top) / (float)bitmap.getHeight();
		// save and restore bracket the translate and scale so later drawing on the caller's canvas
		// is not shifted or scaled.
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(f1, f2);
		canvas.drawBitmap(bitmap, 0f, 0f, paint);
		canvas.restore();
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
	}

    /**
     * Reads the EXIF orientation through a decoded attribute name and maps only the three plain
     * rotation values to degrees; every other value, including flips and the ORIENTATION_NORMAL
     * default for a missing tag, gives 0. An unreadable file is printed and also gives 0, so
     * callers cannot tell failure from no rotation.
     */
    public static int getExifRotation(String fileName) {
long methodStart = System.currentTimeMillis();
int iw = 0;
        try {
            final ExifInterface exifInterface = new ExifInterface(fileName);
            final int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    iw = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    iw = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    iw = 270;
                    break;
					}
        }
		catch (IOException e) {
            e.printStackTrace();
        }

        // The degree value is passed to Logger3.error on every call, even when it is 0.
        Logger3.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + iw);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return iw;
    }

    /**
     * Scales the source uniformly so it covers width x height, then cuts the centered width x
     * height window from the scaled copy. The source itself is returned when it is null or already
     * exactly the target size.
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
long methodStart = System.currentTimeMillis();
if (source == null) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return source;
        }

        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();

        if (sourceWidth == width && sourceHeight == height) {long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return source;
        }

        final Matrix matrix = new Matrix();

        // The scale first matches the heights; if that leaves the scaled width short of the
        // target, the width ratio is used instead, so both dimensions end up at least as large as
        // the target. Example: source 400x200 to 100x100 gives scale 0.5, scaled width 200 >= 100,
        // so scale1 stays 0.5 and the scaled copy is 200x100.
        final float scale = ((float) height / sourceHeight);

        final float scale1 = (sourceWidth * scale  < width) ?((float)width/sourceWidth):scale;

        matrix.postScale(scale1, scale1);

        // scaleWidth and scaleHeight are the overflow past the target; in the example they are 100
        // and 0, so x = 50, y = 0 and the crop keeps columns 50 to 149.
        final float scaleWidth = (sourceWidth * scale1) - width;

        final float scaleHeight = sourceHeight * scale1 - height;
        if (scaleWidth > 0 || scaleHeight > 0) {
            final Bitmap scaledSource = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
            int x = (scaleWidth > 0 )?(int) scaleWidth/2:0;
            int y = (scaleHeight > 0 )?(int) scaleHeight/2:0;
            final Bitmap crop = Bitmap.createBitmap(scaledSource, x, y, width, height);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return crop;
        }

        // Reached when neither dimension overflows, so the scaled copy already matches the target
        // and is returned uncropped.
        final Bitmap scaledSource = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return scaledSource;
    }

    /**
     * True when the Uri authority equals a decoded constant; String.equals returns false for a
     * null authority.
     */
    public static boolean isDownloadsDocument(Uri uri) {
long methodStart = System.currentTimeMillis();
boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return b;
	}

	/**
	 * Repeats the bitmap across the rectangle with a REPEAT BitmapShader when it fits inside in
	 * both dimensions; a bitmap larger than the rectangle in either dimension is stretched through
	 * drawStretched instead.
	 */
	public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long methodStart = System.currentTimeMillis();

		if (bitmap.getWidth() <= (right - left) && bitmap.getHeight() <= (bottom-top)) {
			// The rect starts at 0,0 because the canvas is translated to left, top, which also
			// puts the first tile at the rectangle's corner.
			Rect rect = new Rect(0, 0, right-left, bottom-top);
			BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			// The paint's previous shader is kept and set back after drawing, since the caller
			// owns the paint and would otherwise keep drawing with the tile shader.
			Shader shader = paint.getShader();
			
			paint.setShader(bitmapShader);
			canvas.save();
			canvas.translate(left, top);
			canvas.drawRect(rect, paint);
			paint.setShader(shader);
			canvas.restore();
		} else {
			drawStretched(canvas, bitmap, left, top, right, bottom, paint);
		}
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
	}

	/**
	 * Draws a bitmap that fits at its natural size, centered. A bitmap larger in either dimension
	 * is first scaled down uniformly to fit inside the rectangle. It never scales up.
	 */
	public static void drawCentered(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long methodStart = System.currentTimeMillis();
int iw = bitmap.getWidth();
		int ih = bitmap.getHeight();
		int width = right - left;
		int height = bottom - top;

		canvas.save();
		if (iw > width || ih > height) {
			float w2 = iw;
			float h2 = ih;
			
			// Comparing width*ih with height*iw compares aspect ratios without division. Example:
			// a 400x200 bitmap in a 100x100 box gives 20000 against 40000, so the else branch
			// scales by 100/400 = 0.25 to 100x50 and offsets it by (0, 25).
			if ((width * ih) > (height * iw)) {
				float scale = (float)height / h2;
				canvas.translate(left + ((width - (int)(w2 * scale)) / 2), top + ((height - (int)(h2 * scale)) / 2));
				canvas.scale(scale, scale);
			} else {
				float scale = (float)width / w2;
				canvas.translate(left + ((width - (int)(w2 * scale)) / 2), top + ((height - (int)(h2 * scale)) / 2));
				canvas.scale(scale, scale);
			}
		} else {
			// When the bitmap fits only integer offsets are applied; an odd leftover loses its
			// half pixel to integer division, so 100 px in 101 px gives offset 0.
			canvas.translate(left + ((width - (int)iw) / 2), top + ((height - (int)ih) / 2));
		}

		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
	}

	/**
	 * Returns a new bitmap rotated by the given degrees; createBitmap sizes the result to the
	 * rotated bounds, so 90 or 270 swaps width and height.
	 */
	public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
long methodStart = System.currentTimeMillis();
final Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        final Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return bitmap1;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second uses the largest
     * power-of-two sample size whose halving still keeps both sides at or above width and height.
     * Example: a 4000x3000 image for 1000x1000 goes to 2, since 2000 >= 1000 and 1500 >= 1000,
     * then stops because 750 < 1000, giving about 2000x1500.
     */
    public static Bitmap decodeSampledBitmap(String fileName, int width, int height) {
long methodStart = System.currentTimeMillis();
Bitmap bitmap = null;

        try {
            final File file = new File(fileName);
            final BitmapFactory.Options options1 = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight.
            options1.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options1);
            int sampleSize = 1;
            while (options1.outWidth / sampleSize /2 >= width && options1.outHeight / sampleSize /2 >= height) {
                sampleSize *= 2;
            }
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            // A fresh options object is used so inJustDecodeBounds is off for the real decode.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options2);
        } catch (FileNotFoundException e) {
            // A missing file is printed and leaves the result null.
            e.printStackTrace();
			}
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}

        return bitmap;
    }

    /**
     * Returns a new ARGB_8888 copy of the bitmap with corners rounded by padding, used as both x
     * and y radius; null input gives null.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float padding) {
long methodStart = System.currentTimeMillis();
if (bitmap == null) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }

        final Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap1);
        final Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The target starts fully transparent and the rounded rectangle is painted as an opaque
        // mask; its grey color never shows because the next step replaces it.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, padding, padding, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so the corners outside the
        // rounded rectangle stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return bitmap1;
	}

	/**
	 * Sets the matrix to map a fileWidth x fileHeight image onto the rectangle: setTranslate, then
	 * preScale, so scaling is applied to the image before it is moved to left, top. Example: a
	 * 200x100 file into a 100x50 rectangle gets 1.01 * 100 / 200 = 0.505 on both axes.
	 */
	public static void configureMatrix(Matrix matrix, int fileWidth, int fileHeight, int left, int top, int right, int bottom) {
long methodStart = System.currentTimeMillis();
matrix.setTranslate(left, top);
		// scales about 1% past the target bounds
		matrix.preScale((float) ((1.01 * (right - left)) / (fileWidth)),
				(float) ((1.01 * (bottom - top)) / (fileHeight)));
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}

	}

	/**
	 * Draws drawable1 and then drawable2 on top, each at its intrinsic size and anchored top-left,
	 * into a bitmap sized by drawable1; any part of drawable2 beyond that size is cut off. Both
	 * drawables keep the bounds set here afterwards, and the result is a BitmapDrawable at the
	 * display's density.
	 */
	public static Drawable mergeDrawables(Context context, Drawable drawable1, Drawable drawable2) {
long methodStart = System.currentTimeMillis();
final int h = drawable1.getIntrinsicHeight();
		final int w = drawable1.getIntrinsicWidth();

		final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		
		final int h2 = drawable2.getIntrinsicHeight();
		final int w2 = drawable2.getIntrinsicWidth();

		drawable1.setBounds(0, 0, w, h);
		drawable1.draw(canvas);
		
		drawable2.setBounds(0, 0, w2, h2);
		drawable2.draw(canvas);
		
		BitmapDrawable result = new BitmapDrawable(bitmap);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
		return result;
	}

    /**
     * On KitKat or later the whole job goes to getPath. On older releases a Uri whose text, from
     * index 10 on, starts with a decoded prefix gives null; otherwise the first row of a
     * ContentResolver query is read.
     */
    public static String getFilePath(final Context context, final Uri uri) {
long methodStart = System.currentTimeMillis();
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final String path = getPath(context, uri);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
			return path;
		}
		
        String url = null;

        if (null != uri) {
			final String uriString = uri.toString();

			if (uriString.substring(10, uriString.length())
					.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
				return null;
            }
        }

        final String[] projection = {};

		final ContentResolver contentResolver = context.getContentResolver();
		final Cursor cursor = contentResolver.query(uri, projection, null, null, null);

        if (null != cursor) {
            cursor.moveToFirst();
            final int index = cursor.getColumnIndex(projection[0]);
            url = cursor.getString(index);
            cursor.close();
        }
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return url;
    }

	/**
	 * Returns a filtered copy resized to exactly width x height, or the same bitmap when it
	 * already has that size. Null input, OutOfMemoryError and any other exception from
	 * createScaledBitmap are logged under TAG and give null, so callers must check the result.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
long methodStart = System.currentTimeMillis();
Bitmap result = null;
		
		if (bitmap == null) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }
		
		if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
			return bitmap;
		}
		
        try {
            result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
		return result;
	}

	/**
	 * Reads the EXIF rotation, decodes a subsampled bitmap as decodeSampledBitmap does, and
	 * rotates it only when the angle is not 0. Any exception in this chain is printed and gives
	 * null.
	 */
	public static Bitmap loadRotatedBitmap(String imagePath, int outWidth, int outHeight) {
long methodStart = System.currentTimeMillis();
Bitmap bitmap;

        try {
            final int orientation = getExifRotation(imagePath);
            // If decoding gives null and a rotation is needed, rotateBitmap throws on the null
            // bitmap; that exception is caught below and also gives null.
            bitmap = decodeSampledBitmap(imagePath, outWidth, outHeight);
            if (orientation != 0) {
                bitmap = rotateBitmap(orientation, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return bitmap;
    }
	
	/**
	 * Get the value of the decoded column from the first row for this Uri.
	 *
	 * @param context The context.
	 * @param uri The Uri to query.
	 * @param selection (Optional) Filter used in the query.
	 * @param selectionArgs (Optional) Selection arguments used in the query.
	 * @return The column value, or null if there is no row.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
long methodStart = System.currentTimeMillis();
Cursor cursor = null;
		final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String[] projection = {};

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the
				// decoded column, where getColumnIndex would return -1.
				final int index = cursor.getColumnIndexOrThrow(column);
String value = cursor.getString(index);
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){
	System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));
}
return value;
			}
		} finally {
			// The finally block closes the cursor on every path, including the early return of the
			// value and any exception from the query or the column lookup.
			if (cursor != null)
				cursor.close();
		}
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
		return null;
	}

	/**
	 * Authority check against a decoded constant; getPath uses it to choose the MediaStore branch.
	 */
	public static boolean isMediaDocument(Uri uri) {
long methodStart = System.currentTimeMillis();
boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return matches;
	}

	/**
	 * Renders the background at its intrinsic size and draws the badge at its own intrinsic size
	 * in the top-right corner, inset by DensityUtil.dpToPx(5.0F) from the right and top edges.
	 * Example: if that call returns 10, a 100 px wide background with a 20 px badge puts the badge
	 * at x = 70, y = 10.
	 */
	public static Drawable overlayBadge(Context context, Drawable background, Drawable badge) {
long methodStart = System.currentTimeMillis();
final int h = background.getIntrinsicHeight();
		final int w = background.getIntrinsicWidth();
		final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final int bh = badge.getIntrinsicHeight();
		final int bw = badge.getIntrinsicWidth();
		
		background.setBounds(0, 0, w, h);
		background.draw(canvas);

		// save and restore limit the translation to the badge.
		canvas.save();
		canvas.translate(w - bw - DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F));
		badge.setBounds(0, 0, bw, bh);
		badge.draw(canvas);
		canvas.restore();

		BitmapDrawable result = new BitmapDrawable(bitmap);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
		return result;
	}

	/**
	 * Makes a bitmapWidth x bitmapHeight rounded-corner bitmap from the center of the source. It
	 * picks a source window with the target's aspect ratio using the same cover scale as
	 * centerCrop, then draws it through the same SRC_IN mask as roundCorners.
	 */
	public static Bitmap getRoundedCrop(Bitmap bitmap, float padding, int bitmapWidth, int bitmapHeight) {
long methodStart = System.currentTimeMillis();
if (bitmap == null) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return bitmap;
        }

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        Rect cropRect = new Rect(0, 0, width, height);

        if (width != bitmapWidth || height != bitmapHeight) {
            // The crop window is worked out in source pixels rather than by scaling the bitmap:
            // each side loses (source size - target / scale1) / 2. Example: source 400x200 to
            // 100x100 gives scale1 0.5 and scaleWidth 100, so x = (400 - 200) / 2 = 100, y = 0,
            // and the window is columns 100 to 300 over the full height.
            final float scale = ((float) bitmapHeight / height);
            final float scale1 = (width * scale < bitmapWidth) ? ((float) bitmapWidth / width) : scale;

            final float scaleWidth = (width * scale1) - bitmapWidth;
            final float scaleHeight = height * scale1 - bitmapHeight;

            if (scaleWidth > 0 || scaleHeight > 0) {
                int x = (scaleWidth > 0 )?(int)((width - (bitmapWidth/scale1)))/2:0;
                int y = (scaleHeight > 0 )?(int)(height - (bitmapHeight/scale1))/2:0;
                cropRect.set(x, y, width - x, height - y);
            }
        }

        // The result always has the requested size; drawBitmap scales the crop window into it.
        final Bitmap bitmap1 = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap1);
        final Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, padding, padding, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, cropRect, rect, paint);

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return bitmap1;
	}

	/**
	 * Multiplies both dimensions by scaleFactor and cuts to int before calling scaleBitmap, so
	 * 101x50 at 0.5 gives 50x25. A factor that cuts a dimension to 0 makes createScaledBitmap
	 * throw, and scaleBitmap turns that into null.
	 */
	public static Bitmap scaleByFactor(Bitmap bitmap, float scaleFactor) {
long methodStart = System.currentTimeMillis();
Bitmap scaled = scaleBitmap(bitmap, (int)(bitmap.getWidth() * scaleFactor), (int)(bitmap.getHeight() * scaleFactor));
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return scaled;
	}

	/**
	 * Only BitmapDrawable and NinePatchDrawable are drawn; other types, a null or recycled bitmap,
	 * and any renderMode other than the three MODE_ constants draw nothing. A nine-patch ignores
	 * renderMode, is stretched through its bounds, and keeps those bounds afterwards.
	 */
	public static void drawDrawable(Canvas canvas, Drawable drawable, int renderMode, int left, int top, int right, int bottom, Paint paint) {
long methodStart = System.currentTimeMillis();
if (drawable instanceof BitmapDrawable) {
			Bitmap image = ((BitmapDrawable) drawable).getBitmap();
			
			if (image != null && !image.isRecycled()) {
				switch (renderMode) {
				case MODE_CENTER:
					drawCentered(canvas, image, left, top, right, bottom, paint);
					break;
				case MODE_STRETCH:
					drawStretched(canvas, image, left, top, right, bottom, paint);
					break;
				case MODE_TILE:
					drawTiled(canvas, image, left, top, right, bottom, paint);
					break;
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			drawable.setBounds(left, top, right, bottom);
			drawable.draw(canvas);
		}
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
	}

	/**
	 * Render modes accepted by drawDrawable.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;

	/**
	 * Encodes the bitmap as PNG into memory; the quality value 100 has no effect on the lossless
	 * PNG format. Any exception during encoding is printed and gives null.
	 */
	public static byte[] toPngBytes(Bitmap bmp) {
long methodStart = System.currentTimeMillis();
ByteArrayOutputStream output = null;
		byte[] result = null;
		
		try {
			output = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
			result = output.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null)
					output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
		return result;
	}

	public static boolean isExternalStorageDocument(Uri uri) {
long methodStart = System.currentTimeMillis();
boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return matches;
	}

	/**
	 * Unlike drawCentered, this always scales the bitmap uniformly, up or down, so that it covers
	 * the whole rectangle, then centers it and clips the overflow. Example: a 50x100 bitmap in a
	 * 200x100 box gives 20000 against 5000, so the else branch scales by 200/50 = 4 to 200x400,
	 * shifted up 150 px, and only the middle 100 rows show.
	 */
	public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
long methodStart = System.currentTimeMillis();
if (bitmap == null) {
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
			return;
		}
		
		final int iw = bitmap.getWidth();
		final int ih = bitmap.getHeight();
		final int width = right - left;
		final int height = bottom - top;
		
		canvas.save();
		// The clip stops the overflowing part from painting outside the rectangle; restore removes
		// the clip afterwards.
		canvas.clipRect(left, top, right, bottom);
		if (width * ih < height * iw) {
			float w2 = iw;
			float h2 = ih;
			float scale = (float)height / h2;
			canvas.translate(left + ((width - (int)(w2 * scale)) / 2), top + ((height - (int)(h2 * scale)) / 2));
			canvas.scale(scale, scale);
		} else {
			float w2 = iw;
			float h2 = ih;
			float scale = (float)width / w2;
			canvas.translate(left + ((width - (int)(w2 * scale)) / 2), top + ((height - (int)(h2 * scale)) / 2));
			canvas.scale(scale, scale);
		}

		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
	}

	/**
	 * Authority check against a decoded constant; in its first scheme branch, getPath returns the
	 * last path segment directly for Uris that match.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
long methodStart = System.currentTimeMillis();
boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

long methodEnd = System.currentTimeMillis();
if(methodEnd - methodStart > 1706065732633L){System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{},new byte[]{}));}
return matches;
	}

}
