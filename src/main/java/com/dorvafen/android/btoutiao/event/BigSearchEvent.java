package com.dorvafen.android.btoutiao.event;

// 跳转大搜索
public class BigSearchEvent {
}
