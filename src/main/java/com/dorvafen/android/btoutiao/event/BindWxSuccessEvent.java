package com.dorvafen.android.btoutiao.event;

//绑定微信成功的信息
public class BindWxSuccessEvent {
}
