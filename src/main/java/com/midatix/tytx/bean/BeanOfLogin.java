/*
 * Holds account and session ids, several flags stored as ints, image and text fields, a list of
 * area ids, a nine-field address of names, ids and a code, and a nested UserMsg with the user's
 * profile. Every getter and setter passes its value straight through. All top-level fields are
 * public, so they can also be read or written without the accessors. UserMsg is a non-static inner
 * class, so creating one needs an enclosing BeanOfLogin instance, written as login.new UserMsg().
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfLogin {


    public int uid;
    /**
     * IsCoupins and IsOnline are ints rather than booleans, so which values mean yes is not fixed
     * here; both start at 0.
     */
    public int IsCoupins;
    /**
     * speSSID is a String, separate from the int ssid declared further down; nothing here links
     * the two, so setting one leaves the other unchanged.
     */
    public String speSSID;
    public int IsOnline;
    /**
     * specialSpt and specialSptImg are independent Strings, both null until set.
     */
    public String specialSpt;
    public String specialSptImg;
    public String getSpecialSptImg() {
        return specialSptImg;
    }

    public void setSpecialSptImg(String specialSptImg) {
        this.specialSptImg = specialSptImg;
    }

    public String getSpecialSpt() {
        return specialSpt;
    }

    public void setSpecialSpt(String specialSpt) {
        this.specialSpt = specialSpt;
    }

    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public String getSpeSSID() {
        return speSSID;
    }

    public void setSpeSSID(String speSSID) {
        this.speSSID = speSSID;
    }

    public int getIsCoupins() {
        return IsCoupins;
    }

    public void setIsCoupins(int isCoupins) {
        IsCoupins = isCoupins;
    }

    public String ImgUrl;
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * UserInfo is null until setUserInfo is called, so getUserInfo().getUserID() on a fresh
     * instance throws NullPointerException.
     */
    public UserMsg UserInfo;
    public UserMsg getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserMsg userInfo) {
        UserInfo = userInfo;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns ssid, which is declared below this method; Java allows a method body to use a field
     * declared later in the class.
     */
    public int getSsid() {
        return ssid;
    }

    public void setSsid(int ssid) {
        this.ssid = ssid;
    }

    public int ssid;
    /**
     * BusinessState is an int with no range enforced; a fresh instance holds 0.
     */
    public int BusinessState;

    public int getBusinessState() {
        return BusinessState;
    }

    public void setBusinessState(int businessState) {
        BusinessState = businessState;
    }

    public String Information;

    public String getInformation() {
        return Information;
    }

    public void setInformation(String information) {
        Information = information;
    }

    /**
     * Null until set; the setter stores the caller's list reference, so later changes to that list
     * are seen through the getter.
     */
    public List<String> SSDistriAreaIDlist;

    public List<String> getSSDistriAreaIDlist() {
        return SSDistriAreaIDlist;
    }

    public void setSSDistriAreaIDlist(List<String> SSDistriAreaIDlist) {
        this.SSDistriAreaIDlist = SSDistriAreaIDlist;
    }

    /**
     * The nine location fields are all Strings, ids included, unlike UserMsg.AreaID and Area,
     * which are ints, so comparing across them needs a conversion.
     */
    public String ProvinceName;    //省份名字
    public String ProvinceId;    //省份ID
    public String CityName;    //城市名字
    public String CityId;    //城市ID
    public String DistrictName;    //区域县名字
    public String DistrictId;    //区域县ID
    public String StreetName;    //街道名字
    public String StreetId;    //街道ID
    /**
     * StreetCode is kept apart from StreetId; the two are set separately, and nothing here checks
     * that they agree.
     */
    public String StreetCode;    //街道编号

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public String getStreetId() {
        return StreetId;
    }

    public void setStreetId(String streetId) {
        StreetId = streetId;
    }

    public String getStreetCode() {
        return StreetCode;
    }

    public void setStreetCode(String streetCode) {
        StreetCode = streetCode;
    }


    /**
     * Holds the user's profile. Its fields are package-private apart from UserType_Wholesale and
     * paypwdState, which are public, so code outside this package reaches the rest only through
     * the accessors.
     */
    public class UserMsg{
        /**
         * UserID, SupermarketID, AuthID, AreaID and CategoryID are ints that default to 0, so a 0
         * cannot be told apart from a value that was never set.
         */
        int UserID;
        int SupermarketID;
        String SupermarketName;
        int AuthID;
        String UserName;
        int State;
        /**
         * type is stored as a String, while State and UserLevel are ints; none of them has a range
         * enforced.
         */
        String type;
        String Address;   //超市地址名称
        int UserLevel;
        String OPTime;
        /**
         * ReceiptAddress is a separate String from Address above, and both are null until set.
         */
        String ReceiptAddress;
        String Linkman;
        String Phone;
        int AreaID;
        int CategoryID;
        String LicenceID;
        String LicenceImg;
        String IDCardImg;
        String Referee;
        int Area;   //区域
        String Telephone;
        /**
         * An int rather than a boolean, so which value marks a wholesaler is not fixed here; it is
         * 0 in a fresh instance.
         */
        public int UserType_Wholesale; //标识是否是批发商
        /**
         * paypwdState starts false; isPaypwdState and setPaypwdState read and write it, and
         * because it is public it can also be set directly.
         */
        public boolean paypwdState;

        /**
         * IsMuslim has the accessors isMuslim and setMuslim without the Is prefix, so under
         * JavaBeans naming the property is muslim, not IsMuslim.
         */
        boolean IsMuslim;

        public boolean isMuslim() {
            return IsMuslim;
        }

        public void setMuslim(boolean muslim) {
            IsMuslim = muslim;
        }

        public boolean isPaypwdState() {
            return paypwdState;
        }

        public void setPaypwdState(boolean paypwdState) {
            this.paypwdState = paypwdState;
        }
        public int getUserID() {
            return UserID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public int getSupermarketID() {
            return SupermarketID;
        }

        public void setSupermarketID(int supermarketID) {
            SupermarketID = supermarketID;
        }

        public int getAuthID() {
            return AuthID;
        }

        public void setAuthID(int authID) {
            AuthID = authID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(int userLevel) {
            UserLevel = userLevel;
        }

        public String getOPTime() {
            return OPTime;
        }

        public void setOPTime(String OPTime) {
            this.OPTime = OPTime;
        }

        public String getSupermarketName() {
            return SupermarketName;
        }

        public void setSupermarketName(String supermarketName) {
            SupermarketName = supermarketName;
        }

        public String getReceiptAddress() {
            return ReceiptAddress;
        }

        public void setReceiptAddress(String receiptAddress) {
            ReceiptAddress = receiptAddress;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getAreaID() {
            return AreaID;
        }

        public void setAreaID(int areaID) {
            AreaID = areaID;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int categoryID) {
            CategoryID = categoryID;
        }

        public String getLicenceID() {
            return LicenceID;
        }

        public void setLicenceID(String licenceID) {
            LicenceID = licenceID;
        }

        public String getLicenceImg() {
            return LicenceImg;
        }

        public void setLicenceImg(String licenceImg) {
            LicenceImg = licenceImg;
        }

        public String getIDCardImg() {
            return IDCardImg;
        }

        public void setIDCardImg(String IDCardImg) {
            this.IDCardImg = IDCardImg;
        }

        public String getReferee() {
            return Referee;
        }

        public void setReferee(String referee) {
            Referee = referee;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int area) {
            Area = area;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
        public int getUserType_Wholesale() {
            return UserType_Wholesale;
        }

        public void setUserType_Wholesale(int userType_Wholesale) {
            UserType_Wholesale = userType_Wholesale;
        }

    }
}
