// Part of the shop backend stand-in: registration, log-in (also through WeChat/Alipay accounts), account, chat accounts.
package server;

import static server.ShopServer.JSON;
import static server.Store.m;

import java.util.Map;
import java.util.UUID;

class UserRoutes {
    static void register(ShopServer s) {
        Store st = s.store;
        s.on(JSON, r -> {
            Store.User u = st.by("phone", r.s("userName"));
            if (u == null || !u.password.equals(r.s("password"))) throw new ShopServer.Fail(401, "账号或密码错误");
            String token = st.login(u);
            r.extra.put("token", token);
            return m("token", token, "account", u.phone);
        }, "api/auth");
        s.on(JSON, r -> {
            if (st.by("phone", r.need("phone")) != null) throw ShopServer.Fail.refused("该手机号已注册");
            return null;
        }, "api/v1/registry/isUserExist");
        s.on(JSON, r -> {
            if (!r.need("phone").matches("1\\d{10}")) throw ShopServer.Fail.refused("手机号格式不正确");
            st.sendSms(r.s("phone"));
            r.msg("验证码已发送");
            return null;
        }, "api/v1/sms/sendSmsRigestry");
        s.on(JSON, r -> {
            String phone = r.need("phone");
            if (st.by("phone", phone) != null) throw ShopServer.Fail.refused("该手机号已注册");
            st.checkSms(phone, r.need("vCode"));
            Store.User u = st.addUser(phone, r.need("secret"));
            if (!r.s("inviteCode").isEmpty()) bindInvite(st, u, r.s("inviteCode"));
            r.msg("注册成功");
            return m("account", phone);
        }, "api/v1/registry/register");
        s.on(JSON, r -> {
            String account = r.need("account");
            Store.User u = st.by(r.l("type", 1) == 2 ? "alipay" : "wechat", account);
            return u == null ? m("isExist", "0", "registerAccount", account)
                    : m("isExist", "1", "registerAccount", account, "account", u.phone, "password", u.password);
        }, "api/v1/registry/checkUserExist");
        // The auth string here carries only the API name, a fixed app id and a random target id,
        // with no signature, unlike the auth info the Alipay SDK expects, which the merchant
        // signs.
        s.on(JSON, r -> m("authInfo", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + UUID.randomUUID()),
                "api/v1/registry/getAlipayLoginAuthInfo");
        s.on(JSON, r -> bindThirdParty(st, r, "alipay", r.need("alipayID")), "api/v1/registry/alipayRegisterV2");
        s.on(JSON, r -> bindThirdParty(st, r, "wechat", r.need("wechatID")), "api/v1/registry/wechatRegisterV2");
        s.on(JSON, r -> known(st, "alipay", r.need("alipayCode")), "api/v1/registry/alipayRegister");
        s.on(JSON, r -> known(st, "wechat", r.need("wechatCode")), "api/v1/registry/wechatRegister");
        s.on(JSON, r -> {
            Store.User u = r.user();
            return m("pid", u.id, "account", u.phone, "phone", u.phone, "nickname", u.nickname, "headImg", "",
                    "agent", u.agent, "isAgent", u.agent);
        }, "api/v1/user/getUserInfo");
        s.on(JSON, r -> {
            Store.User u = st.by("phone", r.need("phone"));
            if (u == null) throw new ShopServer.Fail("该手机号未注册");
            st.checkSms(u.phone, r.need("code"));
            u.password = r.need("password");
            r.msg("密码重置成功");
            return null;
        }, "api/v1/user/resetPassword");
        s.on(JSON, r -> {
            Store.User u = r.user();
            st.checkSms(u.phone, r.need("code"));
            u.password = r.need("password");
            r.msg("密码修改成功");
            return Map.of();
        }, "api/v1/user/editPassword");
        s.on(JSON, r -> {
            r.user().nickname = r.need("newName");
            return Map.of();
        }, "api/v1/user/editUsername");
        s.on(JSON, r -> {
            Store.User u = r.user();
            String phone = r.need("phone");
            if (st.by("phone", phone) != null) throw new ShopServer.Fail("该手机号已被绑定");
            st.checkSms(phone, r.need("code"));
            st.users.remove(u.phone);
            u.phone = phone;
            st.users.put(phone, u);
            r.msg("绑定成功");
            return null;
        }, "api/v1/user/bindPhone");
        s.on(JSON, r -> {
            Store.User u = r.user();
            return m("phone", u.phone, "wechat", u.wechatId != null, "alipay", u.alipayId != null, "certification", !u.idcard.isEmpty());
        }, "api/v1/user/getAccountSecurity");
        s.on(JSON, r -> {
            Store.User u = r.user();
            String name = r.need("realName"), card = r.need("idCard");
            if (!card.matches("\\d{17}[\\dXx]")) throw new ShopServer.Fail("身份证号格式不正确");
            u.realname = name;
            u.idcard = card;
            r.msg("认证成功");
            return null;
        }, "api/v1/user/doCertification");
        s.on(JSON, r -> {
            Store.User u = r.user();
            return m("realname", u.realname, "idcard", u.idcard, "status", u.idcard.isEmpty() ? 0 : 1);
        }, "api/v1/user/getCertificationStatus");
        s.on(JSON, r -> r.user().inviteCode, "api/v1/user/getInviteCode");
        s.on(JSON, r -> {
            bindInvite(st, r.user(), r.need("inviteCode"));
            r.msg("绑定成功");
            return null;
        }, "api/v1/user/bandInviteCode");
        s.on(JSON, r -> chat(r.user()), "api/v1/emChat/getEmchatInfo");
        s.on(JSON, r -> {
            Store.User u = st.by("phone", r.need("account"));
            if (u == null) throw new ShopServer.Fail("账号不存在");
            return chat(u);
        }, "api/v1/emChat/emchatRegister");
        s.on(JSON, r -> {
            r.user();
            return m("emKeFuName", "kefu001");
        }, "api/v1/emChat/getEmKefu");
    }

    static Map<String, Object> chat(Store.User u) {
        String name = "em" + u.phone, pw = "em" + Integer.toHexString((u.phone + u.id).hashCode());
        return m("userName", name, "username", name, "password", pw);
    }

    static void bindInvite(Store st, Store.User u, String code) {
        if (!u.boundInvite.isEmpty()) throw new ShopServer.Fail("已绑定过邀请码");
        for (Store.User o : st.users.values())
            if (o != u && code.equals(o.inviteCode)) { u.boundInvite = code; return; }
        throw new ShopServer.Fail("邀请码不存在");
    }

    /** Binds a WeChat/Alipay account to the phone (registering the phone if new) and answers the phone's log-in. */
    static Map<String, Object> bindThirdParty(Store st, Req r, String kind, String account) {
        String phone = r.need("phoneNumber");
        st.checkSms(phone, r.need("code"));
        if (st.by(kind, account) != null) throw new ShopServer.Fail("该账号已绑定手机号");
        Store.User u = st.by("phone", phone);
        if (u == null) u = st.addUser(phone, UUID.randomUUID().toString().substring(0, 8));
        if (kind.equals("wechat")) u.wechatId = account; else u.alipayId = account;
        r.msg("绑定成功");
        return m("account", u.phone, "password", u.password);
    }

    static Map<String, Object> known(Store st, String kind, String account) {
        Store.User u = st.by(kind, account);
        if (u == null) throw new ShopServer.Fail("请先绑定手机号");
        return m("account", u.phone, "password", u.password);
    }
}
