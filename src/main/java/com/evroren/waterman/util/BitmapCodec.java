/*
 * Converts a Bitmap to an in-memory PNG or JPEG InputStream and decodes Base64 image text back
 * into a Bitmap. The encoders compress the whole image into a byte array first, so the returned
 * stream no longer depends on the bitmap.
 */
package com.evroren.waterman.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapCodec {

    public static InputStream toPngStream(final Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);//quality 是质量
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static InputStream toJpegStream(final Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//quality 是质量
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static Bitmap decodeBase64(String base64Data){
        byte[] decode = Base64.decode(base64Data, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on invalid Base64, and decodeByteArray
        // returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }
}
