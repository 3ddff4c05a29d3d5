/*
 * Lets a logged-in user edit their stored profile and send it to the server: name, receiver, a
 * province/city/district/street address, a detail address with coordinates, a referee, the Muslim
 * flag, an avatar and, for wholesale users, a first and second user type. Fields are filled from
 * the saved login bean by InitUser. Clicks reach xxClick, which opens pickers whose callbacks
 * write the selection into shared fields such as disID, StreetID, StreetCode, FTypeB and STypeB.
 * Network replies come back through reLoadData, keyed by the integer request type passed to each
 * xxCommRequest call. Images and map addresses return through onActivityResult.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.midatix.tytx.R;
import com.midatix.tytx.SqlBean.CityTable;
import com.midatix.tytx.SqlBean.DistrictTable;
import com.midatix.tytx.SqlBean.ProvinceTable;
import com.midatix.tytx.SqlBean.StreetTable;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfLoginMsg;
import com.midatix.tytx.bean.SecUserType;
import com.midatix.tytx.comm.CommPhotoPicSelect;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxDBUtils;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CanYinTypeSelectDialog;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.SelectAddressDialog;
import com.midatix.tytx.dialog.SelectPhotoWayDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.GlideRoundTransform;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Serves as both the HTTP callback and the click callback, so each request passes this and every
 * click is routed to xxClick by view ID.
 */
@ContentView(R.layout.activity_edit_userinfo)
public class EditUserInfoActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {

    @ViewInject(R.id.id_addr_detail)
    EditText et_ad;

    @ViewInject(R.id.id_addr_detail_2)
    EditText et_d2;

    @ViewInject(R.id.id_addr_city)
    TextView tv_city;

    @ViewInject(R.id.id_addr_pr)
    TextView tv_province;

    @ViewInject(R.id.id_addr_region)
    TextView tv_region;

    @ViewInject(R.id.id_change_user_info)
    Button btn_submit;

    @ViewInject(R.id.id_receive_name)
    EditText et_receice;

    @ViewInject(R.id.id_user_name)
    EditText et_username;

    @ViewInject(R.id.id_recive_phone)
    EditText et_phone;

    @ViewInject(R.id.id_addr_street)
    TextView tv_street;

    @ViewInject(R.id.id_recomment_name)
    EditText et_recomment;

    @ViewInject(R.id.id_recomment_number)
    EditText et_recommentnumber;

    @ViewInject(R.id.id_user_img)
    ImageView iv_user;

    @ViewInject(R.id.id_upload_img)
    RelativeLayout rl_upimg;

    @ViewInject(R.id.ll_edituser_sectype)
    LinearLayout ll_restype;

    @ViewInject(R.id.id_santing_type)
    TextView tv_type;

    @ViewInject(R.id.rl_useredit_sectype)
    RelativeLayout rl_sectype;

    @ViewInject(R.id.ll_ediruser_is_muslim)
    LinearLayout ll_muslim;

    @ViewInject(R.id.iv_ediruser_is_muslim)
    ImageView iv_muslim;

    @ViewInject(R.id.edit_street_real)
    RelativeLayout edit_street_real;
    @ViewInject(R.id.id_santing_sectype)
    TextView tv_secType;

    /**
     * Holds this activity as an xxCommHttpCallBack so the confirm-dialog callback in xxClick can
     * pass it, because this inside that anonymous class means the dialog callback.
     */
    xxCommHttpCallBack callBack;
    BeanOfLogin userMsg;

    /**
     * First-level user types from the request of type 0. InitUser iterates it for wholesale users,
     * so for them it must be loaded before InitUser runs.
     */
    List<SecUserType> uTlist;

    /**
     * Request code for SelectAddressActivity; onActivityResult treats every other request code as
     * a photo result.
     */
    public static int REQUESTCODE_ADDRESS = 10;
    /**
     * Longitude and Latitude are set only when the address picker returns; until then they are
     * null and are sent on submit as they are.
     */
    String Longitude;
    String Latitude;
    /**
     * Raw referee string as stored in the login bean; submit sends this value, not the text of the
     * two referee fields.
     */
    String Referee;
    xxDBUtils dbUtils;
    /**
     * Second-level types of the chosen first type, used as the list for the second-type picker.
     */
    List<SecUserType> sedType;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_edit_msg));
        // STypeB starts as ID 0 with an empty name, so a user with no second type submits "0" and
        // "".
        STypeB = new SecUserType();
        STypeB.setTypeID(0);
        STypeB.setTypeName("");
        dbUtils = new xxDBUtils();
        callBack = this;

        // Wholesale users must load the type list first: the reply of type 0 calls InitUser. Other
        // users skip types and fill the form at once.
        if (ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserType_Wholesale() == 1) {
            xxCommRequest.getUserType(mContext, this, 0, ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserType_Wholesale());
            ll_restype.setVisibility(View.VISIBLE);
        } else {
            ll_restype.setVisibility(View.GONE);
            InitUser();
        }
        ll_muslim.setVisibility(View.GONE);
    }

    @Override
    protected void InitData() {
        // Each xxBaseOnClick calls back into xxClick, which switches on the view ID rather than on
        // the string given here.
        tv_region.setOnClickListener(new xxBaseOnClick("region", this));
        tv_street.setOnClickListener(new xxBaseOnClick("street", this));
        btn_submit.setOnClickListener(new xxBaseOnClick("ChangeUserInfo", this));
        tv_type.setOnClickListener(new xxBaseOnClick("", this));
        rl_sectype.setOnClickListener(new xxBaseOnClick("ChangeUserInfo", this));
        et_ad.setOnClickListener(new xxBaseOnClick("", this));
        rl_upimg.setOnClickListener(new xxBaseOnClick("", this));
        ll_muslim.setOnClickListener(new xxBaseOnClick("", this));

    }


    /**
     * These IDs use -1 to mean nothing chosen; xxClick checks cityID and disID before opening a
     * picker, and submit needs StreetID above 0.
     */
    int provinceID = -1;
    int cityID = -1;
    int disID = -1;
    int StreetID = -1;
    String StreetCode = "";
    SecUserType FTypeB = new SecUserType();
    SecUserType STypeB = new SecUserType();

    /**
     * Copies the saved login bean into the form and the selection fields, so an unchanged form can
     * be submitted without opening any picker.
     */
    public void InitUser() {
        userMsg = ShareUserInfoUtil.getUserInfo(mContext);

        provinceID = Integer.valueOf(userMsg.getProvinceId());
        cityID = Integer.valueOf(userMsg.getCityId());
        disID = Integer.valueOf(userMsg.getDistrictId());
        StreetID = Integer.valueOf(userMsg.getStreetId());
        BeanOfLogin.UserMsg UserM = userMsg.getUserInfo();
        // Seeds the toggle from the saved flag, so the first tap on the Muslim row flips the
        // stored value.
        if (UserM.isMuslim()) {
            isMuslim = 1;
        } else {
            isMuslim = 0;
        }
        et_username.setText(UserM.getUserName());
        et_phone.setText(UserM.getPhone());
        tv_street.setText(userMsg.getStreetName());
        tv_city.setText(userMsg.getCityName());
        tv_province.setText(userMsg.getProvinceName());
        tv_region.setText(userMsg.getDistrictName());
        et_receice.setText(UserM.getLinkman());
        if (UserM.isMuslim()) {
            iv_muslim.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
        } else {
            iv_muslim.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
        }
        // Memory and disk caches are skipped so the avatar reflects the latest upload for this uid
        // and not an old cached copy.
        Glide.with(mContext)
                .load("http://newapi.shop.example/uploadImgs/" + ShareUserInfoUtil.getUserInfo(mContext).getUid() + ".jpg")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(mContext, 100))
                .into(iv_user);
        // Seeding StreetCode lets submit pass its street check when the user keeps the saved
        // street.
        StreetCode = userMsg.getStreetCode();

        // receipt address is stored as "address|detail"
        if (UserM.getReceiptAddress() != null) {
            // Only a bar after the first character splits: for "a|b" the fields get "a" and "b";
            // "ab" or "|b" goes whole into the first field. Submit rejoins both fields with a bar.
            int adind = UserM.getReceiptAddress().indexOf("|");
            if (adind > 0) {
                et_ad.setText(UserM.getReceiptAddress().substring(0, adind));
                et_d2.setText(UserM.getReceiptAddress().substring(adind + 1, UserM.getReceiptAddress().length()));
            } else {
                et_ad.setText(UserM.getReceiptAddress());
            }
        }

        // referee is stored as "name+number"
        Referee = UserM.getReferee();
        // For "abc+123" the name field gets "abc" and the number field "123"; with no plus the
        // whole string is the name; a leading plus fills neither field.
        int indreferee = UserM.getReferee().indexOf("+");
        if (indreferee < 0) {
            et_recomment.setText(UserM.getReferee());
        } else if (indreferee != 0) {
            et_recommentnumber.setText(UserM.getReferee().substring(indreferee + 1, UserM.getReferee().length()));
            et_recomment.setText(UserM.getReferee().substring(0, indreferee));
        }

        // The type string is either a single first type or "first|second"; each part is matched by
        // name in uTlist to rebuild FTypeB and STypeB.
        if (ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserType_Wholesale() == 1) {
            if (UserM.getType() != null) {
                tv_type.setText(UserM.getType());
                if (UserM.getType().indexOf("|") == -1) {
                    tv_type.setText(UserM.getType());
                    // With no second type the second-type row is hidden, and STypeB keeps the ID
                    // 0, empty-name value set in InitView.
                    rl_sectype.setVisibility(View.INVISIBLE);
                    for (SecUserType model : uTlist) {
                        if (model.getTypeName().equals(UserM.getType())) {
                            FTypeB = model;
                            break;
                        }
                    }
                } else {
                    rl_sectype.setVisibility(View.VISIBLE);
                    int index = UserM.getType().indexOf("|");
                    tv_type.setText(UserM.getType().subSequence(0, index));
                    tv_secType.setText(UserM.getType().subSequence(index + 1, UserM.getType().length()));

                    for (SecUserType model : uTlist) {
                        if (model.getTypeName().equals(UserM.getType().subSequence(0, index))) {
                            FTypeB = model;
                            // Keeps the matched type's second list so the second-type picker can
                            // open without the user re-choosing the first type.
                            sedType = model.getSecondList();
                            for (SecUserType secondType : model.getSecondList()) {
                                if (secondType.getTypeName().equals(UserM.getType().subSequence(index + 1, UserM.getType().length()))) {
                                    // STypeB gets a new object holding only the ID and name of the
                                    // matching second type; if no name matches it keeps its
                                    // earlier value.
                                    STypeB = new SecUserType();
                                    STypeB.setTypeID(secondType.getTypeID());
                                    STypeB.setTypeName(secondType.getTypeName());
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void reLoadData(int Type, BaseBean reBean) {
        // A result other than 1 shows only the server message, whatever the request type.
        if (reBean.getResult() == 1) {
            switch (Type) {
                case 0:
                    // Reply to the type request made in InitView; the form is filled only now,
                    // since InitUser needs this list.
                    uTlist = (List<SecUserType>) reBean.getData();
                    InitUser();
                    break;
                case 1:
                    final List<ProvinceTable> PList = (List<ProvinceTable>) reBean.getData();
                    try {
                        for (ProvinceTable province : PList) {
                            // Each fetched row is saved to the local database so the picker, which
                            // reads from it, can show them. If a save fails, the stack trace is
                            // printed and no dialog opens.
                            dbUtils.db.save(province);
                        }
                        final SelectAddressDialog pDialog = new SelectAddressDialog(mContext, reString(R.string.xml_province), 0, 0);
                        pDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String name, String code) {
                                provinceID = ID;
                                tv_province.setText(name);
                                pDialog.dismiss();
                            }
                        });
                        pDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    final List<CityTable> CList = (List<CityTable>) reBean.getData();
                    try {
                        for (CityTable city : CList) {
                            dbUtils.db.save(city);
                        }
                        // The picker is given provinceID as its last argument, matching how
                        // district and street pickers get cityID and disID.
                        final SelectAddressDialog cDialog = new SelectAddressDialog(mContext, reString(R.string.xml_city), 1, provinceID);
                        cDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String name, String code) {
                                cityID = ID;
                                tv_city.setText(name);
                                cDialog.dismiss();

                            }
                        });
                        cDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    final List<DistrictTable> DList = (List<DistrictTable>) reBean.getData();
                    try {
                        for (DistrictTable district : DList) {
                            dbUtils.db.save(district);
                        }
                        final SelectAddressDialog dDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_area), 2, cityID);
                        dDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String name, String code) {
                                dDialog.dismiss();
                                // As in the cached picker, a new district drops the old street.
                                if (disID != ID) {
                                    tv_street.setText("");
                                    StreetID = -1;
                                }
                                disID = ID;
                                tv_region.setText(name);
                            }
                        });
                        dDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    final List<StreetTable> SList = (List<StreetTable>) reBean.getData();
                    try {
                        for (StreetTable street : SList) {
                            dbUtils.db.save(street);
                        }
                        // Choosing a street also sets StreetCode, which submit needs along with
                        // StreetID.
                        final SelectAddressDialog sDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_street), 3, disID);
                        sDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                            @Override
                            public void back(int ID, String name, String code) {
                                StreetID = ID;
                                tv_street.setText(name);
                                StreetCode = code;
                                sDialog.dismiss();
                            }
                        });
                        sDialog.Init();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // After a successful edit, auto-login is turned off and saved. The user is
                    // sent to LoginActivity with CLEAR_TOP, and this screen reports RESULT_OK and
                    // closes, so the user must log in again.
                    BeanOfLoginMsg loginMsg = ShareUserInfoUtil.getLoginMsg(mContext);
                    loginMsg.setAutoLogin(false);
                    ShareUserInfoUtil.saveLoginMsg(mContext, loginMsg);
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();

                    break;
                case 6:
                    // Reply to the avatar upload: the image is reloaded from the same per-uid
                    // address with caching off, so the new picture replaces the old one.
                    Glide.with(mContext)
                            .load("http://newapi.shop.example/uploadImgs/" + ShareUserInfoUtil.getUserInfo(mContext).getUid() + ".jpg")
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new GlideRoundTransform(mContext, 100))
                            .into(iv_user);
                    break;
            }
        } else {
            ShowLToast(reBean.getMessage());
        }
    }

    /**
     * Muslim flag kept as 0 or 1 and sent on submit as its decimal string.
     */
    int isMuslim = 0;

    @Override
    public void xxClick(View v) {
        List<DistrictTable> districtList = null;
        List<StreetTable> streetList = null;
        switch (v.getId()) {
            case R.id.id_addr_street:
                // The street list depends on the district, so the street picker needs a chosen
                // district first.
                if (disID < 0) {
                    ShowLToast(reString(R.string.toast_select_area));
                    return;
                }
                try {
                    streetList = dbUtils.db.selector(StreetTable.class).where("DistrictId", "=", "" + disID).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // When xxUtil.ListISNull reports false for the cached rows, streets are requested
                // (type 4) and saved in reLoadData; otherwise the picker opens at once.
                if (!xxUtil.ListISNull(streetList)) {
                    xxCommRequest.GetStreets(mContext, 4, StreetTable.class, this, "" + disID);
                } else {
                    final SelectAddressDialog sDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_street), 3, disID);
                    sDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                        @Override
                        public void back(int ID, String name, String code) {
                            StreetID = ID;
                            tv_street.setText(name);
                            StreetCode = code;
                            sDialog.dismiss();
                        }
                    });
                    sDialog.Init();
                }
                break;
            case R.id.id_addr_region:
                if (cityID < 0) {
                    ShowLToast(reString(R.string.toast_select_city));
                    return;
                }
                try {
                    districtList = dbUtils.db.selector(DistrictTable.class).where("CityId", "=", "" + cityID).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (!xxUtil.ListISNull(districtList)) {
                    xxCommRequest.GetDistrict(mContext, 3, DistrictTable.class, this, "" + cityID);
                } else {
                    final SelectAddressDialog dDialog = new SelectAddressDialog(mContext, reString(R.string.toast_select_area), 2, cityID);
                    dDialog.setItemClick(new SelectAddressDialog.ClickCallBack() {
                        @Override
                        public void back(int ID, String name, String code) {
                            // Choosing the district already chosen leaves this dialog open and
                            // changes nothing.
                            if (disID != ID) {
                                dDialog.dismiss();
                                disID = ID;
                                tv_region.setText(name);
                                tv_street.setText("");
                                StreetID = -1;
                            }
                        }
                    });
                    dDialog.Init();
                }
                break;
            case R.id.id_addr_detail:
                // The current city name goes to the map picker; its address and coordinates come
                // back in onActivityResult.
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("City", tv_city.getText().toString());
                startActivityForResult(intent, REQUESTCODE_ADDRESS);
                break;
            case R.id.id_change_user_info:
                // Checks run in this order, and each failure shows a toast and stops: name, second
                // type, street, address, receiver.
                if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    ShowLToast(reString(R.string.toast_user_null));
                    return;
                }
                // STypeB is null only after the user picks a first type that has sub-types and has
                // not yet picked a second type.
                if (rl_sectype.getVisibility() == View.VISIBLE && STypeB == null) {
                    ShowLToast(reString(R.string.toast_select_second_type));
                    return;
                }
                if (StreetCode.length() <= 0 || StreetID <= 0) {
                    ShowLToast(reString(R.string.toast_select_street));
                    return;
                } else if (TextUtils.isEmpty(et_ad.getText().toString().trim())) {
                    ShowLToast(reString(R.string.toast_select_address_lo));
                    return;
                } else if (TextUtils.isEmpty(et_receice.getText().toString().trim())) {
                    ShowLToast(reString(R.string.toast_edit_delever));
                    return;
                }
                // Nothing is sent until the user confirms in this dialog.
                final CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt), reString(R.string.dialog_change_mag_notice_new),
                        reString(R.string.comm_sure), reString(R.string.dialog_cancle));
                dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(Dialog Dialog) {
                        Dialog.dismiss();
                        // The first six characters of StreetCode are the third argument, the full
                        // code follows later, and the address is rejoined as "detail|detail2". The
                        // reply arrives as type 5.
                        xxCommRequest.EditUserInfo(mContext, 5, callBack, StreetCode.substring(0, 6), et_ad.getText().toString() + "|" + et_d2.getText().toString(),
                                et_receice.getText().toString(),
                                StreetCode,
                                Referee,
                                FTypeB.getTypeID() + "",
                                FTypeB.getTypeName(),
                                STypeB.getTypeID() + "",
                                STypeB.getTypeName(),
                                Longitude,
                                Latitude,
                                "" + isMuslim);
                        showProgressDialog();
                    }

                    @Override
                    public void CancleClassBack(Dialog Dialog) {
                        Dialog.dismiss();
                    }
                });
                dialog.show();

                break;
            case R.id.id_santing_type:
                // Choosing a first type resets the second-type state below, so the row and STypeB
                // always follow the latest first type.
                final CanYinTypeSelectDialog uTdialog = new CanYinTypeSelectDialog(mContext, reString(R.string.toast_select_restype), uTlist);
                uTdialog.setItemClick(new CanYinTypeSelectDialog.ClickCallBack() {
                    @Override
                    public void back(SecUserType model) {
                        tv_type.setText(model.getTypeName());
                        FTypeB = model;
                        // The sub-type list is kept in sedType for the second-type picker. The
                        // second type is cleared, so submit asks for one of this first type.
                        if (model.getSecondList().size() != 0) {
                            rl_sectype.setVisibility(View.VISIBLE);
                            rl_sectype.setClickable(true);
                            sedType = model.getSecondList();
                            // Setting STypeB to null makes the submit check at 449 ask for a
                            // second type; for example, choosing a type with two sub-types shows
                            // the row and needs one of them.
                            STypeB = null;
                            tv_secType.setText("");
                        } else {
                            rl_sectype.setVisibility(View.INVISIBLE);
                            rl_sectype.setClickable(false);
                            // A type with no sub-types restores the ID 0, empty-name value, so
                            // submit sends "0" and "".
                            STypeB = new SecUserType();
                            STypeB.setTypeID(0);
                            STypeB.setTypeName("");
                        }
                        uTdialog.dismiss();
                    }
                });
                uTdialog.Init();
                break;
            case R.id.id_upload_img:
                // The photo dialog is given this activity, and the chosen picture comes back
                // through onActivityResult with a request code other than REQUESTCODE_ADDRESS.
                SelectPhotoWayDialog dia = new SelectPhotoWayDialog(this);
                dia.Init();
                break;
            case R.id.ll_ediruser_is_muslim:
                // Flips between 0 and 1 and swaps the checked and unchecked icons to match.
                if (isMuslim == 0) {
                    iv_muslim.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
                    isMuslim = 1;
                } else {
                    iv_muslim.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
                    isMuslim = 0;
                }
                break;
            case R.id.rl_useredit_sectype:
                // Lists the sub-types kept in sedType; the chosen model is stored in STypeB as is,
                // without a copy.
                final CanYinTypeSelectDialog sedtdialog = new CanYinTypeSelectDialog(mContext, reString(R.string.toast_select_second_type), sedType);
                sedtdialog.setItemClick(new CanYinTypeSelectDialog.ClickCallBack() {
                    @Override
                    public void back(SecUserType model) {
                        tv_secType.setText(model.getTypeName());
                        STypeB = model;
                        sedtdialog.dismiss();
                    }
                });
                sedtdialog.Init();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, for the address picker and photos alike, so fields keep
        // their earlier values.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUESTCODE_ADDRESS) {
            // Only the first address field is replaced; the second detail field keeps its text.
            et_ad.setText(data.getStringExtra("Address"));
            Longitude = data.getStringExtra("Longitude");
            Latitude = data.getStringExtra("Latitude");
        } else {
            // Any other request code is taken as a photo result: the picked file is processed and
            // uploaded as Base64 (type 6). A null path shows a failure toast and uploads nothing.
            String path = CommPhotoPicSelect.dealWithFinalPic(mContext, requestCode, resultCode, data);
            if (path != null) {
                xxCommRequest.UploadImg(mContext, 6, this, CommPhotoPicSelect.encodeBase64(path));
            } else {
                ShowLToast(reString(R.string.toast_photo_fialed));
            }
        }
    }
}
