// Part of the shop backend stand-in: the in-memory data (seeded from /server/seed.json) and the JSON shapes built from it.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

@SuppressWarnings("unchecked")
class Store {
    static final long DAY = 86_400_000L;

    static class User {
        long id;
        String phone, password, nickname, token, inviteCode, boundInvite = "", realname = "", idcard = "", wechatId, alipayId;
        boolean agent;
        final List<Map<String, Object>> cart = new ArrayList<>(), addresses = new ArrayList<>(), collects = new ArrayList<>(),
                coupons = new ArrayList<>(), homeCoupons = new ArrayList<>(), orders = new ArrayList<>(), refunds = new ArrayList<>(),
                invoices = new ArrayList<>();
    }

    final Map<String, Object> seed;
    final List<Map<String, Object>> goods, goodsTypes, news, couponTypes;
    final Map<String, User> users = new LinkedHashMap<>();
    private final List<String[]> smsLog = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 1000;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(r, Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/seed.json", e);
        }
        goods = list("goods");
        goodsTypes = list("goodsTypes");
        news = list("news");
        couponTypes = list("coupons");
        for (Map<String, Object> g : goods)
            for (Map<String, Object> sp : (List<Map<String, Object>>) g.get("specifications")) sp.putAll(m("goodsId", g.get("pid"), "version", 1L));
        for (Map<String, Object> s : list("users")) seedUser(s);
    }

    List<Map<String, Object>> list(String key) { return (List<Map<String, Object>>) seed.get(key); }

    long id() { return ++nextId; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long num(Object o) { return o == null ? 0 : o instanceof Number n ? n.longValue() : (long) Double.parseDouble(o.toString()); }

    static double dbl(Object o) { return o == null ? 0 : o instanceof Number n ? n.doubleValue() : Double.parseDouble(o.toString()); }

    static double money(double d) { return Math.round(d * 100) / 100.0; }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    // ---- users, tokens, SMS ----

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User by(String field, String value) {
        for (User u : users.values()) {
            String v = field.equals("wechat") ? u.wechatId : field.equals("alipay") ? u.alipayId : u.phone;
            if (value != null && value.equals(v)) return u;
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = "INV" + u.id;
        users.put(phone, u);
        return u;
    }

    String login(User u) {
        if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsLog.add(new String[]{phone, code});
        // The code is only kept in memory and printed to standard output; no text message goes to
        // the phone, unlike a real SMS service, so during testing the code has to be read from the
        // server console.
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    String lastSms(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) if (smsLog.get(i)[0].equals(phone)) return smsLog.get(i)[1];
        return null;
    }

    void checkSms(String phone, String code) {
        String last = lastSms(phone);
        if (last == null || !last.equals(code)) throw ShopServer.Fail.refused("验证码错误");
    }

    String seedUserHint() {
        Map<String, Object> s = list("users").get(0);
        return s.get("phone") + " / " + s.get("password");
    }

    // ---- goods ----

    Map<String, Object> goods(long pid) {
        for (Map<String, Object> g : goods) if (num(g.get("pid")) == pid) return g;
        throw new ShopServer.Fail("商品不存在");
    }

    Map<String, Object> spec(Map<String, Object> g, long specId) {
        List<Map<String, Object>> specs = (List<Map<String, Object>>) g.get("specifications");
        for (Map<String, Object> s : specs) if (num(s.get("pid")) == specId) return s;
        return specs.get(0);
    }

    static String firstImg(Map<String, Object> g) {
        List<Object> imgs = (List<Object>) g.get("imgs");
        return imgs == null || imgs.isEmpty() ? "" : imgs.get(0).toString();
    }

    /** The price with tax, or 0 for goods without tax (the app reads 0 as "no tax"). */
    static double withTax(double price, Map<String, Object> g) {
        double rate = dbl(g.get("taxRate"));
        return rate == 0 ? 0 : money(price * (1 + rate));
    }

    /** A goods row in lists and inside cart rows, orders, favourites and refunds (images as single URLs). */
    Map<String, Object> brief(Map<String, Object> g) {
        double price = dbl(g.get("price")), agent = dbl(g.get("agentPrice"));
        return m("pid", g.get("pid"), "title", g.get("title"), "secondTitle", g.get("secondTitle"), "name", g.get("name"),
                "descript", g.get("descript"), "banner", firstImg(g), "img", firstImg(g), "imgs", firstImg(g), "pc_img", firstImg(g),
                "price", price, "agentPrice", agent, "taxRate", g.get("taxRate"), "priceWithTax", withTax(price, g),
                "agentPriceWithTax", withTax(agent, g), "expressFee", g.get("expressFee"), "expressFeeAdd", g.get("expressFeeAdd"),
                "sales", g.get("sales"));
    }

    Map<String, Object> detail(Map<String, Object> g, User u) {
        Map<String, Object> d = new LinkedHashMap<>(brief(g));
        Map<String, Object> col = u == null ? null : find(u.collects, "goodsId", num(g.get("pid")));
        d.putAll(m("goodsId", g.get("pid"), "banner", g.get("imgs"), "imgs", g.get("imgs"), "specifications", g.get("specifications"), "guaranteeNames", g.get("guaranteeNames"),
                "address", g.get("address"), "isCollect", col != null, "collectId", col == null ? "" : String.valueOf(col.get("pid")),
                "couponsId", 0, "couponsName", "", "num", 1));
        return d;
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String field, long value) {
        for (Map<String, Object> r : rows) if (num(r.get(field)) == value) return r;
        return null;
    }

    Map<String, Object> need(List<Map<String, Object>> rows, String value, String what) {
        Map<String, Object> r = value.isEmpty() ? null : find(rows, "pid", num(value));
        if (r == null) throw new ShopServer.Fail(what + "不存在");
        return r;
    }

    // ---- coupons ----

    Map<String, Object> coupon(long typeId, long from, long to) {
        Map<String, Object> t = find(couponTypes, "pid", typeId);
        Map<String, Object> c = new LinkedHashMap<>(t);
        c.remove("days");
        c.putAll(m("pid", id(), "typeId", typeId, "couponTypeName", t.get("couponType"), "couponTypeDes", t.get("descript"), "lowDate", from, "superDate", to, "createTime", from, "img", "", "goodsType", null, "used", false));
        return c;
    }

    static boolean expired(Map<String, Object> c) { return num(c.get("superDate")) < System.currentTimeMillis(); }

    // ---- seed ----

    private void seedUser(Map<String, Object> s) {
        User u = addUser(s.get("phone").toString(), s.get("password").toString());
        u.nickname = s.get("nickname").toString();
        u.agent = Boolean.TRUE.equals(s.get("agent"));
        long now = System.currentTimeMillis();
        for (Object t : (List<Object>) s.get("homeCoupons")) u.homeCoupons.add(coupon(num(t), now, now + 30 * DAY));
        for (Map<String, Object> c : (List<Map<String, Object>>) s.get("coupons")) {
            boolean old = Boolean.TRUE.equals(c.get("expired"));
            Map<String, Object> cp = coupon(num(c.get("type")), old ? now - 60 * DAY : now - DAY, old ? now - 30 * DAY : now + 30 * DAY);
            cp.put("used", Boolean.TRUE.equals(c.get("used")));
            u.coupons.add(cp);
        }
        for (Map<String, Object> a : (List<Map<String, Object>>) s.get("addresses")) {
            Map<String, Object> c = new LinkedHashMap<>(a);
            c.put("pid", id());
            c.put("addTime", time(now));
            u.addresses.add(c);
        }
        for (Map<String, Object> c : (List<Map<String, Object>>) s.get("cart"))
            u.cart.add(m("pid", id(), "goodsId", num(c.get("goodsId")), "specificationId", num(c.get("specificationId")), "num", num(c.get("num"))));
        for (Object g : (List<Object>) s.get("collects")) u.collects.add(m("pid", id(), "goodsId", num(g), "addTime", time(now)));
        for (Map<String, Object> o : (List<Map<String, Object>>) s.get("orders")) {
            Map<String, Object> it = ((List<Map<String, Object>>) o.get("items")).get(0);
            Map<String, Object> order = OrderRoutes.create(this, u, List.of(m("goodsId", num(it.get("goodsId")),
                    "specificationId", num(it.get("specificationId")), "num", num(it.get("num")))), u.addresses.get(0), 1, null, "", 0);
            String status = o.get("status").toString();
            OrderRoutes.advance(order, status);
            if (o.get("refundType") != null) OrderRoutes.refund(this, u, order, o.get("refundType").toString(), "不想要了", dbl(order.get("finalPrice")), true);
        }
    }
}
