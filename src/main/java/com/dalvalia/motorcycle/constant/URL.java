/*
 * Holds the backend endpoint addresses as string constants. Each is built once, when the class
 * initialises, by joining BASE_URL with a fixed path. The groups follow the server's path
 * prefixes: user, vip, coupon, subject, score, video, comment, topic, qiniu, content, news, app
 * and feedback. Changing a path here changes it for every place that reads the constant.
 */
package com.dalvalia.motorcycle.constant;

/**
 * Addresses of the app's backend. BASE_URL comes from the system property "motorcycle.server"
 * (always with a trailing slash), so the app talks to the server on this machine; every endpoint
 * is BASE_URL followed by its path.
 */
public class URL {

    /**
     * This is read once at class initialisation, so setting the property later has no effect. The
     * value must end with a slash, because each endpoint is a plain concatenation, and a base
     * without one runs straight into paths such as "user/login".
     */
    public static final String BASE_URL = System.getProperty("motorcycle.server", "http://localhost:8080/");

    /**
     * Uploaded images are served at BASE_IMG_URL followed by their upload key.
     */
    public static final String BASE_IMG_URL = BASE_URL + "img/";

    /**
     * 版本更新
     */
    public static final String UPDATE_VERSION_URL = BASE_URL + "app/version";

    /**
     * 用户：登录、注册、找回密码、图片验证码、微信登录
     */
    public static final String USER_LOGIN_URL = BASE_URL + "user/login";
    public static final String USER_REGISTER_URL = BASE_URL + "user/register";
    public static final String USER_FIND_PASSWORD_URL = BASE_URL + "user/findPassword";
    public static final String GETCODE = BASE_URL + "user/regCode";
    /**
     * GETCODE uses regCode and GETCODE1 uses findCode; the trailing digit is the only difference
     * in the names, so check the path before reusing either.
     */
    public static final String GETCODE1 = BASE_URL + "user/findCode";
    public static final String WX_LOGIN_URL = BASE_URL + "user/wxLogin";

    /**
     * 用户信息、修改信息、备考城市
     */
    public static final String GET_USER_INFO_URL = BASE_URL + "user/info";
    /**
     * GET_USER_INFO_URL and GET_USER_INFO are different endpoints, info and detail, despite their
     * near-identical names.
     */
    public static final String GET_USER_INFO = BASE_URL + "user/detail";
    public static final String MODIFY_USER_INFO = BASE_URL + "user/modify";
    public static final String INFOCITY = BASE_URL + "user/city";

    /**
     * 免费使用次数（GET 读取，POST 保存）
     */
    public static final String GET_LIMIT = BASE_URL + "user/limit";

    /**
     * VIP资格、产品、购买播报、VIP评价
     */
    public static final String GET_VIP_QUALIFICATIONS = BASE_URL + "vip/qualification";
    public static final String GET_PRODUCT_ARRAY = BASE_URL + "vip/products";
    public static final String GET_MGS_LIST = BASE_URL + "vip/buyList";
    public static final String GETCOMMENT = BASE_URL + "vip/comments";

    /**
     * 优惠券：红包、领取、我的优惠券（参数 status：1 未使用，2 已使用，3 已过期）
     */
    public static final String GETDISCOUNT = BASE_URL + "coupon/offer";
    public static final String LINGQUDISCIUNT = BASE_URL + "coupon/receive";
    public static final String GET_COUPON_LIST = BASE_URL + "coupon/list";

    /**
     * 题库更新
     */
    public static final String UPDATESUNJECT = BASE_URL + "subject/update";

    /**
     * 模拟考试成绩、排行榜
     */
    public static final String GETSCORE = BASE_URL + "score/add";
    /**
     * GETSCORE above, despite its name, points at the add path of the score group; only this one
     * reads the rank.
     */
    public static final String GETSCORERANK = BASE_URL + "score/rank";

    /**
     * 视频：科二科三视频、更多视频、刷视频、曝光
     */
    public static final String EXAM_VIDEO = BASE_URL + "video/exam";
    public static final String VIDEOMORE = BASE_URL + "video/more";
    public static final String GETVIDEOLISTDATA = BASE_URL + "video/list";
    public static final String BAOGUANG = BASE_URL + "video/view";

    /**
     * 题目评论：点赞、回复
     */
    public static final String COMMENTTHUMBUP = BASE_URL + "comment/like";
    public static final String COMMENTREPLY = BASE_URL + "comment/reply";

    /**
     * 社区帖子
     */
    public static final String TIEZI_LIST = BASE_URL + "topic/list";
    public static final String TIEZI_LIKE = BASE_URL + "topic/like";
    public static final String TIEZI_VIEW = BASE_URL + "topic/view";
    public static final String PUBLISH_TIEZI = BASE_URL + "topic/publish";
    /**
     * Topic comments come in list and add pairs. Comments are listed by TIEZI_COMMENT_LIST and
     * added by ADD_TIEZI_COMMENT. Replies are listed by TIEZI_COMMENT_REPLY_LIST and added by
     * ADD_TIEZI_COMMENT_REPLY.
     */
    public static final String TIEZI_COMMENT_LIST = BASE_URL + "topic/comments";
    public static final String ADD_TIEZI_COMMENT = BASE_URL + "topic/comment";
    public static final String TIEZI_COMMENT_REPLY_LIST = BASE_URL + "topic/replies";
    public static final String ADD_TIEZI_COMMENT_REPLY = BASE_URL + "topic/reply";

    /**
     * 七牛上传凭证
     */
    public static final String GET_QINIUYUN_TOKEN = BASE_URL + "qiniu/token";

    /**
     * 轮播图、网页链接、驾考资讯
     */
    public static final String IMG_BANNER = BASE_URL + "content/banner";
    public static final String HTML_URL = BASE_URL + "content/html";
    /**
     * The JIAKAO_ZIXUAN endpoints sit under news/, not content/, even though they are grouped with
     * the banner and html links.
     */
    public static final String JIAKAO_ZIXUAN = BASE_URL + "news/list";
    public static final String JIAKAO_ZIXUAN_LIKE = BASE_URL + "news/like";
    public static final String JIAKAO_ZIXUAN_VIEW = BASE_URL + "news/view";

    /**
     * 设置、意见反馈
     */
    public static final String GET_SETTING_URL = BASE_URL + "app/setting";
    /**
     * Feedback has its own prefix, unlike app/setting, which is grouped with it.
     */
    public static final String ADD_FEEDBACK_URL = BASE_URL + "feedback/add";
}
