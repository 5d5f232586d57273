// Stand-in shop server (replaces the app's shop backend): accounts, SMS codes, profiles, WeChat binding,
// sign-in, withdrawals, agreements and the per-role record lists.
package shopserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import static shopserver.Db.*;

final class UserOps {
    private final Db db;
    private final Random random = new Random();

    UserOps(Db db) {
        this.db = db;
    }

    void routes(Map<String, ShopServer.Op> m) {
        m.put("btrbasic/appLogin", this::appLogin);
        m.put("btrexchange/sendYzm", this::sendYzm);
        m.put("btrexchange/userRegister", this::userRegister);
        m.put("btrexchange/changeUserPass", this::changeUserPass);
        m.put("btrbasic/appSavePass", this::changeUserPass);
        m.put("btrbasic/appSavePayPass", this::appSavePayPass);
        m.put("btrbasic/appGetUserInfo", this::appGetUserInfo);
        m.put("btrbasic/appNickname", this::appNickname);
        m.put("btrbasic/appHeadimgurl", this::appHeadimgurl);
        m.put("btrbasic/bindingwx", this::bindingwx);
        m.put("btrbasic/untyingwx", this::untyingwx);
        m.put("btrbasic/stageBalance", this::stageBalance);
        m.put("btrexchange/signIn", this::signIn);
        m.put("btrexchange/clickSignIn", this::clickSignIn);
        m.put("btrexchange/signDirectExchange", this::signDirectExchange);
        m.put("btrexchange/signRecord", this::signRecord);
        m.put("btrexchange/user_tx", r -> withdraw(r, "0", "user_id"));
        m.put("btrexchange/cash", r -> withdraw(r, "1", "saleman_id"));
        m.put("btrexchange/doTx", r -> withdraw(r, "2", "shop_id"));
        m.put("btrbasic/appTxList", this::appTxList);
        m.put("btrorder/myVoucherList", this::myVoucherList);
        m.put("btrexchange/exchange", r -> exchanges(r, "user_id", r.s("uid")));
        m.put("btrexchange/shopExchange", r -> exchanges(r, "shop_id", r.s("shop_id")));
        m.put("btrexchange/consumption", this::consumption);
        m.put("btrexchange/records", this::records);
        m.put("btrexchange/memberCardList", this::memberCardList);
        m.put("btrexchange/memberShopInfo", this::memberShopInfo);
        m.put("btrexchange/memberCardInfo", this::memberCardInfo);
        m.put("btrexchange/getRoyaltyList", this::getRoyaltyList);
        m.put("btrexchange/getLockGuestList", r -> lockGuests(r, false));
        m.put("btrexchange/getLockGuestTCList", r -> lockGuests(r, true));
        m.put("btrexchange/shop_saleman", this::shopSaleman);
        m.put("btrexchange/getSaleContract", r -> contract(db.role("1", "id", r.s("saleman_id")), "1"));
        m.put("btrexchange/getShopContract", r -> contract(db.role("2", "id", r.s("shop_id")), "2"));
        m.put("btrexchange/signSaleContract", r -> signContract(db.role("1", "id", r.s("saleman_id")), r, "sale"));
        m.put("btrexchange/signShopContract", r -> signContract(db.role("2", "id", r.s("shop_id")), r, "shop"));
    }

    // ---- accounts ----

    private JsonObject appLogin(Req r) {
        String tel = r.s("tel");
        JsonObject acc = db.find("accounts", "tel", tel);
        if (acc == null) return fail("该手机号未注册");
        if (!r.s("password").equalsIgnoreCase(s(acc, "password"))) return fail("账号或密码错误");
        String level = db.find("shops", "tel", tel) != null ? "2" : db.find("salemen", "tel", tel) != null ? "1" : "0";
        JsonObject rec = db.role(level, "tel", tel);
        if (rec == null) return fail("账号不存在");
        String wx = wx(acc);
        return ok(obj("id", i(rec, "id"), "nickname", s(rec, "nickname"), "tel", tel, "password", s(acc, "password"),
                "bindingwx", wx, "balance", money(m(rec, "balance")), "level", level, "ht", s(rec, "ht"),
                "agreement_status", agreement(rec, level), "agreement_img", s(rec, "agreement_img"), "openid", wx,
                "headimgurl", s(rec, "headimgurl")));
    }

    private JsonObject sendYzm(Req r) {
        String tel = r.s("tel");
        if (!tel.matches("1\\d{10}")) return fail("请输入正确的手机号码");
        boolean known = db.find("accounts", "tel", tel) != null;
        if ("1".equals(r.s("status")) && known) return fail("该手机号已注册");
        if (!"1".equals(r.s("status")) && !known) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        db.codes.put(tel, code);
        System.out.println("[shopserver] SMS code for " + tel + ": " + code);
        return ok();
    }

    private boolean codeOk(Req r) {
        return !r.s("code").isEmpty() && r.s("code").equals(db.codes.get(r.s("tel")));
    }

    private JsonObject userRegister(Req r) {
        String tel = r.s("tel");
        if (db.find("accounts", "tel", tel) != null) return fail("该手机号已注册");
        if (!codeOk(r)) return fail("验证码错误");
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        db.t("accounts").add(obj("tel", tel, "password", r.s("password"), "bindingwx", null));
        db.t("users").add(obj("id", db.nextId("users"), "tel", tel, "nickname", "用户" + tel.substring(7),
                "headimgurl", db.base + "/files/head_" + tel + ".png", "balance", "0.00", "paypass", "",
                "signin_balance", "0", "today_balance", "0.50", "tomorrow_balance", "0.50", "sign_day", "",
                "created_at", now()));
        return ok();
    }

    /** changeUserPass and appSavePass: one login password per phone. */
    private JsonObject changeUserPass(Req r) {
        JsonObject acc = db.find("accounts", "tel", r.s("tel"));
        if (acc == null) return fail("该手机号未注册");
        if (!codeOk(r)) return fail("验证码错误");
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        acc.addProperty("password", r.s("password"));
        return ok();
    }

    private JsonObject appSavePayPass(Req r) {
        JsonObject rec = db.role(r.s("level"), "tel", r.s("tel"));
        if (rec == null) return fail("账号不存在");
        if (!codeOk(r)) return fail("验证码错误");
        if (r.s("password").isEmpty()) return fail("密码不能为空");
        rec.addProperty("paypass", r.s("password"));
        return ok();
    }

    private JsonObject appGetUserInfo(Req r) {
        String level = r.s("level");
        JsonObject acc = db.find("accounts", "tel", r.s("tel"));
        JsonObject rec = db.role(level, "tel", r.s("tel"));
        if (acc == null || rec == null) return fail("用户不存在");
        String wx = wx(acc);
        return ok(obj("id", i(rec, "id"), "nickname", s(rec, "nickname"), "openid", wx, "bindingwx", wx,
                "headimgurl", s(rec, "headimgurl"), "tel", s(rec, "tel"), "balance", money(m(rec, "balance")),
                "qrcode_goods", s(rec, "qrcode_goods"), "qrcode_pay", s(rec, "qrcode_pay"),
                "status", agreement(rec, level), "tx", s(rec, "paypass").isEmpty() ? "" : "1"));
    }

    private JsonObject appNickname(Req r) {
        JsonObject rec = db.role(r.s("level"), "tel", r.s("tel"));
        if (rec == null) return fail("用户不存在");
        if (r.s("nickname").isEmpty()) return fail("昵称不能为空");
        rec.addProperty("nickname", r.s("nickname"));
        return ok();
    }

    private JsonObject appHeadimgurl(Req r) {
        JsonObject rec = db.role(r.s("level"), "tel", r.s("tel"));
        if (rec == null) return fail("用户不存在");
        Req.Part file = r.files.get("headimgurl");
        if (file == null || file.bytes.length == 0) return fail("请选择头像图片");
        int dot = file.filename.lastIndexOf('.');
        String name = "avatar_" + (db.uploads.size() + 1) + (dot < 0 ? ".jpg" : file.filename.substring(dot).toLowerCase());
        db.uploads.put(name, file);
        rec.addProperty("headimgurl", db.base + "/files/" + name);
        return ok();
    }

    private JsonObject bindingwx(Req r) {
        JsonObject acc = db.find("accounts", "tel", r.s("tel"));
        if (acc == null) return fail("用户不存在");
        if (r.s("openid").isEmpty() || "null".equals(r.s("openid"))) return fail("微信授权失败");
        acc.addProperty("bindingwx", r.s("openid"));
        return ok();
    }

    private JsonObject untyingwx(Req r) {
        JsonObject acc = db.find("accounts", "tel", r.s("tel"));
        if (acc == null) return fail("用户不存在");
        if (wx(acc) == null) return fail("尚未绑定微信");
        acc.add("bindingwx", JsonNull.INSTANCE);
        return ok();
    }

    private static String wx(JsonObject acc) {
        return s(acc, "bindingwx").isEmpty() ? null : s(acc, "bindingwx");
    }

    /** Agreement state as the app stores it: "1" signed, "0" not; users have none to sign. */
    private static String agreement(JsonObject rec, String level) {
        return "0".equals(level) ? "1" : String.valueOf(i(rec, "agreement_status"));
    }

    // ---- red packets, sign-in, withdrawals ----

    private JsonObject user(Req r, String key) {
        return db.role("0", "id", r.s(key));
    }

    private JsonObject stageBalance(Req r) {
        JsonObject u = db.role("0", "tel", r.s("tel"));
        if (u == null) return fail("用户不存在");
        return ok(obj("red_balance", money(m(u, "balance")), "no_balance", money(m(u, "signin_balance"))));
    }

    private JsonObject signIn(Req r) {
        JsonObject u = user(r, "uid");
        if (u == null) return fail("用户不存在");
        String pending = plain(m(u, "signin_balance"));
        return ok(obj("sign_status", today().equals(s(u, "sign_day")) ? "1" : "0",
                "tx_status", s(u, "paypass").isEmpty() ? "0" : "1", "tx_red_balance", money(m(u, "balance")),
                "dhh_balance", pending, "signin_balance", pending, "today_balance", money(m(u, "today_balance")),
                "tomorrow_balance", money(m(u, "tomorrow_balance"))));
    }

    private JsonObject clickSignIn(Req r) {
        JsonObject u = user(r, "uid");
        if (u == null) return fail("用户不存在");
        if (today().equals(s(u, "sign_day"))) return fail("今日已签到");
        BigDecimal gift = m(u, "today_balance");
        u.addProperty("signin_balance", money(m(u, "signin_balance").add(gift)));
        u.addProperty("sign_day", today());
        db.t("sign_records").add(obj("id", db.nextId("sign_records"), "uid", i(u, "id"), "title", "签到领红包",
                "amount", money(gift), "created_at", now()));
        return ok();
    }

    private JsonObject signDirectExchange(Req r) {
        JsonObject u = user(r, "uid");
        if (u == null) return fail("用户不存在");
        BigDecimal pending = m(u, "signin_balance");
        if (pending.signum() <= 0) return fail("待领红包不足");
        u.addProperty("balance", money(m(u, "balance").add(pending)));
        u.addProperty("signin_balance", "0");
        return ok();
    }

    private JsonObject signRecord(Req r) {
        List<JsonObject> rows = db.where("sign_records", o -> s(o, "uid").equals(r.s("uid")));
        return ok(page(newest(rows), r).stream().map(o -> pick(o, "id", "title", "amount", "created_at")).collect(Collectors.toList()));
    }

    /** user_tx / cash / doTx: checks the withdrawal password and the balance, lowers it, records it. */
    private JsonObject withdraw(Req r, String level, String idKey) {
        JsonObject rec = db.role(level, "id", r.s(idKey));
        if (rec == null) return fail("账号不存在");
        if (r.s("openid").isEmpty()) return fail("该账号尚未绑定微信!");
        if (s(rec, "paypass").isEmpty()) return fail("请先设置提现密码");
        if (!r.s("password").equalsIgnoreCase(s(rec, "paypass"))) return fail("提现密码错误");
        BigDecimal amount;
        try {
            amount = dec(r.s("amount"));
        } catch (NumberFormatException e) {
            return fail("请输入正确的提现金额");
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) return fail("提现金额必须大于1元");
        if (amount.compareTo(m(rec, "balance")) > 0) return fail("余额不足");
        rec.addProperty("balance", money(m(rec, "balance").subtract(amount)));
        db.t("withdrawals").add(obj("id", db.nextId("withdrawals"), "level", level, "rid", i(rec, "id"),
                "amount", money(amount), "pay_type", "0", "created_at", now()));
        return ok();
    }

    private JsonObject appTxList(Req r) {
        List<JsonObject> rows = db.where("withdrawals", o -> s(o, "level").equals(r.s("level")) && s(o, "rid").equals(r.s("id")));
        return ok(page(newest(rows), r).stream().map(o -> pick(o, "created_at", "amount", "pay_type")).collect(Collectors.toList()));
    }

    private JsonObject myVoucherList(Req r) {
        List<JsonObject> rows = db.where("vouchers", o -> s(o, "user_id").equals(r.s("uid")));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : rows) sum = i(o, "status") == 0 ? sum.add(m(o, "amount")) : sum.subtract(m(o, "amount"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(newest(rows), r)) {
            JsonObject v = pick(o, "id", "user_id", "order_id", "amount", "status", "created_at");
            v.addProperty("updated_at", s(o, "created_at"));
            out.add(v);
        }
        return ok(obj("voucher", money(sum), "datas", arr(out)));
    }

    // ---- record lists ----

    private JsonObject shop(JsonObject row) {
        return db.role("2", "id", s(row, "shop_id"));
    }

    private JsonObject userOf(JsonObject row) {
        return db.role("0", "id", s(row, "user_id"));
    }

    private JsonObject exchanges(Req r, String key, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(newest(db.where("exchanges", x -> s(x, key).equals(id))), r)) {
            JsonObject v = pick(o, "id", "shop_id", "user_id", "goods_id", "goods_name", "goods_logo", "goods_spec", "num",
                    "unit_price", "total_price", "balance", "tb_balance", "jd_balance", "created_at");
            v.addProperty("updated_at", s(o, "created_at"));
            v.addProperty("tel", s(userOf(o), "tel"));
            v.addProperty("shop_name", s(shop(o), "name"));
            out.add(v);
        }
        return ok(out);
    }

    private static final String[] PAY_TYPES = {"会员卡消费", "会员卡充值", "余额兑换"};

    private JsonObject payment(JsonObject o) {
        JsonObject v = pick(o, "id", "user_id", "shop_id", "activity_id", "type", "amount", "wx_record", "shop_amount", "created_at");
        v.addProperty("updated_at", s(o, "created_at"));
        return v;
    }

    private JsonObject consumption(Req r) {
        String type = r.s("type");
        List<JsonObject> rows = db.where("payments", o -> s(o, "user_id").equals(r.s("uid"))
                && (type.isEmpty() || "3".equals(type) || s(o, "type").equals(type)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(newest(rows), r)) {
            JsonObject v = payment(o), shop = shop(o);
            v.addProperty("name", s(shop, "name") + " · " + PAY_TYPES[i(o, "type")]);
            v.addProperty("logo", s(shop, "logo"));
            out.add(v);
        }
        return ok(out);
    }

    private JsonObject records(Req r) {
        String type = r.s("type");
        List<JsonObject> rows = db.where("payments", o -> s(o, "shop_id").equals(r.s("shop_id"))
                && (type.isEmpty() || "3".equals(type) || s(o, "type").equals(type)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(newest(rows), r)) {
            JsonObject v = payment(o), u = userOf(o);
            v.addProperty("nickname", s(u, "nickname"));
            v.addProperty("headimgurl", s(u, "headimgurl"));
            out.add(v);
        }
        return ok(out);
    }

    /** Member-card rows of a user at a shop: type 1 top-up, type 0 spent from the card. */
    private List<JsonObject> cardRows(String uid, String shopId) {
        return db.where("payments", o -> s(o, "user_id").equals(uid) && s(o, "shop_id").equals(shopId) && i(o, "type") <= 1);
    }

    private BigDecimal cardBalance(String uid, String shopId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : cardRows(uid, shopId)) sum = i(o, "type") == 1 ? sum.add(m(o, "amount")) : sum.subtract(m(o, "amount"));
        return sum;
    }

    private JsonObject memberCardList(Req r) {
        String uid = r.s("uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : db.t("shops")) {
            String id = s(shop, "id");
            if (cardRows(uid, id).isEmpty()) continue;
            out.add(obj("logo", s(shop, "logo"), "shop_id", id, "amount", money(cardBalance(uid, id)),
                    "shop_name", s(shop, "name"), "address", address(shop)));
        }
        return ok(out);
    }

    private JsonObject memberShopInfo(Req r) {
        JsonObject shop = db.role("2", "id", r.s("shop_id"));
        if (shop == null) return fail("店铺不存在");
        return ok(obj("name", s(shop, "name"), "logo", s(shop, "logo"), "address", address(shop), "tel", s(shop, "tel"),
                "balance", money(cardBalance(r.s("uid"), r.s("shop_id")))));
    }

    private JsonObject memberCardInfo(Req r) {
        return ok(page(newest(cardRows(r.s("uid"), r.s("shop_id"))), r).stream()
                .map(o -> pick(o, "type", "amount", "created_at")).collect(Collectors.toList()));
    }

    static String address(JsonObject shop) {
        return s(shop, "province") + s(shop, "city") + s(shop, "district") + s(shop, "address");
    }

    private JsonObject getRoyaltyList(Req r) {
        JsonObject saleman = db.role("1", "id", r.s("saleman_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(newest(db.where("royalties", x -> s(x, "saleman_id").equals(r.s("saleman_id")))), r)) {
            JsonObject shop = shop(o);
            out.add(obj("user_name", s(userOf(o), "nickname"), "shop_logo", s(shop, "logo"), "shop_name", s(shop, "name"),
                    "created_at", s(o, "created_at"), "amount", s(o, "amount"), "pay_amount", s(o, "pay_amount"),
                    "saleman_name", s(saleman, "name")));
        }
        return ok(out);
    }

    /** Locked customers of a shop, or (commission) what the shop earned from them. */
    private JsonObject lockGuests(Req r, boolean commission) {
        List<JsonObject> out = new ArrayList<>();
        String table = commission ? "commissions" : "locks";
        for (JsonObject o : page(newest(db.where(table, x -> s(x, "shop_id").equals(r.s("shop_id")))), r)) {
            JsonObject v = pick(o, "id", "user_id", "shop_id", "pay_amount", "created_at"), u = userOf(o);
            if (commission) v.addProperty("lock_aomunt", s(o, "lock_amount"));
            v.addProperty("updated_at", s(o, "created_at"));
            v.addProperty("nickname", s(u, "nickname"));
            v.addProperty("headimgurl", s(u, "headimgurl"));
            out.add(v);
        }
        return ok(out);
    }

    private JsonObject shopSaleman(Req r) {
        List<JsonObject> rows = db.where("shops", o -> s(o, "saleman_id").equals(r.s("saleman_id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(newest(rows), r)) {
            JsonObject v = pick(o, "legal_name", "company_name", "logo", "email", "person", "tel", "status", "ht", "yht",
                    "agreement_img", "name", "agreement_status", "created_at");
            v.addProperty("id", s(o, "id"));
            v.addProperty("address", address(o));
            out.add(v);
        }
        return ok(out);
    }

    // ---- agreements ----

    private JsonObject contract(JsonObject rec, String level) {
        if (rec == null) return fail("账号不存在");
        return ok(obj("ht", s(rec, "ht"), "tel", s(rec, "tel"), "yht", s(rec, "yht"), "level", level));
    }

    /** Stores the signature image and marks the agreement signed. */
    private JsonObject signContract(JsonObject rec, Req r, String kind) {
        if (rec == null) return fail("账号不存在");
        if (i(rec, "agreement_status") == 1) return fail("协议已签署");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(r.s("sign_img"));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) return fail("请先签名");
        boolean png = img.length > 3 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
        String name = "sign_" + kind + "_" + s(rec, "id") + (png ? ".png" : ".jpg");
        db.uploads.put(name, new Req.Part(name, png ? "image/png" : "image/jpeg", img));
        rec.addProperty("agreement_status", 1);
        rec.addProperty("agreement_img", db.base + "/files/" + name);
        return ok();
    }
}
