// Part of the shop backend stand-in: express fees, orders and their states, refunds, logistics and payment prepay data
// (nothing is ever paid here: prepay calls only answer the data an app hands to a payment SDK).
package server;

import static server.ShopServer.JSON;
import static server.Store.dbl;
import static server.Store.m;
import static server.Store.money;
import static server.Store.num;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
class OrderRoutes {
    static final String UNPAID = "待付款", PAID = "待发货", SHIPPED = "待收货", DONE = "已完成", CANCELLED = "已取消", REFUNDING = "退款中";

    static void register(ShopServer s) {
        Store st = s.store;
        s.on(JSON, r -> fee(st, r.user(), List.of(m("goodsId", r.l("goodsId", 0), "specificationId", r.l("specificationId", 0), "num", r.l("num", 1))),
                1), "api/v1/order/getExpressByAddress");
        s.on(JSON, r -> fee(st, r.user(), ShopRoutes.items(r), (int) r.l("deliverWay", 1)), "api/v1/order/getExpressByAddressNew");
        s.on(JSON, r -> {
            Store.User u = r.user();
            List<Map<String, Object>> items = List.of(m("goodsId", r.l("goodsId", 0), "specificationId", 0L, "num", r.l("num", 1)));
            double total = itemsTotal(st, u, items, false) + r.d("expressFeeTotal");
            Map<String, Object> c = Store.find(u.coupons, "pid", r.l("userCouponId", 0));
            return m("total", money(total - (c == null ? 0 : dbl(c.get("sum")))));
        }, "api/v1/order/getOrderTotal");
        s.on(JSON, r -> {
            Store.User u = r.user();
            List<Map<String, Object>> items = List.of(m("goodsId", r.l("goodsId", 0), "specificationId", r.l("specificationId", 0), "num", r.l("num", 1)));
            Map<String, Object> o = create(st, u, items, st.need(u.addresses, r.s("addressId"), "收货地址"), 1, coupon(u, r.l("couponId", 0)), r.s("remark"), 0);
            if (r.l("cartId", 0) != 0) u.cart.removeIf(c -> num(c.get("pid")) == r.l("cartId", 0));
            return m("orderNum", o.get("orderNum"), "finalPrice", o.get("finalPrice"), "pid", o.get("pid"));
        }, "api/v1/order/addOrder");
        s.on(JSON, r -> {
            Store.User u = r.user();
            Map<String, Object> o = create(st, u, ShopRoutes.items(r), st.need(u.addresses, r.s("addressId"), "收货地址"),
                    (int) r.l("deliverWay", 1), coupon(u, r.l("couponId", 0)), r.s("remark"), (int) r.l("priceIncludingTax", 0));
            if (!r.s("cartIds").isEmpty()) {
                List<String> ids = ShopServer.GSON.fromJson(r.s("cartIds"), new TypeToken<List<String>>() {}.getType());
                u.cart.removeIf(c -> ids.contains(String.valueOf(c.get("pid"))));
            }
            return m("orderNum", o.get("orderNum"), "finalPrice", o.get("finalPrice"), "pid", o.get("pid"));
        }, "api/v1/order/addOrderNew");
        s.on(JSON, r -> {
            Store.User u = r.user();
            String want = switch ((int) r.l("orderType", 1)) { case 2 -> UNPAID; case 3 -> PAID; case 4 -> SHIPPED; case 5 -> REFUNDING; default -> null; };
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : r.page(u.orders.stream().filter(o -> want == null || want.equals(o.get("status"))).toList()))
                out.add(orderRow(st, o));
            return out;
        }, "api/v1/order/listOrders", "api/v1/order/listOrdersNew");
        s.on(JSON, r -> {
            Map<String, Object> o = order(r);
            if (!UNPAID.equals(o.get("status"))) throw new ShopServer.Fail("订单当前状态不能取消");
            advance(o, CANCELLED);
            for (Map<String, Object> it : items(o)) {
                Map<String, Object> sp = st.spec(st.goods(num(it.get("goodsId"))), num(it.get("specificationId")));
                sp.put("stock", num(sp.get("stock")) + num(it.get("num")));
            }
            Map<String, Object> c = Store.find(r.user().coupons, "pid", num(o.get("couponId")));
            if (c != null) c.put("used", false);
            r.msg("订单已取消");
            return null;
        }, "api/v1/order/cancelOrder");
        s.on(JSON, r -> {
            Map<String, Object> o = order(r);
            if (!SHIPPED.equals(o.get("status"))) throw new ShopServer.Fail("订单未发货");
            advance(o, DONE);
            r.msg("已确认收货");
            return null;
        }, "api/v1/order/delivery");
        s.on(JSON, r -> trace(st, order(r)), "api/v1/order/trackExpress", "api/v1/order/trackExpressNew");
        s.on(JSON, r -> {
            Map<String, Object> o = Store.find(r.user().orders, "pid", r.l("orderId", -1));
            return o == null ? null : detail(st, o);
        }, "api/v1/order/getOrderDetail");
        s.on(JSON, r -> {
            r.user().orders.remove(order(r));
            r.msg("订单已删除");
            return null;
        }, "api/v1/order/deleteOrder");
        s.on(JSON, r -> refundRows(st, r), "api/v1/refundApply/refundApplyList", "api/v1/refundApply/refundApplyListNew");
        s.on(JSON, r -> {
            Map<String, Object> o = order(r);
            if (!List.of(PAID, SHIPPED, DONE).contains(o.get("status"))) throw new ShopServer.Fail("订单当前状态不能退款");
            if (r.d("amount") <= 0 || r.d("amount") > dbl(o.get("finalPrice"))) throw new ShopServer.Fail("退款金额不正确");
            Map<String, Object> f = refund(st, r.user(), o, r.need("type"), r.s("apply_reason"), r.d("amount"), false);
            r.msg("申请已提交");
            return m("refundApplyId", f.get("pid"));
        }, "api/v1/refundApply/addRefundApply");
        s.on(JSON, r -> {
            Map<String, Object> f = st.need(r.user().refunds, r.s("refundApplyId"), "退货申请");
            if (!"1".equals(f.get("isReturn"))) throw new ShopServer.Fail("该申请无需退货");
            f.putAll(m("returnDeliverNum", r.need("returnDeliverNum"), "returnDeliverCompany", r.need("returnDeliverCompany"),
                    "returnDeliverTime", System.currentTimeMillis(), "status", "退货中"));
            r.msg("提交成功");
            return null;
        }, "api/v1/refundApply/addReturnInfo");
        s.on(JSON, r -> st.list("companies"), "api/v1/refundApply/getDelayCompanyList");
        s.on(JSON, r -> {
            String nonce = unpaid(r, "out_trade_no", "attach");
            // A real WeChat Pay answer carries a prepayid issued by WeChat and a sign computed
            // over these fields with the merchant key; here prepayid and sign are built from a
            // random nonce.
            return m("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "wx" + nonce, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase());
        }, "api/v1/pay/wxPrePay");
        // A real Alipay order string also carries biz_content and an RSA sign with its sign_type;
        // this one has neither, only a few fields and a random nonce.
        s.on(JSON, r -> m("payInfo", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + r.s("out_trade_no")
                + "&total_amount=" + r.s("total_amount") + "&nonce=" + unpaid(r, "out_trade_no", "passback_params")), "api/v1/pay/alipayPre");
        // A real UnionPay tn is a transaction number issued by UnionPay; here it is a random
        // nonce.
        s.on(JSON, r -> m("orderInfo", m("tn", unpaid(r, "out_trade_no", "passback_params"), "orderNum", r.s("out_trade_no"),
                "txnAmt", r.s("total_amount"))), "api/v1/pay/chinaPay4App");
    }

    /** Checks that every named order is the user's and unpaid; answers a fresh nonce. */
    static String unpaid(Req r, String key, String listKey) {
        List<String> nums = new ArrayList<>(List.of(r.s(listKey).split(",")));
        nums.add(r.need(key));
        for (String n : nums) {
            if (n.isBlank()) continue;
            Map<String, Object> o = null;
            for (Map<String, Object> x : r.user().orders) if (x.get("orderNum").equals(n.trim())) o = x;
            if (o == null || !UNPAID.equals(o.get("status"))) throw new ShopServer.Fail("订单不存在或已支付");
        }
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, Object> order(Req r) {
        String n = r.need("orderNum");
        for (Map<String, Object> o : r.user().orders) if (n.equals(o.get("orderNum"))) return o;
        throw new ShopServer.Fail("订单不存在");
    }

    static List<Map<String, Object>> items(Map<String, Object> o) { return (List<Map<String, Object>>) o.get("items"); }

    static Map<String, Object> coupon(Store.User u, long id) {
        if (id == 0) return null;
        Map<String, Object> c = Store.find(u.coupons, "pid", id);
        if (c == null || Boolean.TRUE.equals(c.get("used")) || Store.expired(c)) throw new ShopServer.Fail("优惠券不可用");
        return c;
    }

    /** Each line: the chosen specification's price (agent price for agents) times its count. */
    static List<Map<String, Object>> lines(Store st, Store.User u, List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : items) {
            Map<String, Object> g = st.goods(num(it.get("goodsId"))), sp = st.spec(g, num(it.get("specificationId")));
            double agent = dbl(sp.get("agentPriceAdd")), price = u.agent && agent > 0 ? agent : dbl(sp.get("priceAdd"));
            long n = Math.max(1, num(it.get("num")));
            out.add(m("goodsId", g.get("pid"), "specificationId", sp.get("pid"), "num", n, "price", price, "priceWithTax", Store.withTax(price, g),
                    "taxRate", g.get("taxRate"), "expressFee", money(dbl(g.get("expressFee")) + (n - 1) * dbl(g.get("expressFeeAdd")))));
        }
        return out;
    }

    static double itemsTotal(Store st, Store.User u, List<Map<String, Object>> items, boolean withTax) {
        double t = 0;
        for (Map<String, Object> l : lines(st, u, items))
            t += (withTax && dbl(l.get("priceWithTax")) > 0 ? dbl(l.get("priceWithTax")) : dbl(l.get("price"))) * num(l.get("num"));
        return money(t);
    }

    static Map<String, Object> fee(Store st, Store.User u, List<Map<String, Object>> items, int deliverWay) {
        double t = 0;
        if (deliverWay == 1) for (Map<String, Object> l : lines(st, u, items)) t += dbl(l.get("expressFee"));
        return m("totalExpressFee", money(t), "expressFee", money(t));
    }

    static Map<String, Object> create(Store st, Store.User u, List<Map<String, Object>> items, Map<String, Object> address, int deliverWay,
                                      Map<String, Object> coupon, String remark, int withTax) {
        List<Map<String, Object>> lines = lines(st, u, items);
        for (Map<String, Object> l : lines)
            if (num(st.spec(st.goods(num(l.get("goodsId"))), num(l.get("specificationId"))).get("stock")) < num(l.get("num")))
                throw new ShopServer.Fail("库存不足");
        double total = itemsTotal(st, u, items, withTax == 1), express = dbl(fee(st, u, items, deliverWay).get("totalExpressFee"));
        double off = coupon == null ? 0 : dbl(coupon.get("sum"));
        if (coupon != null && dbl(coupon.get("lowLimit")) > total) throw new ShopServer.Fail("未满足优惠券使用条件");
        long n = 0;
        for (Map<String, Object> l : lines) {
            Map<String, Object> g = st.goods(num(l.get("goodsId"))), sp = st.spec(g, num(l.get("specificationId")));
            sp.put("stock", num(sp.get("stock")) - num(l.get("num")));
            g.put("sales", num(g.get("sales")) + num(l.get("num")));
            n += num(l.get("num"));
        }
        if (coupon != null) coupon.put("used", true);
        long id = st.id(), now = System.currentTimeMillis();
        Map<String, Object> o = m("pid", id, "orderNum", "D" + (now / 1000) + id, "status", UNPAID, "createTime", Store.time(now),
                "createdAt", now, "items", lines, "num", n, "price", total, "expressFee", express, "couponId", coupon == null ? 0 : coupon.get("pid"),
                "couponPrice", off, "finalPrice", money(Math.max(0, total + express - off)), "priceIncludeTax", withTax, "remark", remark,
                "deliverWay", deliverWay, "addressId", address.get("pid"), "address", new LinkedHashMap<>(address), "userId", u.id);
        u.orders.add(0, o);
        return o;
    }

    /** Moves an order to a state; shipping gives it a carrier and tracking number. */
    static void advance(Map<String, Object> o, String status) {
        long now = System.currentTimeMillis();
        o.put("status", status);
        if (List.of(PAID, SHIPPED, DONE).contains(status)) o.putIfAbsent("paidAt", now);
        if (List.of(SHIPPED, DONE).contains(status)) {
            o.putIfAbsent("shippedAt", now);
            o.putIfAbsent("delayNum", "SF" + o.get("pid") + "0001");
            o.putIfAbsent("delayCompanyCode", "SF");
            o.putIfAbsent("companyName", "顺丰速运");
        }
        if (DONE.equals(status)) o.putIfAbsent("doneAt", now);
    }

    /** A return of goods is under review (isReturn null) until approved; seed returns are approved. */
    static Map<String, Object> refund(Store st, Store.User u, Map<String, Object> o, String type, String reason, double amount, boolean approved) {
        Map<String, Object> first = items(o).get(0);
        boolean goodsBack = "2".equals(type);
        Map<String, Object> f = m("pid", st.id(), "orderNum", o.get("orderNum"), "tradeNum", o.get("orderNum"), "outRefundNo", "R" + o.get("pid"),
                "type", goodsBack ? "退货退款" : "仅退款", "status", goodsBack ? (approved ? "待退货" : "审核中") : REFUNDING, "applyReason", reason, "amount", amount,
                "applyTime", System.currentTimeMillis(), "isReturn", goodsBack ? (approved ? "1" : null) : "0", "isRefund", "0", "returnDeliverNum", "",
                "returnDeliverCompany", "", "returnDeliverTime", 0, "goodsId", first.get("goodsId"), "goodsNum", o.get("num"));
        o.put("statusBeforeRefund", o.get("status"));
        o.put("status", REFUNDING);
        u.refunds.add(0, f);
        return f;
    }

    static Map<String, Object> line(Store st, Map<String, Object> l) {
        Map<String, Object> g = st.goods(num(l.get("goodsId"))), sp = st.spec(g, num(l.get("specificationId")));
        Map<String, Object> out = new LinkedHashMap<>(l);
        out.putAll(m("title", g.get("title"), "secondTitle", g.get("secondTitle"), "imgs", Store.firstImg(g),
                "specificationImagePath", sp.get("image"), "specificationName", sp.get("name")));
        return out;
    }

    /** An order row for both order lists: the first goods line as goods/specification, and all lines as goodsList. */
    static Map<String, Object> orderRow(Store st, Map<String, Object> o) {
        Map<String, Object> out = new LinkedHashMap<>(o);
        out.remove("items");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : items(o)) {
            Map<String, Object> x = line(st, l);
            x.put("priceIncludeTax", o.get("priceIncludeTax"));
            list.add(x);
        }
        Map<String, Object> first = items(o).get(0), g = st.goods(num(first.get("goodsId")));
        out.putAll(m("goodsList", list, "goods", st.brief(g), "specification", st.spec(g, num(first.get("specificationId"))),
                "goodsId", first.get("goodsId"), "specificationId", first.get("specificationId")));
        return out;
    }

    /** The order detail screen's shape: the order, its address, one row per goods line, and the carrier once shipped. */
    static Map<String, Object> detail(Store st, Map<String, Object> o) {
        boolean tax = num(o.get("priceIncludeTax")) == 1;
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, Object> l : items(o)) {
            Map<String, Object> x = line(st, l);
            skus.add(m("num", x.get("num"), "goodsName", x.get("title"), "price", x.get("price"), "priceWithTax", x.get("priceWithTax"),
                    "specificationImage", x.get("specificationImagePath"), "specificationName", x.get("specificationName"), "showTaxPrice", tax));
        }
        Map<String, Object> order = new LinkedHashMap<>(o);
        order.remove("items");
        order.remove("address");
        order.put("id", o.get("pid"));
        Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) o.get("address"));
        a.put("id", String.valueOf(a.remove("pid")));
        return m("showTaxPrice", tax, "orderDetail", order, "address", a, "skuList", skus, "logistics",
                o.get("delayNum") == null ? null : m("companyName", o.get("companyName"), "logisticsNum", o.get("delayNum")));
    }

    static List<Map<String, Object>> refundRows(Store st, Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : r.page(u.refunds)) {
            Map<String, Object> row = new LinkedHashMap<>(f);
            for (Map<String, Object> o : u.orders)
                if (o.get("orderNum").equals(f.get("orderNum"))) {
                    Map<String, Object> or = orderRow(st, o);
                    row.putAll(m("goods", or.get("goods"), "specification", or.get("specification"), "goodsList", or.get("goodsList")));
                }
            out.add(row);
        }
        return out;
    }

    /** Logistics that follow the order's state, oldest first (the app shows the last one on top). */
    static Map<String, Object> trace(Store st, Map<String, Object> o) {
        List<Map<String, Object>> traces = new ArrayList<>();
        if (o.get("paidAt") != null) traces.add(m("acceptTime", Store.time(num(o.get("paidAt"))), "acceptStation", "订单已支付，等待商家发货"));
        if (o.get("shippedAt") != null) {
            traces.add(m("acceptTime", Store.time(num(o.get("shippedAt"))), "acceptStation", "商家已发货，" + o.get("companyName") + "已揽件"));
            traces.add(m("acceptTime", Store.time(num(o.get("shippedAt"))), "acceptStation", "快件运输中"));
        }
        if (o.get("doneAt") != null) traces.add(m("acceptTime", Store.time(num(o.get("doneAt"))), "acceptStation", "快件已签收"));
        String state = o.get("doneAt") != null ? "已签收" : o.get("shippedAt") != null ? "运输中" : o.get("paidAt") != null ? "待发货" : "未发货";
        Map<String, Object> a = (Map<String, Object>) o.get("address");
        return m("orderNum", o.get("orderNum"), "expressStatus", state, "img", Store.firstImg(st.goods(num(items(o).get(0).get("goodsId")))),
                "address", a.get("area") + " " + a.get("address"), "traceInfo", m("logisticCode", o.get("delayNum") == null ? "" : o.get("delayNum"),
                        "shipperCode", o.get("delayCompanyCode"), "traces", traces));
    }
}
