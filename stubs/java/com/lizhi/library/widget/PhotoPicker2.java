// Stands in for the maker's PhotoPicker2 (com.lizhi.library): a dialog offering camera or album for a new avatar,
// then a square crop. Results come back to the activity's onActivityResult under request codes
// 10 (album pick), 11 (camera capture into mCurrentPhotoUri) and 12 (crop, the bitmap in extra "data").
package com.lizhi.library.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPicker2 {

    /** Where the camera writes its picture. */
    public static Uri mCurrentPhotoUri;

    private final Activity activity;
    private AlertDialog dialog;

    public PhotoPicker2(Activity activity, CircleImageView imageView) {
        this.activity = activity;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("设置头像")
                .setItems(new String[]{"拍照", "从相册选择"}, (d, which) -> {
                    if (which == 0) {
                        mCurrentPhotoUri = Uri.fromFile(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                "IMG_" + System.currentTimeMillis() + ".jpg"));
                        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
                        // with ClipData set, the host leaves the file:// output URI as it is
                        capture.setClipData(ClipData.newRawUri(null, mCurrentPhotoUri));
                        start(capture, 11, "无法打开相机");
                    } else {
                        start(new Intent(Intent.ACTION_PICK).setType("image/*"), 10, "无法打开相册");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Asks for a square crop of the picture; the result carries the cropped bitmap in extra "data". */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        start(intent, 12, "无法裁剪图片");
    }

    /** Saves the cropped bitmap of a crop result as a JPEG file and returns that file. */
    public File getImage(Intent data) {
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = data.getParcelableExtra("data");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private void start(Intent intent, int requestCode, String failMsg) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LZToast.getInstance(activity).showToast(failMsg);
        }
    }
}
