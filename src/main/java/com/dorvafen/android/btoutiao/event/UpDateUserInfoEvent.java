package com.dorvafen.android.btoutiao.event;

//修改完用户信息后，用来修改前一个界面的用户信息
public class UpDateUserInfoEvent {
}
