package com.dorvafen.android.btoutiao.event;

// 删除观点评论
public class DeleteCommentEvent {
}
