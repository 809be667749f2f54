/*
 * Lets the user add an address in two steps: pick a district from a grid, then type a street in et
 * and further detail in et2. Saving geocodes the city prefix, district and street with Baidu's
 * GeoCoder. When a location comes back, the listener posts the user id, the longer address with
 * detail and the coordinates to addAddress, broadcasts UPDATE_ADDRESS on EventBus and finishes. A
 * suggestion listener can instead offer a pick list, whose choice is geocoded and submitted the
 * same way. The search objects live from onCreate to onDestroy.
 */
package com.evroren.waterman.v2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.events.EventCode;
import com.evroren.waterman.events.EventsConfig;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.Uitls.V2Utils;
import com.evroren.waterman.v2.adapter.V2AddAddressAdapter;
import com.evroren.waterman.v2.model.AreaModel;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2AddAddressActivity extends BaseActivity {
    public static final int RESULT_CODE = 4096;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.line2to3)
    View line2to3;
    @BindView(R.id.grid)
    GridView gridview;
    @BindView(R.id.layout2)
    AutoLinearLayout layout2;
    @BindView(R.id.l3)
    LinearLayout linearLayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.btn_save)
    Button btn_save;
    /**
     * Grid labels in display order; a grid position indexes the AreaModel list built from this
     * array, and getFullAddress reads the name back by that position.
     */
    private final String[] areaNames = new String[]{"南开区", "河西区", "和平区", "河北区", "红桥区", "河东区"};
    private V2AddAddressAdapter areaAdapter;

    GeoCoder geoCoder;
    SuggestionSearch suggestionSearch;
    String locationData;
    String selectedAddress;
    /**
     * Parallel to suggestionInfos: entry i is the district plus the key of suggestion i, so a
     * tapped dialog row maps back to the same info.
     */
    String[] suggestionNames;
    List<SuggestionResult.SuggestionInfo> suggestionInfos;

    @OnClick(R.id.iv_close)
    void iv_close(View view) {
        finish();
    }

    /**
     * Unlike tv2, this only grays the step-3 marker and connector; tv3's colour and the visible
     * panel stay as they were.
     */
    @OnClick(R.id.layout2)
    void layout2(View view) {
        line2to3.setBackgroundColor(getResources().getColor(R.color.gray));
        iv3.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
    }


    /**
     * Returns to the district step: grays the step-3 indicators and shows the grid in place of the
     * street fields.
     */
    @OnClick(R.id.tv2)
    void tv2(View view) {
        line2to3.setBackgroundColor(getResources().getColor(R.color.gray));
        iv3.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        tv3.setTextColor(getResources().getColor(R.color.gray));
        gridview.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Moves to the street step by colouring the step-3 indicators with the theme colour and
     * swapping the grid for the input panel; tv3 does the same.
     */
    @OnClick(R.id.layout3)
    void layout3(View view) {
        line2to3.setBackgroundColor(getResources().getColor(R.color.theme_color));
        iv3.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        tv3.setTextColor(getResources().getColor(R.color.theme_color));
        gridview.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.tv3)
    void tv3(View view) {
        line2to3.setBackgroundColor(getResources().getColor(R.color.theme_color));
        iv3.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        tv3.setTextColor(getResources().getColor(R.color.theme_color));
        gridview.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_add_address);
        ButterKnife.bind(this);
        // The listeners are field initialisers, so they already exist when they are registered
        // here.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        List<AreaModel> list = new ArrayList<>();
        for (int i = 0; i < areaNames.length; i++) {
            AreaModel areaModel = new AreaModel();
            areaModel.setName(areaNames[i]);
            list.add(areaModel);
        }
        areaAdapter = new V2AddAddressAdapter(this, list);
        gridview.setAdapter(areaAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the choice in the adapter, which getFullAddress later reads, and redraws
                // the grid to show it. It then echoes the name into tv2 and moves to the street
                // step; iv3 is passed only because layout3 needs a View argument.
                areaAdapter.setSelectedPosition(position);
                areaAdapter.notifyDataSetChanged();
                tv2.setText(areaAdapter.getList().get(position).getName());
                layout3(iv3);
            }
        });
    }

    @OnClick(R.id.btn_save)
    void saveClick(View v) {
        // The address is built before the empty check but used only when the street field is
        // non-empty; et2 is left out of the geocode query.
        String address = getFullAddress();
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            UtilTool.showToast(activity, "请输入新地址");
            return;
        }
        V2Utils.saveCache(address);
        // Geocoding runs asynchronously, and the upload happens only in geoCoderListener once a
        // location returns; a failed lookup shows a toast and nothing is sent.
        geoCoder.geocode(
                (new GeoCodeOption())
                        .city("天津")
                        .address(address)
        );
    }

    /**
     * Posts the user id, the full address including the et2 detail, and the "longitude,latitude"
     * string. On success it broadcasts UPDATE_ADDRESS and closes the screen; on failure the screen
     * stays open with the entered text.
     */
    private void submitAddress(String location) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("addressInfo", getFullAddressWithDetail());
        params.put("locationData", location);
        WebServiceClient.getInstance().post("addAddress", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseText) {
                loadingDialog.dismiss();
                UtilTool.showToast(activity, "添加成功");
                EventBus.getDefault().post(new EventCode(EventsConfig.UPDATE_ADDRESS));
                V2AddAddressActivity.this.finish();
            }

            @Override
            public void onFailure(String errorText) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, errorText);
            }
        });
    }

    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // The indicator is hidden before the result is checked, so it clears on every outcome.
            hideLoading();
            if (suggestionResult == null
                    || suggestionResult.getAllSuggestions() == null) {
                UtilTool.showToast(activity, "无法解析您的地址");
            } else {
                suggestionInfos = suggestionResult.getAllSuggestions();
                suggestionNames = new String[suggestionInfos.size()];
                for (int i = 0; i < suggestionInfos.size(); i++) {
                    suggestionNames[i] = suggestionInfos.get(i).district
                            + suggestionInfos.get(i).key;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // An empty suggestion list gets the same toast as a null result, not an empty
                // dialog.
                if (suggestionNames.length != 0) {
                    builder.setTitle("请选择准确的地址")
                            .setItems(
                                    suggestionNames,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            SuggestionResult.SuggestionInfo info = suggestionInfos.get(which);
                                            // The row label omits the city, but the chosen text
                                            // adds it: city A, district B and key C give the label
                                            // "BC" and the address "ABC".
                                            String suggestion = info.city
                                                    + info.district + info.key;
                                            // The chosen text replaces the street field and is
                                            // geocoded at once, so a successful lookup submits
                                            // without pressing save. submitAddress then builds
                                            // from the grid's district plus this text, not from
                                            // selectedAddress.
                                            selectedAddress = suggestion;
                                            showLoading(null);
                                            et.setText(suggestion);
                                            geoCoder.geocode(new GeoCodeOption().city("天津").address(suggestion));
                                        }
                                    }).setNegativeButton("取消", null);
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    UtilTool.showToast(activity, "无法解析您的地址");
                }
            }
        }
    };

    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            hideLoading();
            // Only a non-null result with NO_ERROR is used; anything else ends with a toast and no
            // upload.
            if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // Longitude comes first: longitude 117.2 and latitude 39.1 give "117.2,39.1", the
                // format sent as locationData.
                locationData = geoCodeResult.getLocation().longitude + "," + geoCodeResult.getLocation().latitude;
                submitAddress(locationData);
            } else {
                UtilTool.showToast(activity, "无法解析您的地址");
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            hideLoading();
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            } else {
                UtilTool.showToast(activity, "无法解析您的地址");
            }
        }
    };

    @OnClick(R.id.iv_close)
    void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two search objects created in onCreate.
        geoCoder.destroy();
        suggestionSearch.destroy();
    }

    /**
     * Joins the city prefix, the selected district name and the trimmed street text with no
     * separators. For example, district X and street " Y 1 " give the prefix followed by "XY 1".
     * The adapter's selected position must be a valid index into its list.
     */
    private String getFullAddress() {
        int position = areaAdapter.getSelectedPosition();
        StringBuilder sb = new StringBuilder();
        sb.append("天津市")
                .append(areaAdapter.getList().get(position).getName())
                .append(et.getText().toString().trim());
        return sb.toString();
    }

    /**
     * Same as getFullAddress plus the trimmed et2 text appended directly; this longer form is
     * uploaded, while the shorter one is geocoded.
     */
    private String getFullAddressWithDetail() {
        int position = areaAdapter.getSelectedPosition();
        StringBuilder sb = new StringBuilder();
        sb.append("天津市")
                .append(areaAdapter.getList().get(position).getName())
                .append(et.getText().toString().trim())
                .append(et2.getText().toString().trim());
        return sb.toString();
    }


}
