/*
 * Pairs one comment, held as a CommentBean, with its replies in a ReplyResult. Both start null and
 * are set independently through their setters, with nothing linking them here.
 */
package com.dorvafen.android.btoutiao.model;

public class CommentResult {
    private CommentBean commentsPostDetailedVO;
    private ReplyResult replys;

    public CommentBean getCommentsPostDetailedVO() {
        return commentsPostDetailedVO;
    }

    public void setCommentsPostDetailedVO(CommentBean commentsPostDetailedVO) {
        this.commentsPostDetailedVO = commentsPostDetailedVO;
    }

    public ReplyResult getReplys() {
        return replys;
    }

    public void setReplys(ReplyResult replys) {
        this.replys = replys;
    }
}
