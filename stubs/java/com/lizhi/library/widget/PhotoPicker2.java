// Stands in for the maker's PhotoPicker2 (com.lizhi.library): a dialog offering camera or album for a new avatar,
// then a square crop. Results come back to the activity's onActivityResult under request codes
// 10 (album pick), 11 (camera capture into mCurrentPhotoUri) and 12 (crop, the bitmap in extra "data").
package com.lizhi.library.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoPicker2 {

    public static final int REQUEST_ALBUM = 10;
    public static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_CROP = 12;

    /** Where the camera writes its picture. */
    public static Uri mCurrentPhotoUri;

    private final Activity activity;
    private final CircleImageView imageView;
    private AlertDialog dialog;

    public PhotoPicker2(Activity activity, CircleImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("设置头像")
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (which == 0) {
                                takePhoto();
                            } else {
                                pickFromAlbum();
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM, "无法打开相册");
    }

    public void takePhoto() {
        mCurrentPhotoUri = newPhotoUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA, "无法打开相机");
    }

    /** Asks for a square crop of the picture; the result carries the cropped bitmap in extra "data". */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CROP, "无法裁剪图片");
    }

    /**
     * Saves the cropped bitmap of a crop result as a JPEG file and returns that file (also shown in the
     * image view). The file does not exist when the result held no picture.
     */
    public File getImage(Intent data) {
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = null;
        Bundle extras = data != null ? data.getExtras() : null;
        if (extras != null && extras.getParcelable("data") instanceof Bitmap) {
            bitmap = (Bitmap) extras.getParcelable("data");
        } else if (data != null && data.getData() != null) {
            try {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        dismiss();
        return file;
    }

    private Uri newPhotoUri() {
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                return uri;
            }
        } catch (RuntimeException ignored) {
            // no media store here: fall back to a file
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        dir.mkdirs();
        return Uri.fromFile(new File(dir, name));
    }

    private void start(Intent intent, int requestCode, String failMsg) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LZToast.getInstance(activity).showToast(failMsg);
        }
    }
}
