/*
 * Holds app-wide settings as public static fields and builds its endpoint addresses from one base,
 * URL. The base is read from the card.url system property when the class loads, with a built-in
 * default. Each endpoint field then joins that base with its own path in its static initializer.
 * Those strings are built once, so assigning URL later leaves every endpoint on the old base. The
 * other fields are plain mutable slots that any code can read or overwrite at run time.
 */
package com.lorsaria.card.httputils;

import okhttp3.MediaType;

public class TheNote {
    /**
     * Null until some code assigns an array.
     */
    public static int mPayPrice[];
    public static String Version="";//版本号
    /**
     * Must stay above the endpoint fields: static fields initialize in textual order, and the
     * endpoints read URL in their initializers.
     */
    public static String URL=System.getProperty("card.url", "http://api.example:5088");//外网
    public static String BASEURL="";
    public static String DOWN_URL="";
    /**
     * OkHttp media type for JSON request bodies, declaring UTF-8 encoding.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static String Channelid="";//渠道ID
   public static  String QQ="";//QQ的密钥
   public static String QQ_APP_ID="QQ_APP_ID_PLACEHOLDER";//QQ第三方登录的APPID
   public static String WEIXIN_APP_ID="";//微信第三方登录的APPID
   public static String WEIXIN_SECRET="";//微信的密钥
    public static  String WEIXIN_APPID_PAY="WEIXIN_PAY_APP_ID_PLACEHOLDER";//微信支付的APPID
    public static String activitySuccess="";//活动庆祝成功的信息
    /**
     * Primitive, so it is 0 until assigned; isRedPacket below behaves the same way.
     */
    public static int withdrawLimit;//提现最低额度
    public static String isUpgrade="";//是否升级
    public static String WX="WX_APP_ID_PLACEHOLDER";//微信AppId
    public static String whitelist_url="";//白名单连接
    public static String SHARE_URL="";//分享活动到朋友圈的时候分享的链接
    public static  int isRedPacket;//首次关闭应用是否弹出红包

    /**
     * Each endpoint is URL plus a fixed path, computed once at class load. For example, with
     * card.url set to a base B, redPacket becomes B followed by /api/user/get/redPacket.
     */
    public static  String redPacket=URL+"/api/user/get/redPacket";//点击按钮动态领取金额红包
    public static  String account=URL+"/api/user/account";//账户总览
    public static  String withdraw=URL+"/api/user/withdraw";//提现
    public static  String bullet=URL+"/api/bullet";//弹幕接口
    public static  String alipayAccount=URL+"/api/user/binding/alipayAccount";//绑定支付宝账户



    //启动的时候调用的接口
    public static  String activate =URL+"/api/activate";//安装 激活 app
    public static  String smsCode =URL+"/api/get/smsCode";//获取短信验证码
    public static  String telphone =URL+"/api/login/telphone";//登录
    public static  String index =URL+"/api/target/index";//获取登录者今天时要打卡的目标
    public static  String clock =URL+"/api/user/clock";//打卡
    //添加目标
    public static  String target =URL+"/api/target";//获取目标标题和ICON图标
    public static  String user_target =URL+"/api/user/target";//查询用户所有目标
    public static  String add_target =URL+"/api/target/add";//添加目标
    public static  String target_detail =URL+"/api/user/target/detail";//查询目标详情
    public static  String edit =URL+"/api/target/edit";//编辑目标
    public static  String delete =URL+"/api/target/delete";//删除目标
    public static  String statistics =URL+"/api/user/target/statistics";//目标统计
    public static  String feedback =URL+"/api/user/feedback";//意见反馈

    //活动中心
    public static  String activity =URL+"/api/activity";//获取活动列表
    public static  String detail =URL+"/api/activity/detail";//获取活动详情

    //发布心情
    public static  String add_mood =URL+"/api/user/target/mood/add";//添加心情
    public static  String mood =URL+"/api/user/target/mood";//获取心情列表
    public static  String mood_delete =URL+"/api/user/target/mood/delete";//删除心情


    //邀请好友弹出也接口
    public static  String spallation =URL+"/api/user/spallation";//获取邀请列表
    public static  String invite =URL+"/api/user/invite";//获取用户邀请码
    public static  String code =URL+"/api/user/invite/code";//提交邀请码


    //第三方登录
    public static  String third =URL+"/api/login/third";

    //支付 接口
    public static  String wx_wap =URL+"/api/pay/wap/wx";//1)微信支付（H5
    public static  String wx_app =URL+"/api/pay/app/wx";//2)微信支付（app
    public static  String ali_wap =URL+"/api/pay/wap/ali";//3)支付宝支付（H5
    public static  String ali_app =URL+"/api/pay/app/ali";//4)支付宝支付（app

    //判断是否显示红包图标
    public static  String usage =URL+"/api/user/usage";//用户使用次数统计

    public static  String apply =URL+"/api/activity/apply";

    //获取专栏的接口
    public static  String icon =URL+"/api/icon";
    //获取已完成列表
    public static  String billboard =URL+"/api/billboard";

}
