package com.dorvafen.android.btoutiao.event;

//退出登录后的信息
public class ExitLoginEvent {
}
