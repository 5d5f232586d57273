// Stand-in shop server (replaces the app's shop backend): home and catalogue content, nearby shops,
// messages, FAQ, the cart, orders and their payment states.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static shopserver.Db.*;

/**
 * Maps route names to handlers that read and change the shared Db tables, and each handler answers
 * with ok or fail. The constructor fills in derived fields on every stored order line, and doOrder
 * fills new lines the same way; only keys a line lacks are added. doOrder creates lines with
 * status 4 and deducts stock and cart rows. buyGoods sets status 0 only when no cash is due, then
 * deducts the red-packet balance. orderOvertime sets status 3 and returns the stock.
 * isReceivingGoods moves a line from 1 to 2. appWxPay returns random signing fields and leaves the
 * order unchanged.
 */
final class ShopOps {
    private final Db db;

    ShopOps(Db db) {
        this.db = db;
        for (JsonObject line : db.t("order_lines")) fillLine(line);
    }

    void routes(Map<String, ShopServer.Op> m) {
        m.put("btrbasic/bannerslist", this::bannerslist);
        m.put("btrbasic/consultation", r -> ok(db.root.get("consultation")));
        m.put("btrbasic/getOneTypeList", r -> ok(db.where("types", o -> i(o, "pid") == 0).stream()
                .map(o -> obj("id", s(o, "id"), "name", s(o, "name"))).collect(Collectors.toList())));
        m.put("btrbasic/getTwoThreeTypeList", this::getTwoThreeTypeList);
        m.put("btrbasic/popularSearch", this::popularSearch);
        m.put("btrbasic/wxImg", r -> obj("status", 1, "msg", "成功", "datas", s(db.root, "wx_img")));
        m.put("btrbasic/getCompanyDesc", r -> ok(db.root.get("company_desc")));
        m.put("btrbasic/getRecruitImage", r -> ok(db.root.get("recruit_images")));
        m.put("btrbasic/getNews", r -> ok(page(newest(new ArrayList<>(db.t("news"))), r).stream()
                .map(o -> pick(o, "id", "logo", "title", "looks", "created_at")).collect(Collectors.toList())));
        m.put("btrbasic/getNewsDetail", this::getNewsDetail);
        m.put("btrbasic/nearbyShops", this::nearbyShops);
        m.put("btrbasic/messageList", r -> ok(page(newest(new ArrayList<>(db.t("messages"))), r).stream()
                .map(o -> pick(o, "id", "title", "created_at")).collect(Collectors.toList())));
        m.put("btrexchange/questionsList", r -> ok(db.where("questions", o -> s(o, "type").equals(r.s("type")) && i(o, "is_show") == 1)));
        m.put("btrexchange/addBusiness", this::addBusiness);
        m.put("btrgoods/newProducts", this::newProducts);
        m.put("btrgoods/recommend", this::recommend);
        m.put("btrgoods/goodsList", this::goodsList);
        m.put("btrorder/getShoppingCart", this::getShoppingCart);
        m.put("btrorder/asShoppingCart", this::asShoppingCart);
        m.put("btrorder/delShopingCart", this::delShopingCart);
        m.put("btrorder/confirmOrder", this::confirmOrder);
        m.put("btrorder/doOrder", this::doOrder);
        m.put("btrorder/pay_page", this::payPage);
        m.put("btrorder/buyGoods", this::buyGoods);
        m.put("btrorder/appWxPay", this::appWxPay);
        m.put("btrorder/orderOvertime", this::orderOvertime);
        m.put("btrorder/myOrderPay", this::myOrderPay);
        m.put("btrorder/myOrder", this::myOrder);
        m.put("btrorder/is_receivingGoods", this::isReceivingGoods);
    }

    // ---- content and catalogue ----

    private JsonObject bannerslist(Req r) {
        return ok(db.where("banners", o -> s(o, "show_position").equals(r.s("show_position"))).stream()
                .map(o -> pick(o, "id", "title", "content", "img_url", "param", "jump_type")).collect(Collectors.toList()));
    }

    private JsonObject getTwoThreeTypeList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject two : db.where("types", o -> s(o, "pid").equals(r.s("id")))) {
            List<JsonObject> three = db.where("types", o -> i(o, "pid") == i(two, "id")).stream()
                    .map(o -> obj("id", i(o, "id"), "name", s(o, "name"), "imgurl", s(o, "imgurl"))).collect(Collectors.toList());
            out.add(obj("id", i(two, "id"), "name", s(two, "name"), "threeType", arr(three)));
        }
        return ok(out);
    }

    /** Hot words; 换一批 keeps asking for the next page, so the pages wrap around. */
    private JsonObject popularSearch(Req r) {
        List<JsonObject> words = db.t("hotwords");
        int limit = Math.max(1, r.i("limit", 10)), pages = Math.max(1, (words.size() + limit - 1) / limit);
        int page = (Math.max(1, r.i("page", 1)) - 1) % pages;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : words.subList(Math.min(words.size(), page * limit), Math.min(words.size(), page * limit + limit))) {
            out.add(obj("id", i(o, "id"), "name", s(o, "name"), "created_at", s(o, "created_at"), "updated_at", s(o, "created_at")));
        }
        return ok(out);
    }

    private JsonObject getNewsDetail(Req r) {
        JsonObject n = db.find("news", "id", r.s("id"));
        if (n == null) return fail("资讯不存在");
        n.addProperty("looks", String.valueOf(i(n, "looks") + 1));
        return ok(obj("id", i(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "looks", s(n, "looks"),
                "created_at", s(n, "created_at")));
    }

    /** Every shop with its distance from (lat, lng), nearest first. */
    private JsonObject nearbyShops(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.s("lat"));
            lng = Double.parseDouble(r.s("lng"));
        } catch (NumberFormatException e) {
            return fail("无法获取您的位置");
        }
        List<Object[]> rows = new ArrayList<>();
        for (JsonObject shop : db.t("shops")) {
            double la = Double.parseDouble(s(shop, "lat")), lo = Double.parseDouble(s(shop, "lng"));
            double a = Math.pow(Math.sin(Math.toRadians(la - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(la)) * Math.pow(Math.sin(Math.toRadians(lo - lng) / 2), 2);
            rows.add(new Object[]{shop, 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))});
        }
        rows.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] row : rows) {
            JsonObject v = pick((JsonObject) row[0], "name", "logo", "tel", "province", "city", "district", "address", "lat", "lng");
            double km = (Double) row[1];
            v.addProperty("id", s((JsonObject) row[0], "id"));
            v.addProperty("dis", money(BigDecimal.valueOf(km)));
            v.addProperty("dis_show", km < 1 ? Math.round(km * 1000) + "m" : money(BigDecimal.valueOf(km)) + "km");
            out.add(v);
        }
        return ok(out);
    }

    private JsonObject addBusiness(Req r) {
        if (r.s("shop_name").isEmpty() || r.s("contacts_name").isEmpty() || r.s("contacts_tel").isEmpty()) {
            return fail("请填写店铺名称、联系人和联系电话");
        }
        int id = db.nextId("businesses");
        JsonObject b = obj("id", id, "created_at", now());
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!"sign".equals(e.getKey())) b.addProperty(e.getKey(), e.getValue());
        db.t("businesses").add(b);
        return obj("status", 1, "msg", "提交成功", "datas", id);
    }

    private List<JsonObject> onSale() {
        return db.where("goods", o -> "0".equals(s(o, "goods_status")));
    }

    private JsonObject newProducts(Req r) {
        List<JsonObject> rows = newest(onSale().stream().filter(o -> !s(o, "label").isEmpty()).collect(Collectors.toList()));
        return ok(rows.stream().limit(6).map(o -> obj("id", i(o, "id"), "name", s(o, "name"), "logo", s(o, "logo"),
                "hb_num", s(o, "hb_num"), "status", s(o, "label"))).collect(Collectors.toList()));
    }

    private JsonObject recommend(Req r) {
        List<JsonObject> rows = onSale();
        rows.sort(Comparator.comparingInt((JsonObject o) -> i(o, "sales")).reversed());
        return ok(page(rows, r).stream().map(o -> pick(o, "id", "name", "title", "logo", "hb_num", "high_price")).collect(Collectors.toList()));
    }

    /** tid "0" = all; order_sort 0 综合 / 1 sales / 2 price; status "1" high to low, "0" low to high. */
    private JsonObject goodsList(Req r) {
        String tid = r.s("tid"), name = r.s("name").toLowerCase();
        List<JsonObject> rows = onSale().stream()
                .filter(o -> tid.isEmpty() || "0".equals(tid) || s(o, "tid").equals(tid))
                .filter(o -> name.isEmpty() || (s(o, "name") + s(o, "title")).toLowerCase().contains(name))
                .collect(Collectors.toList());
        Comparator<JsonObject> by = "1".equals(r.s("order_sort")) ? Comparator.comparingInt(o -> i(o, "sales"))
                : "2".equals(r.s("order_sort")) ? Comparator.comparing(o -> m(o, "hb_num"))
                : Comparator.comparingInt(o -> i(o, "id"));
        rows.sort("0".equals(r.s("status")) ? by : by.reversed());
        return ok(page(rows, r).stream().map(o -> pick(o, "id", "name", "title", "logo", "hb_num", "high_price")).collect(Collectors.toList()));
    }

    // ---- cart ----

    private JsonObject goods(JsonObject row) {
        return db.find("goods", "id", s(row, "goods_id"));
    }

    private JsonObject getShoppingCart(Req r) {
        if (db.role("0", "id", r.s("uid")) == null) return fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(db.where("carts", o -> s(o, "uid").equals(r.s("uid"))))) {
            JsonObject g = goods(c);
            out.add(obj("id", s(c, "id"), "goods_id", s(c, "goods_id"), "num", String.valueOf(i(c, "num")),
                    "stock", s(g, "stock"), "amount", s(g, "hb_num"), "title", s(g, "title"), "name", s(g, "name"),
                    "spec", s(g, "spec"), "logo", s(g, "logo"), "jd_price", s(g, "jd_price"),
                    "express_amount", s(g, "express_amount"), "goods_status", s(g, "goods_status"),
                    "spec_details", s(c, "spec_details")));
        }
        return ok(out);
    }

    private JsonObject asShoppingCart(Req r) {
        JsonObject c = db.find("carts", "id", r.s("cid"));
        if (c == null) return fail("购物车商品不存在");
        int num = (int) Double.parseDouble(r.s("num"));
        if (num < 1) return fail("数量不能小于1");
        if (num > i(goods(c), "stock")) return fail("库存不足");
        c.addProperty("num", num);
        return ok();
    }

    private JsonObject delShopingCart(Req r) {
        List<String> ids = Arrays.asList(r.s("id").split("\\s*,\\s*"));
        if (!db.t("carts").removeIf(o -> ids.contains(s(o, "id")))) return fail("购物车商品不存在");
        return ok();
    }

    /** The user's cart rows named in cid (comma list), or null if one is missing. */
    private List<JsonObject> cartRows(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : r.s("cid").split("\\s*,\\s*")) {
            JsonObject c = db.find("carts", "id", id);
            if (c == null || !s(c, "uid").equals(r.s("uid"))) return null;
            rows.add(c);
        }
        return rows;
    }

    private JsonObject address(String uid, String id) {
        for (JsonObject a : db.t("addresses")) {
            if (s(a, "uid").equals(uid) && ("0".equals(id) || id.isEmpty() ? i(a, "is_default") == 1 : s(a, "id").equals(id))) return a;
        }
        return null;
    }

    private static String addressShow(JsonObject a) {
        return s(a, "province") + s(a, "city") + s(a, "district") + s(a, "address");
    }

    private JsonObject confirmOrder(Req r) {
        JsonObject user = db.role("0", "id", r.s("uid"));
        List<JsonObject> rows = cartRows(r);
        if (user == null) return fail("请先登录");
        if (rows == null || rows.isEmpty()) return fail("请选择要结算的商品");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject g = goods(c);
            if (!"0".equals(s(g, "goods_status"))) return fail(s(g, "name") + " 已下架");
            lines.add(obj("id", i(c, "id"), "name", s(g, "name"), "logo", s(g, "logo"), "spec", s(g, "spec"),
                    "spec_details", s(c, "spec_details"), "status", i(g, "goods_status"), "num", String.valueOf(i(c, "num")),
                    "goods_id", i(g, "id"), "title", s(g, "title"), "express_amount", s(g, "express_amount"),
                    "express_num", String.valueOf(i(g, "express_num")), "anmount", s(g, "hb_num"),
                    "goods_status", i(g, "goods_status")));
        }
        JsonObject a = address(r.s("uid"), r.s("address_id"));
        JsonObject shown = a == null ? null : obj("id", s(a, "id"), "name", s(a, "name"), "tel", s(a, "tel"), "address_show", addressShow(a));
        return ok(obj("user_address", shown, "red_balance", money(m(user, "balance")), "datas", arr(lines)));
    }

    // ---- orders ----

    /** Completes an order line from its goods: names, prices, freight, red packets and cash due. */
    private void fillLine(JsonObject line) {
        JsonObject g = goods(line), order = db.find("orders", "general_order_no", s(line, "general_order_no"));
        int num = i(line, "num");
        BigDecimal amount = m(g, "hb_num").multiply(BigDecimal.valueOf(num));
        BigDecimal freight = m(g, "express_amount").multiply(BigDecimal.valueOf((num + Math.max(1, i(g, "express_num")) - 1) / Math.max(1, i(g, "express_num"))));
        BigDecimal hb = m(line, "use_hb");
        JsonObject filled = obj("uid", i(order, "uid"), "order_no", s(line, "general_order_no") + "-" + s(line, "id"),
                "goods_name", s(g, "name"), "goods_logo", s(g, "logo"), "goods_price", s(g, "hb_num"),
                "goods_spec", s(g, "spec_details"), "shop_name", s(db.role("2", "id", s(g, "shop_id")), "name"),
                "goods_amount", money(amount), "freight", money(freight), "use_hb", money(hb),
                "use_xj", money(amount.subtract(hb)), "amount", money(amount.subtract(hb).add(freight)));
        for (Map.Entry<String, JsonElement> e : filled.entrySet()) if (!line.has(e.getKey())) line.add(e.getKey(), e.getValue());
    }

    private List<JsonObject> lines(String general) {
        return db.where("order_lines", o -> s(o, "general_order_no").equals(general));
    }

    private static BigDecimal sum(List<JsonObject> lines, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : lines) t = t.add(m(o, key));
        return t;
    }

    private static String endTime(JsonObject order) {
        return LocalDateTime.parse(s(order, "created_at"), TIME).plusMinutes(30).format(TIME);
    }

    private JsonObject doOrder(Req r) {
        JsonObject user = db.role("0", "id", r.s("uid"));
        List<JsonObject> rows = cartRows(r);
        if (user == null) return fail("请先登录");
        if (rows == null || rows.isEmpty()) return fail("请选择要结算的商品");
        JsonObject a = address(r.s("uid"), r.s("address_id"));
        if (a == null) return fail("请选择收货地址");
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject c : rows) {
            JsonObject g = goods(c);
            if (!"0".equals(s(g, "goods_status"))) return fail(s(g, "name") + " 已下架");
            if (i(c, "num") > i(g, "stock")) return fail(s(g, "name") + " 库存不足");
            price = price.add(m(g, "hb_num").multiply(BigDecimal.valueOf(i(c, "num"))));
        }
        BigDecimal hb = dec(r.s("use_hb")).setScale(2, RoundingMode.HALF_UP);
        if (hb.signum() < 0 || hb.compareTo(m(user, "balance")) > 0) return fail("红包不足");
        hb = hb.min(price);
        String general = "G" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%03d", db.t("orders").size() + 1);
        db.t("orders").add(obj("general_order_no", general, "uid", i(user, "id"), "created_at", now(), "name", s(a, "name"),
                "tel", s(a, "tel"), "address", addressShow(a), "remarks", r.s("remarks")));
        BigDecimal left = hb;
        List<JsonObject> made = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject g = goods(c);
            BigDecimal amount = m(g, "hb_num").multiply(BigDecimal.valueOf(i(c, "num"))), part = left.min(amount);
            left = left.subtract(part);
            JsonObject line = obj("id", db.nextId("order_lines"), "general_order_no", general, "goods_id", i(g, "id"),
                    "num", i(c, "num"), "use_hb", money(part), "status", 4, "goods_spec", s(c, "spec_details"));
            fillLine(line);
            db.t("order_lines").add(line);
            made.add(line);
            g.addProperty("stock", i(g, "stock") - i(c, "num"));
        }
        db.t("carts").removeAll(rows);
        return ok(obj("anmount", plain(sum(made, "amount")), "order_no", general));
    }

    /** The order and its lines, if every line is still unpaid. */
    private JsonObject unpaid(String general) {
        List<JsonObject> lines = lines(general);
        if (lines.isEmpty()) return null;
        for (JsonObject l : lines) if (i(l, "status") != 4) return null;
        return db.find("orders", "general_order_no", general);
    }

    private JsonObject payPage(Req r) {
        JsonObject order = db.find("orders", "general_order_no", r.s("order_no"));
        if (order == null) return fail("订单不存在");
        List<JsonObject> lines = lines(r.s("order_no"));
        int count = lines.stream().mapToInt(o -> i(o, "num")).sum();
        return ok(obj("created_at", s(order, "created_at"), "amount", plain(sum(lines, "amount")),
                "goods_count", String.valueOf(count), "end_order", endTime(order)));
    }

    private JsonObject buyGoods(Req r) {
        String general = r.s("general_order_no");
        JsonObject order = unpaid(general);
        if (order == null) return fail("订单不存在或已支付");
        BigDecimal due = sum(lines(general), "amount"), hb = sum(lines(general), "use_hb");
        if (due.signum() > 0) return fail("订单还需支付 ¥" + money(due));
        // the red packets an order uses are taken when it is paid
        JsonObject user = db.role("0", "id", s(order, "uid"));
        if (hb.compareTo(m(user, "balance")) > 0) return fail("红包不足");
        user.addProperty("balance", money(m(user, "balance").subtract(hb)));
        for (JsonObject l : lines(general)) l.addProperty("status", 0);
        return ok();
    }

    /** A prepay stand-in; the order stays unpaid (no WeChat payment ever completes here). */
    private JsonObject appWxPay(Req r) {
        if (unpaid(r.s("order_no")) == null) return fail("订单不存在或已支付");
        if (r.s("openid").isEmpty()) return fail("请先绑定微信");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return ok(obj("appid", "wx_stand_in", "partnerid", "1900000000", "prepayid", "wx_prepay_" + nonce.substring(0, 16),
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase()));
    }

    /** Closes an unpaid order: status 3, stock back. */
    private JsonObject orderOvertime(Req r) {
        JsonObject order = unpaid(r.s("order_no"));
        if (order == null) return fail("订单不可取消");
        List<JsonObject> lines = lines(r.s("order_no"));
        for (JsonObject l : lines) {
            l.addProperty("status", 3);
            JsonObject g = goods(l);
            if (g != null) g.addProperty("stock", i(g, "stock") + i(l, "num"));
        }
        return ok();
    }

    private JsonObject lineView(JsonObject l) {
        JsonObject v = pick(l, "id", "order_no", "general_order_no", "goods_name", "goods_logo", "goods_price", "goods_spec",
                "shop_name", "goods_amount", "freight", "use_hb", "use_xj", "amount", "status");
        v.addProperty("num", String.valueOf(i(l, "num")));
        v.addProperty("created_at", s(db.find("orders", "general_order_no", s(l, "general_order_no")), "created_at"));
        return v;
    }

    private JsonObject myOrderPay(Req r) {
        String general = r.s("general_order_no");
        JsonObject order = unpaid(general);
        if (order == null || !s(order, "uid").equals(r.s("uid"))) return fail("订单不存在或已支付");
        List<JsonObject> lines = lines(general);
        BigDecimal held = sum(lines, "use_hb"), red = m(db.role("0", "id", s(order, "uid")), "balance");
        return ok(obj("name", s(order, "name"), "tel", s(order, "tel"), "address", s(order, "address"),
                "remarks", s(order, "remarks"), "created_at", s(order, "created_at"), "anmount", plain(sum(lines, "amount")),
                "freight", money(sum(lines, "freight")), "use_hb", money(held), "red_balance", money(red),
                "end_time", endTime(order), "datas", arr(lines.stream().map(this::lineView).collect(Collectors.toList()))));
    }

    /** status "-1" all lines; "4" unpaid and "3" closed as groups; "0", "1", "2" as lines. */
    private JsonObject myOrder(Req r) {
        String status = r.s("status");
        Map<String, String> created = new LinkedHashMap<>();
        for (JsonObject o : db.where("orders", o -> s(o, "uid").equals(r.s("uid")))) created.put(s(o, "general_order_no"), s(o, "created_at"));
        List<JsonObject> mine = db.where("order_lines", l -> created.containsKey(s(l, "general_order_no"))
                && ("-1".equals(status) || s(l, "status").equals(status)));
        mine.sort(Comparator.comparing((JsonObject l) -> created.get(s(l, "general_order_no"))).thenComparing(l -> i(l, "id")).reversed());
        if (!"4".equals(status) && !"3".equals(status)) {
            return ok(page(mine, r).stream().map(this::lineView).collect(Collectors.toList()));
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject l : mine) groups.computeIfAbsent(s(l, "general_order_no"), k -> new ArrayList<>()).add(l);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            List<JsonObject> ls = e.getValue();
            ls.sort(Comparator.comparingInt(l -> i(l, "id")));
            JsonArray list = new JsonArray();
            for (JsonObject l : ls) list.add(lineView(l));
            out.add(obj("general_order_no", e.getKey(), "anmount", plain(sum(ls, "amount")), "goods_amount", money(sum(ls, "goods_amount")),
                    "use_hb", money(sum(ls, "use_hb")), "use_xj", money(sum(ls, "use_xj")), "order_list", list));
        }
        return ok(page(out, r));
    }

    private JsonObject isReceivingGoods(Req r) {
        JsonObject l = db.find("order_lines", "id", r.s("did"));
        if (l == null || i(l, "status") != 1) return fail("订单不是待收货状态");
        l.addProperty("status", 2);
        return ok();
    }
}
