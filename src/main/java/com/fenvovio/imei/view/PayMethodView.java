package com.fenvovio.imei.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.bean.PAY_METHOD;

/**
 * List view for choosing a payment method.
 */
public class PayMethodView extends LZListView {

    /**
     * Static, so the chosen type is shared by every instance and keeps its value after the view is
     * gone. It defaults to WECHAT.
     */
    public static PAY_METHOD.Type type = PAY_METHOD.Type.WECHAT;

    public PayMethodView(Context context) {
        super(context);
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayMethodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
