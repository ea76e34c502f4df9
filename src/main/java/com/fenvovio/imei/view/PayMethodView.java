/*
 * Shows a two-row list of payment methods, each with a radio button, and keeps the chosen method
 * in the static field type. Each getView checks a row's radio only when its method equals type,
 * and a row click sets type and calls notifyDataSetChanged so every row redraws from it. init must
 * be called before the list shows anything.
 */
package com.fenvovio.imei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.PAY_METHOD;

import java.util.ArrayList;
import java.util.List;

public class PayMethodView extends LZListView {

    /**
     * Static, so all instances share one choice and it outlives the view; callers read it to learn
     * the picked method. Starts as WeChat.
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

    /**
     * Fills the two rows (微信支付, 余额支付); a row click makes its method the static choice.
     */
    public void init() {
        final List<PAY_METHOD> methods = new ArrayList<PAY_METHOD>();
        methods.add(new PAY_METHOD("微信支付", PAY_METHOD.Type.WECHAT));
        methods.add(new PAY_METHOD("余额支付", PAY_METHOD.Type.BALANCE));
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return methods.size();
            }

            @Override
            public Object getItem(int i) {
                return methods.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when given one; the checked state is set every time, so a
                // reused row never keeps an old check.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.pay_method_item, null);
                }
                PAY_METHOD method = methods.get(position);
                ((TextView) convertView.findViewById(R.id.pay_name_view)).setText(method.getName());
                ((RadioButton) convertView.findViewById(R.id.pay_check_view)).setChecked(method.getType() == type);
                return convertView;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = methods.get(position).getType();
                adapter.notifyDataSetChanged();
            }
        });
    }

}
