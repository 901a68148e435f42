/*
 * Stores and reads the app's persistent settings and session data in one private SharedPreferences
 * file: login details, tokens, location and city choices, UI flags, promotion counters and
 * download progress. Every instance, whether it comes from the lazily created singleton or from
 * getInstance2, writes through one static SharedPreferences reference set by the constructor, so
 * all callers see the same data. Each setter opens its own editor and calls commit, which writes
 * synchronously before returning; each getter supplies a per-key default that applies until the
 * key is written, or after it is removed or clearSP wipes the file. Many string values go through
 * AESUtils.aesEncrypt on write and AESUtils.aesDecrypt with a fixed key string on read, so such a
 * value has to be written and read through its matching pair of methods here, never through a
 * plain getString.
 */
package com.brameria.oasismedical.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.util.AESUtils;

public class SharedPrefHelper {
    // 静态成员，保证实例唯一性
    private static SharedPrefHelper sharedPrefHelper;
    // 声明一个它的私有变量
    private static SharedPreferences sharedPreferences;
    /**
     * Name of the preferences file; every constructor call opens this same name, so a second
     * instance reaches the same stored data rather than a separate store.
     */
    private final static String SP_FILE_NAME = "APPLICATION_SP_CLIENT";
    /**
     * Key shared by setLocationIsInCn and getLocationIsInCn; keeping it in one constant keeps the
     * two from drifting apart.
     */
    private final static String LOCATION_IS_IN_CN = "location_is_in_cn";
    /**
     * Longitude and latitude are stored under these keys as encrypted strings, not as numbers.
     */
    private final static String LONGITUDE = "LONGITUDE";
    private final static String LATITUDE = "LATITUDE";
    private final static String TOKEN = "token";

    /**
     * Creates the instance on the first call and returns that same object afterwards; synchronized
     * so two threads making the first call at once cannot both construct it.
     */
    public synchronized static SharedPrefHelper getInstance() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
        }

        return sharedPrefHelper;
    }

    /**
     * Returns a new object on every call; its constructor reassigns the static preferences
     * reference, but because the file name is the same, reads and writes still reach the same
     * stored data as the singleton.
     */
    public static SharedPrefHelper getInstance2() {
        return new SharedPrefHelper();
    }

    /**
     * Needs SoftApplication.softApplication to be set before the first instance is built, since it
     * is dereferenced here to open the file in private mode.
     */
    private SharedPrefHelper() {
        sharedPreferences = SoftApplication.softApplication
                .getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setPhoneNumber(String phoneNumber) {
        try {

            // Encryption and the commit sit inside the try, so any exception is printed and
            // swallowed and nothing is stored; the caller gets no signal that the write failed.
            String afterPhoneNumber = AESUtils.aesEncrypt(phoneNumber);
            sharedPreferences.edit().putString("phoneNumber", afterPhoneNumber)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // 环境设置值
    public void setEnvirenmentIndex(int envirenmentIndex) {
        // Read back by getEnvirenmentIndex, which falls back to 1 when nothing has been stored
        // yet.
        sharedPreferences.edit().putInt("envirenmentIndex", envirenmentIndex)
                .commit();
    }

    //设置自定义的内容,便于在原始资源没有改动的情况下调用增加值
    public void setSharedInt(String str1, int str2) {
        // Writes an int under a caller-chosen key in the same file as every fixed key here, so a
        // key such as "loginNumber" would overwrite that counter.
        sharedPreferences.edit().putInt(str1, str2).commit();
    }

    public int getEnvirenmentIndex() {
        return sharedPreferences.getInt("envirenmentIndex", 1);
    }

    /**
     * 返回手机号码
     *
     * @return
     */
    public String getPhoneNumber() {
        try {
            // Reads the ciphertext written by setPhoneNumber, or "" when absent, then decrypts it;
            // any exception from decryption is printed and the method falls through to return "".
            String beforePhoneNumber = sharedPreferences.getString(
                    "phoneNumber", "");
            String afterPhoneNumber = AESUtils.aesDecrypt(beforePhoneNumber,
                    "1234567890123456");

            return afterPhoneNumber;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return "";

    }
    public void setLoginPhoneNumber(String phoneNumber) {
            // Unlike setPhoneNumber there is no try here, so an exception from aesEncrypt or the
            // commit reaches the caller; the value is stored under its own key, separate from
            // "phoneNumber".
            String afterPhoneNumber = AESUtils.aesEncrypt(phoneNumber);
            sharedPreferences.edit().putString("LoginPhoneNumber", afterPhoneNumber)
                    .commit();
    }
    /**
     * 返回登录的手机号码
     * @return
     */
    public String getLoginPhoneNumber() {
        // Decrypted the same way as getPhoneNumber but without a catch, so decryption failures
        // propagate to the caller.
        String beforePhoneNumber = sharedPreferences.getString(
                "LoginPhoneNumber", "");
        String afterPhoneNumber = AESUtils.aesDecrypt(beforePhoneNumber,
                "1234567890123456");


        return afterPhoneNumber;


    }
    //登录次数
    public void setLoginNumber(int loginNumber) {
        sharedPreferences.edit().putInt("loginNumber", loginNumber)
                .commit();
    }

    public int getLoginNumber() {
        // Defaults to 0, so a fresh install or a cleared file reads as no logins yet.
        return sharedPreferences.getInt("loginNumber", 0);
    }
    /**
     * 设置密码 （不加密 暂存）
     *
     * @param password
     */
    public void setPassword(String password) {
        sharedPreferences.edit().putString("password", password).commit();
    }

    /**
     * 返回密码 （不加密 暂存）
     *
     * @return
     */
    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    /**
     * 设置聊天类型
     */
    public void setIMChatType(String imChatType) {
        sharedPreferences.edit().putString("imChatType", imChatType).commit();
    }

    /**
     * 返回聊天类型  单聊  群聊
     *
     * @return
     */
    public String getIMChatType() {
        return sharedPreferences.getString("imChatType", "");
    }

    /**
     * 设置商铺号码 （不加密 暂存）
     *
     * @param mchId
     */
    public void setMchId(String mchId) {
        sharedPreferences.edit().putString("mchId", mchId).commit();
    }

    /**
     * 返回商铺号码 （不加密 暂存）
     *
     * @return
     */
    public String getMchId() {
        return sharedPreferences.getString("mchId", "");
    }


    /**
     * 设置腾讯appid（不加密）
     *
     * @param id
     */
    public void setTencentImAppId(String id) {
        sharedPreferences.edit().putString("tencentImAppId", id).commit();
    }

    /**
     * 返回腾讯appid（不加密 ）
     *
     * @return
     */
    public String getTencentImAppId() {
        return sharedPreferences.getString("tencentImAppId", "");
    }

    /**
     * 设置腾讯账号（不加密）
     *
     * @param id
     */
    public void setTencentImUserId(String id) {
        sharedPreferences.edit().putString("tencentImUserId", id).commit();
    }

    /**
     * 返回腾讯账号（不加密 ）
     *
     * @return
     */
    public String getTencentImUserId() {
        return sharedPreferences.getString("tencentImUserId", "");
    }

    /**
     * 设置腾讯账号签名（不加密）
     *
     * @param sign
     */
    public void setTencentImUserSign(String sign) {
        sharedPreferences.edit().putString("tencentImUserSign", sign).commit();
    }

    /**
     * 返回腾讯账号签名（不加密 ）
     *
     * @return
     */
    public String getTencentImUserSign() {
        return sharedPreferences.getString("tencentImUserSign", "");
    }


    /**
     * 记住密码
     */
    public void setRememberPassword(boolean remember) {
        // The remember-password, remember-account and auto-login flags are independent keys, each
        // defaulting to false, so setting one never changes another.
        sharedPreferences.edit().putBoolean("rememberPassword", remember)
                .commit();
    }

    public boolean isRememberPassword() {
        return sharedPreferences.getBoolean("rememberPassword", false);
    }

    /**
     * 是否第一次提示登录提示语
     * @param IsFirstPhone
     */
    public void setIsFirstPhone(boolean IsFirstPhone) {
        sharedPreferences.edit().putBoolean("IsFirstPhone", IsFirstPhone)
                .commit();
    }

    public boolean getIsFirstPhone() {
        return sharedPreferences.getBoolean("IsFirstPhone", false);
    }


    /**
     * 记住账号
     */
    public void setRememberAccount(boolean remember) {
        sharedPreferences.edit().putBoolean("rememberAccount", remember)
                .commit();
    }

    public boolean isRememberAccount() {
        return sharedPreferences.getBoolean("rememberAccount", false);
    }

    /**
     * 自动登录
     */
    public void setAutoLogin(boolean autologin) {
        // The setter and isAutoLogin share the literal key "autoligin"; renaming it in only one
        // place would make the stored flag unreadable and fall back to false.
        sharedPreferences.edit().putBoolean("autoligin", autologin).commit();
    }

    public boolean isAutoLogin() {
        return sharedPreferences.getBoolean("autoligin", false);
    }


    public void setCityCode2(String cityCode) {
        // Stores the code encrypted under "cityCode2", a key separate from "cityCode" used by
        // setCityCode.
        sharedPreferences.edit().putString("cityCode2", AESUtils.aesEncrypt(cityCode)).commit();
    }

    public String getCityCode2() {
        // Reads with null as the default, unlike the "" defaults most other encrypted getters use,
        // so the value handed to aesDecrypt before the first write is null.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("cityCode2", null),
                "1234567890123456");
    }

    //是否在中国
    public void setLocationIsInCn(int i) {
        sharedPreferences.edit().putInt(LOCATION_IS_IN_CN, i).commit();
    }

   public int getLocationIsInCn() {
        // Defaults to 1 when no value has been stored.
        return sharedPreferences.getInt(LOCATION_IS_IN_CN, 1);
    }

    //经度
    public void setLongitude(String Longitude) {
        // Stores the longitude text encrypted; getLongitude must be used to read it back.
        sharedPreferences.edit()
                .putString(LONGITUDE, AESUtils.aesEncrypt(Longitude))
                .commit();
    }

    //默认北京天安门广场116.403875
    public String getLongitude() {
        // When no longitude has been stored, the literal default string is handed to aesDecrypt in
        // the same way a stored ciphertext would be.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString(LONGITUDE, "116.403875"),
                "1234567890123456");
    }

    //纬度
    public void setLatitude(String Latitude) {
        sharedPreferences.edit()
                .putString(LATITUDE, AESUtils.aesEncrypt(Latitude))
                .commit();
    }

    //默认北京天安门广场39.915278
    public String getLatitude() {
        // Same read-then-decrypt pattern as getLongitude, with its own literal default.
        String latitude = sharedPreferences.getString(LATITUDE, "39.915278");
        return AESUtils.aesDecrypt(latitude,
                "1234567890123456");
    }

    /**
     * 设置登录账号
     */
    public void setCurrentAccount(String acount) {
        // The account is encrypted before storing; getCurrentAccount reverses it and
        // clearCurrentAccount removes the key entirely.
        sharedPreferences
                .edit()
                .putString("CurrentAccount", AESUtils.aesEncrypt(acount))
                .commit();
    }

    //从那个页面直接跳过来的 处理注销和选中的问题
    public void setFromLogout(String isLogoutForward) {
        // Stored as plain text under the key "logout" and read back with "" as the default.
        sharedPreferences
                .edit()
                .putString("logout", isLogoutForward)
                .commit();
    }

    public String getFromLogout() {
        return sharedPreferences.getString("logout", "");
    }

    //点击事件登录  第一次直接进qq登录 第二次进原始登录
    public void setCilck(int cilck) {
        // The stored int goes under "click"; getClick returns 1 until something else is written.
        sharedPreferences
                .edit()
                .putInt("click", cilck)
                .commit();
    }

    public int getClick() {
        return sharedPreferences.getInt("click", 1);
    }

//返回前台的一个标记传递
    public void setCurrentJiaru(String jiaru) {
        // Encrypted like the account name; read back through getCurrentJiaru, which decrypts with
        // the fixed key.
        sharedPreferences.edit().putString("jiaru", AESUtils.aesEncrypt(jiaru)).commit();
    }

    public String getCurrentJiaru() {
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("jiaru", ""),
                "1234567890123456");
    }

    /**
     * 返回登录账号
     *
     * @return
     */
    public String getCurrentAccount() {
        // Decrypts the "CurrentAccount" value, or "" when the key is missing, for example after
        // clearCurrentAccount.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("CurrentAccount", ""),
                "1234567890123456");
    }

    public void clearCurrentAccount() {
        // Removes the key rather than writing an empty string, so afterwards the getter sees the
        // key as absent and reads its default.
        Editor e = sharedPreferences.edit();
        e.remove("CurrentAccount");
        e.commit();
    }
    public void clearCurrentPassword() {
        Editor e = sharedPreferences.edit();
        e.remove("CurrentPassword");
        e.commit();
    }
    public void setCurrentPassword(String password) {
        // Stored as given with no encryption, unlike the account written by setCurrentAccount;
        // clearCurrentPassword removes this key.
        sharedPreferences
                .edit()
                .putString("CurrentPassword", password)
                .commit();
    }
    public String getCurrentPassword() {
        return sharedPreferences.getString("CurrentPassword", "");
    }

    /**
     * 环信账号
     */
    public void setCurrenthxaccount(String hxaccount) {
        // The account and password for this chat service are each encrypted on write and decrypted
        // on read with the fixed key.
        sharedPreferences
                .edit()
                .putString("Currenthxaccount", AESUtils.aesEncrypt(hxaccount))
                .commit();
    }

    /**
     * 环信账号
     *
     * @return
     */
    public String getCurrenthxaccount() {
        return AESUtils
                .aesDecrypt(
                        sharedPreferences.getString("Currenthxaccount", ""),
                        "1234567890123456");
    }

    /**
     * 环信密码
     */
    public void setCurrenthxpassword(String hxpassword) {
        sharedPreferences
                .edit()
                .putString("Currenthxpassword", AESUtils.aesEncrypt(hxpassword))
                .commit();
    }

    /**
     * 环信密码
     *
     * @return
     */
    public String getCurrenthxpassword() {
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("Currenthxpassword", ""),
                "1234567890123456");
    }

    /**
     * 获取登陆标识
     *
     * @return
     */
    public String getUserToken() {
        // The token is kept in plain text under "token", read back with "" as default when no
        // login has stored one.
        return sharedPreferences.getString("token", "");
    }

    /**
     * 设置登陆标识
     */
    public void setUserToken(String token) {
        sharedPreferences.edit().putString("token", token).commit();

    }

    /**
     * 获取登陆标识 供头部headers 保留
     *
     * @return
     */
    public String getUserHeaderToken() {
        // A second token kept under its own key, "headertoken", so setting one token never changes
        // the other.
        return sharedPreferences.getString("headertoken", "");
    }

    /**
     * 设置登陆标识 供头部headers 保留
     */
    public void setUserHeaderToken(String headertoken) {
        sharedPreferences.edit().putString("headertoken", headertoken).commit();

    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserTokenName() {
        // The user name is stored encrypted under "tokenname", while the token itself is kept in
        // plain text.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("tokenname", ""),
                "1234567890123456");
    }

    /**
     * 设置用户名
     */
    public void setUserTokenName(String tokenname) {
        sharedPreferences
                .edit()
                .putString("tokenname", AESUtils.aesEncrypt(tokenname))
                .commit();

    }

    /**
     * 获取本地存储的用户信息
     *
     * @return
     */
    public String getUserInfo() {
        // Returns the decrypted user-info string exactly as it was passed to setUserInfo; any
        // parsing is left to the caller.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("userinfo", ""),
                "1234567890123456");
    }

    /**
     * 保存用户信息
     */
    public void setUserInfo(String userinfo) {
        sharedPreferences
                .edit()
                .putString("userinfo", AESUtils.aesEncrypt(userinfo)).commit();

    }

    public void saveUserCompany(Company company) {
        Editor edit = sharedPreferences.edit();
        // Serialises the company with fastjson, encrypts the JSON text and stores it under
        // "Company" in one commit.
        edit.putString("Company", AESUtils.aesEncrypt(JSON.toJSONString(company)));
        edit.commit();
    }

    public Company getUserCompany() {
        // The contains check lets a missing company return null; when present the text is
        // decrypted and parsed back into a Company with fastjson.
        if (sharedPreferences.contains("Company")) {
            String joinCompany = AESUtils.aesDecrypt(sharedPreferences.getString("Company", ""), "1234567890123456");
            return JSON.parseObject(joinCompany, Company.class);
        }
        return null;
    }

    public void clearUserCompany() {
        // Removes the key so a later getUserCompany returns null.
        Editor edit = sharedPreferences.edit();
        edit.remove("Company");
        edit.commit();
    }

    //资讯回复 自动回复 手动回复
    public void setZiXunHuiFu(boolean huifu) {
        sharedPreferences.edit().putBoolean("zixunHuiFu", huifu)
                .commit();
    }

    public boolean getZiXunHuiFu() {
        // Defaults to true when never set.
        return sharedPreferences.getBoolean("zixunHuiFu", true);
    }

    //我的企业
    public void setMineForQiye(String str) {
        // Stored encrypted and returned decrypted as the same string, with "" as the default
        // before any write.
        sharedPreferences
                .edit()
                .putString("mineqiye", AESUtils.aesEncrypt(str)).commit();
    }

    public String getMineForQiye() {
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("mineqiye", ""),
                "1234567890123456");
    }

    //移换消息免打扰
    public void setYiHuanXiaoXi(boolean huifu) {
        sharedPreferences.edit().putBoolean("yihuanxiaoxi", huifu)
                .commit();
    }

    public boolean getYiHuanXiaoXi() {
        // Defaults to true until set.
        return sharedPreferences.getBoolean("yihuanxiaoxi", true);
    }

    /**
     * 是否是医院或者个人   1: 医院   2：个人  私人医生语音也用取值该值
     *
     * @param type
     */

    public void setHospitalOrdoctor(String type) {
        // The type string, for example "1" or "2" per the comment above, is encrypted before
        // storing.
        sharedPreferences
                .edit()
                .putString("HospitalOrdoctor", AESUtils.aesEncrypt(type))
                .commit();

    }

    public String getHospitalOrdoctor() {

        // Before any write the literal default "0" is passed to aesDecrypt like a stored
        // ciphertext.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("HospitalOrdoctor", "0"),
                "1234567890123456");

    }


    /**
     * 设置是否为语音设置
     */
    public void setPrivateDoctorVoice(String type) {
        // Stored unencrypted under the key "type"; getPrivateDoctorVoice reads it with "0" as the
        // default.
        sharedPreferences

                .edit()
                .putString("type", (type))
                .commit();


    }

    public String getPrivateDoctorVoice() {
        return sharedPreferences.getString("type", "0");

    }


    /**
     * 是否已关注
     *
     * @return
     */
    public boolean getJianKangZhuanTi() {
        return true;
    }

    /**
     * 设置是否已关注
     */
    public void setJianKangZhuanTi(boolean isTopic) {
        sharedPreferences.edit().putBoolean("jiankangzhuanti", isTopic)
                .commit();

    }

    /**
     * 未读信息数目
     */
    public int getUnReadMessageCount() {
        // Read from "UnReadMessageCount", a separate key from the "UnReadMessageCount2" counter
        // below.
        return sharedPreferences.getInt("UnReadMessageCount", 0);
    }

    public void setUnReadMessageCount2(int unReadMessageCount2) {
        // Kept under its own key, so clearUnReadMessageCount does not reset this counter.
        sharedPreferences.edit().putInt("UnReadMessageCount2", unReadMessageCount2)
                .commit();
    }
    public int getUnReadMessageCount2() {
        return sharedPreferences.getInt("UnReadMessageCount2", 0);
    }

    /**
     * 清除未读信息数目
     */
    public void clearUnReadMessageCount() {
        Editor e = sharedPreferences.edit();
        // Removes only "UnReadMessageCount"; getUnReadMessageCount then returns its default of 0.
        e.remove("UnReadMessageCount");
        e.commit();
    }

    //预约次数
    public void setYuYueNember(int yuyuenember) {
        // The count is keyed by the current user's accountid, so each account keeps its own count;
        // with no user logged in, the call does nothing.
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            sharedPreferences.edit().putInt(userInfo.accountid, yuyuenember)
                    .commit();
        }
    }

    public int getYuYueNembert() {
        // Reads the count stored under the current accountid, returning 0 when no user is logged
        // in or that account has no stored count.
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            return sharedPreferences.getInt(userInfo.accountid, 0);
        } else {
            return 0;
        }

    }

    //个人协议
    public void setXieYi(Boolean protocol) {
        sharedPreferences
                .edit()
                .putBoolean("xiyi", protocol).commit();
    }

    //    是否为已读个人协议
    public Boolean getXieYi() {
        // Defaults to true when the key has never been written.
        return sharedPreferences.getBoolean("xiyi", true);
    }

    //健康要取释放信息
    public void setJianKangZiXun(Boolean jiankangzixun) {
        sharedPreferences
                .edit()
                .putBoolean("jiankangzixun", jiankangzixun).commit();
    }
    //    是否为已读健康资讯
    public Boolean getJianKangZiXun(){
        // Defaults to false when the key has never been written.
        return sharedPreferences.getBoolean("jiankangzixun",false);
    }

    //背景月表
    public void setyuEKuang(Boolean isTopic) {
        sharedPreferences
                .edit()
                .putBoolean("yuebiao", isTopic).commit();

    }



    public boolean getyuEkuang() {
        return sharedPreferences.getBoolean("yuebiao", false);
    }

    //引导页
    public void setGuide(String guidekey, boolean isTopic) {
        // The guide key is chosen by the caller and shares the file with every fixed key here;
        // each distinct key tracks one guide screen, and getGuide reads false until it is set.
        sharedPreferences
                .edit()
                .putBoolean(guidekey, isTopic).commit();

    }

    public boolean getGuide(String guidekey) {
        return sharedPreferences.getBoolean(guidekey, false);
    }

    //配置logo  用来做分享图标
    public void setlogo(String boll) {
        // Stored as given under "logo"; getlogo returns null, not "", when nothing has been
        // stored.
        sharedPreferences
                .edit()
                .putString("logo", (boll)).commit();
    }

    public String getlogo() {
        return sharedPreferences.getString("logo", null);
    }

    /**
     * 根据经纬度查询当前城市
     */
    public void setQuitLocationCity(String locationCityName) {

        // Encrypted before storing under "quitLcationCityName"; the getter must use that same
        // spelling of the key.
        sharedPreferences
                .edit()
                .putString("quitLcationCityName", AESUtils.aesEncrypt(locationCityName))
                .commit();
    }

    public String getQuitLocationCity() {

        // Uses "isfirst" as the default string before any city has been stored, and passes it
        // through aesDecrypt like a stored value.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("quitLcationCityName",
                        "isfirst"), "1234567890123456");
    }


    /**
     * 推广活动-点击关闭的次数
     *
     * @param times 点击关闭按钮的次数
     */
    public void setAlertActiveCloseNum(int times) {
        // This counter and the first-shown and close times below are plain values under separate
        // keys; times are kept as strings, so callers convert them.
        sharedPreferences
                .edit()
                .putInt("setAlertActiveClose", times)
                .commit();
    }

    public int getAlertActiveCloseNum() {
        return sharedPreferences.getInt("setAlertActiveClose", 0);
    }


    /**
     * 推广活动-首次弹出时的时间
     *
     * @param times
     */
    public void setIsFirst(int times) {
        sharedPreferences
                .edit()
                .putInt("isFirst", times)
                .commit();
    }

    public int getIsFirst() {
        // Returns 0 until setIsFirst stores a value.
        return sharedPreferences.getInt("isFirst", 0);
    }


    /**
     * 推广活动-点击关闭时的时间
     *
     * @param times 点击关闭按钮的时间戳
     */
    public void setSaveTime(String times) {
        sharedPreferences
                .edit()
                .putString("saveTime", times)
                .commit();
    }

    public String getSaveTime() {
        // The close timestamp reads as "" until it has been saved.
        return sharedPreferences.getString("saveTime", "");
    }


    /**
     * 推广活动-第一次弹出时的时间+24小时
     *
     * @param longtime
     */
    public void setAlertActiveTime(String longtime) {
        sharedPreferences
                .edit()
                .putString("alertActiveTime", longtime)
                .commit();
    }

    public String getAlertActiveTime() {
        // Returns "" when no activity time has been stored, so callers must handle the empty
        // string before parsing a number.
        return sharedPreferences.getString("alertActiveTime", "");
    }


    //该账号所在的城市
    public void setLocationCity(String locationCityName) {

        // Stored encrypted under "locationCityName"; getLocationCity decrypts it with "" as the
        // default.
        sharedPreferences
                .edit()
                .putString("locationCityName", AESUtils.aesEncrypt(locationCityName))
                .commit();
    }

    public String getLocationCity() {

        return AESUtils.aesDecrypt(
                sharedPreferences.getString("locationCityName",
                        ""), "1234567890123456");
    }

    //该账号所在的城市的code
    public void setLocationCityCode(String locationCityNameCode) {

        // The city code is kept under its own encrypted key, so it can be updated without touching
        // the city name.
        sharedPreferences
                .edit()
                .putString("locationCityNameCode", AESUtils.aesEncrypt(locationCityNameCode))
                .commit();
    }

    public String getLocationCityCode() {

        return AESUtils.aesDecrypt(
                sharedPreferences.getString("locationCityNameCode",
                        ""), "1234567890123456");
    }

    // 是否闪屏界面
    public void setIsSplash(boolean isSplash) {
        sharedPreferences.edit().putBoolean("isSplash", isSplash)
                .commit();
    }

    public boolean getIsSplash() {
        // Defaults to false until setIsSplash writes a value.
        return sharedPreferences.getBoolean("isSplash", false);
    }

    // 国家
    public void setGlobalCity(String globalCityName) {

        // Stored encrypted; the getter decrypts with "" as the default.
        sharedPreferences
                .edit()
                .putString("globalCityName", AESUtils.aesEncrypt(globalCityName))
                .commit();
    }

    public String getGlobalCity() {

        return AESUtils.aesDecrypt(
                sharedPreferences.getString("globalCityName",
                        ""), "1234567890123456");
    }


    // 城市
    public void setCityCode(String cityCode) {

        // Uses the key "cityCode", distinct from the "cityCode2" key of setCityCode2, so the two
        // never overwrite each other.
        sharedPreferences
                .edit()
                .putString("cityCode", AESUtils.aesEncrypt(cityCode))
                .commit();
    }

    public String getCityCode() {
        // Reads with null as the default, as getCityCode2 does.
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("cityCode", null),
                "1234567890123456");
    }

    // 切换城市值
    public void setSelectCityCode(String selectCityCode) {

        // The selected city code is kept apart from the user's own city code, so changing the
        // selection leaves "cityCode" as it was.
        sharedPreferences
                .edit()
                .putString("selectCityCode", AESUtils.aesEncrypt(selectCityCode))
                .commit();
    }

    public String getSelectCityCode() {
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("selectCityCode", null),
                "1234567890123456");
    }

    // 切换城市名称
    public void setSelectCityName(String cityName) {

        // The selected city name is written under "cityName", while setCityName below writes
        // "cityName1"; the method names and keys are not matched one-to-one.
        sharedPreferences
                .edit()
                .putString("cityName", AESUtils.aesEncrypt(cityName)).commit();
        ;
    }

    public String getSelectCityName() {
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("cityName", null),
                "1234567890123456");
    }

    // 用户所在城市名称
    public void setCityName(String cityName) {

        // Writes the user's own city under "cityName1", so it does not overwrite the name stored
        // by setSelectCityName.
        sharedPreferences
                .edit()
                .putString("cityName1", AESUtils.aesEncrypt(cityName)).commit();
        ;
    }

    public String getCityName() {
        return AESUtils.aesDecrypt(
                sharedPreferences.getString("cityName1", null),
                "1234567890123456");
    }

    /**
     * 是否显示健康档案引导页
     */
    public void setHealthRecordGuide(Boolean isShow) {
        // Uses the generic key "isShow"; any other code writing "isShow" into this file would
        // change this flag.
        sharedPreferences
                .edit()
                .putBoolean("isShow", isShow).commit();

    }

    public boolean getHealthRecordGuide() {
        // Defaults to true, so the guide counts as pending until it is set to false.
        return sharedPreferences.getBoolean("isShow", true);
    }

    /**
     * 是否已添加
     */
    public void setIsAddRecord(boolean isAdd) {
        sharedPreferences.edit().putBoolean("isAddRecord", isAdd)
                .commit();
    }

    public boolean getIsAddRecord() {
        return sharedPreferences.getBoolean("isAddRecord", false);
    }

    /**
     * 是否已完善我的健康档案
     *
     * @param isComplete
     */
    public void setIsCompleteMyHealthRecord(boolean isComplete) {
        // Defaults to false through the getter until a value is written.
        sharedPreferences.edit().putBoolean("isComplete", isComplete)
                .commit();
    }

    public boolean getIsCompleteMyHealthRecord() {
        return sharedPreferences.getBoolean("isComplete", false);
    }

    /**
     * 进入我的健康档案 我的患者id
     *
     * @param patientid
     */
    public void setMyPatientId(String patientid) {
        // The patient id is stored as given, without encryption, and read back with "" as the
        // default.
        sharedPreferences.edit().putString("patientid", (patientid))
                .commit();
    }

    public String getMyPatientId() {
        return sharedPreferences.getString("patientid", "");
    }


    /**
     * 群聊引导页是否是第一次
     */
    public void setGroupIsFirst(int times) {
        // This flag and the int flags after it each live under their own key and read as 0 until
        // written.
        sharedPreferences
                .edit()
                .putInt("isGroupFirst", times)
                .commit();
    }

    public int getGroupIsFirst() {
        return sharedPreferences.getInt("isGroupFirst", 0);
    }
    public void setTurnToShopMallFragment(int times) {
        sharedPreferences
                .edit()
                .putInt("turnToShopMallFragment", times)
                .commit();
    }
    public int getTurnToShopMallFragment() {
        return sharedPreferences.getInt("turnToShopMallFragment", 0);
    }
    public void setWhetherLogin(int times) {
        sharedPreferences
                .edit()
                .putInt("WhetherLogin", times)
                .commit();
    }

    public int getWhetherLogin() {
        return sharedPreferences.getInt("WhetherLogin", 0);
    }

    public void setNewName(int times) {
        sharedPreferences
                .edit()
                .putInt("newname", times)
                .commit();
    }

    public int getNewName() {
        return sharedPreferences.getInt("newname", 0);
    }

    public void setNavigationBtn(int times) {
        sharedPreferences
                .edit()
                .putInt("NavigationBtn", times)
                .commit();
    }

    public int getNavigationBtn() {
        return sharedPreferences.getInt("NavigationBtn", 0);
    }
    public void setCompanyInternetBtn(int times) {
        sharedPreferences
                .edit()
                .putInt("CompanyInternetBtn", times)
                .commit();
    }

    public int getCompanyInternetBtn() {
        return sharedPreferences.getInt("CompanyInternetBtn", 0);
    }

    public void setDownOrderAlertBtn(int times) {
        sharedPreferences
                .edit()
                .putInt("alertContentBtn", times)
                .commit();
    }

    public int getDownOrderAlertBtn() {
        return sharedPreferences.getInt("alertContentBtn", 0);
    }

    public void setDownOrderHardConsts(int times) {
        sharedPreferences
                .edit()
                .putInt("downOrderHardConsts", times)
                .commit();
    }

    public int getDownOrderHardConsts() {
        return sharedPreferences.getInt("downOrderHardConsts", 0);
    }
    public void setStatusCode(int times) {
        sharedPreferences
                .edit()
                .putInt("StatusCode", times)
                .commit();
    }

    public int getStatusCode() {
        return sharedPreferences.getInt("StatusCode", 0);
    }

    public void setIsLogin(boolean isLogin) {
        // Defaults to false, so a fresh install or a cleared file reads as logged out.
        sharedPreferences.edit().putBoolean("isLogin", isLogin).commit();
    }

    public boolean getIsLogin() {
        return sharedPreferences.getBoolean("isLogin", false);
    }

    public boolean getIsFirstRun() {
        // Defaults to true, so the first read after install or after clearSP reports a first run.
        return sharedPreferences.getBoolean("isFirstRun", true);
    }

    public void setIsFirstRun(boolean isFirstRun) {
        sharedPreferences.edit().putBoolean("isFirstRun", isFirstRun).commit();
    }

    public String getJiPushMobile() {
        return sharedPreferences.getString("jipush_mobile", "");
    }
    public void setJiPushMobileCode(String mobile,String code) {
        // Both values go into one editor and are saved by a single commit, so the mobile and its
        // code are written together.
        sharedPreferences.edit().putString("jipush_mobile", mobile).putString("jipush_mobile_code", code).commit();
    }

    public void setJiPushCode(String code) {
        // Replaces only the code and leaves the stored mobile unchanged.
        sharedPreferences.edit().putString("jipush_mobile_code", code).commit();
    }

    public void setJiPushCodeReport(boolean reportSuccess) {
        // Report result kept as its own flag, false until a value is written.
        sharedPreferences.edit().putBoolean("jipush_report_result", reportSuccess).commit();
    }

    public String getJiPushCode() {
        return sharedPreferences.getString("jipush_mobile_code", "");
    }
    public boolean isJiPushReportSuccess() {
        return sharedPreferences.getBoolean("jipush_report_result", false);
    }

    public void saveDownSize(int downSize, String urlMD5) {
        // The key is built by appending the URL's hash, so each download keeps its own progress;
        // for urlMD5 "abc" the key is "AppDownSizeabc".
        sharedPreferences.edit().putInt("AppDownSize" + urlMD5, downSize)
                .commit();
    }

    public int getDownSize(String urlMD5) {
        // Returns 0 for a URL with no saved progress, so a new download starts from the beginning.
        return sharedPreferences.getInt("AppDownSize" + urlMD5, 0);
    }

    public void saveAppFileSize(int fileSize, String urlMD5) {
        // Same per-URL key scheme as saveDownSize but with the "AppFileSize" prefix, so size and
        // progress for one URL never collide.
        sharedPreferences.edit().putInt("AppFileSize" + urlMD5, fileSize)
                .commit();
    }

    public int getAppFileSize(String urlMD5) {
        return sharedPreferences.getInt("AppFileSize" + urlMD5, 0);
    }
    /*
     * 清除SharePrefences
     */

    public void clearSP() {
        // Removes every key in the file, encrypted or not, including per-account counts and
        // download progress; afterwards each getter returns its default, for example getIsFirstRun
        // gives true again.
        sharedPreferences.edit().clear().commit();
    }
}
