/*
 * Edits the user's nickname. The current name arrives in the "name" extra, and the title bar's
 * right-hand save text posts the new one to the edit_info endpoint. On success, the locally stored
 * USER gets the new name, a toast is shown and the activity finishes with RESULT_OK. Server errors
 * are shown as a toast, and the empty and network-error callbacks do nothing.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.util.HashMap;
import java.util.Map;

public class NameModifyActivity extends BaseActivity implements NetworkListener {

    @InjectView(R.id.name_view)
    EditText nameView;

    /**
     * Holds the last text that was submitted; onResponseSuccess writes this value, not anything
     * from the reply, into the stored user.
     */
    private String name;

    CommonModel commonModel;

    private USER user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_modify);
        // Read once here; onSubmit takes its sign from this object, so a stored user is expected
        // while the screen is open.
        user = preference.getUser();
        intView();
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);

        // Without extras, the field starts with its layout default and name stays null until the
        // first save.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name");
            nameView.setText(name);
        }
    }

    private void intView() {
        setTitleBar("昵称");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameView.getText().toString();
                // isEmpty rejects null or zero-length text only, so a name made only of spaces is
                // still submitted.
                if (TextUtils.isEmpty(name)) {
                    LZToast.getInstance(mContext).showToast("请输入用户昵称");
                } else {
                    onSubmit(name);
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains("http://app.example/api.php?app=member&act=edit_info")) {
            // The stored user is loaded again, given the new name and written back, so later reads
            // of preference see the change.
            USER user = preference.getUser();
            user.setName(name);
            preference.setUser(user);
            LZToast.getInstance(mContext).showToast("修改成功");
            // RESULT_OK lets the calling screen know the nickname changed before this one closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {

    }

    private void onSubmit(String name) {
        // Only the name is posted in the body; the sign travels in the query string.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        commonModel.post("http://app.example/api.php?app=member&act=edit_info&sign=" + user.getSign(), params);
    }
}
