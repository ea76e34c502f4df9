/*
 * Shows bookable service time slots for the shop, project and beautician passed in the intent, and
 * returns the chosen slot's timestamp to the caller. onCreate sends a schedule request through
 * CommonModel with this activity as its listener. onResponseSuccess parses the JSON array into
 * DataEntity items, and initData builds a horizontal header from them plus a grid from one entry's
 * schedule. Tapping a header entry swaps the grid to that entry's schedule. Tapping an available
 * slot finishes with RESULT_OK and a "time" extra.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.CommonBaseAdapter;
import com.fenvovio.imei.adapter.HorizonAdapter;
import com.fenvovio.imei.adapter.ViewHolder;
import com.fenvovio.imei.bean.DataEntity;
import com.fenvovio.imei.bean.ScheduleEntity;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.LZHorizontalScrollView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ServiceTimeActivity extends BaseActivity implements NetworkListener {

    @InjectView(R.id.scrollview)
    LZHorizontalScrollView headerView;
    @InjectView(R.id.grid_view)
    GridView gridView;

    private CommonBaseAdapter<ScheduleEntity> timeAdapter;
    /**
     * The schedule shown in the grid, which the grid click handler indexes into. Each header tap
     * replaces it along with the adapter's data so both stay in step.
     */
    private List<ScheduleEntity> timeList;
    private CommonModel commonModel;
    private String projectIds = "";
    private String shopId = "";
    private String beauticianId = "";
    private String type_id;
    HorizonAdapter headAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_time);
        // getExtras() must be non-null, so the caller has to pass extras. type is always sent as
        // type_id; the other three are optional.
        type_id = getIntent().getExtras().getString("type");
        shopId = getIntent().getExtras().getString("shop_id");
        projectIds = getIntent().getExtras().getString("project_ids");
        beauticianId = getIntent().getExtras().getString("beautician_id");


        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);

        Map<String, String> params = new HashMap<>();
        // getString returns null for an absent key, overwriting the "" defaults. A filter is sent
        // only when its extra was supplied.
        if (projectIds != null) {
            params.put("project_ids", projectIds);
        }
        if (shopId != null) {
            params.put("shop_id", shopId);
        }
        if (beauticianId != null) {
            params.put("beautician_id", beauticianId);
        }
        params.put("type_id", type_id);
        commonModel.get("http://imei.example/api.php?app=home&act=schedule", params);
        // Only the header's styling happens here; the adapters are built once the schedule
        // response reaches initData.
        initView();
    }


    private void initView() {
        setTitleBar("服务时间");
        headerView.setHorizontalScrollBarEnabled(false);
        headerView.setHorizontalFadingEdgeEnabled(true);
        headerView.setFadingEdgeLength(LZUtils.dipToPix(mContext, 50));
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains("http://imei.example/api.php?app=home&act=schedule")) {
            // Assumes CommonModel delivers this endpoint's data as a JSONArray. gson is inherited
            // from BaseActivity.
            JSONArray jsonArray = (JSONArray) data;
            Type type = new TypeToken<List<DataEntity>>() {
            }.getType();
            final List<DataEntity> dataEntities = gson.fromJson(jsonArray.toString(), type);
            initData(dataEntities);
        }

    }

    private void initData(final List<DataEntity> dataEntities) {
        // The first entry's schedule is shown at first. An empty response list makes get(0) throw
        // IndexOutOfBoundsException.
        timeList = dataEntities.get(0).getSchedule();
        headAdapter = new HorizonAdapter(ServiceTimeActivity.this, dataEntities, R.layout.date_horizonal_item);
        headerView.setAdapter(headAdapter);
        headerView.setOnItemClickListener(new LZHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection is stored in the adapter and redrawn first, then the grid's list
                // is swapped. For example, tapping position 2 shows
                // dataEntities.get(2).getSchedule().
                headAdapter.setSelectId(position);
                headAdapter.notifyDataSetChanged();
                timeList = dataEntities.get(position).getSchedule();
                timeAdapter.setMdatas(timeList);
                timeAdapter.notifyDataSetChanged();
            }
        });

        timeAdapter = new CommonBaseAdapter<ScheduleEntity>(ServiceTimeActivity.this, dataEntities.get(headAdapter.getSelectId()).getSchedule(), R.layout.time_gridview_item) {
            @Override
            public void convert(ViewHolder holder, ScheduleEntity scheduleEntity) {
                TextView time = holder.getView(R.id.time);
                time.setText(scheduleEntity.getHour());
                // An availability of 1 makes the cell enabled and black; any other value makes it
                // disabled and grey.
                if(scheduleEntity.getAvailable()==1){
                    time.setEnabled(true);
                    time.setTextColor(Color.BLACK);
                }else{
                    time.setEnabled(false);
                    time.setTextColor(Color.GRAY);
                }
            }
        };
        gridView.setAdapter(timeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Taps on unavailable slots are ignored. An available slot ends the activity,
               // handing its timestamp back under "time" through setResult.
               if(timeList.get(position).getAvailable()==1){
                   Intent intent = new Intent();
                   intent.putExtra("time", timeList.get(position).getTimestamp());
                   setResult(RESULT_OK, intent);
                   finish();
               }
            }
        });
    }

    /**
     * Network errors, error messages and empty replies cause no change on screen.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponseError(String msg) {

    }

    @Override
    public void onEmpty() {

    }

}
