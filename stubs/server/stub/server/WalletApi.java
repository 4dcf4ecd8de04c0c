// Stand-in of the app's API server (stubs/server): wallet and market - coins, balances, bills, withdrawals, rewards, BTW transfers and recharges, the coin market and watchlists.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Table "coins": market data (enName, cnName, fullEnName, logo, rmbPrice, circulationNum,
 * oneDayVolume, oneDayTurnover, oneDayRiseFall, rank, coinType, desc, ...), wallet settings
 * (wallet, sort, openedCoinOut, ashingStatus, useRemark, coinOut {chargeType, coinOutRate,
 * chargeAmount, insufficientChargeAmount, everyMinOutNum, everyMaxOutNum, message}, reward {items,
 * minReward, dailyLimit}) and a price history [[hoursAgo, priceUsd, volUsd], ...] (taken relative
 * to the server's start). Balances: table "assets" {userId, coinId, amount}; statement: "bills"
 * {userId, coinId, availableVariation, billExplain, bizType, createTime}; withdrawals "coinOuts";
 * rewards "rewards"; watchlists "coinCollects" {userId, coinId, sort}; BTW wallet accounts
 * "btwAccounts" {countryCode, account}, orders "btwOrders".
 */
final class WalletApi {
    private final StubServer s;
    private final Db db;
    private final long started = StubServer.now();

    WalletApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET v1/user/asset/list", this::myWallet);
        s.route("GET v1/assetApi/listUserAsset", this::userAssets);
        s.route("POST v1/assetApi/getUrl", r -> {
            String url = Db.s(db.config, "btwAppUrl");
            if (url == null) throw new ApiError(5001, "暂无下载地址");
            return url;
        });
        s.route("GET v1/user/coinOut/info", this::coinOutInfo);
        s.route("POST v1/sms/code/coinOut", this::coinOutSms);
        s.route("POST v1/user/coinOut/apply", this::coinOut);
        s.route("GET v1/user/coinOut/list", this::coinOutList);
        s.route("GET v1/user/bill/list", this::bills);
        s.route("GET v1/assetApi/listUsableReward", this::usableReward);
        s.route("GET v1/assetApi/reward", this::reward);
        s.route("POST v1/assetApi/checkPhone", this::checkBtwAccount);
        s.route("GET v1/assetApi/listBtwCoin", this::btwCoins);
        s.route("POST v1/assetApi/transerByBtw", this::transferToBtw);
        s.route("GET v1/assetApi/rechargeByBtw", this::rechargeByBtw);
        // market
        s.route("GET v1/community/coinMarketApi/coinMarketsInfo", this::market);
        s.route("GET v1/community/coinMarketApi/coinMarketsInfoByUserId", this::watchlist);
        s.route("GET v1/community/coinMarketApi/collectCoin", this::collectCoins);
        s.route("GET v1/community/coinMarketApi/cancelCollectCoin", this::cancelCollectCoins);
        s.route("GET v1/community/coinMarketApi/collectSort", this::sortCollect);
        s.route("GET v1/community/coinMarketApi/coinBaseInfo", this::coinDetails);
        s.route("GET v1/community/coinMarketApi/coinChart", this::coinChart);
    }

    // ------------------------------------------------------------------ balances

    JsonObject coin(int id) {
        JsonObject c = db.get("coins", id);
        if (c == null) throw new ApiError(5001, "币种不存在");
        return c;
    }

    BigDecimal balance(int userId, int coinId) {
        JsonObject a = db.first("assets", x -> Db.i(x, "userId") == userId && Db.i(x, "coinId") == coinId);
        return a == null ? BigDecimal.ZERO : AccountApi.dec(Db.s(a, "amount"));
    }

    private void setBalance(int userId, int coinId, BigDecimal amount) {
        JsonObject a = db.first("assets", x -> Db.i(x, "userId") == userId && Db.i(x, "coinId") == coinId);
        if (a == null) a = db.insert("assets", Db.obj("userId", userId, "coinId", coinId));
        a.addProperty("amount", amount.stripTrailingZeros().toPlainString());
    }

    /** Adds to the balance and writes the statement line. */
    void credit(int userId, int coinId, BigDecimal amount, String explain, String bizType) {
        setBalance(userId, coinId, balance(userId, coinId).add(amount));
        db.insert("bills", Db.obj("userId", userId, "coinId", coinId, "availableVariation", "+" + amount.stripTrailingZeros().toPlainString(),
                "billExplain", explain, "bizType", bizType, "createTime", StubServer.now()));
    }

    /** Takes from the balance (refused with "余额不足" when short) and writes the statement line. */
    void debit(int userId, int coinId, BigDecimal amount, String explain, String bizType) {
        BigDecimal have = balance(userId, coinId);
        if (have.compareTo(amount) < 0) throw new ApiError(5001, "余额不足");
        setBalance(userId, coinId, have.subtract(amount));
        db.insert("bills", Db.obj("userId", userId, "coinId", coinId, "availableVariation", "-" + amount.stripTrailingZeros().toPlainString(),
                "billExplain", explain, "bizType", bizType, "createTime", StubServer.now()));
    }

    private static BigDecimal positive(Req r, String name) {
        BigDecimal v = AccountApi.dec(r.need(name));
        if (v.signum() <= 0) throw new ApiError(5001, "请输入正确的数量");
        return v;
    }

    private static Boolean boolOrNull(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? Db.b(o, k) : null;
    }

    private Object myWallet(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        List<JsonObject> coins = db.where("coins", c -> Db.b(c, "wallet"));
        coins.sort(Comparator.comparingInt(c -> Db.i(c, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject c : coins) {
            int id = Db.i(c, "id");
            list.add(Db.obj("coinId", id, "enName", Db.s(c, "enName"), "enFullName", Db.s(c, "fullEnName"),
                    "logoUrl", Db.s(c, "logo"), "amount", balance(me, id).toPlainString(),
                    "useRemark", Db.b(c, "useRemark"), "coinStatus", !c.has("coinStatus") || Db.b(c, "coinStatus"),
                    "sort", Db.i(c, "sort"), "openedCoinOut", boolOrNull(c, "openedCoinOut"),
                    "ashingStatus", boolOrNull(c, "ashingStatus")));
        }
        return Db.obj("message", Db.s(db.config, "walletNotice"), "walletVOList", list,
                "certificationLevel", Db.i(u, "certificationLevel"));
    }

    JsonObject coinView(JsonObject c, int viewer) {
        int id = Db.i(c, "id");
        JsonObject o = Db.copy(new JsonObject(), c, "id", "enName", "cnName", "logo", "rmbPrice", "circulationNum",
                "oneDayVolume", "oneDayTurnover", "oneDayRiseFall", "rank", "coinType");
        o.addProperty("collect", collected(viewer, id));
        o.addProperty("hasExist", c.has("rmbPrice") && !c.get("rmbPrice").isJsonNull());
        if (viewer != 0) o.addProperty("amount", balance(viewer, id));
        o.add("ashingStatus", Db.el(boolOrNull(c, "ashingStatus")));
        return o;
    }

    /** The coins the caller holds (reward coin picker). */
    private Object userAssets(Req r) {
        int me = r.needUid();
        JsonArray out = new JsonArray();
        List<JsonObject> coins = db.where("coins", c -> Db.b(c, "wallet"));
        coins.sort(Comparator.comparingInt(c -> Db.i(c, "sort")));
        for (JsonObject c : coins) if (balance(me, Db.i(c, "id")).signum() > 0) out.add(coinView(c, me));
        return out;
    }

    private Object bills(Req r) {
        int me = r.needUid();
        int coinId = r.i("coinId", 0);
        List<JsonObject> list = db.where("bills", b -> Db.i(b, "userId") == me && (coinId == 0 || Db.i(b, "coinId") == coinId));
        list.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list) {
            JsonObject c = db.get("coins", Db.i(b, "coinId"));
            out.add(Db.obj("id", Db.i(b, "id"), "billExplain", Db.s(b, "billExplain"), "createTime", Db.l(b, "createTime"),
                    "availableVariation", new BigDecimal(Db.s(b, "availableVariation").replace("+", "")),
                    "enName", c == null ? null : Db.s(c, "enName")));
        }
        return Db.page(out, r.pageNo(), r.pageSize(10));
    }

    // ------------------------------------------------------------------ withdrawals

    private JsonObject coinOutCfg(JsonObject c) {
        JsonElement e = c.get("coinOut");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private Object coinOutInfo(Req r) {
        r.needUser();
        JsonObject c = coin(r.needInt("coinId"));
        JsonObject cfg = coinOutCfg(c);
        return Db.obj("enName", Db.s(c, "enName"), "coinId", Db.i(c, "id"), "chargeType", Db.i(cfg, "chargeType"),
                "logoUrl", Db.s(c, "logo"), "coinOutRate", Db.s(cfg, "coinOutRate") == null ? "0" : Db.s(cfg, "coinOutRate"),
                "chargeAmount", Db.s(cfg, "chargeAmount"), "insufficientChargeAmount", Db.s(cfg, "insufficientChargeAmount"),
                "everyMinOutNum", Db.s(cfg, "everyMinOutNum"), "everyMaxOutNum", Db.s(cfg, "everyMaxOutNum"),
                "message", Db.s(cfg, "message"));
    }

    private Object coinOutSms(Req r) {
        JsonObject u = r.needUser();
        s.sendSms(Db.s(u, "countryCode"), Db.s(u, "mobile"), "coinOut");
        return StubServer.ok("验证码已发送", null);
    }

    /** The amount received after the fee, by the coin's chargeType (as the app previews it). */
    static BigDecimal received(JsonObject cfg, BigDecimal amount) {
        BigDecimal rate = AccountApi.dec(Db.s(cfg, "coinOutRate"));
        BigDecimal out;
        switch (Db.i(cfg, "chargeType")) {
            case 2 -> out = amount.subtract(AccountApi.dec(Db.s(cfg, "chargeAmount")).setScale(8, RoundingMode.DOWN));
            case 3 -> out = amount.subtract(rate).setScale(0, RoundingMode.DOWN);
            case 4 -> {
                BigDecimal fee = amount.multiply(rate);
                BigDecimal min = AccountApi.dec(Db.s(cfg, "insufficientChargeAmount"));
                out = amount.subtract(fee.compareTo(min) < 0 ? min : fee);
            }
            default -> out = amount.subtract(amount.multiply(rate).setScale(8, RoundingMode.DOWN));
        }
        return out.signum() < 0 ? BigDecimal.ZERO : out;
    }

    private Object coinOut(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        if (Db.i(u, "certificationLevel") == 0) throw new ApiError(5001, "请先完成实名认证");
        JsonObject c = coin(r.needInt("coinId"));
        if (c.has("openedCoinOut") && !Db.b(c, "openedCoinOut")) throw new ApiError(5001, "该币种暂未开放提币");
        String address = r.need("coinOutAddress");
        BigDecimal amount = positive(r, "amount");
        JsonObject cfg = coinOutCfg(c);
        BigDecimal min = AccountApi.dec(Db.s(cfg, "everyMinOutNum")), max = AccountApi.dec(Db.s(cfg, "everyMaxOutNum"));
        if (amount.compareTo(min) < 0) throw new ApiError(5001, "单笔最少提币 " + Db.s(cfg, "everyMinOutNum"));
        if (max.signum() > 0 && amount.compareTo(max) > 0) throw new ApiError(5001, "单笔最多提币 " + Db.s(cfg, "everyMaxOutNum"));
        if (Db.b(c, "useRemark") && r.s("remark", "").isEmpty()) throw new ApiError(5001, "请填写备注");
        String mobile = Db.s(u, "mobile");
        if (!s.checkSms(mobile, "coinOut", r.s("code"))) throw new ApiError(5006, "验证码错误或已过期");
        debit(me, Db.i(c, "id"), amount, "提币 " + address, "coinOut");
        s.useSms(mobile, "coinOut");
        BigDecimal got = received(cfg, amount);
        db.insert("coinOuts", Db.obj("userId", me, "coinId", Db.i(c, "id"), "coinOutAddress", address,
                "amount", amount.toPlainString(), "practicalIntoAccount", got.stripTrailingZeros().toPlainString(),
                "remark", r.s("remark"), "disposeStatus", 0, "createTime", StubServer.now()));
        return StubServer.ok("提币申请已提交", null);
    }

    private Object coinOutList(Req r) {
        int me = r.needUid();
        List<JsonObject> list = db.where("coinOuts", o -> Db.i(o, "userId") == me);
        list.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject c = db.get("coins", Db.i(o, "coinId"));
            out.add(Db.obj("id", Db.i(o, "id"), "enName", c == null ? null : Db.s(c, "enName"),
                    "logoUrl", c == null ? null : Db.s(c, "logo"), "createTime", Db.l(o, "createTime"),
                    "amount", Db.s(o, "amount"), "practicalIntoAccount", Db.s(o, "practicalIntoAccount"),
                    "coinOutAddress", Db.s(o, "coinOutAddress"), "disposeStatus", Db.i(o, "disposeStatus"),
                    "operatorRefuse", Db.s(o, "operatorRefuse")));
        }
        return Db.page(out, r.pageNo(), r.pageSize(10));
    }

    /** The operators handle a withdrawal: done (1) or refused (2, the amount goes back). */
    void disposeCoinOut(int id, boolean pass, String reason) {
        JsonObject o = db.get("coinOuts", id);
        if (o == null || Db.i(o, "disposeStatus") != 0) throw new ApiError(5001, "记录不存在或已处理");
        o.addProperty("disposeStatus", pass ? 1 : 2);
        if (!pass) {
            o.addProperty("operatorRefuse", reason);
            credit(Db.i(o, "userId"), Db.i(o, "coinId"), AccountApi.dec(Db.s(o, "amount")), "提币退回", "coinOutBack");
        }
    }

    // ------------------------------------------------------------------ rewards

    private JsonObject rewardCfg(JsonObject c) {
        JsonElement e = c.get("reward");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** What the user still may reward today in this coin (the coin's dailyLimit minus today's rewards). */
    private BigDecimal usable(int userId, JsonObject c) {
        JsonObject cfg = rewardCfg(c);
        BigDecimal limit = AccountApi.dec(Db.s(cfg, "dailyLimit"));
        long start = GrowthApi.dayStart();
        BigDecimal used = BigDecimal.ZERO;
        for (JsonObject rw : db.where("rewards", x -> Db.i(x, "fromUserId") == userId && Db.i(x, "coinId") == Db.i(c, "id")
                && Db.l(x, "createTime") >= start && "paid".equals(Db.s(x, "status")))) {
            used = used.add(AccountApi.dec(Db.s(rw, "amount")));
        }
        BigDecimal left = limit.subtract(used);
        return left.signum() < 0 ? BigDecimal.ZERO : left;
    }

    private Object usableReward(Req r) {
        int me = r.needUid();
        JsonObject c = coin(r.needInt("coinId"));
        JsonObject cfg = rewardCfg(c);
        JsonArray items = new JsonArray();
        for (JsonElement e : Db.arr(cfg, "items")) items.add(e.getAsString());
        return Db.obj("itemList", items, "amount", balance(me, Db.i(c, "id")).toPlainString(),
                "minReward", Db.s(cfg, "minReward") == null ? "0" : Db.s(cfg, "minReward"),
                "usableReward", usable(me, c).stripTrailingZeros().toPlainString());
    }

    /**
     * payType 4: paid from the wallet at once (pay password checked again); payType 1: an order
     * for the BTW app, paid when the BTW app confirms (never, with the stand-in SDK).
     */
    private Object reward(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        int to = r.needInt("toUserId");
        if (to == me) throw new ApiError(5001, "不能打赏自己");
        JsonObject toUser = s.account.needOtherUser(to);
        JsonObject c = coin(r.needInt("coinId"));
        BigDecimal amount = positive(r, "coins");
        JsonObject cfg = rewardCfg(c);
        if (amount.compareTo(AccountApi.dec(Db.s(cfg, "minReward"))) < 0) throw new ApiError(5001, "打赏数量不能小于 " + Db.s(cfg, "minReward"));
        if (amount.compareTo(usable(me, c)) > 0) throw new ApiError(5001, "超出今日可打赏额度");
        int postId = r.i("bizId", 0);
        JsonObject post = postId == 0 ? null : db.get("posts", postId);
        int payType = r.needInt("payType");
        JsonObject rw = Db.obj("fromUserId", me, "toUserId", to, "postId", postId, "coinId", Db.i(c, "id"),
                "amount", amount.toPlainString(), "payType", payType, "createTime", StubServer.now());
        if (payType == 4) {
            s.account.checkPayPass(u, r.need("payPass"));
            debit(me, Db.i(c, "id"), amount, "打赏 " + Db.s(toUser, "nickName"), "reward");
            credit(to, Db.i(c, "id"), amount, "收到 " + Db.s(u, "nickName") + " 的打赏", "reward");
            rw.addProperty("status", "paid");
            db.insert("rewards", rw);
            s.messages.assetNotify(to, u, postId, amount.stripTrailingZeros().toPlainString(), Db.s(c, "enName"),
                    Db.s(u, "nickName") + " 打赏了你的帖子");
            s.growth.act(me, GrowthApi.REWARD, "打赏帖子");
            return StubServer.ok("打赏成功", null);
        }
        rw.addProperty("status", "unpaid");
        db.insert("rewards", rw);
        JsonObject order = db.insert("btwOrders", Db.obj("type", "reward", "userId", me, "bizId", Db.i(rw, "id"),
                "coinId", Db.i(c, "id"), "amount", amount.toPlainString(), "status", "unpaid", "createTime", StubServer.now()));
        return StubServer.ok("订单已创建", orderString(order, c, post == null ? "打赏" : "打赏《" + MessageApi.postTitle(post) + "》"));
    }

    private String orderString(JsonObject order, JsonObject c, String subject) {
        return Db.GSON.toJson(Db.obj("orderNo", "BTT" + (100000 + Db.i(order, "id")), "coin", Db.s(c, "enName"),
                "amount", Db.s(order, "amount"), "subject", subject));
    }

    // ------------------------------------------------------------------ BTW wallet

    private Object checkBtwAccount(Req r) {
        r.needUser();
        String cc = r.s("countryCode", "86"), account = r.need("mobile");
        if (db.first("btwAccounts", a -> account.equals(Db.s(a, "account")) && cc.equals(Db.s(a, "countryCode"))) == null) {
            throw new ApiError(5001, "该账号未注册BTW钱包");
        }
        return StubServer.ok("账号可用", null);
    }

    private Object btwCoins(Req r) {
        int me = r.needUid();
        JsonArray out = new JsonArray();
        for (JsonObject c : db.where("coins", c -> Db.b(c, "wallet") && Db.b(c, "ashingStatus"))) out.add(coinView(c, me));
        return Db.obj("walletVOList", out);
    }

    private Object transferToBtw(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        JsonObject c = coin(r.needInt("coinId"));
        if (!Db.b(c, "ashingStatus")) throw new ApiError(5001, "该币种不支持划转");
        BigDecimal amount = positive(r, "coins");
        String cc = r.s("countryCode", "86"), account = r.need("account");
        if (db.first("btwAccounts", a -> account.equals(Db.s(a, "account")) && cc.equals(Db.s(a, "countryCode"))) == null) {
            throw new ApiError(5001, "该账号未注册BTW钱包");
        }
        s.account.checkPayPass(u, r.need("payPass"));
        debit(me, Db.i(c, "id"), amount, "划转至BTW钱包 " + account, "transfer");
        db.insert("btwTransfers", Db.obj("userId", me, "coinId", Db.i(c, "id"), "amount", amount.toPlainString(),
                "countryCode", cc, "account", account, "createTime", StubServer.now()));
        return StubServer.ok("划转成功", null);
    }

    private Object rechargeByBtw(Req r) {
        int me = r.needUid();
        JsonObject c = coin(r.needInt("coinId"));
        BigDecimal amount = positive(r, "coins");
        JsonObject order = db.insert("btwOrders", Db.obj("type", "recharge", "userId", me, "coinId", Db.i(c, "id"),
                "amount", amount.toPlainString(), "status", "unpaid", "createTime", StubServer.now()));
        return StubServer.ok("订单已创建", orderString(order, c, "充值"));
    }

    int rewardCount(int postId) {
        return db.count("rewards", x -> Db.i(x, "postId") == postId && "paid".equals(Db.s(x, "status")));
    }

    // ------------------------------------------------------------------ market

    boolean collected(int userId, int coinId) {
        return userId != 0 && db.first("coinCollects", x -> Db.i(x, "userId") == userId && Db.i(x, "coinId") == coinId) != null;
    }

    /** All coins by rank; search matches the English or Chinese name. */
    private Object market(Req r) {
        int me = r.uid();
        String q = r.s("search", "");
        List<JsonObject> coins = db.where("coins", c -> !c.has("rank") || Db.i(c, "rank") > 0);
        coins.removeIf(c -> !(Db.matches(Db.s(c, "enName"), q) || Db.matches(Db.s(c, "cnName"), q)));
        coins.sort(Comparator.comparingInt(c -> Db.i(c, "rank")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coins) out.add(coinView(c, me));
        return Db.page(out, r.pageNo(), r.pageSize(100));
    }

    private Object watchlist(Req r) {
        int me = r.needUid();
        List<JsonObject> rows = db.where("coinCollects", x -> Db.i(x, "userId") == me);
        rows.sort(Comparator.comparingInt(x -> Db.i(x, "sort")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject c = db.get("coins", Db.i(x, "coinId"));
            if (c != null) out.add(coinView(c, me));
        }
        return Db.page(out, r.pageNo(), r.pageSize(100));
    }

    private static List<Integer> ids(Req r) {
        List<Integer> out = new ArrayList<>();
        for (String p : r.need("ids").split(",")) {
            p = p.trim();
            if (p.isEmpty()) continue;
            try {
                out.add(Integer.parseInt(p));
            } catch (NumberFormatException e) {
                throw new ApiError(5001, "参数错误: ids");
            }
        }
        return out;
    }

    private Object collectCoins(Req r) {
        int me = r.needUid();
        for (int id : ids(r)) {
            coin(id);
            if (!collected(me, id)) {
                int sort = db.count("coinCollects", x -> Db.i(x, "userId") == me);
                db.insert("coinCollects", Db.obj("userId", me, "coinId", id, "sort", sort, "createTime", StubServer.now()));
            }
        }
        return StubServer.ok("添加自选成功", null);
    }

    private Object cancelCollectCoins(Req r) {
        int me = r.needUid();
        List<Integer> ids = ids(r);
        db.removeWhere("coinCollects", x -> Db.i(x, "userId") == me && ids.contains(Db.i(x, "coinId")));
        return StubServer.ok("已取消自选", null);
    }

    /** ids in the new order of the watchlist. */
    private Object sortCollect(Req r) {
        int me = r.needUid();
        List<Integer> ids = ids(r);
        for (JsonObject x : db.where("coinCollects", x -> Db.i(x, "userId") == me)) {
            int at = ids.indexOf(Db.i(x, "coinId"));
            x.addProperty("sort", at < 0 ? ids.size() + Db.i(x, "sort") : at);
        }
        return StubServer.ok("排序成功", null);
    }

    private Object coinDetails(Req r) {
        JsonObject c = coin(r.needInt("id"));
        JsonObject o = c.deepCopy();
        for (String k : new String[]{"history", "coinOut", "reward", "wallet", "sort", "openedCoinOut", "ashingStatus", "useRemark"}) {
            o.remove(k);
        }
        BigDecimal price = AccountApi.dec(Db.s(c, "rmbPrice"));
        BigDecimal num = AccountApi.dec(Db.s(c, "circulationNum"));
        o.addProperty("circulationValue", price.multiply(num).setScale(2, RoundingMode.HALF_UP));
        o.addProperty("collect", collected(r.uid(), Db.i(c, "id")));
        o.addProperty("info", Db.s(c, "desc") == null ? "" : Db.s(c, "desc"));
        return o;
    }

    /** The price history within [from, to] (ms; empty from = all), as [time, value] pairs. */
    private Object coinChart(Req r) {
        JsonObject c = coin(r.needInt("coinId"));
        long from = r.s("from", "").isEmpty() ? 0 : Long.parseLong(r.s("from").trim());
        long to = r.s("to", "").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.s("to").trim());
        JsonObject btc = db.first("coins", x -> "BTC".equalsIgnoreCase(Db.s(x, "enName")));
        JsonArray price = new JsonArray(), vol = new JsonArray(), cap = new JsonArray(), inBtc = new JsonArray();
        BigDecimal num = AccountApi.dec(Db.s(c, "circulationNum"));
        List<JsonArray> points = new ArrayList<>();
        for (JsonElement e : Db.arr(c, "history")) points.add(e.getAsJsonArray());
        points.sort(Comparator.comparingDouble(p -> -p.get(0).getAsDouble()));
        for (JsonArray p : points) {
            long t = started - (long) (p.get(0).getAsDouble() * 3_600_000L);
            if (t < from || t > to) continue;
            BigDecimal usd = p.get(1).getAsBigDecimal();
            price.add(pair(t, usd));
            vol.add(pair(t, p.size() > 2 ? p.get(2).getAsBigDecimal() : BigDecimal.ZERO));
            cap.add(pair(t, usd.multiply(num).setScale(2, RoundingMode.HALF_UP)));
            BigDecimal btcUsd = btc == null ? null : usdAt(btc, p.get(0).getAsDouble());
            inBtc.add(pair(t, btcUsd == null || btcUsd.signum() == 0 ? BigDecimal.ZERO : usd.divide(btcUsd, 8, RoundingMode.HALF_UP)));
        }
        return Db.obj("price_usd", price, "vol_usd", vol, "market_cap", cap, "price_btc", inBtc);
    }

    private static BigDecimal usdAt(JsonObject coin, double hoursAgo) {
        BigDecimal best = null;
        double bestGap = Double.MAX_VALUE;
        for (JsonElement e : Db.arr(coin, "history")) {
            JsonArray p = e.getAsJsonArray();
            double gap = Math.abs(p.get(0).getAsDouble() - hoursAgo);
            if (gap < bestGap) {
                bestGap = gap;
                best = p.get(1).getAsBigDecimal();
            }
        }
        return best;
    }

    private static JsonArray pair(long t, BigDecimal v) {
        JsonArray a = new JsonArray();
        a.add(t);
        a.add(v);
        return a;
    }
}
