package com.midatix.tytx.http;

import android.content.Context;
import android.util.Log;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfActivityjson;
import com.midatix.tytx.bean.BeanOfAddCar;
import com.midatix.tytx.bean.BeanOfAllCate;
import com.midatix.tytx.bean.BeanOfBanckCard;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfCodeForpwd;
import com.midatix.tytx.bean.BeanOfComboAll;
import com.midatix.tytx.bean.BeanOfCoupon;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfHotGoods;
import com.midatix.tytx.bean.BeanOfHotKey;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.bean.BeanOfMenber;
import com.midatix.tytx.bean.BeanOfOrderNum;
import com.midatix.tytx.bean.BeanOfPageIntergration;
import com.midatix.tytx.bean.BeanOfPageIntergrationStore;
import com.midatix.tytx.bean.BeanOfPageMoneyDetail;
import com.midatix.tytx.bean.BeanOfPageOrder;
import com.midatix.tytx.bean.BeanOfPageShop;
import com.midatix.tytx.bean.BeanOfPersonalIntegration;
import com.midatix.tytx.bean.BeanOfRecharge;
import com.midatix.tytx.bean.BeanOfReduces;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.bean.BeanOfSkillGoods;
import com.midatix.tytx.bean.BeanOfSupplier;
import com.midatix.tytx.bean.BeanOfUnit;
import com.midatix.tytx.bean.BeanOfUserBalance;
import com.midatix.tytx.bean.BeanOfVersion;
import com.midatix.tytx.bean.BeanOfWXPayMsg;
import com.midatix.tytx.bean.BeanOfWallet;
import com.midatix.tytx.bean.BeanOfgoodsDetail;
import com.midatix.tytx.bean.OrderSubmitBean;
import com.midatix.tytx.bean.PayMsgBean;
import com.midatix.tytx.bean.SecUserType;
import com.midatix.tytx.bean.WxBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxUtil;

import java.util.List;

import static com.midatix.tytx.http.ConfigMain.*;

/**
 * 管理请求，所有的请求通过这里转化成命令URL
 */

public class xxCommRequest {
    /**
     * Every method builds a URL from ConfigMain prefixes, adds an optional parameter string and
     * passes both to xxCommConnect. It also passes the class used to parse the reply and the
     * caller's request code unchanged.
     */
    private static final String TAG = "xxCommRequest";//错误TAG

    static int RequestCode_SendErroCode = 10002;

    /**
     * 一、用户相关命令
     */


    /**
     * 1.1 用户授权登陆
     *
     * @param requestcode
     * @param username
     * @param pwd
     * @param imei
     */
    public static void Login(Context context, xxCommHttpCallBack callBack, int requestcode, String username, String pwd, String imei) {
        String url = ipBasic + login;
        // This log line builds its own AddingMap with UserName, Type and Flag but no Password. The
        // logged text is therefore not the parameter string that is sent, and a key added to one
        // map must be added to the other by hand.
        Log.e(TAG, "Login: " + AddingMap.getNewInstance().
                put("UserName", username).
                put("Type", imei).
                put("Flag", imei).
                toParamString());
        // The same imei value is sent under both Type and Flag. Key order here is UserName,
        // Password, Type, Flag.
        xxCommConnect.getData(context, requestcode, url, BeanOfLogin.class, callBack, AddingMap.getNewInstance().
                put("UserName", username).
                put("Password", pwd).
                put("Type", imei).
                put("Flag", imei).
                toParamString());
    }


    /**
     * 1.2  获取开机广告
     *
     * @param callback
     * @param requestcode
     */
    public static void GetAD(Context context, xxCommHttpCallBack callback, int requestcode) {
        xxCommConnect.getData(context, requestcode, AD + GETADV, ADOfBean.class, callback);
    }


    /**
     * 1.3  获取投诉类型
     *
     * @param callback
     * @param requestcode
     */
    public static void GetSusAD(Context context, xxCommHttpCallBack callback, int requestcode) {
        xxCommConnect.getData(context, requestcode, AD + GETSUSADV, ADOfBean.class, callback);
    }


    /**
     * 1.4  获取所有分类
     * @param callback
     * @param requestcode
     */
    public static void GetGoodsCate(Context context, xxCommHttpCallBack callback, int requestcode) {
        xxCommConnect.getData(context, requestcode, COMMODITY + getGoodsCate, BeanOfAllCate.class, callback);
    }


    /**
     *      * 1.5  获取活动广告
     *
     * @param callback
     * @param requestcode
     */
    public static void GetADs(Context context, xxCommHttpCallBack callback, int requestcode) {
        xxCommConnect.getData(context, requestcode, AD + GETADVS, ADOfBean.class, callback);
    }


    /**
     *      * 1.6 获取用户身份
     *      * @param callback
     * @param requestcode
     */
    public static void GetUserState(Context context, xxCommHttpCallBack callback, int requestcode) {
        // SSID is always sent as "0". GetSysNotice sends the same fixed value.
        xxCommConnect.getData(context, requestcode, AD + getUserState, ADOfBean.class, callback,
                AddingMap.getNewInstance().put("SSID", "0").toParamString());
    }


    /**
     * 获取服务器时间
     */
    public static void GetDate(Context context, xxCommHttpCallBack callback, int requestcode) {
        // This is the only request in the class sent through postData. It carries no parameters,
        // and the response is read as a plain String.
        xxCommConnect.postData(context, requestcode, ipOld + GETTIME, String.class, callback);
    }


    /**
     * 1.7    获取系统公告
     * @param callback
     *
     */


    public static void GetSysNotice(Context context, xxCommHttpCallBack callback, int requestcode, String id) {
        // SSID is always sent as "0". The id argument is not part of the request.
        xxCommConnect.getData(context, requestcode, AD + getSysNotice, BeanOfResultString.class, callback,
                AddingMap.getNewInstance().put("SSID", "0").toParamString());
    }

    /**
     * 1.8    热点产品
     * @param callback
     * @param requestcode
     */


    public static void GetHotGoods(Context context, xxCommHttpCallBack callback, int requestcode) {
        xxCommConnect.getData(context, requestcode, AD + getHotGoods, BeanOfHotGoods.class, callback);
    }

    /**
     * 1.9    初期秒杀
     *
     * @param callback
     * @param requestcode
     */

    public static void GetSpeciSaleGoods(Context context, xxCommHttpCallBack callback, int requestcode) {
        // page is fixed at "1", so this call only ever asks for the first page.
        xxCommConnect.getData(context, requestcode, AD + getSpeciSaleGoods, BeanOfSkillGoods.class, callback,
                AddingMap.getNewInstance().put("page", "1").toParamString());
    }


    /**
     * 1.10    活动产品
     *
     * @param callback
     * @param requestcode
     */

    public static void GetSkillGoods(Context context, xxCommHttpCallBack callback, int requestcode) {
        xxCommConnect.getData(context, requestcode, AD + SECKLISTALL, BeanOfSkillGoods.class, callback);
    }


    /**
     * 1.11    按条件获取商品
     *
     * @param callback
     * @param requestcode
     */
    public static void GetGoodsByCondition(Context context, xxCommHttpCallBack callback, int requestcode, String PageIndex, String cateid, String cateStr, String st, String Shopid) {
        String url = COMMODITY + getGoodsByCondition;
        // cateStr does two jobs. It selects the branch, and it is also used as a parameter name
        // with cateid as its value. It must not be null, because equals is called on it directly.
        // When it is "ActivityType2", ActivityType1 is also sent as "-1". Any other value sends
        // only the caller's key.
        if (cateStr.equals("ActivityType2")) {//判断是不是 是特价
            xxCommConnect.getData(context, requestcode, url, BeanOfGoods.class, callback,
                    AddingMap.getNewInstance().put("PageIndex", PageIndex).
                            put("Keywords", st).
                            put("ShopId", Shopid).
                            put(cateStr, cateid).
                            put("ActivityType1", "-1").
                            toParamString());
        } else {
            xxCommConnect.getData(context, requestcode, url, BeanOfGoods.class, callback,
                    AddingMap.getNewInstance().put("PageIndex", PageIndex).
                            put("Keywords", st).
                            put("ShopId", Shopid).
                            put(cateStr, cateid).
                            toParamString());
        }

    }


    /**
     * 1.12  更新版本
     *
     * @param callBack
     * @param requestcode
     */
    public static void SUpDate(Context context, xxCommHttpCallBack callBack, int requestcode, String url) {
        // url is used exactly as given, without any ConfigMain prefix, so the caller must supply
        // the full address. The single "1"="1" pair is sent in place of an empty parameter string.
        xxCommConnect.getData(context, requestcode, url, BeanOfVersion.class, callBack, AddingMap.getNewInstance().
                put("1", "1").
                toParamString());
    }

    /**
     * 1.12  更新版本
     * @param callBack
     * @param requestcode
     */
    public static void UpDate(Context context, xxCommHttpCallBack callBack, int requestcode) {
        // This fetches a fixed file name under BaseIp and sends the same single "1"="1" pair as
        // SUpDate.
        xxCommConnect.getData(context, requestcode, BaseIp + "Android.json", BeanOfVersion.class, callBack, AddingMap.getNewInstance().
                put("1", "1").
                toParamString());
    }

    /////////////////////////////////注册界面//////////////////////////////////////////////////////////////////////////////////


    /**
     * 1.1  检查手机号码是否存在
     *
     * @param context
     * @param callBack
     * @param requestCode
     * @param phone
     */
    public static void CheckPhone(Context context, xxCommHttpCallBack callBack, int requestCode, String phone) {
        // Wholesale is always "1" for this check. Reguster uses the same key.
        xxCommConnect.getData(context, requestCode, ipBasic + checkPhone, BeanOfResultString.class, callBack, AddingMap.getNewInstance().put("PhoneNo", phone).put("Wholesale", "1").toParamString());
    }

    /**
     * 1.2 获取验证码
     * @param context
     * @param callBack
     * @param requestCode
     * @param phone
     */
    public static void GetCode(Context context, xxCommHttpCallBack callBack, int requestCode, String phone) {
        String url = ipSystem + getCode;//url
        // The message text comes from string resources, so it follows the device locale. It is
        // prefixed with "[card] " before sending.
        String note = context.getResources().getString(R.string.note_text);//国际化的短信内容
        xxCommConnect.getData(context, requestCode, url, BeanOfResultString.class, callBack, AddingMap.getNewInstance().put("phone", phone).put("code", "[card] " + note).toParamString());
    }

    /**
     * 1.3检查验证码
     *
     * @param context
     * @param callBAck
     * @param requestCode
     * @param msgid
     * @param code
     */
    public static void CheckCode(Context context, xxCommHttpCallBack callBAck, int requestCode, String msgid, String code) {
        xxCommConnect.getData(context, requestCode, ipSystem + checkCode, BaseBean.class, callBAck, AddingMap.getNewInstance().put("id", msgid).put("code", code).toParamString());
    }


    /**
     * 1.4获取用户类型
     *
     * @param context
     * @param callBAck
     * @param requestCode
     */
    public static void getUserType(Context context, xxCommHttpCallBack callBAck, int requestCode, int UserType) {
        String url = ipBasic + USERTYPE;
        // The int UserType is turned into its decimal text, for example 2 becomes "2".
        xxCommConnect.getData(context, requestCode, url, SecUserType.class, callBAck, AddingMap.getNewInstance().put("UserType", UserType + "").toParamString());
    }

    /**
     * 三、商品相关
     */

    /**
     * 3.1    再来一单
     * @param context
     * @param callBAck
     * @param requestCode
     * @param Orderid
     */

    public static void getBuyAgain(Context context, xxCommHttpCallBack callBAck, int requestCode, String Orderid) {
        xxCommConnect.getData(context, requestCode, ORDER + buyAgain, BaseBean.class, callBAck, AddingMap.getNewInstance().put("OrderID", Orderid).toParamString());
    }


    /**
     * 3.2    取消订单
     *
     * @param context
     * @param callBAck
     * @param requestCode
     * @param Orderid
     */

    public static void CancelOrder(Context context, xxCommHttpCallBack callBAck, int requestCode, String Orderid) {
        xxCommConnect.getData(context, requestCode, ORDER + cancelOrder, BaseBean.class, callBAck, AddingMap.getNewInstance().put("Id", Orderid).toParamString());
    }


    /**
     * 3.3    确认收货
     *
     * @param context
     * @param callBAck
     * @param requestCode
     * @param Orderid
     */
    public static void ReceiveOrder(Context context, xxCommHttpCallBack callBAck, int requestCode, String Orderid) {
        xxCommConnect.getData(context, requestCode, ORDER + confirmGoods, BaseBean.class, callBAck, AddingMap.getNewInstance().put("orderId", Orderid).toParamString());
    }

    /**
     * 3.4    获取订单列表
     *
     * @param context
     * @param callBAck
     * @param requestCode
     * @param state       订单状态
     * @param page
     * @param kw          关键字
     */
    public static void GetOrderList(Context context, xxCommHttpCallBack callBAck, int requestCode, String state, int page, String kw) {
        String url = ORDER + getOrderListByStatus;
        // page is an int sent as text. state and kw are passed through unchanged.
        xxCommConnect.getData(context, requestCode, url, BeanOfPageOrder.class, callBAck, AddingMap.getNewInstance().
                put("page", page + "").
                put("state", state).
                put("kw", kw).
                toParamString());
    }

    /**
     * 五、搜索相关
     */


    /**
     * 5.1    获取热搜词
     *
     * @param context
     * @param callBack
     * @param requestCode
     */
    public static void GetHotText(Context context, xxCommHttpCallBack callBack, int requestCode) {
        xxCommConnect.getData(context, requestCode, COMMODITY + getHotKey, BeanOfHotKey.class, callBack);
    }

    /**
     * 5.2    搜索店铺
     *
     * @param context
     * @param st
     * @param page
     * @param callBack
     * @param requestCode
     */
    public static void GetSearchShop(Context context, String st, int page, xxCommHttpCallBack callBack, int requestCode) {
        String url = COMMODITY + SEARCHSHOP;
        // page is sent under px, while other list calls use page, pageIndex, PageIndex or pageNum.
        // Each endpoint expects its own name.
        xxCommConnect.getData(context, requestCode, url, BeanOfPageShop.class, callBack, AddingMap.getNewInstance().put("kw", st).put("px", page + "").toParamString());

    }

    /**
     * 6.1    获取用户积分信息
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void GetUserIntergration(Context context, int requestCode, xxCommHttpCallBack callBack) {
        // The only parameter is a fixed "1"="1" pair, and no user id is added.
        xxCommConnect.getData(context, requestCode, ORDER + getUserJiFen, BeanOfPersonalIntegration.class, callBack, AddingMap.getNewInstance().put("1", "1").toParamString());
    }

    /**
     * 6.2    获取积分记录
     *
     * @param context
     * @param page
     * @param flag      1赚取积分  2兑换积分
     * @param starttime
     * @param endtime
     * @param requestcode
     * @param callBack
     */
    public static void GetIntergrationList(Context context, int page, String flag, String starttime, String endtime, int requestcode, xxCommHttpCallBack callBack) {
        String url = INTEGRAL + getCreditList;
        // GetCreditType and ConsumeCreditType are always sent empty. flag selects the record type,
        // with 1 for earned and 2 for redeemed per the header.
        xxCommConnect.getData(context, requestcode, url, BeanOfPageIntergration.class, callBack, AddingMap.getNewInstance().
                put("pageIndex", page + "").
                put("CreditType", flag).
                put("GetCreditType", "").
                put("StarTime", starttime).
                put("EndTime", endtime).
                put("ConsumeCreditType", "").
                toParamString());
    }

    /**
     * 6.3    获取积分商品
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void GetCreditGoods(Context context, int requestCode, xxCommHttpCallBack callBack) {
        // pageIndex and sort are both fixed at "1", so only the first page in one ordering is ever
        // requested.
        xxCommConnect.getData(context, requestCode, INTEGRAL + getCreditGoods, BeanOfPageIntergrationStore.class, callBack, AddingMap.getNewInstance().
                put("pageIndex", "1").
                put("sort", "1").
                toParamString());
    }

    /**
     * 7.1    意见反馈
     *
     * @param callBack
     * @param context
     * @param content
     * @param linkman
     * @param num
     * @param requestCode
     */
    public static void reFeedBack(Context context, int requestCode, xxCommHttpCallBack callBack, String content, String linkman, String num) {
        xxCommConnect.getData(context, requestCode, ipBasic + feedBack, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("FeedbContentfeed", content).
                put("FeedbContact", linkman).
                put("FeedbContactMode", num).
                toParamString());
    }

    /**
     * 8.1    获取用户账号信息
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getUserMoney(Context context, int requestCode, xxCommHttpCallBack callBack) {
        // This request shares its URL and id parameter with getUserBalance. The response is parsed
        // into BeanOfWallet.
        String url = USERINFO + getUserMoneyMessage;
        xxCommConnect.getData(context, requestCode, url, BeanOfWallet.class, callBack, AddingMap.getNewInstance().
                put("id", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**
     * 8.2    获取用户收支明细
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param steamtype
     * @param page
     */
    public static void getMoneyDetail(Context context, int requestCode, xxCommHttpCallBack callBack, String steamtype, String page) {
        String url = USERINFO + getUserMoneyDetail;
        // PageSize is fixed at 20, so the page number passed in counts pages of 20 rows.
        // StreamNumber and StreamDescription are always sent empty.
        xxCommConnect.getData(context, requestCode, url, BeanOfPageMoneyDetail.class, callBack, AddingMap.getNewInstance().
                put("UserId", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("StreamNumber", "").
                put("StreamType", steamtype).
                put("StreamDescription", "").
                put("CurrentPage", page).
                put("PageSize", "20").
                toParamString());
    }

    /**
     * 8.3    用户充值
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getreChangeMoney(Context context, int requestCode, xxCommHttpCallBack callBack, String amount) {
        xxCommConnect.getData(context, requestCode, PAYMENT + chageMoney, BeanOfRecharge.class, callBack, AddingMap.getNewInstance().
                put("OrderID", "").
                put("Amount", amount).
                toParamString());
    }

    /**
     * 8.4    支付
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void goPay(Context context, int requestCode, xxCommHttpCallBack callBack, String amount, String onlinID) {
        // The response is read as a raw String, while payNow parses the identical request into
        // BeanOfResultString. BankAccountType is always sent empty.
        String url = PAYMENT + goPay;
        xxCommConnect.getData(context, requestCode, url, String.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("BankAccountType", "").
                put("Amount", amount).
                put("onlinid", onlinID).
                toParamString());
    }

    /**
     * 8.5    设置支付密码
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void setPayPwd(Context context, int requestCode, xxCommHttpCallBack callBack, String oldpwd, String newpwd) {
        String url = PAYMENT + setPayPass;
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("id", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("newpwd", newpwd).
                put("oldpwd", oldpwd).
                toParamString());
    }

    /**
     * 8.6    获取用户银行卡列表
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getBackCardList(Context context, int requestCode, xxCommHttpCallBack callBack) {
        String url = USERINFO + getBackCardList;
        xxCommConnect.getData(context, requestCode, url, BeanOfBanckCard.class, callBack, AddingMap.getNewInstance().
                put("Userid", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**
     * 8.7    删除银行卡
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param cardId
     */
    public static void deleteCard(Context context, int requestCode, xxCommHttpCallBack callBack, String cardId) {
        // The endpoint name is a string literal here instead of a ConfigMain constant. The reply
        // is parsed into BeanOfBanckCard, not BaseBean.
        String url = PAYMENT + "DeleteBankCard";
        xxCommConnect.getData(context, requestCode, url, BeanOfBanckCard.class, callBack, AddingMap.getNewInstance().
                put("Userid", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("BankCardID", cardId).
                toParamString());
    }

    /**
     * 8.8    修改银行卡
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param bankcardid
     * @param name
     * @param idcardnum
     * @param area
     * @param bankname
     * @param bankBranch
     * @param cardnum
     * @param paypwd
     */
    public static void editBankCard(Context context, int requestCode, xxCommHttpCallBack callBack, String bankcardid, String name, String idcardnum, String area, String bankname, String bankBranch, String cardnum, String paypwd) {
        // The endpoint name is a literal, as in deleteCard. The parameters are those of
        // addBankCard plus BankCardID, so the two methods share the rest of their key set.
        String url = PAYMENT + "UpdateBankCard";
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("UserId", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("BankCardID", bankcardid).
                put("Name", name).
                put("IDCardNumber", idcardnum).
                put("Area", area).
                put("Bank", bankname).
                put("DepositBank", bankBranch).
                put("BankCardNumber", cardnum).
                put("pwd", paypwd).
                toParamString());
    }

    /**
     * 8.9    添加银行卡
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param name
     * @param idcardnum
     * @param area
     * @param bankname
     * @param bankBranch
     * @param cardnum
     * @param paypwd
     */
    public static void addBankCard(Context context, int requestCode, xxCommHttpCallBack callBack, String name, String idcardnum, String area, String bankname, String bankBranch, String cardnum, String paypwd) {
        // The key set matches editBankCard without BankCardID. pwd carries the payment password
        // given by the caller.
        String url = PAYMENT + addBanckCard;
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("UserId", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("Name", name).
                put("IDCardNumber", idcardnum).
                put("Area", area).
                put("Bank", bankname).
                put("DepositBank", bankBranch).
                put("BankCardNumber", cardnum).
                put("pwd", paypwd).
                toParamString());
    }

    /**
     * 9.1    会员推荐
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void putRecomm(Context context, int requestCode, xxCommHttpCallBack callBack, String type, String name, String phone, String recommName) {
        xxCommConnect.getData(context, requestCode, ipBasic + recomm, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("UserType", type).
                put("Contact", name).
                put("Phone", phone).
                put("RecommendName", recommName).
                toParamString());
    }

    /**
     * 获取会员信息
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void GetUserInfoMember(Context context, int requestCode, xxCommHttpCallBack callBack) {
        xxCommConnect.getData(context, requestCode, ipBasic + GETUSERINFO, BeanOfMenber.class, callBack);
    }


    /**
     * 11.1    上传文字
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param txt
     */
    public static void UpTXt(Context context, int requestCode, xxCommHttpCallBack callBack, String txt) {
        String url = ipSystem + UPTEXT;
        // postNoSData takes keys and values as two parallel arrays matched by index. The key at
        // position 0 goes with the value at position 0, so both arrays must keep the same length
        // and order.
        xxCommConnect.postNoSData(context, requestCode, url, BaseBean.class, callBack, new String[]{"base64txt", "userid"}, new String[]{txt, "42048"});
    }


    /**
     * 12.1    获取省
     *
     * @param context
     * @param requestCode
     * @param cls
     * @param callBack
     */
    public static void GetProvince(Context context, int requestCode, Class cls, xxCommHttpCallBack callBack) {
        // The response class comes from the caller, so the same endpoint can be parsed into
        // whatever bean the caller supplies. The same holds for GetCity, GetDistrict and
        // GetStreets.
        xxCommConnect.getData(context, requestCode, ipSystem + GETPROVINXE, cls, callBack);
    }


    /**
     * 12.1    获取市
     *
     * @param context
     * @param requestCode
     * @param cls
     * @param callBack
     */
    public static void GetCity(Context context, int requestCode, Class cls, xxCommHttpCallBack callBack, String provinceid) {
        // provinceid is sent as provinceId. The response is parsed into the caller-supplied class.
        xxCommConnect.getData(context, requestCode, ipSystem + GETCITY, cls, callBack, AddingMap.getNewInstance().put("provinceId", provinceid).toParamString());
    }

    /**
     * 12.3    获取区
     *
     * @param context
     * @param requestCode
     * @param cls
     * @param callBack
     */
    public static void GetDistrict(Context context, int requestCode, Class cls, xxCommHttpCallBack callBack, String cityid) {
        // cityid is sent as cityId into the caller-chosen class.
        xxCommConnect.getData(context, requestCode, ipSystem + GETDISTRICTS, cls, callBack, AddingMap.getNewInstance().put("cityId", cityid).toParamString());
    }

    /**
     * 12.3 获取街道
     * @param context
     * @param requestCode
     * @param cls
     * @param callBack
     * @param districtsid
     */

    public static void GetStreets(Context context, int requestCode, Class cls, xxCommHttpCallBack callBack, String districtsid) {
        // districtsid is sent as districtId into the caller-chosen class.
        xxCommConnect.getData(context, requestCode, ipSystem + GETSTREETS, cls, callBack, AddingMap.getNewInstance().put("districtId", districtsid).toParamString());
    }

    /**
     * 13.1    修改用户密码
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param pwd
     */
    public static void ChangeUserPwd(Context context, int requestCode, xxCommHttpCallBack callBack, String pwd, String newPwd) {
        xxCommConnect.getData(context, requestCode, ipBasic + changePass, BaseBean.class, callBack,
                AddingMap.getNewInstance().put("UserName", ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserName()).
                        put("OldPassword", pwd).
                        put("NewPassword", newPwd).
                        toParamString());
    }

    /**
     * 三。1    获取商品详情
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param goodsid
     */
    public static void getGoodsDetail(Context context, int requestCode, xxCommHttpCallBack callBack, String goodsid) {
        xxCommConnect.getData(context, requestCode, COMMODITY + getGoodsBaseInfo, BeanOfgoodsDetail.class, callBack, AddingMap.getNewInstance().put("goodsid", goodsid).toParamString());
    }

    /**
     * 6.4    积分兑换
     *
     * @param comtext
     * @param requestCode
     * @param callBack
     * @param goodsid
     * @param credit
     * @param count
     */
    public static void ExChangeGoods(Context comtext, int requestCode, xxCommHttpCallBack callBack, String goodsid, String credit, String count) {
        // This sends the same URL and keys as getExChangeGoods, but the response is parsed as
        // String instead of BaseBean.
        xxCommConnect.getData(comtext, requestCode, INTEGRAL + exchangeGoods, String.class, callBack, AddingMap.getNewInstance().
                put("creditGoodId", goodsid).
                put("creditPrice", credit).
                put("creditGoodCount", count).
                toParamString());
    }

    /**
     * 10.1    获取用户优惠券列表
     *
     * @param context
     * @param requestcode
     * @param callBack
     * @param state       true:已获取   false:未获取
     * @param isTimeOut   false：未过期  true：已过期
     */
    public static void getCoupon(Context context, int requestcode, xxCommHttpCallBack callBack, String state, String isTimeOut) {
        xxCommConnect.getData(context, requestcode, COMMODITY + GETUSERALLCOUPONS, BeanOfCoupon.class, callBack, AddingMap.getNewInstance().
                put("state", state).
                put("isTimeOut", isTimeOut).
                toParamString());
    }

    /**
     * 三.4    收藏店铺
     *
     * @param context
     * @param requestcode
     * @param callBack
     * @param shopid
     */
    public static void addShopCollection(Context context, int requestcode, xxCommHttpCallBack callBack, String shopid) {
        String url = USERINFO + ADDSHOP_COLLECTION;
        // isCollect is always "1". delShopCollection omits it and uses a separate endpoint.
        xxCommConnect.getData(context, requestcode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("userID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("shopID", shopid).
                put("isCollect", "1").
                toParamString());
    }

    /**
     * 三.4  取消收藏店铺
     *
     * @param context
     * @param requestcode
     * @param callBack
     * @param shopid
     */
    public static void delShopCollection(Context context, int requestcode, xxCommHttpCallBack callBack, String shopid) {
        String url = USERINFO + REMOVESHOP_COLLECTION;
        xxCommConnect.getData(context, requestcode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("userID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("shopID", shopid).
                toParamString());
    }

    /**
     * 3.1    获取所有单位
     *
     * @param context
     * @param requestcode
     * @param callBack
     */
    public static void getUnit(Context context, int requestcode, xxCommHttpCallBack callBack) {
        xxCommConnect.getData(context, requestcode, COMMODITY + GETUNIT, BeanOfUnit.class, callBack);
    }

    /**
     * 4.1    获取购物车列表
     * userID (Data Send) 用户id 是	0	否
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getShopCar(Context context, int requestCode, xxCommHttpCallBack callBack) {
        String url = SHOP + getCartList;
        // The header names userID, but the key actually sent is UserID. The server receives
        // exactly the case written here.
        xxCommConnect.getData(context, requestCode, url, BeanOfCart.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**
     * 4.2    添加到购物车
     * userID (Data Send) 用户id 无	0	否
     * goodsId 商品id 无	0	否
     * count 商品数量 无	0	否
     * shopId 店铺id 无	0	否
     *
     * @param comtext
     * @param requestcode
     * @param callBack
     * @param goodsid
     * @param count
     * @param shopId
     */
    public static void addCart(Context comtext, int requestcode, xxCommHttpCallBack callBack, String goodsid, int count, String shopId) {
        String url = SHOP + addShoppingCart;
        // count is an int sent as decimal text. The key case, for example UserID and goodsId,
        // matches what this endpoint receives.
        xxCommConnect.getData(comtext, requestcode, url, BeanOfAddCar.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(comtext).getUid() + "").
                put("goodsId", goodsid).
                put("count", count + "").
                put("shopId", shopId).
                toParamString());
    }

    /**
     * 收藏商品
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void addCollectionGoods(Context context, int requestCode, xxCommHttpCallBack callBack, String goodsid) {
        String url = USERINFO + addCollection;
        xxCommConnect.getData(context, requestCode, url, BeanOfResultString.class, callBack, AddingMap.getNewInstance().
                put("goodsId", goodsid).
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**
     * 取消收藏商品
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void delCollectGoods(Context context, int requestCode, xxCommHttpCallBack callBack, String collectId) {
        String url = USERINFO + delCollect;
        // collectId is already a String, and appending "" leaves it unchanged.
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("id", collectId + "").
                toParamString());
    }

    /**
     * 4.4    编辑购物车
     * ID (Data Send) id 是	0	否
     * Count (Data Send) 数量 是	0	否
     */

    public static void UpdateCountByid(Context context, int requestCode, xxCommHttpCallBack callBack, String carid, String count) {
        xxCommConnect.getData(context, requestCode, SHOP + updateShoppingCart, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("ID", carid).
                put("Count", count).
                toParamString());
    }

    /**
     * 2.1    获取用户信息
     * id (Data Send) 用户id 用户id 	0	否
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getUserInfo(Context context, int requestCode, xxCommHttpCallBack callBack) {
        String url = ipBasic + getUserFullMessage;
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("id", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**
     * 2.2    完善资料
     * UserName (Data Send)用户名 用户名	0	否
     * Mobile (Data Send)手机号码 手机号码	0	否
     * District (Data Send)区编码 区编码	0	否
     * ReceiptAddress (Data Send)详细地址 详细地址	0	否
     * Linkman (Data Send)联系人 联系人	0	否
     * Referee (Data Send)推荐人 推荐人	0	否
     * Longitude (Data Send)经度 经度	0	否
     * Latitude (Data Send)纬度 纬度	0	否
     *
     * @param callBack
     * @param context
     * @param requestCode
     */

    public static void EditUserInfo(Context context, int requestCode, xxCommHttpCallBack callBack, String DistrictCode, String ReceiptCode, String Linkman, String StreetsCode, String Referee,
                                    String TypeFirst, String TypeFirstName, String TypeSecond, String TypeSecondName, String Longitude, String Latitude, String IsMuslim
    ) {
        String url = ipBasic + editUserInfo;
        // The chain stops before IsMuslim and Streets, which are put on the finished map below.
        // The user id, user name, phone, market id and auth id are read again from
        // ShareUserInfoUtil on every call, so the locally stored login must already hold them.
        AddingMap map = AddingMap.getNewInstance().
                put("id", ShareUserInfoUtil.getUserInfo(context).getUid() + "").//UID
                put("UserName", ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserName()).//用户名
                put("Mobile", ShareUserInfoUtil.getUserInfo(context).getUserInfo().getPhone()).//手机号
                put("District", DistrictCode).//id
                put("ReceiptAddress", ReceiptCode).//详细地址
                put("Linkman", Linkman).//联系人
                put("Referee", Referee).//推荐人
                put("MarketID", ShareUserInfoUtil.getUserInfo(context).getUserInfo().getSupermarketID() + "").
                put("AuthID", ShareUserInfoUtil.getUserInfo(context).getUserInfo().getAuthID() + "").
                put("TypeFirst", TypeFirst).
                put("TypeFirstName", TypeFirstName).
                put("TypeSecond", TypeSecond).
                put("TypeSecondName", TypeSecondName).
                put("Longitude", Longitude).
                put("Latitude", Latitude);
        map.put("IsMuslim", IsMuslim);
        map.put("Streets", StreetsCode);
        // toParamString is called once for this log and again for the request. Both calls run on
        // the same map after every key has been put, so the logged text lists the same keys as the
        // sent text.
        Log.e(TAG, "地址：" + ipBasic + editUserInfo + "\nEditUserInfo: " + map.toParamString());
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, map.toParamString());
    }


    /**
     * 三.3    获取供货商信息
     * shopId 店铺id 店铺id	0	否
     *
     * @param context
     * @param requestCode
     * @param callback
     * @param shopId
     */
    public static void getShopInfo(Context context, int requestCode, xxCommHttpCallBack callback, String shopId) {
        xxCommConnect.getData(context, requestCode, COMMODITY + getShopInfo, BeanOfSupplier.class, callback, AddingMap.getNewInstance().
                put("ShopID", shopId).
                toParamString());
    }


    /**
     * 三.6    获取订单商品
     * userid 用户id 用户id	0	否
     * godids 商品id 商品id	0	否
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param goodsid
     */
    public static void getOrderGoods(Context context, int requestCode, xxCommHttpCallBack callBack, String goodsid) {
        String url = COMMODITY + getGoodsOthInfo;
        xxCommConnect.getData(context, requestCode, url, BeanOfGoods.class, callBack, AddingMap.getNewInstance().
                put("godid", goodsid).
                put("userid", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }


    /**
     * 是否支持微信支付
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getWXOrNot(Context context, int requestCode, xxCommHttpCallBack callBack) {
        xxCommConnect.getData(context, requestCode, ipBasic + ISWXPAY, WxBean.class, callBack);
    }


    /**
     * 生成支付单
     * OrderID (Data Send) 订单ID编号 无	0	否
     * Amount (Data Send)订单金额 无	0	否
     */

    public static void MakePayTable(Context context, int requestCode, xxCommHttpCallBack callBack, String orderid, String amount) {
        xxCommConnect.getData(context, requestCode, PAYMENT + createPayInfo, PayMsgBean.class, callBack, AddingMap.getNewInstance().
                put("OrderID", orderid).
                put("Amount", amount).
                toParamString());
    }


    /**
     * 获取用户余额命令
     * id (Data Send)用户id 用户id	0	否
     */
    public static void getUserBalance(Context context, int requestCode, xxCommHttpCallBack callBack) {
        // The URL and parameters are the same as getUserMoney. Only the response class,
        // BeanOfUserBalance, differs.
        String url = USERINFO + getUserMoneyMessage;
        xxCommConnect.getData(context, requestCode, url, BeanOfUserBalance.class, callBack, AddingMap.getNewInstance().
                put("id", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**
     * 账户余额支付
     * OrderId (Data Send)订单/支付单 订单/支付单	0	否
     * PayAmount (Data Send)支付金额 支付金额	0	否
     * PayPsw  (Data Send)支付密码	0	否
     */
    public static void BalancePay(Context context, int requestCode, xxCommHttpCallBack callBack, String onlineId, String orderId, String paymoney, String pwd) {
        // onlineID and OrderId are both sent. The header only documents OrderId, PayAmount and
        // PayPsw.
        xxCommConnect.getData(context, requestCode, PAYMENT + balancePay, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("onlineID", onlineId).
                put("OrderId", orderId).
                put("PayAmount", paymoney).
                put("PayPsw", pwd).
                toParamString());
    }


    /**
     * 8.4    支付
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param amount
     */
    public static void goPayMal(Context context, int requestCode, xxCommHttpCallBack callBack, String amount, String onlinID) {
        // The amount is sent in cents, rounded to a whole number: "12" is sent as "1200" and "12.5"
        // as "1250"; this differs from goPay and payNow, which send the amount unchanged.
        String url = PAYMENTMaL + goPayMal;
        xxCommConnect.getData(context, requestCode, url, BeanOfResultString.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("Amount", Math.round(Double.parseDouble(amount) * 100) + "").
                put("onlinid", onlinID).
                toParamString());

    }

    /**
     * 8.4    支付
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param amount
     */
    public static void payNow(Context context, int requestCode, xxCommHttpCallBack callBack, String amount, String onlinID) {
        // This uses the same URL and the same four parameters as goPay. Only the response class
        // differs: BeanOfResultString here, String in goPay.
        String url = PAYMENT + goPay;
        xxCommConnect.getData(context, requestCode, url, BeanOfResultString.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("BankAccountType", "").
                put("Amount", amount).
                put("onlinid", onlinID).
                toParamString());

    }

    /**
     * 15.1    获取微信支付订单签名信息
     * UserID (Data Send)用户id 用户id	0	否
     * Amount (Data Send)充值金额 充值金额	0	否
     * BankAccountType (Data Send) 无	0	否
     * onlinid (Data Send)在线支付Id 在线支付Id	0	否
     * type (Data Send)1.充值2.挂单	0	否
     */
    public static void GetWXSign(Context context, int requestCode, xxCommHttpCallBack callBack, String amount, String onlinID) {
        // The URL is built on BaseIp, not on PAYMENT like the other payment calls. type is always
        // "1", while the header lists 1 and 2 as possible values. BankAccountType is always sent
        // empty.
        String url = BaseIp + WXPAY;
        xxCommConnect.getData(context, requestCode, url, BeanOfWXPayMsg.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("BankAccountType", "").
                put("Amount", amount).
                put("onlinid", onlinID).
                put("type", "1").
                toParamString());

    }

    //3.5    获取收藏商品
    public static void getgoodsCollection(Context context, int requestCode, xxCommHttpCallBack callBack, int page) {
        String url = COLLECTION + getCollGoods;
        // The page number is the only parameter, and no user id is added.
        xxCommConnect.getData(context, requestCode, url, BeanOfGoods.class, callBack, AddingMap.getNewInstance().
                put("page", page + "").
                toParamString());
    }


    /**
     * 三.4    获取收藏店铺
     * userID (Data Send) 用户id 用户id	0	否
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getShopCollection(Context context, int requestCode, xxCommHttpCallBack callBack) {
        String url = COLLECTION + GETSHOPCOLLECTION;
        xxCommConnect.getData(context, requestCode, url, BeanOfSupplier.class, callBack, AddingMap.getNewInstance().
                put("userID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                toParamString());
    }

    /**********************************************
     * 秒杀
     ************************************************/

    /**
     * 获取秒杀列表
     * type (Data Send)获取类型 0昨天 1今天 2明天	0	否
     * dt (Data Send)日期 2015-2-2	0	否
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getSeckillDataList(Context context, int requestCode, xxCommHttpCallBack callBack, String type, String time) {
        // type takes 0, 1 or 2 per the header. time is passed through as dt without any formatting
        // here.
        xxCommConnect.getData(context, requestCode, AD + getSecKList, BeanOfSkillGoods.class, callBack, AddingMap.getNewInstance().put("type", type).put("dt", time).toParamString());
    }

    /**
     * 获取秒杀详情
     * id 活动ID	0	否
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getSeckillGoodsDetail(Context context, int requestCode, xxCommHttpCallBack callBack, String goodid) {
        xxCommConnect.getData(context, requestCode, COMMODITY + getSeckGoodsDetail, BeanOfgoodsDetail.class, callBack, AddingMap.getNewInstance().put("id", goodid).toParamString());
    }


    /**
     * 	3.4    获取特价品详情
     * @param context
     * @param requestCode
     * @param callBack
     * @param goodid
     */
    public static void getSpecailGoodsDetail(Context context, int requestCode, xxCommHttpCallBack callBack, String goodid) {
        String url=COMMODITY + getSpecialGoodsDetail;
        // ssid comes from the stored user info and is sent as text beside gid.
        xxCommConnect.getData(context, requestCode, url, BeanOfgoodsDetail.class, callBack, AddingMap.getNewInstance().put("gid", goodid)
                .put("ssid", ShareUserInfoUtil.getUserInfo(context).getSsid() + "").toParamString());
    }

    /**
     * 获取验证码
     * @param context
     * @param requestCode
     * @param callBack
     * @param phone
     */
    public static void getCodeforNewPwd(Context context, int requestCode, xxCommHttpCallBack callBack, String phone) {
        // The phone number is sent under the key UserName, not a phone key.
        xxCommConnect.getData(context, requestCode, ipBasic + SENDCODEFORUSERNAME, BeanOfCodeForpwd.class, callBack, AddingMap.getNewInstance().put("UserName", phone).toParamString());
    }

    /**
     * 重新设置密码
     * @param context
     * @param requestCode
     */
    public static void getNewPwd(Context context, int requestCode, xxCommHttpCallBack callBack, int id, String code, String phone, String pwd) {
        String url = ipBasic + PWDCHANGEAJAX_CHECKCODE;
        // The int id is sent as decimal text. The phone argument goes out under the key UserName.
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().put("id", id + "").put("code", code).put("UserName", phone).put("NewPassword", pwd).toParamString());

    }

    /**
     * 注册
     * @param context
     * @param requestCode
     * @param callBack
     * @param phone
     * @param pass
     * @param sanyinName
     * @param addRegionCode
     * @param ReceiptAddress
     * @param Linkman
     * @param StreetCode
     * @param canyinType
     * @param recomm
     * @param TypeFirst
     * @param TypeFirstName
     * @param TypeSecond
     * @param TypeSecondName
     * @param Longitude
     * @param Latitude
     * @param Register
     * @param isMuslim
     */

    public static void Reguster(Context context, int requestCode, xxCommHttpCallBack callBack, String phone, String pass, String sanyinName, String addRegionCode, String ReceiptAddress,
                                String Linkman, String StreetCode, String canyinType, String recomm, String TypeFirst, String TypeFirstName, String TypeSecond, String TypeSecondName, String Longitude, String Latitude, int Register, String isMuslim

    ) {
        String url = ipBasic + registerUser;
        // UserName and Mobile both receive the phone argument. Wholesale is put twice, first as
        // "1" and then as the Register value, so what reaches the server depends on how AddingMap
        // treats a repeated key.
        AddingMap map = AddingMap.getNewInstance().
                put("UserName", phone).
                put("Mobile", phone).
                put("Password", pass).
                put("SupermarketName", sanyinName).
                put("District", addRegionCode).
                put("ReceiptAddress", ReceiptAddress).
                put("Linkman", Linkman).
                put("type", canyinType).
                put("Referee", recomm).
                put("Wholesale", "1").
                put("TypeFirst", TypeFirst).
                put("TypeFirstName", TypeFirstName).
                put("TypeSecond", TypeSecond).
                put("TypeSecondName", TypeSecondName).
                put("Longitude", Longitude).
                put("Latitude", Latitude).
                put("Wholesale", Register + "");
        // These two keys are added after the chain, the same way as in EditUserInfo, and they must
        // be present before toParamString runs below.
        map.put("IsMuslim", isMuslim);
        map.put("Streets", StreetCode);
        Log.e(TAG, "Reguster: District" + addRegionCode + "Streets" + StreetCode);
        Log.e(TAG, "地址：" + url);
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, map.toParamString());
    }


    /**
     * 支持的在线支付方式  1-4
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getSPayWay(Context context, int requestCode, xxCommHttpCallBack callBack) {
        // The header says the reply lists the supported online payment ways, numbered 1 to 4,
        // parsed into BeanOfActivityjson.
        xxCommConnect.getData(context, requestCode, ipSystem + RETUN_ONLINEPAY_JSON, BeanOfActivityjson.class, callBack);
    }

    /**
     * 特价品订单
     * @param context
     */

    public static void addSpecialOrder(Context context, int requestCode, xxCommHttpCallBack callBack, int goodsid, int ShopId, int count, String price, int specialId) {
        String url = ORDER + addSpeciGoods;
        // This sends the same keys as addSpecailOrder_D, and the two differ only in endpoint. The
        // int ids and count are turned into decimal text with + "", while price is passed on as
        // given.
        xxCommConnect.getData(context, requestCode, url, OrderSubmitBean.class, callBack,
                AddingMap.getNewInstance().put("goodsId", goodsid + "").
                        put("shopsId", ShopId + "").
                        put("count", count + "").
                        put("price", price).
                        put("specialId", specialId + "").toParamString());
    }



    /**
     * 生成的线下特价订单
     */

    public static void addSpecailOrder_D(Context context, int requestCode, xxCommHttpCallBack callBack, int goodsid, int ShopId, int count, String price, int specialId) {
        // Parameters match addSpecialOrder exactly. Only the URL constant differs, so a key change
        // in one method needs the same change in the other.
        String url = ORDER + addSpeciGoods_Delivery;
        xxCommConnect.getData(context, requestCode, url, OrderSubmitBean.class, callBack,
                AddingMap.getNewInstance().put("goodsId", goodsid + "").
                        put("shopsId", ShopId + "").
                        put("count", count + "").
                        put("price", price).
                        put("specialId", specialId + "").toParamString());
    }


    /**
     * 购物车操作
     * @param context
     */

    public static void getReduces(Context context, int requestCode, xxCommHttpCallBack callBack, String carStr,String uuid) {
        // carStr is sent as GoodsInfo together with the caller's GUID. This method does not build
        // or check either value.
        xxCommConnect.getData(context, requestCode, COMMODITY + CALCULATIONTOTAL, BeanOfReduces.class, callBack,
                AddingMap.getNewInstance().put("GoodsInfo", carStr).
                        put("GUID", uuid).
                        toParamString());
    }


    /**
     * 获取组合
     * @param context
     */

    public static void getCombo(Context context, int requestCode, xxCommHttpCallBack callBack, String MergeID) {
        xxCommConnect.getData(context, requestCode, COMMODITY + GETMERGRGOODSBYMERGEID, BeanOfComboAll.class, callBack, AddingMap.getNewInstance().put("MergeID", MergeID).toParamString());
    }


    /**
     * 加入组合到购物车
     * @param context
     */


    public static void AddGroupCar(Context context, int requestCode, xxCommHttpCallBack callBack, String Group) {
        // Group is sent as Info exactly as the caller built it.
        xxCommConnect.getData(context, requestCode, SHOP + ADDGROUPTOSHOPPINGCAR, BeanOfResultString.class, callBack, AddingMap.getNewInstance().put("Info", Group).toParamString());
    }

    /**
     * 跟据goodsid获取商品所在组合
     * @param context
     * @param goodsid
     */
    public static void getComboList(Context context, int requestCode, xxCommHttpCallBack callBack, String goodsid) {
        xxCommConnect.getData(context, requestCode, COMMODITY + GETMERGEGOODSLISTBYGODID, BeanOfComboAll.class, callBack, AddingMap.getNewInstance().put("GoodID", goodsid).toParamString());
    }

    /**
     *  获取易点的ssid
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getEnjoySsid(Context context, int requestCode, xxCommHttpCallBack callBack) {
        // The response is parsed straight into Integer rather than a bean.
        xxCommConnect.getData(context, requestCode, ipBasic + ENJOYPRESSID, Integer.class, callBack);
    }

    /**
     * 普通生成订单
     * 赠品和优惠券【{"CouponCount":1,"CouponID":101000000001076},{"CouponCount":1,"CouponID":101000000001077}】
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void Submitorder(Context context, int requestCode, xxCommHttpCallBack callBack, String shopids, String goodsids, String carids, int payFanshi, String remark, List<Object[]> gifts, List<Object[]> coupons, String t) {
        String url = ORDER + submitOrder;
        // The gift and coupon lists are flattened to text by xxUtil.ListreString before
        // sending. The header comment shows the expected shape: an array of objects with
        // CouponCount and CouponID. Key names such as "ramark" and "PremGoodcs" are exactly what
        // the server receives, so any change to their spelling changes the request.
        xxCommConnect.getData(context, requestCode, url, OrderSubmitBean.class, callBack,
                AddingMap.getNewInstance().put("ShopID", shopids).
                        put("GoodsID", goodsids).
                        put("chk_list", carids).
                        put("IfCashOnDelivery", payFanshi + "").
                        put("ramark", remark).
                        put("PremGoodcs", xxUtil.ListreString(gifts)).//赠品
                        put("Coupons", xxUtil.ListreString(coupons)).//优惠券
                        put("timeID", t).
                        toParamString());
    }





    /**
     * 四.1    定期购买历史记录
     * @param context
     * @param requestCode
     * @param callBack
     * @param page
     */
    public static void getHistory(Context context, int requestCode, xxCommHttpCallBack callBack, int page) {
        String url = COMMODITY + HISTORY_RECORDS;
        // The page is sent as pageNum, a name no other call in this class uses.
        xxCommConnect.getData(context, requestCode, url, BeanOfGoods.class, callBack, AddingMap.getNewInstance().put("pageNum", page + "").toParamString());
    }

    /**
     * 3.7    获取订单商品sku属性
     * @param context
     * @param requestCode
     * @param callBack
     * @param goodsid
     */
    public static void getSKU(Context context, int requestCode, xxCommHttpCallBack callBack, String goodsid) {
        xxCommConnect.getData(context, requestCode, COMMODITY + GETGOODSANDASS, BeanOfGoods.class, callBack, AddingMap.getNewInstance().put("goodsid", goodsid).toParamString());
    }

    /**
     * 4.4    获取未评论订单数
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getOrderNum(Context context, int requestCode, xxCommHttpCallBack callBack) {
        xxCommConnect.getData(context, requestCode, ORDER + getOrderNum, BeanOfOrderNum.class, callBack);
    }

    /**
     * 	14.1    确认评论
     * @param context
     * @param requestCode
     * @param callBack
     * @param orderid
     * @param quality
     * @param delivery
     * @param service
     */
    public static void setComment(Context context, int requestCode, xxCommHttpCallBack callBack, String orderid, int quality, int delivery, int service) {
        String url = ipBasic + ADDPJ;
        // Only three scores come from the caller. Score4 and Score5 are always sent as "5". The
        // reply is parsed into BeanOfOrderNum, the same class used by getOrderNum.
        xxCommConnect.getData(context, requestCode, url, BeanOfOrderNum.class, callBack, AddingMap.getNewInstance().
                put("OrderId", orderid).
                put("Score1", quality + "").
                put("Score2", delivery + "").
                put("Score3", service + "").
                put("Score4", "5").
                put("Score5", "5").
                toParamString());
    }
    /**
     * 4.6    批量删除购物车商品
     */
    //按id删除购物车商品
    public static void DeleteCar(Context context, int requestCode, xxCommHttpCallBack callBack, String carids) {
        String url = SHOP + delCartByIds;
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("UserID", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("Ids", carids).
                toParamString());
    }
//////////////////////////////////////////////////////////////////////////////////////

    public static void submitSkillOrder(Context context, int requestCode, xxCommHttpCallBack callBack, String aId, String goodid, String shopid, String GoodCount, String SecGoodsTimes, String price) {

        // This sends the same keys as submitSkillOrderUnline, which only targets a different URL.
        // Key case, for example "_SecGoodsTimes" and "ShopsID", is sent exactly as written.
        xxCommConnect.getData(context, requestCode, ORDER + addSeckillOrder, OrderSubmitBean.class, callBack,
                AddingMap.getNewInstance().put("ID", aId).put("GoodsID", goodid).put("ShopsID", shopid).put("GoodCount", GoodCount).put("_SecGoodsTimes", SecGoodsTimes).
                        put("SecPrice", price).
                        toParamString());
    }


    /**
     * 线下生成秒杀订单
     */


    public static void submitSkillOrderUnline(Context context, int requestCode, xxCommHttpCallBack callBack, String aId, String goodid, String shopid, String GoodCount, String SecGoodsTimes, String price) {
        // This builds the same parameters as submitSkillOrder against the delivery endpoint, so
        // both methods must change together.
        String url = ORDER + addSeckillOrder_Delivery;
        xxCommConnect.getData(context, requestCode, url, OrderSubmitBean.class, callBack,
                AddingMap.getNewInstance().put("ID", aId).put("GoodsID", goodid).put("ShopsID", shopid).put("GoodCount", GoodCount)
                        .put("_SecGoodsTimes", SecGoodsTimes).
                        put("SecPrice", price).
                        toParamString());
    }


    /**
     * 批量删除收藏商品
     *
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void delCollectionGoods(Context context, int requestCode, xxCommHttpCallBack callBack, String ids) {
        xxCommConnect.getData(context, requestCode, COLLECTION + delCollAll, BaseBean.class, callBack, AddingMap.getNewInstance().put("id", ids).toParamString());
    }

    /**
     * 兑换商品 6.5
     *
     * @param context
     * @param requestCode
     * @param callBack
     * @param GoodsId
     * @param creditPrice
     * @param buyNum
     */
    public static void getExChangeGoods(Context context, int requestCode, xxCommHttpCallBack callBack, String GoodsId, String creditPrice, String buyNum) {
        // The request is identical to ExChangeGoods apart from the response class, BaseBean here.
        // Callers choose between the two methods by how they want the reply parsed.
        xxCommConnect.getData(context, requestCode, INTEGRAL + exchangeGoods, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("creditGoodId", GoodsId).
                put("creditPrice", creditPrice).
                put("creditGoodCount", buyNum).
                toParamString());
    }


    /**
     * 提现
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getWithDraw(Context context, int requestCode, xxCommHttpCallBack callBack, String money, int bankid, String pwd) {
        String url = PAYMENT + waitGotMoney;
        // bankid is an int and is sent as its decimal text. money and pwd are passed through
        // unchanged.
        xxCommConnect.getData(context, requestCode, url, BaseBean.class, callBack, AddingMap.getNewInstance().
                put("id", ShareUserInfoUtil.getUserInfo(context).getUid() + "").
                put("money", money).
                put("bankID", bankid + "").
                put("pwd", pwd).
                toParamString());
    }

    /**
     * 上传图片
     * @param context
     * @param requestCode
     * @param callBack
     * @param base64img
     */
    public static void UploadImg(Context context, int requestCode, xxCommHttpCallBack callBack, String base64img) {

        // Keys and values are paired by index as in UpTXt. Here the second value is the stored
        // user id rather than a fixed string.
        xxCommConnect.postNoSData(context, requestCode, ipBasic + uploadImg, BeanOfResultString.class, callBack, new String[]{"base64txt", "userid"}, new String[]{base64img, ShareUserInfoUtil.getUserInfo(context).getUid() + ""});
    }

    /**
     * 获取一级分类
     * @param context
     * @param requestCode
     * @param callBack
     */
    public static void getFirstCate(Context context, int requestCode, xxCommHttpCallBack callBack) {
        xxCommConnect.getData(context, requestCode, COMMODITY + GETFIRSTCATE, BeanOfMainCate.class, callBack);
    }

    /**
     * 	4.3    预估供货商ID
     * @param context
     * @param requestCode
     * @param callBack
     * @param ProvinceName
     * @param CityName
     * @param DistrictName
     */
    public static void getUserTypeBySSID(Context context, int requestCode, String ProvinceName, String CityName, String DistrictName, xxCommHttpCallBack callBack) {
        // The callback comes after the three names here, unlike most methods, so argument order
        // must follow this signature.
        xxCommConnect.getData(context, requestCode, ipBasic + ANTICIPATIONSSID, BeanOfResultString.class, callBack,
                AddingMap.getNewInstance().put("ProvinceName", ProvinceName).put("CityName", CityName).put("DistrictName", DistrictName).toParamString());
    }

}
