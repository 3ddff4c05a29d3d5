/*
 * Collects a merchant's registration details after a phone number and password arrive through the
 * Intent, then submits them to the server. On start it reads the device location and sends the
 * province, city and district to the server; the reply hides any user-type button whose digit is
 * missing from the returned string. The address is picked in four dependent levels: province,
 * city, district and street. At each level, a check on the rows stored in the local database
 * decides whether those rows go straight into a selection dialog or the level is fetched from the
 * server, stored locally and then shown. Clicks go through xxClick and server replies through
 * reLoadData, keyed by request code; the register button checks the fields in order and sends
 * request 5, and a successful reply closes the screen.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.midatix.tytx.R;
import com.midatix.tytx.SqlBean.CityTable;
import com.midatix.tytx.SqlBean.DistrictTable;
import com.midatix.tytx.SqlBean.ProvinceTable;
import com.midatix.tytx.SqlBean.StreetTable;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.bean.SecUserType;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxDBUtils;
import com.midatix.tytx.comm.xxMapUtil;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CanYinTypeSelectDialog;
import com.midatix.tytx.dialog.SelectAddressDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * One instance serves as both the HTTP reply target and the click target. Every listener and
 * request in the class points back here, so the request codes below must stay unique.
 */
@ContentView(R.layout.login_regist_message_layout)
public class RegisteMsgActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    @ViewInject(R.id.id_addr_detail_2)
    TextView tv_address2;
    @ViewInject(R.id.id_regiest_btn)
    Button btn_regiest;
    @ViewInject(R.id.id_addr_pr)
    TextView addrPr;
    @ViewInject(R.id.rl_regist_sectype)
    RelativeLayout rl_sectype;
    @ViewInject(R.id.id_addr_city)
    TextView addrCity;
    @ViewInject(R.id.id_addr_region)
    TextView addrRegion;
    @ViewInject(R.id.id_addr_street)
    TextView addrStreet;
    @ViewInject(R.id.id_addr_detail)
    EditText addrDetail;
    @ViewInject(R.id.id_receive_xuanze)
    TextView guohui_xuan;
    @ViewInject(R.id.id_receive_phone)
    EditText receive_edt_phone;

    @ViewInject(R.id.rl_register_street)
    RelativeLayout rl_street;

    @ViewInject(R.id.id_receive_name)
    EditText reciveName;
    /**
     * Holds this activity so the anonymous location listener can pass it as the reply target for
     * the user-type request.
     */
    xxCommHttpCallBack callBack;
    xxDBUtils dbUtils;
    /**
     * The main type picked in the type dialog. Its second list feeds the sub-type dialog. It is
     * replaced with an empty bean whenever the restaurant type is re-chosen, and when a
     * non-restaurant type is submitted.
     */
    SecUserType beanOfCanYinType;
    /**
     * Set only by onActivityResult from the address picker and sent unchanged on submit. They stay
     * null if the picker never returned OK.
     */
    String Longitude, Latitude;
    @ViewInject(R.id.id_canyin_name)
    EditText sanyinName;

    @ViewInject(R.id.id_santing_type)
    TextView sanyinType;
    @ViewInject(R.id.id_recomment_name)
    EditText recommName;
    @ViewInject(R.id.id_recomment_number)
    EditText recommNumber;

    @ViewInject(R.id.regist_malai_receiveadd)
    LinearLayout malai_ll_receive;

    @ViewInject(R.id.id_santing_sectype)
    TextView tv_sectype;

    @ViewInject(R.id.tv_register_usertype_restaurant)
    TextView tv_u_restaurant;
    @ViewInject(R.id.tv_register_usertype_composite)
    TextView tv_u_composite;
    @ViewInject(R.id.tv_register_usertype_supermarket)
    TextView tv_u_supermarket;
    @ViewInject(R.id.tv_register_usertype_common)
    TextView tv_u_common;

    @ViewInject(R.id.ll_rm_is_muslim)
    LinearLayout ll_muslim;
    @ViewInject(R.id.iv_rm_is_muslim)
    ImageView iv_muslim;

    @ViewInject(R.id.tv_rigister_name_title)
    TextView tv_name_title;
    @ViewInject(R.id.ll_register_type)
    LinearLayout ll_type;


    /**
     * -1 means the level is not chosen. Each level's click requires its parent ID to be 0 or more,
     * and choosing a new parent through the local-data dialogs resets every lower ID to -1.
     */
    int provinceID = -1;
    int cityID = -1;
    int disID = -1;
    int StreetID = -1;
    /**
     * Street code, sent as both the merchant address and the address code. The local street dialog
     * sets it, any higher-level change clears it, and submit looks it up from the database by
     * StreetID when it is still empty.
     */
    String addRegionB = "";
    /**
     * Type text sent on submit: the main type name alone, or "Main|Sub" when a sub-type is chosen.
     */
    String canyinType = "";
    /**
     * Main types returned by request 0. The list stays empty until the restaurant button has been
     * tapped and its reply has arrived, and it is what the main-type dialog lists.
     */
    List<SecUserType> mList = new ArrayList<>();

    /**
     * Chosen sub-type; an empty bean when the main type has none, so submit can always read its ID
     * and name.
     */
    SecUserType SecbeanTem = new SecUserType();
    SecUserType typeList;
    /**
     * Country mode read from the Intent, defaulting to 1. Value 1 labels the first level as a
     * province; other values use the ml_zhou label. The mode also changes a submit check and is
     * passed to the phone-number check.
     */
    int typeCountry;
    /**
     * Phone and password from the Intent, forwarded unchanged as the first two register fields.
     */
    String phone = "";
    String pass = "";
    int usertype = 0; //1餐厅，2综合，3超市，4普通用户

    int isMuslim = 0;//是否清真,0-否，1-是

    /**
     * Shows the progress dialog before asking for a location. A failed fix dismisses it here; a
     * successful fix leaves it up until reLoadData receives the user-type reply.
     */
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_register));
        callBack = this;
        showProgressDialog();
        new xxMapUtil(getApplicationContext()).getLocationMsg(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 marks a usable fix. Request code 6 sends the reply to the
                    // user-type filtering branch of reLoadData.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        Log.e("AmapLocation", "location:" + aMapLocation.getLatitude() + ", " + aMapLocation.getLongitude() + "," + aMapLocation.getCountry());
                        xxCommRequest.getUserTypeBySSID(mContext, 6, aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), callBack);
                    } else {
                        //定位失败
                        dismissProgressDialog();
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });


        phone = getIntent().getStringExtra("phone");
        pass = getIntent().getStringExtra("pass");
        typeCountry = getIntent().getIntExtra("typeCountry", 1);
        dbUtils = new xxDBUtils();
        // Every listener wraps this activity, so all clicks end in xxClick, which switches on the
        // view ID.
        tv_u_restaurant.setOnClickListener(new xxBaseOnClick("", this));
        tv_u_composite.setOnClickListener(new xxBaseOnClick("", this));
        tv_u_supermarket.setOnClickListener(new xxBaseOnClick("", this));
        tv_u_common.setOnClickListener(new xxBaseOnClick("", this));
        ll_muslim.setOnClickListener(new xxBaseOnClick("", this));

        // 选择国会
        guohui_xuan.setOnClickListener(new xxBaseOnClick("", this));

        addrPr.setHint(reString(R.string.xml_province));
        // Mode 1 uses the province label; any other mode uses the ml_zhou label.
        if (typeCountry == 1) {
            addrPr.setText(reString(R.string.xml_province));
            rl_street.setVisibility(View.VISIBLE);
        } else {
            addrPr.setText(reString(R.string.ml_zhou));
            rl_street.setVisibility(View.GONE);
        }
        // The halal row starts hidden. The street row is made visible after the branch above, so
        // it ends visible in every mode.
        ll_muslim.setVisibility(View.GONE);
        rl_street.setVisibility(View.VISIBLE);

    }

    /**
     * Every reply first dismisses the progress dialog. A result of 1 routes by request code (0
     * main types, 1 to 4 address levels, 5 register, 6 allowed user types); any other result shows
     * the server message.
     */
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        dismissProgressDialog();
        if (reBean.getResult() == 1) {
            switch (requestCode) {
                case 0:
                    // Unchecked cast; the new list replaces any earlier one, and the next
                    // main-type dialog uses it.
                    mList = (List<SecUserType>) reBean.getData();

                    break;
                case 1:
                    List<ProvinceTable> tableList = (List<ProvinceTable>) reBean.getData();
                    try {
                        // The fetched rows are stored so later clicks on this level find them
                        // locally. The dialog, which is given only a level and a parent ID, is
                        // opened after the save.
                        for (ProvinceTable table : tableList) {
                            dbUtils.db.save(table);
                        }

                        // Level 0 with parent 0 lists provinces. Unlike the local-data dialog,
                        // this pick sets only the ID and label and does not clear the lower
                        // levels.
                        final SelectAddressDialog pDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_province), 0, 0);
                        pDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String Name, String code) {
                                provinceID = ID;
                                addrPr.setText(Name);
                                pDialog.dismiss();
                            }
                        });
                        pDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    List<CityTable> tableCityList = (List<CityTable>) reBean.getData();
                    try {
                        for (CityTable table : tableCityList) {
                            dbUtils.db.save(table);
                        }

                        // Level 1 dialog filtered by provinceID, which must already be set because
                        // the city click checks it.
                        final SelectAddressDialog cDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_city), 1, provinceID);
                        cDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String Name, String code) {
                                cityID = ID;
                                addrCity.setText(Name);
                                cDialog.dismiss();
                            }
                        });
                        cDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    List<DistrictTable> tableRegionList = (List<DistrictTable>) reBean.getData();
                    try {
                        for (DistrictTable table : tableRegionList) {
                            dbUtils.db.save(table);
                        }

                        // Level 2 dialog filtered by cityID.
                        final SelectAddressDialog dDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_address_lo), 2, cityID);
                        dDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String Name, String code) {
                                disID = ID;
                                addrRegion.setText(Name);
                                dDialog.dismiss();
                            }
                        });
                        dDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    List<StreetTable> tableStreetList = (List<StreetTable>) reBean.getData();
                    try {
                        for (StreetTable table : tableStreetList) {
                            dbUtils.db.save(table);
                        }

                        // Level 3 dialog filtered by disID. This pick does not set addRegionB, so
                        // on submit the code comes from the street table lookup by StreetID.
                        final SelectAddressDialog sDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_street), 3, disID);
                        sDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String Name, String code) {
                                StreetID = ID;
                                addrStreet.setText(Name);
                                sDialog.dismiss();
                            }
                        });
                        sDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // Type 4 accounts get a different success message; both branches close the
                    // screen.
                    if (usertype == 4) {
                        //普通用户直接登录
                        ShowLToast(reString(R.string.toast_register_suc_login));
                    } else {
                        ShowLToast(reString(R.string.toast_register_suc));
                    }
                    this.finish();
                    break;
                case 6:
                    // resultString lists the allowed user types as digits. For example, "134"
                    // hides only the composite button. A null string shows all four buttons and
                    // returns, which has the same effect as the break.
                    BeanOfResultString bean = (BeanOfResultString) reBean.getData();
                    if (bean.getResultString() == null) {
                        tv_u_restaurant.setVisibility(View.VISIBLE);
                        tv_u_composite.setVisibility(View.VISIBLE);
                        tv_u_supermarket.setVisibility(View.VISIBLE);
                        tv_u_common.setVisibility(View.VISIBLE);

                        return;
                    }
                    // indexOf checks only whether the digit appears anywhere, so separators or
                    // ordering in the string do not matter.
                    if (bean.getResultString().indexOf("1") == -1) {
                        tv_u_restaurant.setVisibility(View.GONE);
                    }
                    if (bean.getResultString().indexOf("2") == -1) {
                        tv_u_composite.setVisibility(View.GONE);
                    }
                    if (bean.getResultString().indexOf("3") == -1) {
                        tv_u_supermarket.setVisibility(View.GONE);
                    }
                    if (bean.getResultString().indexOf("4") == -1) {
                        tv_u_common.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            ShowLToast(reBean.getMessage());
        }
    }

    /**
     * Registers the click targets that InitView did not. Clicking the detail field opens the map
     * picker instead of only focusing it.
     */
    @Override
    protected void InitData() {
        sanyinType.setOnClickListener(new xxBaseOnClick("", this));
        tv_sectype.setOnClickListener(new xxBaseOnClick("", this));
        addrPr.setOnClickListener(new xxBaseOnClick("", this));
        addrCity.setOnClickListener(new xxBaseOnClick("", this));
        addrRegion.setOnClickListener(new xxBaseOnClick("", this));
        addrStreet.setOnClickListener(new xxBaseOnClick("", this));
        btn_regiest.setOnClickListener(new xxBaseOnClick("", this));
        addrDetail.setOnClickListener(new xxBaseOnClick("", this));

    }

    /**
     * Routes every click by view ID. Each address level and the register button return early with
     * a toast when a precondition fails.
     */
    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_santing_type:
                // Lists mList, which is empty unless request 0 for the restaurant type has already
                // answered.
                final CanYinTypeSelectDialog canyinDialog = new CanYinTypeSelectDialog(mContext, reString(R.string.toast_select_restype), mList);
                canyinDialog.setItemClick(new CanYinTypeSelectDialog.ClickCallBack() {
                    @Override
                    public void back(SecUserType bean) {
                        beanOfCanYinType = bean;
                        canyinType = beanOfCanYinType.getTypeName();
                        sanyinType.setText(bean.getTypeName());

                        // When the chosen main type has sub-types, the first one is preselected.
                        // canyinType becomes "Main|Sub". Otherwise canyinType is just the main
                        // name and SecbeanTem is emptied.
                        if (bean.getSecondList().size() > 0) {
                            rl_sectype.setVisibility(View.VISIBLE);
                            canyinType = sanyinType.getText().toString() + "|" + bean.getSecondList().get(0).getTypeName();
                            tv_sectype.setText(bean.getSecondList().get(0).getTypeName());
                            SecbeanTem = bean.getSecondList().get(0);
                        } else {
                            rl_sectype.setVisibility(View.INVISIBLE);
                            SecbeanTem = new SecUserType();
                        }


                        canyinDialog.dismiss();
                    }
                });
                canyinDialog.Init();

                break;
            case R.id.id_santing_sectype:
                // Uses the sub-types of the current main type. This row is visible only after a
                // main type with sub-types was picked.
                final CanYinTypeSelectDialog scanyinDialog = new CanYinTypeSelectDialog(mContext, reString(R.string.toast_select_restype), beanOfCanYinType.getSecondList());
                scanyinDialog.setItemClick(new CanYinTypeSelectDialog.ClickCallBack() {
                    @Override
                    public void back(SecUserType bean) {

                        // Rebuilds the text from the displayed main name, so a new sub-type
                        // replaces the old one rather than being appended.
                        canyinType = sanyinType.getText().toString() + "|" + bean.getTypeName();
                        tv_sectype.setText(bean.getTypeName());
                        SecbeanTem = bean;
                        scanyinDialog.dismiss();
                    }
                });
                scanyinDialog.Init();
                break;

            case R.id.id_addr_detail:
                // Passes the chosen city name to the picker. The picked address returns in
                // onActivityResult under the same request code.
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("City", addrCity.getText().toString());
                startActivityForResult(intent, EditUserInfoActivity.REQUESTCODE_ADDRESS);
                break;
            case R.id.id_addr_pr:
                List<ProvinceTable> plist = null;
                try {
                    // A database error leaves plist null and falls through to the same ListISNull
                    // check. Depending on that check, the provinces are either fetched with
                    // request 1 or shown from local rows.
                    plist = dbUtils.db.findAll(ProvinceTable.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (!xxUtil.ListISNull(plist)) {
                    xxCommRequest.GetProvince(mContext, 1, ProvinceTable.class, RegisteMsgActivity.this);
                } else {
                    final SelectAddressDialog pDialog = new SelectAddressDialog(mContext, reString(R.string.xml_province), 0, 0);
                    pDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                        @Override
                        public void back(int ID, String Name, String code) {
                            Log.e("addRegionB", code + "2");
                            // Re-picking the same province does nothing and leaves the dialog
                            // open. A new province clears city, district, street and the street
                            // code, since those belong to the old province.
                            if (provinceID != ID) {
                                provinceID = ID;
                                addrPr.setText(Name);
                                pDialog.dismiss();
                                addrCity.setText("");
                                addrStreet.setText("");
                                addrRegion.setText("");
                                cityID = -1;
                                StreetID = -1;
                                disID = -1;
                                addRegionB = "";
                            }


                        }
                    });
                    pDialog.Init();
                }
                break;
            case R.id.id_addr_city:
                // The city level needs a province ID. The where value is passed as a string built
                // from the ID.
                if (provinceID < 0) {
                    ShowLToast(reString(R.string.toast_select_province));
                    return;
                }
                List<CityTable> clist = null;
                try {
                    clist = dbUtils.db.selector(CityTable.class).where("ProvinceId", "=", provinceID + "").findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Fetches the cities of the chosen province with request 2, or lists the stored
                // rows, depending on the check.
                if (!xxUtil.ListISNull(clist)) {
                    xxCommRequest.GetCity(mContext, 2, CityTable.class, RegisteMsgActivity.this, provinceID + "");
                } else {
                    final SelectAddressDialog cDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_city), 1, provinceID);
                    cDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                        @Override
                        public void back(int ID, String Name, String code) {
                            Log.e("addRegionB", code + "3");
                            // A new city clears the district, street and street code; the same
                            // city keeps the dialog open.
                            if (cityID != ID) {
                                cityID = ID;
                                addrCity.setText(Name);
                                addrStreet.setText("");
                                addrRegion.setText("");
                                StreetID = -1;
                                disID = -1;
                                addRegionB = "";
                                cDialog.dismiss();
                            }

                        }
                    });
                    cDialog.Init();
                }


                break;
            case R.id.id_addr_region:
                // The district level needs a city ID; request 3 fetches the districts for that
                // city.
                if (cityID < 0) {
                    ShowLToast(reString(R.string.toast_select_city));
                    return;
                }
                List<DistrictTable> dlist = null;
                try {
                    dlist = dbUtils.db.selector(DistrictTable.class).where("CityId", "=", cityID + "").findAll();

                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (!xxUtil.ListISNull(dlist)) {
                    xxCommRequest.GetDistrict(mContext, 3, DistrictTable.class, RegisteMsgActivity.this, cityID + "");
                } else {
                    final SelectAddressDialog dDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_area), 2, cityID);
                    dDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                        @Override
                        public void back(int ID, String Name, String code) {
                            Log.e("addRegionB", code + "1");
                            // A new district clears only the street, its ID and its code.
                            if (disID != ID) {
                                disID = ID;
                                addrRegion.setText(Name);
                                addrStreet.setText("");
                                StreetID = -1;

                                addRegionB = "";

                                dDialog.dismiss();
                            }
                        }
                    });
                    dDialog.Init();
                }
                break;

            case R.id.id_addr_street:
                // The street level needs a district ID; request 4 fetches the streets for that
                // district.
                if (disID < 0) {
                    ShowLToast(reString(R.string.toast_select_area));
                    return;
                }
                List<StreetTable> slist = null;
                try {
                    slist = dbUtils.db.selector(StreetTable.class).where("DistrictId", "=", disID + "").findAll();

                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (!xxUtil.ListISNull(slist)) {
                    xxCommRequest.GetStreets(mContext, 4, StreetTable.class, RegisteMsgActivity.this, disID + "");
                } else {
                    final SelectAddressDialog streetDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_street), 3, disID);
                    streetDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                        @Override
                        public void back(int ID, String Name, String code) {
                            // The street pick stores its code directly. It has no same-ID check,
                            // so picking the current street again still updates and closes the
                            // dialog.
                            Log.e("addRegionB", code);
                            addRegionB = code;
                            StreetID = ID;
                            addrStreet.setText(Name);
                            streetDialog.dismiss();
                        }
                    });
                    streetDialog.Init();
                }
                break;


            case R.id.id_regiest_btn:
                // Checks run in order and the first failure shows a toast and returns, so nothing
                // is sent until every check passes.
                if (usertype == 0) {
                    ShowLToast(reString(R.string.toast_input_usertype));
                    return;
                }
                if (TextUtils.isEmpty(sanyinName.getText().toString().trim())) {
                    ShowLToast(reString(R.string.toast_resname_null));
                    return;
                }
                // Only the restaurant type needs a main type. Other types replace both type beans
                // with empty ones and clear the type text.
                if (usertype == 1) {

                    if (beanOfCanYinType == null) {
                        ShowLToast(reString(R.string.toast_select_restype));
                        return;
                    }
                } else if (usertype != 1) {
                    // Non-restaurant types get empty type beans and no type name, so no restaurant
                    // type picked earlier is sent, and the submit call can read IDs and names.
                    beanOfCanYinType = new SecUserType();
                    SecbeanTem = new SecUserType();
                    canyinType = "";
                }


                // Requires a district ID and a non-empty street label before the street code is
                // resolved.
                if (disID < 0) {
                    ShowLToast(reString(R.string.toast_select_area));
                    return;
                }
                if (addrStreet.getText().toString().trim().length() <= 0) {
                    ShowLToast(reString(R.string.toast_select_street));
                    return;
                }

                // An empty code means the street was picked from the server-fed dialog, or never
                // coded. The code is then read from the stored street row whose StreetId equals
                // StreetID.
                if (addRegionB.equals("")) {
                    try {
                        StreetTable streetTable = dbUtils.db.selector(StreetTable.class).where("StreetId", "=", StreetID).findFirst();

                        addRegionB = streetTable.getStreetCode();
                        Log.e("StreetID", "StreetID" + StreetID + "addRegionB" + addRegionB);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // Mode 1 checks the street label again; other modes require a district label and
                // reuse the restaurant-type toast text.
                if (typeCountry == 1) {
                    if (addrStreet.getText().toString().trim().length() <= 0) {
                        ShowLToast(reString(R.string.toast_select_street));
                        return;
                    }
                } else {
                    if (addrRegion.getText().toString().trim().length() <= 0) {
                        ShowLToast(reString(R.string.toast_select_restype));
                        return;
                    }
                }


                // The detail address and the receiver name must not be blank after trimming.
                if (TextUtils.isEmpty(addrDetail.getText().toString().trim())) {
                    ShowLToast(reString(R.string.toast_select_address_lo));
                    return;
                }
                if (TextUtils.isEmpty(reciveName.getText().toString().trim())) {
                    ShowLToast(reString(R.string.toast_edit_delever));
                    return;
                }
                // The recommender name and number must be both filled or both empty, and a
                // non-empty number must pass isMobileNO for the current country mode.
                if (!recommName.getText().toString().equals("") && recommNumber.getText().toString().equals("")) {
                    ShowLToast(reString(R.string.toast_edit_saleman_tel));
                    return;
                }
                if (!recommNumber.getText().toString().equals("") && recommName.getText().toString().equals("")) {
                    ShowLToast(reString(R.string.toast_edit_saleman_name));
                    return;
                }
                if (!recommNumber.getText().toString().equals("") && !xxUtil.isMobileNO(recommNumber.getText().toString(), typeCountry)) {
                    ShowLToast(reString(R.string.reput_tel));
                    return;
                }

                // Request 5. The street code fills both the address and address-code fields. The
                // detail is sent as "typed|second line", and the salesman as "name+number", which
                // is just "+" when both are empty. Type IDs and names come from the beans, which
                // are empty ones for non-restaurant types.
                xxCommRequest.Reguster(mContext, 5, this,
                        phone,//手机号
                        pass,//密码
                        sanyinName.getText().toString(),//商户名称
                        addRegionB,//商户地址
                        addrDetail.getText().toString() + "|" + tv_address2.getText().toString(),//详细地址
                        reciveName.getText().toString(),//收货人
                        addRegionB,//地址编码
                        canyinType,//商户类型
                        recommName.getText().toString().trim() + "+" + recommNumber.getText().toString(),//业务员
                        beanOfCanYinType.getTypeID() + "", beanOfCanYinType.getTypeName(), SecbeanTem.getTypeID() + "", SecbeanTem.getTypeName(), Longitude, Latitude, usertype, isMuslim + ""//是否清真
                );
                break;
            case R.id.ll_rm_is_muslim:
                // Flips between 0 and 1 and swaps the icon to match; the value is sent as a string
                // on submit.
                if (isMuslim == 0) {
                    iv_muslim.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
                    isMuslim = 1;
                } else {
                    iv_muslim.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
                    isMuslim = 0;
                }
                break;
            case R.id.tv_register_usertype_restaurant:
                // Tapping the active type again does nothing. Choosing restaurant clears any
                // earlier type choice, hides the sub-type row and requests the main types with
                // request 0.
                if (usertype == 1)
                    return;
                usertype = 1;
                tv_name_title.setText(xxUtil.reString(mContext, R.string.xml_usertype_restaurant));
                setUserType(true, false, false, false);
                ll_type.setVisibility(View.VISIBLE);

                beanOfCanYinType = new SecUserType();
                canyinType = "";
                sanyinType.setText("");
                rl_sectype.setVisibility(View.INVISIBLE);
                SecbeanTem = new SecUserType();
                xxCommRequest.getUserType(mContext, this, 0, usertype);
                break;
            case R.id.tv_register_usertype_composite:
                // Composite shows the type row but neither requests types nor resets the earlier
                // choice; submit later empties them for any non-restaurant type.
                if (usertype == 2)
                    return;
                usertype = 2;
                tv_name_title.setText(xxUtil.reString(mContext, R.string.xml_usertype_composite));
                setUserType(false, true, false, false);
                ll_type.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_register_usertype_supermarket:
                // Supermarket and common have no early return, so re-tapping them just repeats the
                // same settings. Both hide the type row.
                usertype = 3;
                tv_name_title.setText(xxUtil.reString(mContext, R.string.xml_usertype_supermarket));
                setUserType(false, false, true, false);
                ll_type.setVisibility(View.GONE);
                break;
            case R.id.tv_register_usertype_common:
                usertype = 4;
                tv_name_title.setText(xxUtil.reString(mContext, R.string.xml_usertype_common));
                setUserType(false, false, false, true);
                ll_type.setVisibility(View.GONE);
                break;
            // Only shows a short toast; nothing is stored.
            case R.id.id_receive_xuanze:
                //点击选择国会
                Toast.makeText(mContext, "选择国会", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    public enum AddrSelect {
        pr, city, region, street
    }

    /**
     * Non-OK results are ignored, keeping the earlier detail and coordinates. The address picker's
     * result fills the detail field and both coordinates from the returned extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == EditUserInfoActivity.REQUESTCODE_ADDRESS) {
            addrDetail.setText(data.getStringExtra("Address"));
            Longitude = data.getStringExtra("Longitude");
            Latitude = data.getStringExtra("Latitude");
        }
    }

    /**
     * Highlights the buttons whose flag is true with white text on a green background and greys
     * the rest. Every call here passes exactly one true flag, so one button shows as chosen.
     */
    public void setUserType(Boolean restaurant, Boolean composite, Boolean supermarket, Boolean common) {
        if (restaurant) {
            tv_u_restaurant.setTextColor(getResources().getColor(R.color.white));
            tv_u_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_wear_green_coners_25));
        } else {
            tv_u_restaurant.setTextColor(getResources().getColor(R.color.text_gray));
            tv_u_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_coners_25));
        }
        if (composite) {
            tv_u_composite.setTextColor(getResources().getColor(R.color.white));
            tv_u_composite.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_wear_green_coners_25));
        } else {
            tv_u_composite.setTextColor(getResources().getColor(R.color.text_gray));
            tv_u_composite.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_coners_25));
        }
        if (supermarket) {
            tv_u_supermarket.setTextColor(getResources().getColor(R.color.white));
            tv_u_supermarket.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_wear_green_coners_25));
        } else {
            tv_u_supermarket.setTextColor(getResources().getColor(R.color.text_gray));
            tv_u_supermarket.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_coners_25));
        }
        if (common) {
            tv_u_common.setTextColor(getResources().getColor(R.color.white));
            tv_u_common.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_wear_green_coners_25));
        } else {
            tv_u_common.setTextColor(getResources().getColor(R.color.text_gray));
            tv_u_common.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_grey_coners_25));
        }

    }
}
