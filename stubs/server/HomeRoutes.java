// Part of the shop backend stand-in: home page, categories, goods lists, search, goods detail and news.
package server;

import static server.ShopServer.JSON;
import static server.ShopServer.RAW;
import static server.Store.m;
import static server.Store.num;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
class HomeRoutes {
    static void register(ShopServer s) {
        Store st = s.store;
        s.on(JSON, r -> {
            Store.User u = r.userOrNull();
            List<Map<String, Object>> coupons = u == null ? List.of() : u.homeCoupons;
            return m("bannerList", st.list("banners"), "adBannerList", st.list("adBanners"), "goodstypeList", types(st),
                    "newsList", st.news, "couponList", coupons, "showCoupon", coupons.isEmpty() ? 0 : 1,
                    "plategoodsList", st.list("plateGoods"), "plateSecondList", st.list("plates"));
        }, "api/v1/newHome/getHomeInfo");
        s.on(JSON, r -> {
            Store.User u = r.user();
            if (u.homeCoupons.isEmpty()) throw new ShopServer.Fail("没有可领取的优惠券");
            u.coupons.addAll(u.homeCoupons);
            u.homeCoupons.clear();
            r.msg("领取成功");
            return null;
        }, "api/v1/newHome/receiveCoupon");
        s.on(JSON, r -> st.news, "api/v1/homePage/getRecommendNews");
        s.on(JSON, r -> types(st), "api/v1/homePage/getGoodsTypes");
        s.on(JSON, r -> st.list("banners"), "api/v1/homePage/getBanners");
        s.on(JSON, r -> st.list("adBanners"), "api/v1/homePage/getAdBanner");
        s.on(JSON, r -> goodsList(r, st, g -> ((List<Object>) g.get("plates")).stream().anyMatch(p -> num(p) == r.l("secondePlateId", 0)), false),
                "api/v1/homePage/getGoodsListBySecondPlateId");
        s.on(JSON, r -> goodsList(r, st, g -> (r.l("goodsTypeId", 0) == 0 || num(g.get("typeId")) == r.l("goodsTypeId", 0))
                && (r.l("usetypeId", 0) == 0 || num(g.get("useTypeId")) == r.l("usetypeId", 0)), r.l("orderBySaleNum", 0) == 1),
                "api/v1/goods/getGoodsListByGoodsTypeAndUsetype");
        s.on(JSON, r -> {
            Map<String, Object> t = Store.find(st.goodsTypes, "pid", r.l("goodsTypeId", 0));
            if (t == null) throw new ShopServer.Fail("分类不存在");
            return t.get("useTypes");
        }, "api/v1/goods/getUsetype");
        s.on(JSON, r -> goodsList(r, st, g -> String.valueOf(g.get("title")).contains(r.s("keyword")), false), "api/v1/goods/search");
        s.on(JSON, r -> {
            Store.User u = r.userOrNull();
            if (u == null && !r.s("account").isEmpty()) u = st.by("phone", r.s("account"));
            return st.detail(st.goods(r.l("pid", 0)), u);
        }, "api/v1/goods/getGoodsById");
        s.on(JSON, r -> r.page(st.news), "api/v1/news/listNews");
        s.on(JSON, r -> {
            Map<String, Object> n = Store.find(st.news, "pid", r.l("pid", 0));
            if (n == null) throw new ShopServer.Fail("资讯不存在");
            return m("pid", n.get("pid"), "title", n.get("title"), "content", n.get("content"), "addTime", Store.time(num(n.get("addTime"))));
        }, "api/v1/news/getNewsContent");
        s.on(RAW, r -> List.of(m("item", st.news)), "ClientNews");
    }

    static List<Map<String, Object>> types(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.goodsTypes) out.add(m("pid", t.get("pid"), "name", t.get("name"), "img", t.get("img")));
        return out;
    }

    static List<Map<String, Object>> goodsList(Req r, Store st, Predicate<Map<String, Object>> filter, boolean bySales) {
        List<Map<String, Object>> all = new ArrayList<>(st.goods.stream().filter(filter).toList());
        all.sort(Comparator.comparingLong(g -> -num(g.get(bySales ? "sales" : "pid"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : r.page(all)) out.add(st.brief(g));
        return out;
    }
}
