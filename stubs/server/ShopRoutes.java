// Part of the shop backend stand-in: cart, favourites, addresses and coupons.
package server;

import static server.ShopServer.JSON;
import static server.Store.dbl;
import static server.Store.m;
import static server.Store.num;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Binds the cart, favourite, address, invoice and coupon paths to JSON handlers through
 * ShopServer.on. Each handler reads its Req and changes the logged-in user's lists, and the server
 * wraps the result in its envelope. Adding to the cart merges into an existing row with the same
 * goods and specification, and refuses when the combined count would pass the stock. Removals
 * accept ids as "1,2", "[1, 2]" or quoted, and fail when nothing matched. Saving an address as
 * default clears the other defaults, and deleting the default promotes the first remaining
 * address. Coupon lists drop used coupons, then split by expiry or by lowLimit against a price.
 */
class ShopRoutes {
    static void register(ShopServer s) {
        Store st = s.store;
        s.on(JSON, r -> {
            Store.User u = r.user();
            Map<String, Object> g = st.goods(r.l("goodsId", 0)), sp = st.spec(g, r.l("specificationId", 0));
            long n = Math.max(1, r.l("num", 1));
            Map<String, Object> row = null;
            for (Map<String, Object> c : u.cart)
                if (num(c.get("goodsId")) == num(g.get("pid")) && num(c.get("specificationId")) == num(sp.get("pid"))) row = c;
            if ((row == null ? 0 : num(row.get("num"))) + n > num(sp.get("stock"))) throw new ShopServer.Fail("库存不足");
            if (row == null) u.cart.add(0, row = m("pid", st.id(), "goodsId", num(g.get("pid")), "specificationId", num(sp.get("pid")), "num", 0L));
            row.put("num", num(row.get("num")) + n);
            r.msg("加入购物车成功");
            return null;
        }, "api/v1/cart/addCart");
        s.on(JSON, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.page(r.user().cart)) out.add(cartRow(st, c));
            return out;
        }, "api/v1/cart/listMyCart");
        s.on(JSON, r -> {
            Map<String, Object> c = st.need(r.user().cart, r.s("cartId"), "购物车商品");
            long n = r.l("num", 0);
            if (n < 1) throw new ShopServer.Fail("数量不正确");
            if (n > num(st.spec(st.goods(num(c.get("goodsId"))), num(c.get("specificationId"))).get("stock"))) throw new ShopServer.Fail("库存不足");
            c.put("num", n);
            return Map.of();
        }, "api/v1/cart/editCart");
        s.on(JSON, r -> {
            removeIds(r.user().cart, r.need("cartIds"));
            return Map.of();
        }, "api/v1/cart/delCartBatch");
        s.on(JSON, r -> {
            Store.User u = r.user();
            long goodsId = num(st.goods(r.l("goodsId", 0)).get("pid"));
            Map<String, Object> c = Store.find(u.collects, "goodsId", goodsId);
            if (c == null) u.collects.add(0, c = m("pid", st.id(), "goodsId", goodsId, "addTime", Store.time(System.currentTimeMillis())));
            r.msg("收藏成功");
            return m("collectId", String.valueOf(c.get("pid")), "pid", c.get("pid"));
        }, "api/v1/user/addCollect");
        s.on(JSON, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.page(r.user().collects)) {
                Map<String, Object> o = new LinkedHashMap<>(c);
                o.put("goods", st.brief(st.goods(num(c.get("goodsId")))));
                out.add(o);
            }
            return out;
        }, "api/v1/user/listCollect");
        s.on(JSON, r -> {
            removeIds(r.user().collects, r.need("collectIds"));
            r.msg("已取消收藏");
            return null;
        }, "api/v1/user/delCollectBatch");
        s.on(JSON, r -> r.page(r.user().addresses.stream().sorted(Comparator.comparingLong(a -> -num(a.get("isDefault")))).toList()),
                "api/v1/user/listAddress");
        s.on(JSON, r -> {
            Store.User u = r.user();
            Map<String, Object> a = m("pid", st.id());
            a.put("addressId", a.get("pid"));
            fillAddress(r, u, a);
            u.addresses.add(a);
            r.msg("添加成功");
            return a;
        }, "api/v1/user/addAddress");
        s.on(JSON, r -> {
            Store.User u = r.user();
            fillAddress(r, u, st.need(u.addresses, r.s("addressId"), "地址"));
            r.msg("修改成功");
            return null;
        }, "api/v1/user/editAddress");
        s.on(JSON, r -> {
            Store.User u = r.user();
            u.addresses.remove(st.need(u.addresses, r.s("addressId"), "地址"));
            if (!u.addresses.isEmpty() && u.addresses.stream().noneMatch(a -> num(a.get("isDefault")) == 1)) u.addresses.get(0).put("isDefault", 1);
            r.msg("删除成功");
            return Map.of();
        }, "api/v1/user/delAddress");
        s.on(JSON, r -> r.user().invoices, "api/v1/user/listInvoices");
        s.on(JSON, r -> {
            Store.User u = r.user();
            Map<String, Object> b = r.s("invoiceID").isEmpty() ? m("pid", String.valueOf(st.id()), "userId", String.valueOf(u.id))
                    : st.need(u.invoices, r.s("invoiceID"), "发票信息");
            boolean def = r.l("isDefault", 0) == 1;
            if (def) for (Map<String, Object> o : u.invoices) o.put("isDefault", 0);
            b.putAll(m("type", r.s("type"), "title", r.need("invoiceTitle"), "taxNum", r.need("invoiceTaxNum"), "address", r.s("address"),
                    "bankName", r.s("bankName"), "phoneNum", r.s("phoneNum"), "account", r.s("account"), "isDefault", def ? 1 : 0));
            if (!u.invoices.contains(b)) u.invoices.add(b);
            r.msg("保存成功");
            return null;
        }, "api/v1/user/saveInvoice");
        s.on(JSON, r -> {
            removeIds(r.user().invoices, r.need("invoiceID"));
            r.msg("删除成功");
            return null;
        }, "api/v1/user/delInvoice");
        s.on(JSON, r -> r.page(coupons(r.user(), c -> !Store.expired(c))), "api/v1/user/listMyCoupons");
        s.on(JSON, r -> r.page(coupons(r.user(), Store::expired)), "api/v1/user/listMyTimeOutCoupons");
        s.on(JSON, r -> r.page(r.user().coupons.stream().filter(c -> Boolean.TRUE.equals(c.get("used"))).toList()), "api/v1/user/listMyUsedCoupons");
        s.on(JSON, r -> {
            Map<String, Object> g = st.goods(r.l("goodsId", 0));
            return coupons(r.user(), c -> !Store.expired(c) && dbl(c.get("lowLimit")) <= dbl(g.get("price")));
        }, "api/v1/order/listOrderCoupons");
        s.on(JSON, r -> {
            Store.User u = r.user();
            double total = r.s("finalPrice").isEmpty() ? OrderRoutes.itemsTotal(st, u, items(r), r.l("priceIncludingTax", 0) == 1) : r.d("finalPrice");
            return m("canUse", coupons(u, c -> !Store.expired(c) && dbl(c.get("lowLimit")) <= total),
                    "notCanUse", coupons(u, c -> !Store.expired(c) && dbl(c.get("lowLimit")) > total));
        }, "api/v1/order/listOrderCouponsV2");
    }

    /** The unused coupons of the user that pass the test. */
    static List<Map<String, Object>> coupons(Store.User u, Predicate<Map<String, Object>> test) {
        return u.coupons.stream().filter(c -> !Boolean.TRUE.equals(c.get("used")) && test.test(c)).toList();
    }

    /** goodsInfos: a JSON list of {goodsId, specificationId, num}. */
    static List<Map<String, Object>> items(Req r) {
        List<Map<String, Object>> list = ShopServer.GSON.fromJson(r.need("goodsInfos"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (list.isEmpty()) throw new ShopServer.Fail("没有商品");
        return list;
    }

    static Map<String, Object> cartRow(Store st, Map<String, Object> c) {
        Map<String, Object> g = st.goods(num(c.get("goodsId"))), sp = st.spec(g, num(c.get("specificationId")));
        long n = num(c.get("num"));
        Map<String, Object> goods = st.brief(g);
        double price = dbl(sp.get("priceAdd")), agent = dbl(sp.get("agentPriceAdd"));
        goods.putAll(m("price", price, "agentPrice", agent, "priceWithTax", Store.withTax(price, g), "agentPriceWithTax", Store.withTax(agent, g)));
        Map<String, Object> o = new LinkedHashMap<>(c);
        o.putAll(m("price", Store.money(price * n), "priceWithTax", Store.money(Store.withTax(price, g) * n), "agentPrice", Store.money(agent * n),
                "specification", sp.get("name"), "specificationImagePath", sp.get("image"), "specificationData", sp, "goods", goods));
        return o;
    }

    static void removeIds(List<Map<String, Object>> rows, String ids) {
        List<String> list = Arrays.stream(ids.split("[,\\s\"\\[\\]]+")).filter(x -> !x.isEmpty()).toList();
        if (!rows.removeIf(x -> list.contains(String.valueOf(x.get("pid"))))) throw new ShopServer.Fail("记录不存在");
    }

    static void fillAddress(Req r, Store.User u, Map<String, Object> a) {
        String area = r.need("area");
        String[] parts = (area + "  ").split("\\s+|-", 3);
        boolean def = r.l("isDefault", 0) == 1 || u.addresses.isEmpty() || (u.addresses.size() == 1 && u.addresses.contains(a));
        if (def) for (Map<String, Object> o : u.addresses) o.put("isDefault", 0);
        a.putAll(m("name", r.need("name"), "phone", r.need("phone"), "area", area, "province", parts[0], "city", parts.length > 1 ? parts[1] : "",
                "district", parts.length > 2 ? parts[2].trim() : "", "address", r.need("addressDetail"), "isDefault", def ? 1 : 0,
                "userId", u.id, "addTime", Store.time(System.currentTimeMillis())));
    }
}
