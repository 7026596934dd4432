/*
 * Helpers for finding the file path behind an Android content URI and for decoding, scaling,
 * cropping, rounding and drawing bitmaps. Path lookup runs from getPath to getPathApi19 and then
 * getDataColumn. Each step picks a content URI and query by comparing the URI's authority or
 * scheme against decoded string constants. The drawing helpers bracket their canvas translations
 * and scales in save/restore, so the canvas matrix is restored before each returns.
 * decodeRotatedBitmap chains getExifRotation, decodeSampledBitmap and rotateBitmap to load a
 * downsampled, upright image. All members are static and share no state.
 */
package unnamed;

import android.annotation.TargetApi;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {
    /**
     * The MODE_ values pick the painter in drawDrawableWithMode; for a bitmap drawable, any other
     * value draws nothing because the switch has no default.
     */
    public final static int MODE_TILE = 0;
    public final static int MODE_STRETCH = 1;
    public final static int MODE_CENTER = 2;

    /**
     * The comparison is made on the decoded constant, so a URI with a null authority just yields
     * false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static String getPath(final Context context, final Uri uri) {

        // From API 19 every lookup goes through getPathApi19; the code below runs only on older
        // platforms.
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= 19;

        // KitKat and newer
        if (needToCheckUri) {
            return getPathApi19(context, uri);
        }
        String path = null;
        // Skips the first ten characters of the URI string and returns null when the rest starts
        // with a decoded prefix; a null uri skips this check.
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString.substring(10, uriString.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
        }
        final String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // With a null cursor, path stays null and is returned as is.
        if (cursor != null) {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return path;
    }

    /**
     * Rotates about the origin; createBitmap sizes the result to the rotated bounds, so a 100x50
     * bitmap turned 90 degrees comes back 50x100, and the filter flag smooths the resampling.
     */
    public static Bitmap rotateBitmap(int pxDegree, Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(pxDegree);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * 获取文件path 安卓API 19+。
     *
     * @param context 上下文
     * @param uri         the Uri to query.
     * @return the uri's file pathway.
     * @see #isExternalStorageDocument(Uri)
     * @see #isDownloadsDocument(Uri)
     * @see #isMediaDocument(Uri)
     * @see #getDataColumn(Context, Uri, String, String[])
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathApi19(Context context, Uri uri) {

        // The API check is repeated here because this public method can be called directly, and
        // the DocumentsContract calls need API 19.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Document URIs are told apart by authority in the order external storage, downloads,
        // media; a document URI matching none of them falls through to the final null.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; the first part is compared as a
                // type and the second part is used as the path or id.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // Only a type matching this decoded name, ignoring case, gives a path, which is
                // the external storage directory joined with split[1]; any other type leaves the
                // branch and the method returns null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }

                // TODO处理非主要
                // DownloadsProvider
            } else if (isDownloadsDocument(uri)) {

                // The downloads id is parsed as a long and appended to a decoded base URI; a
                // non-numeric id makes Long.valueOf throw NumberFormatException.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
                // MediaProvider
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // contentUri stays null when the type matches none of the three decoded names.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // split[1] is passed as the only selection argument for the decoded selection
                // string.
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
            // MediaStore
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // this provider keeps the path in the last path segment
            if (isLastSegmentPathUri(uri)) {
                return uri.getLastPathSegment();
            }

           return getDataColumn(context, uri, null, null);
        }
        // File
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Only BitmapDrawable and NinePatchDrawable are drawn; other drawables are ignored.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable myDrawable,
                                            int mode, int left,int top,int right, int bottom, Paint myPaint) {

            if (myDrawable instanceof BitmapDrawable) {
                Bitmap paintIcon = ((BitmapDrawable) myDrawable).getBitmap();
                // A null or recycled bitmap is skipped, since drawing a recycled bitmap throws.
                if(paintIcon == null || paintIcon.isRecycled())
                    return;
                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, paintIcon, left, top, right, bottom, myPaint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretch(canvas, paintIcon, left, top, right, bottom, myPaint);
                        break;
                    case MODE_CENTER:
                        drawBitmapCenter(canvas, paintIcon, left, top, right, bottom,myPaint);
                        break;
                }
            } else if (myDrawable instanceof NinePatchDrawable) {
                // A nine-patch ignores mode; setting the bounds first makes it stretch over the
                // whole box by its own patch rules.
                myDrawable.setBounds(left, top, right, bottom);
                myDrawable.draw(canvas);
            }
    }


    /**
     * 判断是否是外部存储文档
     *
     * @param uri
     *            The Uri to check.
     * @return 返回true，如果Uri授权外部存储文档。
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }


    /**
     * Bitmaps that fit are centred at natural size and never scaled up; larger ones are scaled
     * down to fit inside the box while keeping their aspect ratio.
     */
    public static void drawBitmapCenter(Canvas canvas, Bitmap bitmapOrg, int left,int top,int right, int bottom, Paint myPaint) {
        int bmpWidth = bitmapOrg.getWidth();
        int bmpHeight = bitmapOrg.getHeight();
        int boxWidth = right - left;
        int boxHeight = bottom - top;
        // The save here pairs with the restore at the end, so the translate and scale do not leak
        // to the caller's canvas.
        canvas.save();

        // Example: a 50x40 bitmap in a 100x100 box at (0,0) fits, so it is translated by (25,30)
        // and drawn unscaled.
        if (bmpWidth <= boxWidth && bmpHeight <= boxHeight) {
            canvas.translate(left + (boxWidth - bmpWidth) / 2, top + (boxHeight - bmpHeight) / 2);
        } else if (boxWidth * bmpHeight > boxHeight * bmpWidth) {
            float ratio = (float) boxHeight / (float)bmpHeight;
            canvas.translate(left + (boxWidth - (int) (bmpWidth * ratio)) / 2,
                    top + (boxHeight - (int) (bmpHeight * ratio)) / 2);
            canvas.scale(ratio, ratio);
        } else {
            float ratio = (float) boxWidth / (float) bmpWidth;
            canvas.translate(left + (boxWidth - (int) (bmpWidth * ratio)) / 2,
                    top + (boxHeight - (int) (bmpHeight * ratio)) / 2);
            canvas.scale(ratio, ratio);
        }
        canvas.drawBitmap(bitmapOrg, 0, 0, myPaint);
        canvas.restore();
    }

    public static Drawable drawBadge(Context context, Drawable original, Drawable badge)
    {
        // The local names are crossed: width holds the intrinsic height and height the intrinsic
        // width, so the bitmap is intrinsic width by intrinsic height. A drawable with no
        // intrinsic size reports -1, which createBitmap rejects with IllegalArgumentException.
        int width = original.getIntrinsicHeight();
        int height = original.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int badgeWidth = badge.getIntrinsicHeight();
        int badgeHeight = badge.getIntrinsicWidth();
        original.setBounds(0, 0, height, width);
        original.draw(canvas);
        canvas.save();
        // Places the badge at its intrinsic size in the top-right corner, inset by dpToPx(5) from
        // the top and right. Example: with a 48px original, a 16px badge and dpToPx returning 10,
        // the badge starts at x = 48 - 16 - 10 = 22, y = 10.
        canvas.translate(height - badgeHeight - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        badge.setBounds(0, 0, badgeHeight, badgeWidth);
        badge.draw(canvas);
        canvas.restore();

        BitmapDrawable ret = new BitmapDrawable(bitmap);
        // Setting the target density makes the drawable compute its reported size for the
        // display's density.
        ret.setTargetDensity(context.getResources().getDisplayMetrics());
        return ret;
    }

    /**
     * Centre-crops the bitmap to newWidth x newHeight and then masks it to rounded corners with
     * the given radius; a null bitmap is returned as null.
     */
    public static Bitmap cropRoundedBitmap(Bitmap bitmap, float cornerRadius, int newWidth, int newHeight)
    {
        if(bitmap == null)
            return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect srcRect = new Rect(0, 0, width, height);
        if(width != newWidth || height != newHeight)
        {
            // sx is the larger of the two scale factors, so the scaled image covers the target box
            // in both dimensions.
            float sx = (float) newHeight / (float) height;
            if(width * sx < (float)newWidth)
                sx = (float)newWidth / (float)width;
            // Example: 400x200 into 100x100 gives sx = 0.5 (400*0.5 = 200 is not below 100).
            // cropLeft = 400 - 100/0.5 = 200, so diff = 100; vertically 200 - 100/0.5 = 0, so
            // diff2 = 0. srcRect becomes (100,0,300,200), a centred 200x200 square drawn into
            // 100x100.
            float cropLeft = (float) width - ((float) newWidth) / sx;
            if(width * sx - (float) newWidth > 0.0F || height * sx - (float) newHeight > 0.0F)
            {
                int diff = cropLeft <= 0.0F ? 0 : (int)cropLeft / 2;
                cropLeft = (float) height - ((float) newHeight) / sx;
                int diff2 = cropLeft <= 0.0F ? 0 : (int)cropLeft / 2;
                srcRect.set(diff, diff2, width - diff, height - diff2);
            }
        }
        Bitmap outBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        Rect destRect = new Rect(0, 0, outBitmap.getWidth(), outBitmap.getHeight());
        RectF outRect = new RectF(destRect);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so whatever the mask does not cover stays clear.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        // The rounded rectangle acts as an opaque mask. With SRC_IN, the bitmap keeps its pixels
        // only where the mask was drawn, so the corners stay transparent and the mask colour never
        // shows.
        canvas.drawRoundRect(outRect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        return outBitmap;
    }

    /**
     * 绘制位图，缩放到合适屏幕上。边上可能会多余
     * @param canvas 画布
     * @param bitmap 待画的位图
     * @param left 坐标
     * @param top
     * @param right 坐标
     * @param bottom
     * @param myPaint 画刷
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint myPaint){
        // Unlike drawBitmapCenter, this always scales, up or down, to fill the box, and clips the
        // overflow to the box. A null bitmap draws nothing.
        if(bitmap == null)
            return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int boxWidth = right - left;
        int boxHeight = bottom - top;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // When the box is relatively narrower than the bitmap, the height ratio applies and the
        // sides overflow. Example: 200x100 in a 100x100 box at (0,0) gives ratio 1, translation
        // (-50,0), and only the middle 100x100 shows. Otherwise the width ratio applies and the
        // top and bottom overflow.
        if(boxWidth * height < boxHeight * width)
        {
            float ratio = (float)boxHeight / (float)height;
            canvas.translate(left + (boxWidth - (int)((float)width * ratio)) / 2, top + (boxHeight - (int)((float)height * ratio)) / 2);
            canvas.scale(ratio, ratio);
        } else
        {
            float ratio = (float)boxWidth / (float)width;
            canvas.translate(left + (boxWidth - (int)((float)width * ratio)) / 2, top + (boxHeight - (int)((float)height * ratio)) / 2);
            canvas.scale(ratio, ratio);
        }
        canvas.drawBitmap(bitmap, 0, 0, myPaint);
        canvas.restore();
    }

    /**
     * Scales the bitmap to cover newWidth x newHeight and centre-crops the excess. It returns the
     * input itself when the size already matches, and null for null.
     */
    public static Bitmap scaleAndCrop(Bitmap bitmap, int newWidth, int newHeight)
    {
        if(bitmap == null)
            return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if(width == newWidth && height == newHeight)
            return bitmap;
        Matrix matrix = new Matrix();
        float sx = (float) newHeight / (float)height;
        if(width * sx < (float)newWidth)
            sx = (float)newWidth / (float)width;
        matrix.postScale(sx, sx);
        // Example: 400x200 to 100x100 gives sx = 0.5 and a 200x100 scaled bitmap; cropLeft = 100,
        // so diff = 50 and diff2 = 0, and the 100x100 crop starts at (50,0).
        float cropLeft = width * sx - (float) newWidth;
        if(cropLeft > 0.0F || height * sx - (float) newHeight > 0.0F)
        {
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            int diff = cropLeft <= 0.0F ? 0 : (int)cropLeft / 2;
            cropLeft = height * sx - (float) newHeight;
            int diff2 = cropLeft > 0.0F ? (int)cropLeft / 2 : 0;
            return Bitmap.createBitmap(croppedBitmap, diff, diff2, newWidth, newHeight);
        }
        // Reached when the scaled size already equals the target, so no crop is needed.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Applies the same rounded-corner mask as cropRoundedBitmap at the bitmap's own size without
     * scaling.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float cornerRadius)
    {
        if(bitmap == null)
            return null;
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        Rect destRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF outRect = new RectF(destRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(outRect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, destRect, destRect, paint);
        return outBitmap;
    }

    public static Bitmap decodeSampledBitmap(String path, int newWidth, int newHeight)
    {
        try{
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's dimensions into outWidth and outHeight,
            // without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            int inSampleSize;
            // Doubles the sample size while halving once more still keeps both dimensions at or
            // above the target. Example: 4000x3000 with target 1000x1000 goes from 1 to 2, then
            // stops because 3000/2/2 = 750 is below 1000; the decode is about 2000x1500.
            for(inSampleSize = 1; (options.outWidth / inSampleSize / 2 >= newWidth) && (options.outHeight / inSampleSize / 2 >= newHeight); inSampleSize *= 2);
            // A fresh Options is used so inJustDecodeBounds is false and the second pass decodes
            // real pixels.
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = inSampleSize;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, options1);
        }catch (FileNotFoundException e){
            // A missing file is logged and yields null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取列。
     *
     * @param context 上下文
     * @param uri        the Uri to query.
     * @param selection   (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the queried column, or null if nothing was found.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            // The result is the named column from the first row only; an empty cursor gives null.
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the decoded column is
                // missing from the result.
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return with a
            // value.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isLastSegmentPathUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static Drawable overlayDrawables(Context context, Drawable original, Drawable overlay)
    {
        // Same as drawBadge, with the same crossed local names, except that the overlay is drawn
        // at its intrinsic size at the top-left corner with no offset.
        int width = original.getIntrinsicHeight();
        int height = original.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int badgeWidth = overlay.getIntrinsicHeight();
        int badgeHeight = overlay.getIntrinsicWidth();
        original.setBounds(0, 0, height, width);
        original.draw(canvas);
        overlay.setBounds(0, 0, badgeHeight, badgeWidth);
        overlay.draw(canvas);
        BitmapDrawable ret = new BitmapDrawable(bitmap);
        ret.setTargetDensity(context.getResources().getDisplayMetrics());
        return ret;
    }

    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmapOrg, int left,int top,int right, int bottom, Paint myPaint) {
        int bmpWidth = bitmapOrg.getWidth();
        int bmpHeight = bitmapOrg.getHeight();
        int boxWidth = right - left;
        int boxHeight = bottom - top;
        // A bitmap larger than the box in either dimension is stretched instead of tiled.
        if(bmpWidth > boxWidth || bmpHeight > boxHeight)
        {
            drawBitmapStretch(canvas, bitmapOrg, left, top, right, bottom, myPaint);
            return;
        }
        Rect rect = new Rect(0, 0, boxWidth, boxHeight);
        BitmapShader shader = new BitmapShader(bitmapOrg, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Shader oldShader = myPaint.getShader();
        myPaint.setShader(shader);
        canvas.save();
        // The shader is anchored to canvas coordinates, so translating first makes the tiles start
        // at the box's top-left corner.
        canvas.translate(left, top);
        canvas.drawRect(rect, myPaint);
        // The caller's previous shader is put back, so the shared paint is left as it came in.
        myPaint.setShader(oldShader);
        canvas.restore();
    }
    /**
     * Sets the matrix to map a bitmap onto the box, scaled by an extra factor of 1.01; for
     * example, a 100px-wide bitmap in a 200px-wide box gets an x scale of 2.02. setTranslate
     * replaces earlier content, and preScale scales before the translation is applied.
     */
    public static void setFitMatrix(Matrix matrix, int bmpWidth, int bmpHeight, int left,int top,int right, int bottom){
        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * 1.01 / bmpWidth), (float) ((bottom - top) * 1.01 / bmpHeight));
    }
    public static int getExifRotation(String path){
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            int i = ExifInterface.ORIENTATION_NORMAL;
            int orientation = exifInterface.getAttributeInt(tag, i);
            // Only the three rotation orientations map to clockwise degrees; normal, flipped,
            // transposed and missing values give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // The result is logged at error level on every call, even on success.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        return rotation;
    }


    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmapOrg, int left,int top,int right, int bottom, Paint myPaint) {
        int bmpWidth = bitmapOrg.getWidth();
        int bmpHeight = bitmapOrg.getHeight();
        int boxWidth = right - left;
        int boxHeight = bottom - top;
        // The x and y scales are independent, so the aspect ratio is not kept. Example: 50x25 into
        // a 100x100 box scales by 2 across and 4 down.
        float scale_wid = (float) boxWidth / bmpWidth;
        float scale_hit = (float) boxHeight / bmpHeight;
        canvas.save();
        canvas.translate(left,top);
        canvas.scale(scale_wid,scale_hit);
        canvas.drawBitmap(bitmapOrg, 0, 0, myPaint);
        canvas.restore();
    }

    public static Bitmap decodeRotatedBitmap(String path, int newWidth, int newHeight){
        try{
            // The EXIF orientation is read before decoding. The sample-size check compares the
            // target with the stored, unrotated dimensions.
            int rotation = getExifRotation(path);
            Bitmap bitmap = decodeSampledBitmap(path, newWidth, newHeight);
            // Any exception, including a null decode passed to rotateBitmap, is caught, logged,
            // and turned into null.
            if(rotation == 0)
                return bitmap;
            else
                return rotateBitmap(rotation, bitmap);//图片方向校正
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
