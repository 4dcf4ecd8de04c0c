package com.dorvafen.android.btoutiao.event;

//举报成功后的执行刷新操作
public class ShenFenChuLiEvent {
}
