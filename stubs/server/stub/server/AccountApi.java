// Stand-in of the app's API server (stubs/server): accounts - SMS codes, register, login, profile, follows, shields, pay password, real name.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Users are records of table "users": id, countryCode, mobile, pass, nickName, headImage, sex,
 * selfdomSign, certificationLevel (0 none, 1 real name, 2 personal V, 3 official), checkStatus
 * (absent = never applied, 0 waiting, 1 passed, 2 refused), realName, certificateNo, creation,
 * tokenUser, kind ("daKa"/"laoSiJi"), integral (growth), payPass (plain, once set), wxUnionid,
 * recommendUserId, createTime. Follows are table "follows" {userId, attentionUserId}, shields
 * table "shields" {userId, shieldUserId}.
 */
final class AccountApi {
    private final StubServer s;
    private final Db db;

    AccountApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        // SMS codes
        s.route("POST v1/sms/code/sendRegisterSms", this::sendRegisterSms);
        s.route("POST v1/sms/code/sendLoginSms", r -> sendLoginSms(r, false));
        s.route("POST v2/sms/code/sendLoginSms/v2", r -> sendLoginSms(r, true));
        s.route("POST v1/sms/code/sendRetrieveLoginPassSms", this::sendRetrieveSms);
        s.route("POST v1/sms/code/bindWeiXin", this::sendBindWxSms);
        s.route("POST v2/sms/code/sendGetBackPayPassSms", this::sendPayPassSms);
        s.route("GET v2/sms/code/checkCodeValid", this::checkCode);
        // account
        s.route("GET v2/user/account/getGeetestInfo", this::geetestInfo);
        s.route("POST v1/user/account/register", this::register);
        s.route("POST v1/user/account/loginByPwd", r -> loginByPwd(r, false));
        s.route("POST v2/user/account/loginByPwd/v2", r -> loginByPwd(r, true));
        s.route("GET v1/user/account/dynamicLogin", this::codeLogin);
        s.route("GET v1/user/account/weChat/login", this::wxLogin);
        s.route("POST v1/user/account/weChat/bind", this::wxBind);
        s.route("POST v1/user/account/weChat/unBind", this::wxUnbind);
        s.route("GET v1/user/account/logout", this::logout);
        s.route("GET v1/user/account/get", this::account);
        s.route("POST v1/user/account/updateLoginPass", this::updateLoginPass);
        s.route("POST v1/user/account/getBackLoginPass", this::getBackLoginPass);
        // profile
        s.route("GET v1/user/info/get", r -> userView(r.needUser(), r.needUid()));
        s.route("GET v1/user/info/getUserSocialInfo", this::otherUser);
        s.route("POST v1/user/info/updateHeadImage", this::updateHead);
        s.route("POST v1/user/info/updateInfo", this::updateInfo);
        s.route("POST v1/user/info/applyVerifiedCard", this::applyVerified);
        s.route("GET v1/user/info/findUserByName", this::findUserByName);
        // follows and shields
        s.route("GET v1/user/attention/listAttentionByPage", this::myFollows);
        s.route("GET v1/user/attention/listFollowByPage", this::myFans);
        s.route("GET v1/user/attention/listUserAttention", this::searchMyFollows);
        s.route("GET v1/user/attention/listRcAttention", this::recommendUsers);
        s.route("GET v1/user/attention/addUserAttention", this::follow);
        s.route("GET v1/user/attention/deleteUserAttention", this::unfollow);
        s.route("GET v1/user/shield/list", this::shieldList);
        s.route("GET v1/user/shield/shield", this::shield);
        s.route("GET v1/user/shield/delete", this::unshield);
        // pay password
        s.route("GET v1/user/info/checkPayStatus", this::checkPayStatus);
        s.route("POST v1/user/info/setPayPass", this::setPayPass);
        s.route("POST v1/user/info/updatePayPass", this::updatePayPass);
        s.route("POST v1/user/info/checkPayPass", this::checkPayPassRoute);
        s.route("POST v1/user/info/resetPayPassByPhone", this::resetPayPass);
    }

    // ------------------------------------------------------------------ lookups and views

    JsonObject user(int id) {
        return db.get("users", id);
    }

    JsonObject needOtherUser(int id) {
        JsonObject u = user(id);
        if (u == null) throw new ApiError(5001, "用户不存在");
        return u;
    }

    JsonObject byMobile(String mobile) {
        return db.first("users", u -> mobile.equals(Db.s(u, "mobile")));
    }

    boolean follows(int userId, int otherId) {
        return userId != 0 && db.first("follows", f -> Db.i(f, "userId") == userId && Db.i(f, "attentionUserId") == otherId) != null;
    }

    int followCount(int userId) {
        return db.count("follows", f -> Db.i(f, "userId") == userId);
    }

    int fanCount(int userId) {
        return db.count("follows", f -> Db.i(f, "attentionUserId") == userId);
    }

    boolean shielded(int userId, int otherId) {
        return userId != 0 && db.first("shields", f -> Db.i(f, "userId") == userId && Db.i(f, "shieldUserId") == otherId) != null;
    }

    /** The users the viewer shielded. */
    List<Integer> shieldedIds(int viewerId) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject f : db.where("shields", f -> Db.i(f, "userId") == viewerId)) out.add(Db.i(f, "shieldUserId"));
        return out;
    }

    /** The UserInfo JSON of user u as seen by viewerId (attention = viewer follows u). */
    JsonObject userView(JsonObject u, int viewerId) {
        int id = Db.i(u, "id");
        JsonObject o = Db.obj("id", id, "nickName", Db.s(u, "nickName"), "headImage", Db.s(u, "headImage"),
                "selfdomSign", Db.s(u, "selfdomSign"), "sex", Db.i(u, "sex"),
                "grade", s.growth.grade(u), "certificationLevel", Db.i(u, "certificationLevel"),
                "creation", Db.b(u, "creation"), "tokenUser", Db.b(u, "tokenUser"),
                "attention", follows(viewerId, id));
        int follows = followCount(id), fans = fanCount(id);
        int topics = db.count("posts", p -> Db.i(p, "userId") == id && !Db.b(p, "delTag"));
        o.addProperty("followNum", follows);
        o.addProperty("attentionCount", follows);
        o.addProperty("fanNum", fans);
        o.addProperty("fansCount", fans);
        o.addProperty("topicCount", topics);
        o.addProperty("joinSectionNum", db.count("members", m -> Db.i(m, "userId") == id));
        o.add("medalList", s.growth.litMedals(id));
        if (viewerId == id) {
            // own data only
            o.add("checkStatus", u.has("checkStatus") ? u.get("checkStatus") : null);
            o.addProperty("realName", Db.s(u, "realName"));
            o.addProperty("certificateNo", Db.s(u, "certificateNo"));
        }
        return o;
    }

    /** A short author block (for lists): the same UserInfo shape. */
    JsonObject author(int userId, int viewerId) {
        JsonObject u = user(userId);
        if (u == null) return Db.obj("id", userId, "nickName", "已注销用户", "headImage", null, "attention", false);
        return userView(u, viewerId);
    }

    /** The LikeResult JSON (follow and fan lists, community members). */
    JsonObject likeView(JsonObject u, int viewerId) {
        int id = Db.i(u, "id");
        boolean iFollow = follows(viewerId, id);
        boolean followsMe = follows(id, viewerId);
        return Db.obj("userId", id, "nickName", Db.s(u, "nickName"), "selfdomSign", Db.s(u, "selfdomSign"),
                // in the follow and fan lists "attention" marks a mutual follow
                "headImage", Db.s(u, "headImage"), "attention", iFollow && followsMe,
                // 1 not followed by the viewer, 2 followed, 3 mutual
                "attentionStatus", !iFollow ? 1 : followsMe ? 3 : 2,
                // 1 the user does not follow the viewer, 2 the user does
                "beingAttention", followsMe ? 2 : 1);
    }

    JsonObject accountView(JsonObject u) {
        return Db.obj("account", Db.s(u, "mobile"), "countryCode", Db.s(u, "countryCode"), "mobile", Db.s(u, "mobile"),
                "grade", s.growth.grade(u), "creation", Db.b(u, "creation"), "tokenUser", Db.b(u, "tokenUser"),
                "setLoginPass", Db.s(u, "pass") != null && !Db.s(u, "pass").isEmpty(),
                "setPayPass", Db.s(u, "payPass") != null,
                "weiChatBind", Db.s(u, "wxUnionid") != null);
    }

    // ------------------------------------------------------------------ SMS codes

    private static String mobileOf(Req r) {
        String m = r.need("mobile");
        if (!m.matches("\\d{5,15}")) throw new ApiError(5001, "手机号格式错误");
        return m;
    }

    private Object sendRegisterSms(Req r) {
        String mobile = mobileOf(r);
        if (byMobile(mobile) != null) throw new ApiError(5005, "该手机号已注册，请直接登录");
        s.sendSms(r.s("countryCode", "86"), mobile, "register");
        return StubServer.ok("验证码已发送", null);
    }

    private Object sendLoginSms(Req r, boolean geetest) {
        if (geetest) checkGeetest(r);
        String mobile = mobileOf(r);
        if (byMobile(mobile) == null) throw new ApiError(5004, "该手机号尚未注册");
        s.sendSms(r.s("countryCode", "86"), mobile, "login");
        return StubServer.ok("验证码已发送", null);
    }

    private Object sendRetrieveSms(Req r) {
        String mobile = mobileOf(r);
        if (byMobile(mobile) == null) throw new ApiError(5004, "该手机号尚未注册");
        s.sendSms(r.s("countryCode", "86"), mobile, "retrieve");
        return StubServer.ok("验证码已发送", null);
    }

    private Object sendBindWxSms(Req r) {
        String mobile = mobileOf(r);
        s.sendSms(r.s("countryCode", "86"), mobile, "bindWx");
        return StubServer.ok("验证码已发送", null);
    }

    private Object sendPayPassSms(Req r) {
        JsonObject u = r.needUser();
        String mobile = mobileOf(r);
        String countryCode = r.s("countryCode", "86");
        // the code goes to +countryCode mobile: both must be the account's own number
        if (!mobile.equals(Db.s(u, "mobile")) || !countryCode.equals(Db.s(u, "countryCode"))) {
            throw new ApiError(5001, "请输入本账号绑定的手机号");
        }
        s.sendSms(countryCode, mobile, "payPass");
        return StubServer.ok("验证码已发送", null);
    }

    /** sendType: 1 register, 2 pay password, 3 login, 4 login password. */
    private Object checkCode(Req r) {
        String mobile = mobileOf(r);
        String code = r.need("validRegisterCode");
        String purpose = switch (r.s("sendType", "")) {
            case "1" -> "register";
            case "2" -> "payPass";
            case "3" -> "login";
            case "4" -> "retrieve";
            default -> throw new ApiError(5001, "参数错误: sendType");
        };
        if (!s.checkSms(mobile, purpose, code)) throw new ApiError(5006, "验证码错误或已过期");
        s.useSms(mobile, purpose);
        if ("payPass".equals(purpose)) {
            JsonObject u = byMobile(mobile);
            if (u != null) u.addProperty("payResetUntil", StubServer.now() + 10 * 60_000L);
        }
        return StubServer.ok("验证成功", null);
    }

    // ------------------------------------------------------------------ geetest (API1 data)

    private Object geetestInfo(Req r) {
        String challenge = s.hex(16);
        db.insert("geetest", Db.obj("challenge", challenge, "createTime", StubServer.now()));
        String gt = Db.s(db.config, "geetestId");
        return Db.obj("challenge", challenge, "gt", gt == null ? "stub-gt" : gt, "success", true, "new_captcha", true);
    }

    /**
     * The captcha result the app forwards: geetest_challenge must be one this server issued (each
     * is good once), geetest_validate and geetest_seccode must be present.
     */
    private void checkGeetest(Req r) {
        String challenge = r.s("geetest_challenge");
        JsonObject g = challenge == null ? null : db.first("geetest", o -> challenge.equals(Db.s(o, "challenge")));
        if (g == null || r.s("geetest_validate", "").isEmpty() || r.s("geetest_seccode", "").isEmpty()) {
            throw new ApiError(5007, "人机验证失败，请重试");
        }
        db.remove("geetest", Db.i(g, "id"));
    }

    // ------------------------------------------------------------------ register and login

    private Object register(Req r) {
        String mobile = mobileOf(r);
        String pass = r.need("pass");
        if (byMobile(mobile) != null) throw new ApiError(5005, "该手机号已注册，请直接登录");
        if (!s.checkSms(mobile, "register", r.s("validRegisterCode"))) throw new ApiError(5006, "验证码错误或已过期");
        s.useSms(mobile, "register");
        JsonObject u = newUser(r.s("countryCode", "86"), mobile, pass);
        int referrer = r.i("recommendUserId", 0);
        if (referrer != 0 && user(referrer) != null) {
            u.addProperty("recommendUserId", referrer);
            s.growth.invited(referrer, Db.i(u, "id"));
        }
        return StubServer.ok("注册成功", Db.obj("userId", Db.i(u, "id"), "mobile", mobile));
    }

    JsonObject newUser(String countryCode, String mobile, String pass) {
        JsonObject u = Db.obj("countryCode", countryCode, "mobile", mobile, "pass", pass,
                "nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "headImage", null, "sex", 0, "selfdomSign", null, "certificationLevel", 0,
                "integral", 0, "createTime", StubServer.now());
        db.insert("users", u);
        return u;
    }

    private JsonObject loginResult(JsonObject u, Req r) {
        String token = s.openSession(u, r.deviceId);
        u.addProperty("lastLoginTime", StubServer.now());
        return Db.obj("token", token, "userId", Db.i(u, "id"));
    }

    private Object loginByPwd(Req r, boolean geetest) {
        if (geetest) checkGeetest(r);
        String mobile = mobileOf(r);
        JsonObject u = byMobile(mobile);
        if (u == null) throw new ApiError(5004, "该手机号尚未注册");
        String pass = r.s("pass", "");
        if (Db.s(u, "pass") == null || !Db.s(u, "pass").equals(pass)) throw new ApiError(5002, "账号或密码错误");
        return StubServer.ok("登录成功", loginResult(u, r));
    }

    private Object codeLogin(Req r) {
        String mobile = mobileOf(r);
        JsonObject u = byMobile(mobile);
        if (u == null) throw new ApiError(5004, "该手机号尚未注册");
        if (!s.checkSms(mobile, "login", r.s("validRegisterCode"))) throw new ApiError(5006, "验证码错误或已过期");
        s.useSms(mobile, "login");
        return StubServer.ok("登录成功", loginResult(u, r));
    }

    private Object wxLogin(Req r) {
        String unionid = r.need("unionid");
        JsonObject u = db.first("users", x -> unionid.equals(Db.s(x, "wxUnionid")));
        if (u == null) throw new ApiError(5013, "该微信尚未绑定手机号，请先绑定");
        return StubServer.ok("登录成功", loginResult(u, r));
    }

    /**
     * Binds a WeChat account (its unionid arrives in "code") to the mobile: a logged-in caller
     * binds to itself, otherwise to the mobile's account, created with the password when new.
     */
    private Object wxBind(Req r) {
        String mobile = mobileOf(r);
        String unionid = r.need("code");
        if (!s.checkSms(mobile, "bindWx", r.s("validRegisterCode"))) throw new ApiError(5006, "验证码错误或已过期");
        JsonObject other = db.first("users", x -> unionid.equals(Db.s(x, "wxUnionid")));
        JsonObject u = r.user() != null ? r.user() : byMobile(mobile);
        if (other != null && other != u) throw new ApiError(5001, "该微信已绑定其他账号");
        s.useSms(mobile, "bindWx");
        if (u == null) {
            u = newUser(r.s("countryCode", "86"), mobile, r.s("pass"));
            int referrer = r.i("recommendUserId", 0);
            if (referrer != 0 && user(referrer) != null) {
                u.addProperty("recommendUserId", referrer);
                s.growth.invited(referrer, Db.i(u, "id"));
            }
        }
        u.addProperty("wxUnionid", unionid);
        return StubServer.ok("绑定成功", loginResult(u, r));
    }

    private Object wxUnbind(Req r) {
        JsonObject u = r.needUser();
        String mobile = Db.s(u, "mobile");
        if (Db.s(u, "wxUnionid") == null) throw new ApiError(5001, "尚未绑定微信");
        if (!s.checkSms(mobile, "bindWx", r.s("smsCode"))) throw new ApiError(5006, "验证码错误或已过期");
        s.useSms(mobile, "bindWx");
        u.remove("wxUnionid");
        return StubServer.ok("解绑成功", null);
    }

    /** Ends the caller's session; answers success even for a token that is no longer valid. */
    private Object logout(Req r) {
        if (!r.token.isEmpty()) s.closeSession(r.token);
        return StubServer.ok("退出登录成功", null);
    }

    private Object account(Req r) {
        return accountView(r.needUser());
    }

    private Object updateLoginPass(Req r) {
        JsonObject u = r.needUser();
        String newPass = r.need("newPass");
        String old = r.s("oldPass", "");
        String pass = Db.s(u, "pass");
        if (pass != null && !pass.isEmpty() && !old.isEmpty()) {
            if (!pass.equals(old)) throw new ApiError(5002, "原密码错误");
        } else {
            String mobile = Db.s(u, "mobile");
            if (!s.checkSms(mobile, "retrieve", r.s("smsCode"))) throw new ApiError(5006, "验证码错误或已过期");
            s.useSms(mobile, "retrieve");
        }
        u.addProperty("pass", newPass);
        return StubServer.ok("密码修改成功", null);
    }

    private Object getBackLoginPass(Req r) {
        String mobile = mobileOf(r);
        JsonObject u = byMobile(mobile);
        if (u == null) throw new ApiError(5004, "该手机号尚未注册");
        if (!s.checkSms(mobile, "retrieve", r.s("validRegisterCode"))) throw new ApiError(5006, "验证码错误或已过期");
        s.useSms(mobile, "retrieve");
        u.addProperty("pass", r.need("pass"));
        return StubServer.ok("密码重置成功，请重新登录", null);
    }

    // ------------------------------------------------------------------ profile

    private Object otherUser(Req r) {
        JsonObject u = needOtherUser(r.needInt("userId"));
        return userView(u, r.uid());
    }

    private Object updateHead(Req r) {
        JsonObject u = r.needUser();
        Req.Part p = r.file("headImage");
        if (p == null && !r.files.isEmpty()) p = r.files.get(0);
        if (p == null) throw new ApiError(5001, "请选择头像");
        String path = s.store("head", p);
        u.addProperty("headImage", path);
        return StubServer.ok("头像修改成功", path);
    }

    private Object updateInfo(Req r) {
        JsonObject u = r.needUser();
        int uid = Db.i(u, "id");
        String nick = r.s("nickName");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 15) throw new ApiError(5001, "昵称为1-15个字符");
            final String n = nick;
            if (db.first("users", x -> Db.i(x, "id") != uid && n.equals(Db.s(x, "nickName"))) != null) {
                throw new ApiError(5001, "该昵称已被使用");
            }
            u.addProperty("nickName", nick);
        }
        String sex = r.s("sex");
        if (sex != null && !sex.isEmpty()) u.addProperty("sex", r.i("sex", 0));
        String sign = r.s("selfdomSign");
        if (sign != null) {
            if (sign.length() > 30) throw new ApiError(5001, "个性签名不超过30个字");
            u.addProperty("selfdomSign", sign);
        }
        return StubServer.ok("修改成功", null);
    }

    private Object applyVerified(Req r) {
        JsonObject u = r.needUser();
        Integer st = u.has("checkStatus") && !u.get("checkStatus").isJsonNull() ? Db.i(u, "checkStatus") : null;
        if (st != null && st != 2) throw new ApiError(5001, st == 1 ? "已通过实名认证" : "实名认证审核中，请耐心等待");
        String name = r.need("realName");
        String no = r.need("certificateNo");
        if (!no.matches("\\d{17}[\\dXx]|\\d{15}")) throw new ApiError(5001, "证件号码格式错误");
        JsonArray images = new JsonArray();
        for (String k : new String[]{"image1", "image2", "image3"}) {
            Req.Part p = r.file(k);
            if (p == null) throw new ApiError(5001, "请上传证件照片");
            images.add(s.store("idcard", p));
        }
        u.addProperty("realName", name);
        u.addProperty("certificateNo", no);
        u.add("idImages", images);
        u.addProperty("checkStatus", 0);
        u.addProperty("checkApplyTime", StubServer.now());
        return StubServer.ok("提交成功，请等待审核", null);
    }

    /** The review of a real-name application (done by the operators; tests call it). */
    void reviewRealName(int userId, boolean pass) {
        JsonObject u = needOtherUser(userId);
        u.addProperty("checkStatus", pass ? 1 : 2);
        if (pass && Db.i(u, "certificationLevel") == 0) u.addProperty("certificationLevel", 1);
        s.messages.notify(userId, 33, null, 0, "实名认证", pass ? "您的实名认证已通过" : "您的实名认证未通过，请重新提交", null);
    }

    private Object findUserByName(Req r) {
        String name = r.s("name", "");
        int viewer = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : db.all("users")) if (Db.matches(Db.s(u, "nickName"), name)) out.add(userView(u, viewer));
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    // ------------------------------------------------------------------ follows

    private Object myFollows(Req r) {
        int me = r.needUid();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = db.where("follows", f -> Db.i(f, "userId") == me);
        rows.sort(Db.newest("createTime"));
        for (JsonObject f : rows) {
            JsonObject u = user(Db.i(f, "attentionUserId"));
            if (u != null) out.add(likeView(u, me));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object myFans(Req r) {
        int me = r.needUid();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = db.where("follows", f -> Db.i(f, "attentionUserId") == me);
        rows.sort(Db.newest("createTime"));
        for (JsonObject f : rows) {
            JsonObject u = user(Db.i(f, "userId"));
            if (u != null) out.add(likeView(u, me));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object searchMyFollows(Req r) {
        int me = r.needUid();
        String nick = r.s("nickName", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.where("follows", f -> Db.i(f, "userId") == me)) {
            JsonObject u = user(Db.i(f, "attentionUserId"));
            if (u != null && Db.matches(Db.s(u, "nickName"), nick)) out.add(userView(u, me));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    /** Users the caller does not follow yet (all users when logged out), most fans first. */
    private Object recommendUsers(Req r) {
        int me = r.uid();
        List<JsonObject> users = db.where("users", u -> Db.i(u, "id") != me && !follows(me, Db.i(u, "id")));
        users.sort((a, b) -> Integer.compare(fanCount(Db.i(b, "id")), fanCount(Db.i(a, "id"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) out.add(userView(u, me));
        return Db.page(out, r.pageNo(), r.pageSize(4));
    }

    private Object follow(Req r) {
        int me = r.needUid();
        int other = r.needInt("attentionUserId");
        JsonObject o = needOtherUser(other);
        if (other == me) throw new ApiError(5001, "不能关注自己");
        if (follows(me, other)) throw new ApiError(5001, "已关注该用户");
        db.insert("follows", Db.obj("userId", me, "attentionUserId", other, "createTime", StubServer.now()));
        s.messages.notify(other, 23, user(me), 0, null, Db.s(user(me), "nickName") + " 关注了你", null);
        return StubServer.ok("关注成功", null);
    }

    private Object unfollow(Req r) {
        int me = r.needUid();
        int other = r.needInt("attentionUserId");
        if (db.removeWhere("follows", f -> Db.i(f, "userId") == me && Db.i(f, "attentionUserId") == other) == 0) {
            throw new ApiError(5001, "尚未关注该用户");
        }
        return StubServer.ok("已取消关注", null);
    }

    // ------------------------------------------------------------------ shields

    private Object shieldList(Req r) {
        int me = r.needUid();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = db.where("shields", f -> Db.i(f, "userId") == me);
        rows.sort(Db.newest("createTime"));
        for (JsonObject f : rows) {
            JsonObject u = user(Db.i(f, "shieldUserId"));
            if (u != null) out.add(userView(u, me));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object shield(Req r) {
        int me = r.needUid();
        int other = r.needInt("userId");
        needOtherUser(other);
        if (other == me) throw new ApiError(5001, "不能屏蔽自己");
        if (!shielded(me, other)) {
            db.insert("shields", Db.obj("userId", me, "shieldUserId", other, "createTime", StubServer.now()));
        }
        return StubServer.ok("屏蔽成功", null);
    }

    private Object unshield(Req r) {
        int me = r.needUid();
        int other = r.needInt("userId");
        db.removeWhere("shields", f -> Db.i(f, "userId") == me && Db.i(f, "shieldUserId") == other);
        return StubServer.ok("移除成功", null);
    }

    // ------------------------------------------------------------------ pay password

    static final int PAY_TRIES = 5;

    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /** Wrong entries today (a new day starts again at 0). */
    private int wrongToday(JsonObject u) {
        return Db.i(u, "payWrongDay") == today() ? Db.i(u, "payWrong") : 0;
    }

    private void requirePayPassSet(JsonObject u) {
        if (Db.s(u, "payPass") == null) throw new ApiError(5017, "请先设置支付密码");
    }

    private void requireNotFrozen(JsonObject u) {
        int wrong = wrongToday(u);
        if (wrong >= PAY_TRIES) {
            throw new ApiError(5010, "支付密码错误次数过多，已被冻结，请明日再试或找回支付密码", Db.el(String.valueOf(wrong)));
        }
    }

    /**
     * Checks an encrypted pay password: wrong gives 5018 with today's count of wrong entries as data
     * (the app shows it as "今日已输入N次"), the fifth wrong entry of a day (and every try after it) 5010.
     */
    void checkPayPass(JsonObject u, String encrypted) {
        requirePayPassSet(u);
        requireNotFrozen(u);
        String plain = PayPass.decrypt(encrypted);
        if (plain != null && plain.equals(Db.s(u, "payPass"))) {
            u.addProperty("payWrong", 0);
            return;
        }
        int wrong = wrongToday(u) + 1;
        u.addProperty("payWrong", wrong);
        u.addProperty("payWrongDay", today());
        if (wrong >= PAY_TRIES) {
            throw new ApiError(5010, "支付密码错误次数过多，已被冻结，请明日再试或找回支付密码", Db.el(String.valueOf(wrong)));
        }
        throw new ApiError(5018, "支付密码错误，今日还可输入" + (PAY_TRIES - wrong) + "次", Db.el(String.valueOf(wrong)));
    }

    private static String plainPayPass(String encrypted) {
        String plain = PayPass.decrypt(encrypted);
        if (plain == null) throw new ApiError(5001, "支付密码解析失败");
        if (!plain.matches("\\d{6}")) throw new ApiError(5001, "支付密码须为6位数字");
        return plain;
    }

    private Object checkPayStatus(Req r) {
        JsonObject u = r.needUser();
        requirePayPassSet(u);
        requireNotFrozen(u);
        return StubServer.ok("支付密码正常", String.valueOf(PAY_TRIES - wrongToday(u)));
    }

    private Object setPayPass(Req r) {
        JsonObject u = r.needUser();
        if (Db.s(u, "payPass") != null) throw new ApiError(5001, "已设置支付密码");
        u.addProperty("payPass", plainPayPass(r.need("payPass")));
        return StubServer.ok("支付密码设置成功", null);
    }

    private Object updatePayPass(Req r) {
        JsonObject u = r.needUser();
        checkPayPass(u, r.need("oldPass"));
        u.addProperty("payPass", plainPayPass(r.need("newPass")));
        return StubServer.ok("支付密码修改成功", null);
    }

    private Object checkPayPassRoute(Req r) {
        JsonObject u = r.needUser();
        checkPayPass(u, r.need("payPass"));
        return StubServer.ok("支付密码正确", "0");
    }

    /** After the SMS code was checked (checkCodeValid sendType 2) within 10 minutes. */
    private Object resetPayPass(Req r) {
        JsonObject u = r.needUser();
        if (Db.l(u, "payResetUntil") < StubServer.now()) throw new ApiError(5006, "请先完成短信验证");
        u.addProperty("payPass", plainPayPass(r.need("pass")));
        u.remove("payResetUntil");
        u.addProperty("payWrong", 0);
        return StubServer.ok("支付密码重置成功", null);
    }

    static BigDecimal dec(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(5001, "数量格式错误");
        }
    }
}
