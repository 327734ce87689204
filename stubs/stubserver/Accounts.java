// Part of the replacement server (stubs/stubserver): accounts, sessions, profile, version check, uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Accounts {
    private Accounts() {
    }

    static void register(final ChatServer s) {
        s.openRoute("user/userApi/getValidateNum", req -> {
            String mobile = req.p("mobile", "");
            if (mobile.length() < 6) {
                return ChatServer.fail(400, "手机号格式不正确");
            }
            String type = req.p("type", "");
            boolean known = s.userByMobile(mobile) != null;
            if ("reg_".equals(type) && known) {
                return ChatServer.fail(400, "该手机号已注册");
            }
            if (("find_".equals(type) || "update_".equals(type)) && !known) {
                return ChatServer.fail(400, "该手机号未注册");
            }
            return ChatServer.ok(s.issueCode(mobile));
        });
        s.openRoute("user/userApi/register", req -> {
            String mobile = req.p("mobile", "");
            if (s.userByMobile(mobile) != null) {
                return ChatServer.fail(400, "该手机号已注册");
            }
            if (!s.checkCode(mobile, req.p("validateNum"))) {
                return ChatServer.fail(400, "验证码错误");
            }
            if (req.p("password", "").isEmpty() || req.p("nickname", "").isEmpty()) {
                return ChatServer.fail(400, "参数不完整");
            }
            s.validateCodes.remove(mobile);
            ChatServer.User user = s.newUser(mobile, req.p("password"), req.p("nickname"), req.p("headUrl"));
            user.profile.addProperty("recommandUserId", req.l("recommandUserId"));
            return ChatServer.ok(null);
        });
        s.openRoute("user/userApi/login", req -> {
            ChatServer.User user = s.userByMobile(req.p("mobile"));
            if (user == null || !user.password.equals(req.p("password"))) {
                return ChatServer.fail(400, "账号或密码错误");
            }
            return ChatServer.ok(s.login(user, req.p("UUID", "")));
        });
        s.openRoute("user/userApi/findPassword", req -> {
            ChatServer.User user = s.userByMobile(req.p("mobile"));
            if (user == null) {
                return ChatServer.fail(400, "该手机号未注册");
            }
            if (!s.checkCode(req.p("mobile"), req.p("validateNum"))) {
                return ChatServer.fail(400, "验证码错误");
            }
            s.validateCodes.remove(req.p("mobile"));
            user.password = req.p("password");
            return ChatServer.ok(null);
        });
        s.route("user/userApi/changePassword", req -> {
            if (s.userByMobile(req.p("mobile")) != req.me) {
                return ChatServer.fail(400, "手机号与账号不符");
            }
            if (!req.me.password.equals(req.p("password"))) {
                return ChatServer.fail(400, "原密码错误");
            }
            if (!s.checkCode(req.p("mobile"), req.p("validateNum"))) {
                return ChatServer.fail(400, "验证码错误");
            }
            s.validateCodes.remove(req.p("mobile"));
            req.me.password = req.p("newPassword");
            return ChatServer.ok(null);
        });
        s.route("user/userApi/doLogout", req -> {
            s.logout(req.headers.get("token"));
            return ChatServer.ok(null);
        });
        // the referrer of a phone number about to register: whoever invited that number
        s.openRoute("user/getrefer", req -> {
            Long referrer = s.referrers.get(req.p("mobile", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", referrer == null ? 404 : 200);
            JsonObject info = new JsonObject();
            if (referrer != null) {
                info.addProperty("id", referrer);
            }
            JsonObject data = new JsonObject();
            data.add("info", info);
            reply.add("data", data);
            return reply;
        });
        s.route("user/userApi/ready", req -> {
            JsonObject data = new JsonObject();
            data.add("myInfo", req.me.profile);
            JsonObject setting = new JsonObject();
            setting.addProperty("userId", req.me.id);
            setting.addProperty("chatBubble", "");
            setting.addProperty("chatSkin", "");
            data.add("userChatSetting", setting);
            data.add("friendsInfo", s.friendsOf(req.me.id));
            data.add("imGroupBeans", s.groupsOf(req.me.id));
            JsonObject reply = ChatServer.ok(data);
            reply.addProperty("version", s.appVersion);
            return reply;
        });
        s.route("user/userApi/getUserByUserId", req -> {
            ChatServer.User user = s.users.get(req.l("destId"));
            return user == null ? ChatServer.fail(404, "用户不存在") : ChatServer.ok(s.profileFor(req.me.id, user));
        });
        s.openRoute("system/systemApi/getVersion", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("appVersionNumber", s.appVersion);
            data.addProperty("appVersionContent", "发现新版本 " + s.appVersion);
            data.addProperty("appVersionUrl", s.appVersionUrl);
            return ChatServer.ok(data);
        });
        s.openRoute("system/systemApi/upload", req -> {
            JsonArray urls = new JsonArray();
            for (String[] part : ChatServer.multipartFiles(req)) {
                urls.add(s.saveUpload(part[0], part[1].getBytes("ISO-8859-1")));
            }
            return urls.size() == 0 ? ChatServer.fail(400, "没有文件") : ChatServer.ok(urls);
        });
        s.openRoute("user/userApi/agreement", req -> ChatServer.html(
                "<html><body><h3>用户协议</h3><p>使用本服务即表示同意本协议。</p></body></html>"));
    }

    static JsonArray list(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) {
            array.add(o);
        }
        return array;
    }
}
