// Part of the shop backend stand-in: one request's parameters, its user (from the token) and extra envelope fields.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Route handlers read parameters through it: blank or unparseable numbers give defaults, need
 * throws Fail, user throws NotLoggedIn, and page puts recordsCount into extra.
 */
class Req {
    final Map<String, String> p;
    final Map<String, Object> extra = new LinkedHashMap<>();
    final String token;
    final Store store;
    String message = "成功";

    Req(Map<String, String> p, String token, Store store) {
        this.p = p;
        this.token = token;
        this.store = store;
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    String need(String k) {
        String v = s(k);
        if (v.isEmpty()) throw new ShopServer.Fail("缺少参数 " + k);
        return v;
    }

    long l(String k, long def) {
        try { return s(k).isEmpty() ? def : (long) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
    }

    double d(String k) {
        try { return s(k).isEmpty() ? 0 : Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
    }

    Store.User userOrNull() { return store.byToken(token); }

    Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw new ShopServer.NotLoggedIn();
        return u;
    }

    /** Page `page` (from 1) of `size` rows, and puts recordsCount. */
    <T> List<T> page(List<T> all) {
        int page = (int) Math.max(1, l("page", 1)), size = (int) Math.max(1, l("size", 10));
        extra.put("recordsCount", all.size());
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    Req msg(String m) {
        message = m;
        return this;
    }
}
