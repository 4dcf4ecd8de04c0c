package com.dorvafen.android.btoutiao.event;

// 大分类点击事件
public class BigTypeEvent {
}
