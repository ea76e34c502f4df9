/*
 * Shows the signed-in user's avatar and name, lets the user change both, and logs out. Avatar
 * changes go through PhotoPicker2: onAvatarClick shows the picker, and its gallery, camera and
 * crop results come back to onActivityResult with request codes 10, 11 and 12. After cropping, the
 * file is uploaded and shown at once, and onResponseSuccess stores the avatar value the server
 * returns in the saved user. Name changes open NameModifyActivity, and the name is re-read from
 * preferences on an OK result. Logout clears the saved user and returns RESULT_OK.
 */
package com.fenvovio.imei.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.external.volley.http.RequestMap;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.PhotoPicker2;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.UploadModel;
import com.fenvovio.imei.network.NetworkListener;

import java.io.File;

import org.json.JSONObject;

public class InfoActivity extends BaseActivity implements NetworkListener {

    @InjectView(R.id.logout_btn)
    Button logoutBtn;
    @InjectView(R.id.avatar_view)
    CircleImageView avatarView;
    @InjectView(R.id.name_view)
    TextView nameView;

    /**
     * Created on each avatar tap; onActivityResult uses it for codes 10 to 12, so those results
     * assume the picker was opened from this screen.
     */
    private PhotoPicker2 photoPicker2;

    /**
     * Cached copy of the stored user, read in initView and again after any OK result;
     * onNameViewClick takes the current name from it.
     */
    private USER user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initView();
    }

    private void initView(){
        setTitleBar("个人信息");
        user = preference.getUser();
        avatarView.displayImage(user.getAvatar());
        nameView.setText(user.getName());
    }

    @OnClick(R.id.logout_btn)
    public void onLogout(){
        setResult(Activity.RESULT_OK);
        preference.setUser(null);
        finish();
    }

    @OnClick(R.id.avatar_fr)
    public void onAvatarClick(){
        photoPicker2 = new PhotoPicker2(this,avatarView);
        photoPicker2.show();
    }

    @OnClick(R.id.name_view)
    public void onNameViewClick(){
        Intent intent = new Intent(mContext, NameModifyActivity.class);
        // The name is passed only when it is non-empty, so the rename screen gets no "name" extra
        // for a blank name.
        if(!TextUtils.isEmpty(user.getName())){
            intent.putExtra("name", user.getName());
        }
        startActivityForResult(intent, 1);
    }

    private void upload(File file){
        UploadModel uploadModel =new UploadModel(mContext);
        RequestMap params = new RequestMap();
        params.put("avatar",file);
        uploadModel.setNetworkListener(this);
        uploadModel.upload("http://app-server.example/api.php?app=member&act=avatar&sign=" +preference.getUser().getSign(),params);
    }

    private void galleryAddPic(Uri imageUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Runs for every OK result, photo results included, re-reading the stored user so that
            // a name updated in preferences by the rename screen appears on return.
            user =preference.getUser();
            nameView.setText(user.getName());
            // 10: 相册选图, 11: 拍照, 12: 裁剪结果
            switch (requestCode) {
                case 10:

                    if (data != null) {
                        photoPicker2.startPhotoZoom(data.getData());
                    }
                    break;
                case 11:
                    // A null intent is treated as the camera having saved to
                    // PhotoPicker2.mCurrentPhotoUri, so that URI is scanned into the gallery and
                    // sent to cropping; a non-null intent only closes the picker.
                    if (data == null) {
                        galleryAddPic(PhotoPicker2.mCurrentPhotoUri);
                        photoPicker2.startPhotoZoom(PhotoPicker2.mCurrentPhotoUri);
                    } else {
                        photoPicker2.dismiss();
                    }
                    break;
                case 12:
                    if (data != null) {
                        if (data.getExtras() != null) {
                            File file = photoPicker2.getImage(data);
                            upload(file);
                            // ARGB_8888 decodes at full colour, four bytes per pixel, for the
                            // local preview shown while the upload is still running.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            avatarView.setImageBitmap(bmp);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if(url.contains("http://app-server.example/api.php?app=member&act=avatar")){
            JSONObject jsonObject = (JSONObject) data;

            // optString yields an empty string when "data" is absent. The value is written back to
            // the stored user so later reads of preferences see the new avatar.
            String avatar = jsonObject.optString("data");
            USER user =preference.getUser();
            user.setAvatar(avatar);
            preference.setUser(user);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {

    }


    @Override
    public void onNetworkError() {

    }
}
