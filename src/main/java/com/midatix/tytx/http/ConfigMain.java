/*
 * Holds the app's server addresses and API names as public static strings. reUrl must run before
 * requests are built: it sets BaseIp and rebuilds every module prefix (ipOld, ipSystem, AD,
 * COMMODITY and the rest) as BaseIp plus a segment ending in a slash. That lets an endpoint name
 * from the long list below be appended directly. Most entries are bare endpoint names, but a few
 * are complete addresses or request parameter keys. Apart from a handful of finals, every field is
 * mutable and shared across the whole process, so an assignment anywhere changes what all later
 * requests use.
 */
package com.midatix.tytx.http;

/**
 * Only static members are declared, so the class is used without instances. Several values appear
 * under two names, such as BankCard in both getBackCardList and GETBANKCARD, or GoodsList in both
 * getGoodsInOrder and getGoodsList; editing one leaves the other unchanged.
 */
public class ConfigMain {

    /**
     * A static final boolean with a constant initializer is a compile-time constant, so javac
     * copies its value into every class that reads it, and changing it means recompiling those
     * classes; the same holds for IS_MALAI.
     */
    public static final boolean PRINT_LOG = true;//是否打印
    public static final boolean IS_MALAI = false;

    //总域名
    public static String BaseIp = "";
    //********************
    //老接口域名
    public static String ipOld = "";
    //老接口系统类域名
    public static String ipSystem = "";
    //老接口基本域名
    public static String ipBasic = "";
    //*********************
    //新接口 广告域名
    public static String AD = "";
    //新接口 商品域名
    public static String COMMODITY = "";
    //新接口 订单域名
    public static String ORDER = "";
    //新接口 积分域名
    public static String INTEGRAL = "";
    //新接口 用户信息域名
    public static String USERINFO = "";
    //新接口 支付账户域名
    public static String PAYMENT = "";
    /**
     * reUrl fills this with its own MalPay segment, separate from PAYMENT, and like the other
     * prefixes it only has a usable value after reUrl runs.
     */
    public static String PAYMENTMaL = "";
    //新接口 购物车域名
    public static String SHOP = "";
    //新接口 收藏夹域名
    public static String COLLECTION = "";
    //***********************

    //新接口 图片域名
    public static String imageIp = "";

    /**
     * Starts with the same value that reUrl later assigns, so image addresses built from it are
     * identical before and after reUrl.
     */
    public static String img_url = "http://newapi.shop.example/uploadImgs/";

    // 新积分规则 静态链接
    public static String creditRule="http://cyjd.shop.example/AppCreditRule.html";
    /**
     * Evaluated once during class initialization, reading ipOld as it stands at that moment.
     * Reassigning ipOld later does not update this field, which is why reUrl recomputes it right
     * after setting ipOld.
     */
    public static String cateImageXML = ipOld + "Scripts/CatImageXML.xml";

    /**
     * Every prefix is reassigned from literal values, so calling this more than once gives the
     * same result. The order inside matters: BaseIp comes first because every other line reads it,
     * and ipOld must come before cateImageXML. For example, COMMODITY becomes BaseIp followed by
     * Commodity/, and appending getGoodsBaseInfo gives BaseIp followed by Commodity/GoodsDetail.
     */
    public static void reUrl() {
        img_url = "http://newapi.shop.example/uploadImgs/";
        BaseIp = "http://newapi.shop.example/";
        // Reads the BaseIp assigned just above; moving this line before that assignment would
        // build the prefix from the previous BaseIp.
        ipOld = BaseIp + "gos_api/";
        // Must stay after the ipOld assignment for the same reason; otherwise it keeps the address
        // derived at class initialization.
        cateImageXML = ipOld + "Scripts/CatImageXML.xml";
        ipSystem = BaseIp + "System/";
        ipBasic = BaseIp + "Basic/";
        AD = BaseIp + "Ad/";
        COMMODITY = BaseIp + "Commodity/";
        ORDER = BaseIp + "Order/";
        INTEGRAL = BaseIp + "Integral/";
        USERINFO = BaseIp + "UserInfo/";
        PAYMENT = BaseIp + "Payment/";
        // This prefix ends in MalPay/ while PAYMENT ends in Payment/, so the two payment prefixes
        // never point at the same path.
        PAYMENTMaL = BaseIp + "MalPay/";
        SHOP = BaseIp + "Shopping/";
        // Every segment ends in a slash, which is what lets endpoint names without a leading slash
        // be joined by plain concatenation.
        COLLECTION = BaseIp + "Collect/";
    }

    /**
     * From here on, most strings are bare endpoint names with no slash at either end.
     * getUpdateInfo and getPackage are the exceptions: they hold complete addresses that take no
     * prefix.
     */
    public static String login = "Login2";
    //获取用户信息
    public static String GETUSERINFO = "GetUserInfo";
    //获取验证码
    public static String getCode = "SendCode";
    //忘记密码获取验证码
    public static String SENDCODEFORUSERNAME = "sendCodeForUserName";
    //判断验证码 （注册时候）
    public static String checkCode = "CheckCode";
    //首页广告
    public static String getUserState = "AD";
    //根据分类id获取产品详情
    public static String getGoodsCatesClassify = "GoodsCategoryClassify";
    //获取分类
    public static String getGoodsCate = "GetAllCategory";
    //意见反馈
    public static String feedBack = "FeedbackAjax";
    //获取用户购物车
    public static String getCartList = "GetShoppingCartListByUserID";
    //获取积分列表
    public static String getCreditList = "JsonCreditList";
    //获取积分订单商品
    public static String getCreditGoods = "JsonCreditGoodList";
    //根据商品名称搜索商品
    public static String getGoodsByCondition = "JsonSearch";
    //获取热搜索词
    public static String getHotKey = "HotGOS";
    //获取商品其他信息
    public static String getGoodsOthInfo = "GetOtherGoods";
    //获取商品基本信息
    public static String getGoodsBaseInfo = "GoodsDetail";
    //注册用户
    public static String registerUser = "Register";
    //找回密码
    public static String getLostPass = "pwdChageAjax";
    //修改密码
    public static String changePass = "pwdAjax";
    //添加收藏
    public static String addCollection = "AddCollection";
    //添加购物车
    public static String addShoppingCart = "AddToShoppingCart";
    //更新购物车数量
    public static String updateShoppingCart = "UpdateCountByID";
    //图片
    public static String userImg = "uploadImgs/";
    //上传图片(修改个人资料)
    public static String uploadImg = "UpImage";
    //获取用户资料
    public static String getUserFullMessage = "Manage";
    //删除购物车商品
    public static String delShoppingCartById = "DelCartByID";
    //编辑用户信息
    public static String editUserInfo = "editAjax";
    //清空购物车
    public static String delCartByIds = "DelAll";
    //提交订单
    public static String submitOrder = "Index";
    //获取用户积分
    public static String getUserJiFen = "StatisticsCredit";
    //获取用户过期积分
    public static String getUserOverJiFen = "JsonPastCreditList";
    //获取订单各种信息数量
    public static String getOrderNum = "StatisticsOrder";

    //推荐商城
    public static String recomm = "ContactServiceStationAjax";
    //根据订单状态获取订单列表
    public static String getOrderListByStatus = "JsonIndex";
    //根据订单ID获取商品列表
    public static String getGoodsInOrder = "GoodsList";
    //秒可清单
    public static String getSecKList = "SeckList";
    //获取秒可商品固定信息
    public static String getSeckGoodsDetail = "GoodsSeckDetail";
    //获取收藏
    public static String getCollGoods = "GetCollection";

    //获取全场活动
    public static String getSpeciSaleGoods = "SpecialSaleGoods_New";
    //获取全场活动的所有商品
    public static String SECKLISTALL = "SeckList_ALL";
    //获取全场活动的某个商品的信息
    public static String getSpecialGoodsDetail = "SpecialSaleInfo";
    //获取用户一个月的评论信息
    public static String getEvalListByOneMonth = "MonthEval";
    //提交评论
    public static String addEval = "EvaluationAdd";
    //添加组合活动
    public static String addSpeciGoods = "OrderAdd";
    /**
     * Differs from addSpeciGoods only by the _Delivery suffix, the same pairing seen in
     * addSeckillOrder and addSeckillOrder_Delivery. Each is a distinct name, so adding or dropping
     * the suffix changes which name is used.
     */
    public static String addSpeciGoods_Delivery = "OrderAdd_Delivery";
    //生成支付数据
    public static String createPayInfo = "ChooseBank";
    //支付接口
    public static String goPayMal = "Pay";
    //支付接口
    public static String goPay = "PayNow";
    //微信支付接口
    public static String goPaywx = "PayNowWX";
    //更改订单状态
    public static String updateOrderState = "UpdataState";
    //退货
    public static String refuseReceive = "";
    //普通订单详情
    public static String getGoodsList = "GoodsList";
    //获取用户消费冻结金额
    public static String getUserMoneyMessage = "GetBalance";
    //获取用户资金流水记录
    public static String getUserMoneyDetail = "UserBillStream";
    //确认收货
    public static String confirmGoods = "Confirm_goods";
    //充值接口
    public static String chageMoney = "CZChooseBank";
    //设置支付密码
    public static String setPayPass = "pwdset";
    //获取差评
    public static String getEvalList = "QueryHmc";
    //确认退款
    public static String confirmRefund = "Confirm_Refund";
    //再次购买
    public static String buyAgain = "AddCartList";
    //提现获取
    public static String getBackCardList = "BankCard";
    //添加提现银行卡
    public static String addBanckCard = "AddBankCard";
    //提交提现申请
    public static String waitGotMoney = "Withdrawals";
    //提交秒可接口
    public static String addSeckillOrder = "SubmitOrder";
    //提交秒可接口
    public static String addSeckillOrder_Delivery = "SubmitOrder_Delivery";
    //积分兑换商品
    public static String exchangeGoods = "ExchangeGoods";
    //取消订单
    public static String cancelOrder = "CancelByID";
    //删除银行卡
    public static String deletBanckCard = "DeleteBankCard";
    //修改银行卡
    public static String updataBanckCard = "UpdateBankCard";
    //获取银行卡
    public static final String GETBANKCARD = "BankCard";
    //删除银行卡
    public static final String DELDETCARD = "DeleteBankCard";
    //修改银行卡
    public static final String EDITCARD = "UpdateBankCard";
    //余额充值接口
    public static String balancePay = "BalancePay";
    //删除收藏商品
    public static String delCollect = "delAjax";
    //根据一个商品ID获取最小购买量
    public static String getMinBuyCountById = "GetMinBuyCountById";
    //获取系统通知
    public static String getSysNotice = "GetSvcNotice";
    //校验用户名
    public static String CheckIsExitUser = "checkname";
    //校验手机号
    public static String checkPhone = "RegisterPhone";
    //校验密码
    public static String checkPwd = "PwdIsNull";
    //获取热卖商品
    public static String getHotGoods = "HotJosnNew";
    //删除多个收藏
    public static String delCollAll = "delAjax_ALL";
    //根据店铺的UUID获取店铺信息
    public static String getShopInfo = "GetModel";
    //版本更新
    public static String getUpdateInfo = "http://api.shop.example/Android.json";
    // 更新下载Url
    public static String getPackage = "http://api.shop.example/TYTX.APK";
    //返回对象json 根据ssid收藏的json
    public static String RETUNACTIVITYJSON = "retun_activity_josn";
    // 生成支付参数
    public static String RETUN_ONLINEPAY_JSON = "retun_OnLinePay_Josn";
    /*******************
     * 参数
     *******************/
    public static String PARAMS_METHOD = "method";
    /**
     * Like PARAMS_METHOD, these are parameter keys rather than endpoint names. Their string values
     * are used exactly as written, so the constant names can be renamed freely, but editing a
     * value changes the key itself.
     */
    public static String PARAMS_USERID = "userid";
    public static String PARAMS_SSID = "ssid";
    /**
     * The value is spelled prizepype exactly as stored, so keep it unchanged when editing nearby
     * keys.
     */
    public static String PARAMS_PRIZEPYPE = "prizepype";
    public static String PARAMS_USERNAME = "username";
    //查询是否收藏
    public static String BOOLCOLLECTION = "BoolCollection";
    //手机修改密码
    public static String PWDCHANGEAJAX_CHECKCODE = "pwdChageAjax_CheckCode";
    //搜索店铺
    public static String SEARCHSHOP = "SearchShop";
    //添加店铺收藏
    public static String ADDSHOP_COLLECTION = "AddShop_Collection";
    //取消店铺收藏
    public static String REMOVESHOP_COLLECTION = "RemoveShop_Collection";
    //获取我的店铺收藏
    public static String GETSHOPCOLLECTION = "GetShopCollection";
    //修改个人信息
    public static String EDITINFO = "EditInfo";
    //首页广告图获取
    public static String GETADV = "GetAdv";
    //悬浮图标 链接地址接口
    public static String GETSUSADV = "GetHoverList";
    //全部商品图板（链接地址 自有平台 以及文字）
    public static String GETADVS = "GetAdvs_New";
    //根据商品ID搜索组合商品
    public static String GETMERGEGOODSLISTBYGODID = "GetMergeGoodsList_ByGoodID";
    //根据组合商品主ID 获取组合商品
    public static String GETMERGRGOODSBYMERGEID = "GetMergeGoods_ByMergeID";
    //组合商品加入购物车
    public static String ADDGROUPTOSHOPPINGCAR = "AddGroupToShoppingCart";
    public static String CALCULATIONTOTAL = "CalculationTotal";
    //获取当前时间
    public static String GETTIME = "GetTime";
    //是否登录
    public static String ISLOGIN = "IsLogin";
    //获取可使用的优惠卷
    public static String GETUSERALLCOUPONS = "GetUserAllCoupons";
    //app同步校验码
    public static String GETDBsTNCMD5 = "GetDBSyncMd5_Android";
    //获取同步DB
    public static String GETDBSYNCCONTENT = "GetDBSyncContent_Android";
    //验证是不是要走微信支付
    public static String ISWXPAY = "IsWXPay";
    //获取单位
    public static String GETUNIT = "GetUnit";
    //添加评价
    public static String ADDPJ = "AddPj";
    //个人资料 所属行业 所属地区接口
    public static String USERTYPE = "getusertypeNew";
    //上传文本
    public static String UPTEXT = "UpText";

    /***************
     * 三级联动
     **********/
    public static String GETPROVINXE = "GetProvince";
    /**
     * These three, together with GETPROVINXE above, are separate endpoint names for each level of
     * the region picker, ordered from province down to street.
     */
    public static String GETCITY = "GetCity";
    public static String GETDISTRICTS = "GetDistricts";
    public static String GETSTREETS = "GetStreets";
    /**
     * Unlike its neighbours, this value contains an inner slash, so when joined to a prefix ending
     * in a slash it adds two path segments: PayBack, then GetSignApp.
     */
    public static String WXPAY = "PayBack/GetSignApp";

    /***************
     * 代金券名单（使用规则）
     **********/
    public static String ENJOYPRESSID = "getEnjoyPrefSsid";
    //  历史记录
    public static String HISTORY_RECORDS = "GetHistoricalRecords";

    //根据首页商品，获取产品案例
    public static String GETGOODSANDASS = "GetGoodsAndAss";
    //获取供货价格的一级分类
    public static String GETFIRSTCATE = "GetFirstCategory";
    /**
     * 预期可得代金卷
     */
    public static String ANTICIPATIONSSID = "AnticipationSSID";
}
