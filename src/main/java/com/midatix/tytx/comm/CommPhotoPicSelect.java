/*
 * Starts the camera or the gallery with a fixed request code. The caller's onActivityResult then
 * passes the result to dealWithFinalPic, which turns the returned picture into a JPEG file in the
 * cache folder. encodeBase64 then reads that file back as Base64 text for sending. The request
 * code handed back must be the one used to start, because it selects how the picture is read from
 * the result.
 */
package com.midatix.tytx.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Takes a picture with the camera or picks one from the gallery, and turns the result into a
 * JPEG file and its Base64 text. The request codes must differ from
 * EditUserInfoActivity.REQUESTCODE_ADDRESS (10).
 */
public class CommPhotoPicSelect {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    public static void showPhotoPicSelect(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void showPicSelect(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    /**
     * Saves the returned picture as a JPEG in the cache folder.
     *
     * @return the file's path, or null when there is no picture
     */
    public static String dealWithFinalPic(Context context, int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick ends here, with no file written.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                // Without EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY) {
                // A gallery result carries a content URI, and the full image is decoded from it
                // through the content resolver.
                bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(data.getData()));
            } else {
                // Any other request code yields null without reading data.
                return null;
            }
            // The name is always the same, so each new picture overwrites the previous one and the
            // returned path stays valid only until the next call.
            File file = new File(context.getCacheDir(), "head.jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole file into one array sized by file.length() and encodes it. Base64.DEFAULT
     * adds line breaks every 76 characters.
     */
    public static String encodeBase64(String path) {
        try {
            File file = new File(path);
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            in.read(buffer);
            in.close();
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
