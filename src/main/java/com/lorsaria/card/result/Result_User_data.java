/*
 * Mutable bean for a user's account payload: identity and profile text, a balance, int counters
 * and flags, payment and sharing strings, and withdrawal figures. Every accessor only reads or
 * replaces one field with no checks, so a field stays null, or 0 for an int, until its setter runs
 * or a deserializer fills it by name. Fields and accessors are declared out of order in places,
 * which has no effect on behaviour.
 */
package com.lorsaria.card.result;

public class Result_User_data {

    private String aa;
    private String abc;
    /**
     * Flags such as this one, isRedPacket and isUpgrade are ints rather than booleans. An absent
     * key leaves 0, which cannot be told apart from an explicit 0.
     */
    private int activitySuccess;
    private String alipay;
    private String alipayAccount;
    private String ap;
    /**
     * Balance is text, so comparing it with the int withdrawLimit needs the caller to parse it
     * first; this class does no conversion.
     */
    private String balance;



    private String baseurl;
    private String ddabc;
    private String downUrl;
    private int isRedPacket;
    private int isUpgrade;
    private int moodNum;
    private String nickName;
    private String qq;
    private int replenishNum;
    private String shareUrl;
    /**
     * The user id is text even though the counters beside it are ints, so it keeps leading zeros
     * or non-digit characters exactly as sent.
     */
    private String userId;
    private String wp;
    /**
     * appid and appsecret are carried as plain Strings like the rest of the payload. Their
     * accessors sit apart from the main getter and setter block below, together with those for
     * wxpay, but behave the same way.
     */
    private String appid;
    private String appsecret;
    private String wx;
    private String wxpay;

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    public String getWxpay() {
        return wxpay;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }

    /**
     * withdrawLimit : 100
     * withdrawMoney : 3
     */
    private String avatar;
    /**
     * The withdrawal pair mixes types: the limit is an int while the amount is text. With the
     * sample values 100 and 3, a caller must parse withdrawMoney before checking it against the
     * limit.
     */
    private int withdrawLimit;
    private String withdrawMoney;

    public String getAa() {
        return aa;
    }

    public String getAbc() {
        return abc;
    }

    public int getActivitySuccess() {
        return activitySuccess;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAp() {
        return ap;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public String getDdabc() {
        return ddabc;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsRedPacket() {
        return isRedPacket;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public int getMoodNum() {
        return moodNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQq() {
        return qq;
    }

    public int getReplenishNum() {
        return replenishNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUserId() {
        return userId;
    }

    public int getWithdrawLimit() {
        return withdrawLimit;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public String getWp() {
        return wp;
    }

    public String getWx() {
        return wx;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

    public void setAbc(String abc) {
        this.abc = abc;
    }

    public void setActivitySuccess(int activitySuccess) {
        this.activitySuccess = activitySuccess;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public void setDdabc(String ddabc) {
        this.ddabc = ddabc;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsRedPacket(int isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setMoodNum(int moodNum) {
        this.moodNum = moodNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setReplenishNum(int replenishNum) {
        this.replenishNum = replenishNum;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWithdrawLimit(int withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
