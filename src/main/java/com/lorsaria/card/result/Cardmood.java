package com.lorsaria.card.result;

/**
 * 删除心情的返回，与 Result_Login 同样只有 code 和 msg。
 */
public class Cardmood extends Result_Login {
}
