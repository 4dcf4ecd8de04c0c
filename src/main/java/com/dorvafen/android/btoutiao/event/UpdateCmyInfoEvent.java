package com.dorvafen.android.btoutiao.event;

// 修改社区信息
public class UpdateCmyInfoEvent {
}
