package com.lorsaria.card.bean;

import com.lorsaria.card.result.Result_Login;

/**
 * 绑定支付宝账号的返回，与 Result_Login 同样只有 code 和 msg。
 */
public class BindEntity extends Result_Login {
}
