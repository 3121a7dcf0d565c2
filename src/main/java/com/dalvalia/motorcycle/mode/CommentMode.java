/*
 * Carries a question's comments as the server sends them. CommentMode itself holds nothing and
 * only encloses the static DataBean type, and each DataBean owns a list of replies of the static
 * CommentReplyListBean type. After a comment arrives, only its like count and like flag can
 * change, while a reply's names, text and type can all be replaced. Both nested types are static,
 * so they can be built without a CommentMode instance.
 */
package com.dalvalia.motorcycle.mode;

import java.io.Serializable;
import java.util.List;

/**
 * The comments on a question.
 */
public class CommentMode {

    /**
     * A comment: isLike 2 = liked by the user, 1 = not; isMoreReply 1 = no further replies to load.
     */
    public static class DataBean implements Serializable {
        /**
         * DataBean is Serializable, so the element type of its reply list must be Serializable too
         * for a whole comment to serialize.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private int userId;
        private String userImg;
        private String userName;
        private String content;
        private int likeNum;
        private int isLike;
        private int isMoreReply;
        /**
         * Stays null unless it is filled when the object is built from server data; nothing here
         * replaces it with an empty list.
         */
        private List<CommentReplyListBean> commentReplyList;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * The like count and the like flag are separate fields, so setting one leaves the other
         * unchanged.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsMoreReply() {
            return isMoreReply;
        }

        public List<CommentReplyListBean> getCommentReplyList() {
            return commentReplyList;
        }

        /**
         * A reply: replyType 1 answers the comment, 2 answers another reply.
         */
        public static class CommentReplyListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private int id;
            private int commentId;
            private int fromUser;
            private String fromUserName;
            private String toUserName;
            private String content;
            private int replyType;

            public int getId() {
                return id;
            }

            public int getCommentId() {
                return commentId;
            }

            public int getFromUser() {
                return fromUser;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getReplyType() {
                return replyType;
            }

            public void setReplyType(int replyType) {
                this.replyType = replyType;
            }
        }
    }
}
