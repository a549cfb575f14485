/*
 * Does the whole crop on the calling thread: cropSquare builds the square bitmap, onStartCrop
 * writes it to the destination URI, and the outcome goes straight to fragment.onActivityResult
 * under the given request code, as a crop screen's result would. cropSquare opens the source three
 * times, once each for its size, its pixels and its EXIF orientation. Any exception along the way
 * becomes a Crop.RESULT_CROP_ERROR result carrying the exception.
 */
package cn.renlario.aonicardv.util.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop step for the avatar. No crop screen is in the build, so the picture is
 * cut plainly: upright (by its EXIF orientation), the largest centred square, at most 1024 px a
 * side, written as JPEG to the destination PictureSelector gives. The result goes back to the
 * selector as a crop result, so the picked LocalMedia's available path is the cropped file.
 */
public class ImageFileCropEngine implements CropFileEngine {
    /**
     * Caps the output side and also sets the target for choosing the sample size.
     */
    private static final int MAX_SIDE = 1024;

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent data = new Intent();
        try {
            Bitmap square = cropSquare(fragment.requireContext(), srcUri);
            // A file destination's folder may not exist yet and openOutputStream would then fail;
            // content URIs are left to their provider.
            if ("file".equals(destinationUri.getScheme()) && destinationUri.getPath() != null) {
                File parent = new File(destinationUri.getPath()).getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
            }
            // openOutputStream can return null; that is turned into an IOException so it reaches
            // the error branch.
            OutputStream out = fragment.requireContext().getContentResolver().openOutputStream(destinationUri);
            if (out == null) {
                throw new IOException("cannot write " + destinationUri);
            }
            try {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closed in finally, so the stream is released even when compress throws.
                out.close();
            }
            // These extras are what PictureSelector reads from a crop result: output URI, pixel
            // size and a 1:1 ratio.
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, square.getWidth());
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, square.getHeight());
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            // Width and height have already been read; nothing may touch the bitmap after recycle.
            square.recycle();
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }

    /**
     * Example: a 4000x3000 photo is decoded at 2000x1500, scaled to 1024 on its short side,
     * centre-cropped and rotated to a 1024x1024 square.
     */
    private static Bitmap cropSquare(Context context, Uri srcUri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(srcUri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
        // side is the short edge; a stream that is not an image leaves both sizes at -1, so it
        // fails here.
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) {
            throw new IOException("not an image: " + srcUri);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved short edge still reaches MAX_SIDE, keeping the
        // decoded short edge at least 1024 when the source allows. For side 3000: 3000/2 = 1500
        // passes, giving 2; 3000/4 = 750 stops it.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // A new stream is opened because the bounds pass used up the first one.
        Bitmap bitmap;
        in = resolver.openInputStream(srcUri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcUri);
        }
        // EXIF is read from a third stream; an unreadable tag leaves the picture unrotated instead
        // of failing the crop.
        int degrees = 0;
        in = resolver.openInputStream(srcUri);
        try {
            if (in != null) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException e) {
            degrees = 0;
        } finally {
            if (in != null) in.close();
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // With a short side of 1500 the scale is 1024/1500, about 0.683, so the square comes out
        // 1024 px; smaller pictures keep their size.
        float scale = size > MAX_SIDE ? (float) MAX_SIDE / size : 1f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        // The origin centres the square on the long side: 2000x1500 starts at x 250, y 0. The
        // matrix scales, then rotates, and filter smooths the scaling.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2,
                size, size, matrix, true);
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (square != bitmap) {
            bitmap.recycle();
        }
        return square;
    }
}
