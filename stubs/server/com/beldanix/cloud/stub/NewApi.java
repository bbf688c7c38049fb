/*
 * Stand-in for the app's backend server, written for this project (not the real service).
 * New API generation: every WanApi.ApiService path (POST, relative to /api/app/). Handlers return
 * the reply's "data"; StubServer wraps it as {"code":0,"msg":"ok","data":...}.
 */
package com.beldanix.cloud.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import static com.beldanix.cloud.stub.J.*;

final class NewApi {
    static final String[] SALE = {"非卖", "可售", "预售", "已售"};
    private final StubServer srv;
    private final Store db;
    /** path -> handler; login-free paths are listed in OPEN. */
    private final Map<String, Function<StubServer.Req, Object>> routes = new LinkedHashMap<>();
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "auth/send/sms", "auth/login", "auth/bind/wechat", "app/config", "dashboard/carousel"));

    NewApi(StubServer srv) {
        this.srv = srv;
        this.db = srv.db;
        // auth / account
        routes.put("auth/send/sms", r -> {
            srv.sendSms(s(r.body, "mobile"));
            return o("registration", byMobile(s(r.body, "mobile")) != null);
        });
        routes.put("auth/login", this::login);
        routes.put("auth/bind/wechat", this::bindWechat);
        routes.put("auth/unbind/wechat", r -> {
            r.user.addProperty("wechat", "");
            return "已解除绑定";
        });
        routes.put("auth/user/info", this::userInfo);
        routes.put("auth/profile/update", this::updateProfile);
        routes.put("auth/user/delete", r -> {
            r.user.addProperty("delete_date", day(15));
            return "已申请注销，账户将于" + day(15) + "删除";
        });
        routes.put("auth/user/withdraw", r -> {
            r.user.add("delete_date", null);
            return "已撤回注销申请";
        });
        routes.put("auth/menu", this::menus);
        routes.put("auth/permissions", r -> o("permissions", member(r).get("app_permissions"),
                "web_permissions", member(r).get("web_permissions"), "role", roleName(i(member(r), "role")),
                "owner", i(house(r), "owner") == r.uid()));
        routes.put("app/config", r -> {
            JsonObject v = db.latestRelease(), out = o();
            if ("update".equals(s(r.body, "kind")))
                return o("version_code", i(v, "version_code"), "version_name", s(v, "version_name"), "download_url", srv.fileUrl(s(v, "file")),
                        "description", s(v, "description"));
            if (!db.configs.containsKey(s(r.body, "kind"))) throw err(1000, "配置不存在");
            for (String page : db.configs.get(s(r.body, "kind"))) out.addProperty(page, srv.fileUrl(page + ".html"));
            return out;
        });
        routes.put("dashboard/carousel", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : db.banners.rows) l.add(o("id", i(b, "id"), "title", s(b, "title"), "image", url(s(b, "image")), "href", s(b, "href")));
            return l;
        });
        routes.put("file/upload/oss", r -> {
            if (r.upload == null) throw err(1000, "请选择文件");
            return o("uri", srv.fileUrl(db.saveFile(r.uploadName, r.upload)));
        });
        // statistics
        routes.put("statistic/stock/overview", this::stockOverview);
        routes.put("statistic/stock/data", this::stockData);
        routes.put("statistic/order/overview", this::orderOverview);
        routes.put("statistic/order/data", this::orderData);
        // pigeon houses, roles, members, permissions
        routes.put("pigeonry/create", this::createHouse);
        routes.put("pigeonry/info", this::houseInfo);
        routes.put("pigeonry/update", r -> {
            JsonObject h = house(r);
            copy(h, r.body, "name", "owner", "description", "way", "expire", "invite_role", "logo");
            return "ok";
        });
        routes.put("pigeonry/join", this::join);
        routes.put("pigeonry/invitecode/detail", r -> inviteCode(house(r)));
        routes.put("pigeonry/invitecode/revamp", r -> {
            JsonObject h = house(r);
            h.addProperty("code", db.code6());
            h.addProperty("code_time", System.currentTimeMillis());
            return inviteCode(h);
        });
        routes.put("pigeonry/role/browse", r -> pageOf(r, filter(db.roles.of(hid(r)), r, "name", "description"), x -> x));
        routes.put("pigeonry/role/create", r -> saveRole(r, null));
        routes.put("pigeonry/role/update", r -> saveRole(r, db.roles.need(i(r.body, "id"), "角色")));
        routes.put("pigeonry/role/delete", this::deleteRoles);
        routes.put("pigeonry/user/browse", r -> pageOf(r, filter(db.members.of(hid(r)), r, "nickname"), m -> memberRow(m, r.uid())));
        routes.put("pigeonry/user/update", r -> {
            JsonObject m = db.members.need(i(r.body, "id"), "成员");
            copy(m, r.body, "nickname", "role", "web_permissions", "app_permissions");
            return "ok";
        });
        routes.put("pigeonry/user/delete", r -> {
            for (int id : ints(r.body, "ids")) {
                JsonObject m = db.members.get(id);
                if (m != null && i(m, "user_id") == i(house(r), "owner")) throw err(1000, "不能移除鸽舍所有者");
            }
            db.members.delete(ints(r.body, "ids"));
            return "ok";
        });
        routes.put("pigeonry/permission", this::permissionTree);
        // sheds
        routes.put("pigeonry/dovecote/browse", this::shedList);
        routes.put("pigeonry/dovecote/create", r -> saveShed(r, null));
        routes.put("pigeonry/dovecote/update", r -> {
            for (int id : ints(r.body, "ids")) saveShed(r, db.sheds.need(id, "鸽棚"));
            return "ok";
        });
        routes.put("pigeonry/dovecote/delete", r -> {
            for (int id : ints(r.body, "ids"))
                if (!db.pigeons.where(p -> i(p, "shed") == id && b(p, "inventory")).isEmpty()) throw err(1000, "鸽棚内还有信鸽，不能删除");
            db.sheds.delete(ints(r.body, "ids"));
            return "ok";
        });
        // dictionaries / options
        routes.put("pigeonry/option/kind/browse", r -> new ArrayList<>(Store.DICT.values()));
        routes.put("pigeonry/option/browse", r -> {
            List<String> kinds = strs(obj(r.body, "filters"), "kind");
            return pageOf(r, filter(db.dicts.where(d -> (!has(d, "pigeonry") || s(d, "pigeonry").equals(hid(r)))
                    && (kinds.isEmpty() || kinds.contains(s(d, "kind")))), r, "name", "description"), x -> x);
        });
        routes.put("pigeonry/option/create", r -> saveDict(r, null));
        routes.put("pigeonry/option/update", r -> {
            for (int id : ints(r.body, "ids")) saveDict(r, db.dicts.need(id, "字典"));
            return "保存成功";
        });
        routes.put("pigeonry/option/delete", r -> {
            db.dicts.delete(ints(r.body, "ids"));
            return "删除成功";
        });
        routes.put("pigeonry/option/lookup", this::lookup);
        routes.put("pigeonry/option/pedigree", this::pedigreeTexts);
        routes.put("pigeonry/option/ocr/pigeon", r -> {
            List<String> g = strs(obj(r.body, "filters"), "gender");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject p : filter(db.pigeons.of(hid(r)), r, "gid", "name"))
                if (g.isEmpty() || g.contains(s(p, "gender"))) l.add(ocrRow(p));
            return l.subList(0, Math.min(l.size(), Math.max(1, i(r.body, "size", 100))));
        });
        // pigeons
        routes.put("pigeon/stock/browse", r -> pageOf(r, filter(db.pigeons.where(p -> s(p, "pigeonry").equals(hid(r)) && b(p, "inventory")), r, "gid", "name"), this::stockRow));
        routes.put("pigeon/stock/detail", r -> dataBean(pigeon(r, i(r.body, "id"))));
        routes.put("pigeon/stock/create/v2", r -> String.valueOf(i(savePigeon(r, null), "id")));
        routes.put("pigeon/stock/update/v2", r -> String.valueOf(i(savePigeon(r, pigeon(r, i(r.body, "id"))), "id")));
        routes.put("pigeon/stock/delete", r -> {
            for (int id : ints(r.body, "ids")) pigeon(r, id);
            db.pigeons.delete(ints(r.body, "ids"));
            return "ok";
        });
        routes.put("pigeon/stock/update/move", this::stockMove);
        routes.put("pigeon/browse", this::search);
        routes.put("pigeon/detail", r -> detail(pigeonFor(r)));
        routes.put("pigeon/detail/logs", r -> {
            int id = i(pigeonFor(r), "id");
            List<JsonObject> l = db.logs.where(x -> i(x, "pigeon") == id);
            Collections.reverse(l);
            return pageOf(r, l, x -> o("date", s(x, "date"), "id", i(x, "id"), "user", s(x, "user"), "value", x.get("value")));
        });
        routes.put("pedigree/detail", r -> bloodBook(r, pigeonFor(r)));
        routes.put("pigeon/stock/flatmap/detail", r -> flatTree(pigeon(r, i(r.body, "id"))));
        routes.put("pigeon/stock/flatmap/update", r -> saveTree(r, list(r.body, "blood_book_tree"), false));
        // OCR of pedigree photos: no recognition here, the reply is the empty 1+2+4+8 slot grid.
        routes.put("pedigree/scanso", r -> {
            if (s(r.body, "image_url").isEmpty()) throw err(1000, "请上传血统书照片");
            List<JsonArray> rows = new ArrayList<>();
            for (int g = 0; g < 4; g++) {
                JsonArray row = a();
                for (int k = 0; k < (1 << g); k++)
                    row.add(o("id", null, "gid", "", "name", "", "gender", g == 0 ? "未知" : k % 2 == 0 ? "雄性" : "雌性",
                            "exist", false, "ocr_blood_book_content", "", "blood_book_content", ""));
                rows.add(row);
            }
            return rows;
        });
        routes.put("pigeon/stock/scanso/create", r -> saveTree(r, list(r.body, "blood_book_tree"), true));
        // breeding
        routes.put("breed/task/browse", r -> pageOf(r, filter(db.tasks.of(hid(r)), r, "name", "comment"), x -> x));
        routes.put("breed/task/create", r -> {
            db.tasks.add(task(r, o("pigeonry", hid(r))));
            return "保存成功";
        });
        routes.put("breed/task/update", r -> {
            for (int id : ints(r.body, "ids")) task(r, db.tasks.need(id, "配对任务"));
            return "保存成功";
        });
        routes.put("breed/task/delete", r -> {
            db.tasks.delete(ints(r.body, "ids"));
            return "删除成功";
        });
        routes.put("breed/record/browse", this::pairList);
        routes.put("breed/record/detail", r -> pairDetail(db.pairs.need(i(r.body, "id"), "配对记录")));
        routes.put("breed/record/create", r -> {
            JsonObject p = o("pigeonry", hid(r), "task", i(r.body, "task"), "separate", false, "split_date", "", "reason", "");
            savePair(r, p);
            db.pairs.add(p);
            return "保存成功";
        });
        routes.put("breed/record/update", r -> {
            for (int id : ints(r.body, "ids")) {
                JsonObject p = db.pairs.need(id, "配对记录");
                savePair(r, p);
                copy(p, r.body, "separate", "split_date", "reason");
            }
            return "保存成功";
        });
        routes.put("breed/record/delete", r -> {
            db.pairs.delete(ints(r.body, "ids"));
            return "删除成功";
        });
        routes.put("breed/egg/browse", r -> pageOf(r, db.eggs.where(e -> i(e, "pair") == i(r.body, "pair")), x -> x));
        routes.put("breed/egg/create", r -> {
            JsonObject pair = db.pairs.need(i(r.body, "pair"), "配对记录");
            JsonObject e = db.eggs.add(o("pigeonry", hid(r), "task", i(pair, "task"), "pair", i(pair, "id"), "comment", ""));
            copy(e, r.body, "batch", "count", "bad", "lay_date1", "lay_date2", "lay_date3", "lay_date4", "comment");
            return "保存成功";
        });
        routes.put("breed/egg/update", r -> {
            for (int id : ints(r.body, "ids"))
                copy(db.eggs.need(id, "产蛋记录"), r.body, "batch", "count", "bad", "lay_date1", "lay_date2", "lay_date3", "lay_date4", "comment");
            return "保存成功";
        });
        routes.put("breed/egg/delete", r -> {
            db.eggs.delete(ints(r.body, "ids"));
            return "删除成功";
        });
        routes.put("breed/ring/browse", r -> pageOf(r, db.rings.where(x -> i(x, "pair") == i(r.body, "pair")), this::ringRow));
        routes.put("breed/ring/create", this::createRing);
        routes.put("breed/ring/update", r -> {
            for (int id : ints(r.body, "ids")) {
                JsonObject ring = db.rings.need(id, "套环记录");
                copy(ring, r.body, "snare", "usage", "shed", "compyear");
                ring.addProperty("location", i(ring, "shed"));
                ring.addProperty("utime", now());
                JsonObject p = db.pigeons.get(i(ring, "pigeon"));
                if (p != null) copy(p, r.body, "snare", "usage", "shed", "compyear");
            }
            return "保存成功";
        });
        routes.put("breed/ring/delete", r -> {
            db.rings.delete(ints(r.body, "ids"));
            return "删除成功";
        });
        // shares
        routes.put("pigeon/share/browse", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.shares.of(hid(r))) if (match(shareRow(x), s(r.body, "query"), "code", "comment", "gids")) l.add(x);
            return pageOf(r, l, this::shareRow);
        });
        routes.put("pigeon/share/create", r -> {
            List<Integer> ids = ints(r.body, "pigeons");
            if (ids.isEmpty()) throw err(1000, "请选择信鸽");
            for (int id : ids) pigeon(r, id);
            JsonObject sh = db.shares.add(o("pigeonry", hid(r), "code", db.code6(), "creator", r.uid(), "pigeons", ids,
                    "used", false, "system", false, "expire", System.currentTimeMillis() + 7 * 86400000L, "comment", ""));
            return s(sh, "code");
        });
        routes.put("pigeon/share/delete", r -> {
            db.shares.delete(ints(r.body, "ids"));
            return "ok";
        });
        routes.put("pigeon/share/renew", r -> {
            JsonObject sh = null;
            for (int id : ints(r.body, "ids")) {
                sh = db.shares.need(id, "分享");
                sh.addProperty("expire", System.currentTimeMillis() + 7 * 86400000L);
            }
            if (sh == null) throw err(1000, "参数错误");
            return o("id", i(sh, "id"), "expire_time", time(l(sh, "expire")));
        });
        routes.put("pigeon/share/detail", r -> shareDetail(share(r)));
        routes.put("pigeon/share/accept", this::acceptShare);
    }

    JsonElement handle(String path, StubServer.Req r) {
        Function<StubServer.Req, Object> h = routes.get(path);
        if (h == null) throw err(404, "接口不存在: " + path);
        Integer uid = r.auth == null ? null : db.tokens.get(r.auth);
        r.user = uid == null ? null : db.users.get(uid);
        if (r.user == null && !OPEN.contains(path)) throw err(WAN_NOT_LOGIN, "登录已失效，请重新登录");
        return el(h.apply(r));
    }

    static final int WAN_NOT_LOGIN = 401;

    // ---- common ---------------------------------------------------------------------------

    String url(String path) {
        return path.startsWith("/") ? srv.oldBaseUrl() + path : path;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : db.users.rows) if (s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    /** The current pigeon house: the "Pigeonry" header if the user belongs to it, else the first one. */
    private JsonObject house(StubServer.Req r) {
        if (r.house != null && db.member(r.uid(), r.house) != null) return db.house(r.house);
        for (JsonObject m : db.members.rows) if (i(m, "user_id") == r.uid()) return db.house(s(m, "pigeonry"));
        throw err(403, "请先创建或加入鸽舍");
    }

    private String hid(StubServer.Req r) {
        return s(house(r), "uuid");
    }

    private JsonObject member(StubServer.Req r) {
        return db.member(r.uid(), hid(r));
    }

    private String roleName(int id) {
        JsonObject role = db.roles.get(id);
        return role == null ? "" : s(role, "name");
    }

    private List<JsonObject> filter(List<JsonObject> rows, StubServer.Req r, String... fields) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : rows) if (match(x, s(r.body, "query"), fields)) l.add(x);
        return l;
    }

    private JsonObject pageOf(StubServer.Req r, List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : rows) l.add(view.apply(x));
        return page(l, i(r.body, "page", 1), i(r.body, "size", 20));
    }

    private JsonObject pigeon(StubServer.Req r, int id) {
        JsonObject p = db.pigeons.need(id, "信鸽");
        if (!s(p, "pigeonry").equals(hid(r))) throw err(404, "信鸽不存在");
        return p;
    }

    /** By "id", or by "gid" when no id is sent. */
    private JsonObject pigeonFor(StubServer.Req r) {
        if (i(r.body, "id") > 0) return pigeon(r, i(r.body, "id"));
        JsonObject p = db.pigeonByGid(hid(r), s(r.body, "gid"));
        if (p == null) throw err(404, "信鸽不存在");
        return p;
    }

    private String sale(JsonObject p) {
        int st = i(p, "sale_state");
        if (st == 3) return SALE[3];
        if (!b(p, "inventory")) return "不在棚";
        return st >= 0 && st < SALE.length ? SALE[st] : "";
    }

    private boolean paired(JsonObject p) {
        int id = i(p, "id");
        return !db.pairs.where(x -> !b(x, "separate") && (i(x, "male") == id || i(x, "female") == id)).isEmpty();
    }

    private static int year() {
        return Integer.parseInt(day(0).substring(0, 4));
    }

    // ---- auth -----------------------------------------------------------------------------

    private Object login(StubServer.Req r) {
        String type = s(r.body, "login_type"), id = s(r.body, "identity");
        JsonObject u;
        switch (type) {
            case "password":
                u = byMobile(id);
                if (u == null) for (JsonObject x : db.users.rows) if (s(x, "username").equals(id)) u = x;
                if (u == null || !s(u, "password").equalsIgnoreCase(s(r.body, "password"))) throw err(1002, "账号或密码错误");
                break;
            case "mobile":
            case "reset":
                srv.checkSms(id, s(r.body, "code"));
                u = byMobile(id);
                if (u == null) u = newUser(id);
                if ("reset".equals(type)) u.addProperty("password", s(r.body, "password"));
                break;
            case "wechat":
                u = null;
                for (JsonObject x : db.users.rows) if (!id.isEmpty() && s(x, "wechat").equals(id)) u = x;
                if (u == null) return o("user_id", 0, "access_token", "");
                break;
            default:
                throw err(1000, "不支持的登录方式");
        }
        return o("user_id", i(u, "id"), "access_token", db.newToken(i(u, "id")));
    }

    private JsonObject newUser(String mobile) {
        return db.users.add(o("mobile", mobile, "username", mobile, "nickname", "鸽友" + mobile.substring(mobile.length() - 4),
                "password", "", "avatar", "", "is_super", false, "wechat", "", "delete_date", null));
    }

    private Object bindWechat(StubServer.Req r) {
        String source = s(r.body, "source");
        if (source.isEmpty()) throw err(1000, "微信授权失败");
        JsonObject u;
        if ("login".equals(s(r.body, "kind"))) {
            String mobile = s(r.body, "identity");
            srv.checkSms(mobile, s(r.body, "code"));
            u = byMobile(mobile);
            if (u == null) u = newUser(mobile);
        } else {
            if (r.user == null) throw err(WAN_NOT_LOGIN, "登录已失效，请重新登录");
            u = r.user;
        }
        for (JsonObject x : db.users.rows) if (x != u && s(x, "wechat").equals(source)) throw err(1003, "该微信已绑定其他账号");
        u.addProperty("wechat", source);
        return o("user_id", i(u, "id"), "access_token", r.user == u ? r.auth : db.newToken(i(u, "id")));
    }

    private Object userInfo(StubServer.Req r) {
        List<JsonObject> hs = new ArrayList<>();
        for (JsonObject m : db.members.where(m -> i(m, "user_id") == r.uid())) {
            JsonObject h = db.house(s(m, "pigeonry"));
            hs.add(o("selected", false, "deleted", false, "uuid", s(h, "uuid"), "name", s(h, "name"), "id", i(h, "id"),
                    "logo", s(h, "logo"), "role", roleName(i(m, "role")), "description", s(h, "description")));
        }
        JsonObject u = r.user;
        return o("pigeonries", hs, "me", o("mobile", s(u, "mobile"), "username", s(u, "username"), "avatar", s(u, "avatar"),
                "is_super", b(u, "is_super"), "nickname", s(u, "nickname"), "id", i(u, "id"), "wechat", s(u, "wechat"),
                "delete_date", u.get("delete_date")));
    }

    private Object updateProfile(StubServer.Req r) {
        JsonObject u = r.user;
        if (has(r.body, "new_mobile")) {
            String m = s(r.body, "new_mobile");
            srv.checkSms(m, s(r.body, "code"));
            if (byMobile(m) != null) throw err(1000, "该手机号已被使用");
            u.addProperty("mobile", m);
        } else if (has(r.body, "new_password")) {
            srv.checkSms(s(u, "mobile"), s(r.body, "code"));
            u.addProperty("password", s(r.body, "new_password"));
        } else {
            copy(u, r.body, "nickname", "username", "avatar");
        }
        return "ok";
    }

    private Object menus(StubServer.Req r) {
        List<String> perms = strs(member(r), "app_permissions");
        List<JsonObject> out = new ArrayList<>();
        for (String[] sec : Store.MENUS) {
            List<JsonObject> kids = new ArrayList<>();
            for (int k = 1; k < sec.length; k++) {
                String[] e = sec[k].split("=");
                if (perms.contains(e[1] + ":browse"))
                    kids.add(o("resource", e[0], "icon", url("/files/banner.png"), "path", "/stage/" + k, "meta", o()));
            }
            if (!kids.isEmpty()) out.add(o("resource", sec[0], "icon", "", "path", "", "meta", o(), "children", kids));
        }
        return out;
    }

    // ---- houses, roles, members -------------------------------------------------------------

    private Object createHouse(StubServer.Req r) {
        if (s(r.body, "name").isEmpty()) throw err(1000, "请输入鸽舍名称");
        String uuid = UUID.randomUUID().toString();
        db.houses.add(o("uuid", uuid, "name", s(r.body, "name"), "logo", s(r.body, "logo"), "description", s(r.body, "description"),
                "creator", r.uid(), "owner", r.uid(), "contact", s(r.user, "mobile"), "address", "", "comment", "", "level", "普通",
                "expire", 7, "way", "code", "code", db.code6(), "code_time", System.currentTimeMillis(), "system", false, "blood_template", 1));
        List<String> app = Store.allPerms(Store.APP_PERMS), web = Store.allPerms(Store.WEB_PERMS);
        JsonObject admin = db.roles.add(o("pigeonry", uuid, "name", "管理员", "description", "全部权限", "system", true, "operate", false,
                "web_permissions", web, "app_permissions", app));
        JsonObject plain = db.roles.add(o("pigeonry", uuid, "name", "成员", "description", "只读", "system", false, "operate", true,
                "web_permissions", a(), "app_permissions", Store.browseOnly(Store.APP_PERMS)));
        db.house(uuid).addProperty("invite_role", i(plain, "id"));
        for (String kind : Store.DICT.values())
            for (JsonObject d : db.dicts.where(d -> s(d, "kind").equals(kind) && s(d, "pigeonry").equals(s(db.houses.get(1), "uuid"))))
                db.dicts.add(o("pigeonry", uuid, "kind", kind, "name", s(d, "name"), "description", "", "system", false, "operate", true));
        db.members.add(o("pigeonry", uuid, "user_id", r.uid(), "role", i(admin, "id"), "nickname", s(r.user, "nickname"),
                "web_permissions", web, "app_permissions", app));
        return o("code", s(db.house(uuid), "code"), "uuid", uuid);
    }

    private boolean codeValid(JsonObject h) {
        return "code".equals(s(h, "way")) && System.currentTimeMillis() - l(h, "code_time") < i(h, "expire") * 86400000L;
    }

    private Object join(StubServer.Req r) {
        String code = s(r.body, "code");
        for (JsonObject h : db.houses.rows) {
            if (!s(h, "code").equals(code) || code.isEmpty()) continue;
            if (!codeValid(h)) throw err(1000, "邀请码已失效");
            String uuid = s(h, "uuid");
            if (db.member(r.uid(), uuid) == null) {
                JsonObject role = db.roles.get(i(h, "invite_role"));
                db.members.add(o("pigeonry", uuid, "user_id", r.uid(), "role", i(h, "invite_role"), "nickname", s(r.user, "nickname"),
                        "web_permissions", role == null ? a() : role.get("web_permissions").deepCopy(),
                        "app_permissions", role == null ? a() : role.get("app_permissions").deepCopy()));
            }
            return o("code", code, "uuid", uuid);
        }
        throw err(1000, "邀请码不存在");
    }

    private JsonObject inviteCode(JsonObject h) {
        return o("code", s(h, "code"), "expire_time", time(l(h, "code_time") + i(h, "expire") * 86400000L),
                "name", s(h, "name"), "uuid", s(h, "uuid"));
    }

    private Object houseInfo(StubServer.Req r) {
        JsonObject h = house(r).deepCopy();
        String uuid = s(h, "uuid");
        h.addProperty("owner_name", db.nick(i(h, "owner")));
        h.addProperty("expire_time", time(l(h, "code_time") + i(h, "expire") * 86400000L));
        h.add("delete_date", null);
        h.remove("code_time");
        List<JsonObject> desc = Arrays.asList(o("label", "鸽舍名称", "value", s(h, "name")), o("label", "创建时间", "value", s(h, "ctime")),
                o("label", "成员数", "value", String.valueOf(db.members.of(uuid).size())),
                o("label", "信鸽数", "value", String.valueOf(db.pigeons.where(p -> s(p, "pigeonry").equals(uuid) && b(p, "inventory")).size())));
        return o("info", h, "desc", desc);
    }

    private Object saveRole(StubServer.Req r, JsonObject role) {
        String name = s(r.body, "name");
        if (name.isEmpty()) throw err(1000, "请输入角色名称");
        for (JsonObject x : db.roles.of(hid(r))) if (x != role && s(x, "name").equals(name)) throw err(1000, "角色名称已存在");
        if (role == null) role = db.roles.add(o("pigeonry", hid(r), "system", false, "operate", true));
        else if (b(role, "system")) throw err(1000, "系统角色不能修改");
        copy(role, r.body, "name", "description", "web_permissions", "app_permissions");
        return "ok";
    }

    private Object deleteRoles(StubServer.Req r) {
        for (int id : ints(r.body, "ids")) {
            JsonObject role = db.roles.need(id, "角色");
            if (b(role, "system")) throw err(1000, "系统角色不能删除");
            if (!db.members.where(m -> i(m, "role") == id).isEmpty()) throw err(1000, "角色已分配给成员，不能删除");
        }
        db.roles.delete(ints(r.body, "ids"));
        return "ok";
    }

    /** "current" marks the rows the caller may not edit: the house owner and the caller. */
    private JsonObject memberRow(JsonObject m, int caller) {
        JsonObject u = db.users.get(i(m, "user_id"));
        JsonObject h = db.house(s(m, "pigeonry"));
        return o("id", i(m, "id"), "user_id", i(m, "user_id"), "role_name", roleName(i(m, "role")), "role", i(m, "role"),
                "ctime", s(m, "ctime"), "nickname", s(m, "nickname").isEmpty() ? s(u, "nickname") : s(m, "nickname"),
                "mobile", s(u, "mobile"), "avatar", s(u, "avatar"), "owner", i(h, "owner") == i(m, "user_id"),
                "current", i(h, "owner") == i(m, "user_id") || caller == i(m, "user_id"), "web_permissions", m.get("web_permissions"), "app_permissions", m.get("app_permissions"));
    }

    private Object permissionTree(StubServer.Req r) {
        JsonObject src = null;
        if ("role".equals(s(r.body, "type"))) src = db.roles.get(i(r.body, "id"));
        else if ("user".equals(s(r.body, "type"))) src = db.member(i(r.body, "id"), hid(r));
        List<String> app = src == null ? new ArrayList<>() : strs(src, "app_permissions");
        List<String> web = src == null ? new ArrayList<>() : strs(src, "web_permissions");
        return o("web", Store.permTree(Store.WEB_PERMS, web), "app", Store.permTree(Store.APP_PERMS, app));
    }

    // ---- sheds and dictionaries ------------------------------------------------------------------

    private int inStock(int shed) {
        return db.pigeons.where(p -> i(p, "shed") == shed && b(p, "inventory")).size();
    }

    private Object shedList(StubServer.Req r) {
        int coach = i(obj(r.body, "filters"), "coach_id");
        List<JsonObject> rows = db.sheds.where(x -> s(x, "pigeonry").equals(hid(r)) && (coach == 0 || i(x, "coach") == coach)
                && (match(x, s(r.body, "query"), "name", "description") || db.nick(i(x, "coach")).contains(s(r.body, "query").trim())));
        JsonObject pg = pageOf(r, rows, x -> o("id", i(x, "id"), "hut", i(x, "hut"), "name", s(x, "name"), "count", inStock(i(x, "id")),
                "description", s(x, "description"), "coach", i(x, "coach"), "coach_name", db.nick(i(x, "coach"))));
        pg.addProperty("pigeon_total", db.pigeons.where(p -> s(p, "pigeonry").equals(hid(r)) && b(p, "inventory")).size());
        return pg;
    }

    private Object saveShed(StubServer.Req r, JsonObject shed) {
        String name = s(r.body, "name");
        if (name.isEmpty()) throw err(1000, "请输入鸽棚名称");
        for (JsonObject x : db.sheds.of(hid(r))) if (x != shed && s(x, "name").equals(name)) throw err(1000, "鸽棚名称已存在");
        if (shed == null) shed = db.sheds.add(o("pigeonry", hid(r)));
        copy(shed, r.body, "name", "hut", "coach", "description");
        return "ok";
    }

    private Object saveDict(StubServer.Req r, JsonObject d) {
        String kind = s(r.body, "kind"), name = s(r.body, "name");
        if (!Store.DICT.containsValue(kind)) throw err(1000, "字典类型不存在");
        if (name.isEmpty()) throw err(1000, "请输入名称");
        if (db.dictId(hid(r), kind, name) > 0 && (d == null || i(d, "id") != db.dictId(hid(r), kind, name))) throw err(1000, "该字典已存在");
        if (d == null) d = db.dicts.add(o("pigeonry", hid(r), "system", false, "operate", true));
        copy(d, r.body, "kind", "name", "description");
        return "保存成功";
    }

    private Object lookup(StubServer.Req r) {
        String house = hid(r), q = s(r.body, "query");
        JsonObject out = new JsonObject();
        for (String key : strs(r.body, "kind")) {
            List<JsonObject> l = new ArrayList<>();
            if (Store.DICT.containsKey(key)) {
                for (JsonObject d : db.dicts.of(house))
                    if (s(d, "kind").equals(Store.DICT.get(key)) && match(d, q, "name"))
                        l.add(o("label", s(d, "name"), "value", key.equals("kind") || key.equals("source") ? s(d, "name") : i(d, "id")));
            } else if (key.equals("sale_state")) {
                for (int k = 0; k < SALE.length; k++) l.add(o("label", SALE[k], "value", k));
            } else if (key.equals("country")) {
                for (String c : new String[]{"CHN", "BEL", "NED", "GER", "FRA", "GBR"}) l.add(o("label", c, "value", c));
            } else if (key.equals("area")) {
                String[] prov = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东"};
                for (int k = 0; k < prov.length; k++) l.add(o("label", String.format("%02d", k + 1), "value", prov[k]));
            } else if (key.equals("shed")) {
                for (JsonObject x : db.sheds.of(house))
                    if (match(x, q, "name"))
                        l.add(o("label", s(x, "name"), "value", i(x, "id"), "id", i(x, "id"), "coach", db.nick(i(x, "coach")), "lock", false, "state", ""));
            } else if (key.equals("user") || key.equals("coach")) {
                for (JsonObject m : db.members.of(house)) {
                    String nick = db.nick(i(m, "user_id"));
                    if (q.isEmpty() || nick.contains(q)) l.add(o("label", nick, "value", i(m, "user_id")));
                }
            } else if (key.equals("role")) {
                for (JsonObject x : db.roles.of(house)) l.add(o("label", s(x, "name"), "value", i(x, "id"), "system", b(x, "system")));
            } else if (key.equals("pigeon")) {
                for (JsonObject p : db.pigeons.of(house))
                    if (match(p, q, "gid", "name"))
                        l.add(o("label", s(p, "gid"), "value", i(p, "id"), "id", i(p, "id"), "gid", s(p, "gid"),
                                "pair_state", paired(p) ? "已配对" : "未配对", "sale_state", sale(p), "shed", db.shedName(i(p, "shed"))));
            }
            int size = i(r.body, "size", 100), from = (Math.max(1, i(r.body, "page", 1)) - 1) * size;
            out.add(key, arr(l.subList(Math.min(from, l.size()), Math.min(l.size(), from + size))));
        }
        return out;
    }

    private Object pedigreeTexts(StubServer.Req r) {
        List<JsonElement> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject p : db.pigeons.rows) {
            String t = s(p, "blood_book_content");
            if (!t.isEmpty() && match(p, s(r.body, "query"), "blood_book_content", "gid", "name") && seen.add(t)) l.add(new JsonPrimitive(t));
        }
        return page(l, i(r.body, "page", 1), i(r.body, "size", 50));
    }

    // ---- pigeons ------------------------------------------------------------------------------

    private JsonObject stockRow(JsonObject p) {
        return o("id", i(p, "id"), "name", s(p, "name"), "gid", s(p, "gid"), "gender", s(p, "gender"), "band", db.dictName(i(p, "band")),
                "health", s(p, "health"), "feather", db.dictName(i(p, "feather")), "blood", db.dictName(i(p, "blood")),
                "picture", s(p, "photo1"), "sale_state", sale(p), "shed", db.shedName(i(p, "shed")));
    }

    private JsonObject searchRow(JsonObject p) {
        JsonObject x = stockRow(p);
        x.remove("sale_state");
        x.addProperty("pair", paired(p) ? "已配对" : "");
        x.addProperty("inventory", b(p, "inventory"));
        x.addProperty("sale", sale(p));
        return x;
    }

    private JsonObject dataBean(JsonObject p) {
        JsonObject pg = o("ireason_name", db.dictName(i(p, "ireason")), "shed_name", db.shedName(i(p, "shed")),
                "usage_name", db.dictName(i(p, "usage")), "feather_name", db.dictName(i(p, "feather")),
                "band_name", db.dictName(i(p, "band")), "eyes_name", db.dictName(i(p, "eyes")), "blood_name", db.dictName(i(p, "blood")));
        copy(pg, p, "name", "photo1", "photo2", "photo3", "photo4", "comment", "gid", "father_gid", "father", "mother", "mother_gid",
                "deputy", "origin", "kind", "inventory", "compyear", "rering", "snare", "usage", "ireason", "feather", "band", "eyes",
                "blood", "gender", "shed");
        int st = i(p, "sale_state");
        return o("id", i(p, "id"), "pigeon", pg, "price", o("sale_state", st, "recommend_price", d(p, "recommend_price", 0),
                "intro_price", d(p, "intro_price", 0), "presell_price", d(p, "presell_price", 0), "trans_price", d(p, "trans_price", 0),
                "sale_state_name", st >= 0 && st < SALE.length ? SALE[st] : "", "comment", s(p, "price_comment")));
    }

    private JsonObject savePigeon(StubServer.Req r, JsonObject p) {
        JsonObject pg = obj(r.body, "pigeon"), pr = obj(r.body, "price");
        // The app's edit form sends no gid: an update without one keeps the stored ring.
        String gid = (p != null && !has(pg, "gid") ? s(p, "gid") : s(pg, "gid")).trim();
        if (gid.isEmpty()) throw err(1000, "请输入环号");
        JsonObject same = db.pigeonByGid(hid(r), gid);
        if (same != null && same != p) throw err(1000, "环号已存在");
        boolean created = p == null, wasIn = p != null && b(p, "inventory");
        if (created) p = db.pigeons.add(o("pigeonry", hid(r), "health", "健康", "fertility", "正常", "state", 0, "oreason", -1, "star", "", "channel", ""));
        copy(p, pg, "name", "photo1", "photo2", "photo3", "photo4", "comment", "gid", "father_gid", "father", "mother", "mother_gid",
                "deputy", "origin", "kind", "inventory", "compyear", "rering", "snare", "usage", "ireason", "feather", "band", "eyes",
                "blood", "gender", "shed");
        p.addProperty("gid", gid);
        for (String parent : new String[]{"father", "mother"}) {
            JsonObject par = s(pg, parent).matches("\\d+") ? db.pigeons.get(Integer.parseInt(s(pg, parent))) : null;
            if (par != null && s(par, "pigeonry").equals(hid(r))) p.addProperty(parent + "_gid", s(par, "gid"));
        }
        copy(p, pr, "sale_state", "recommend_price", "intro_price", "presell_price", "trans_price");
        if (pr.has("comment")) p.add("price_comment", pr.get("comment"));
        if (!has(p, "inventory")) p.addProperty("inventory", true);
        if (b(p, "inventory") != wasIn || created) {
            if (b(p, "inventory")) p.addProperty("state", 0);
            if (b(p, "inventory") || !created) db.stockEvent(p, b(p, "inventory") ? "in" : "out", i(p, "ireason"));
        }
        db.log(p, r.uid(), b(p, "inventory") ? "在棚" : "不在棚", created ? "创建信鸽 " + gid : "编辑信鸽信息");
        return p;
    }

    private Object stockMove(StubServer.Req r) {
        String way = s(r.body, "way");
        List<JsonObject> ps = new ArrayList<>();
        if ("total".equals(way)) {
            int src = i(r.body, "source");
            String g = s(r.body, "gender");
            ps = db.pigeons.where(p -> i(p, "shed") == src && b(p, "inventory") && (g.isEmpty() || s(p, "gender").equals(g)));
        } else for (int id : ints(r.body, "ids")) ps.add(pigeon(r, id));
        if (ps.isEmpty()) throw err(1000, "没有可操作的信鸽");
        int target = i(r.body, "target"), reason = i(r.body, "ireason");
        if (!"out".equals(way)) db.sheds.need(target, "目标鸽棚");
        for (JsonObject p : ps) {
            String from = db.shedName(i(p, "shed"));
            switch (way) {
                case "move":
                case "total":
                    p.addProperty("shed", target);
                    if (has(r.body, "usage") && i(r.body, "usage") > 0) p.addProperty("usage", i(r.body, "usage"));
                    if (has(r.body, "compyear")) p.addProperty("compyear", s(r.body, "compyear"));
                    db.log(p, r.uid(), "在棚", "调棚：" + from + " → " + db.shedName(target), s(r.body, "comment"));
                    break;
                case "in":
                    p.addProperty("shed", target);
                    p.addProperty("inventory", true);
                    p.addProperty("ireason", reason);
                    p.addProperty("state", 0);
                    db.stockEvent(p, "in", reason);
                    db.log(p, r.uid(), "在棚", "入库：" + db.dictName(reason) + " → " + db.shedName(target), s(r.body, "comment"));
                    break;
                case "out":
                    p.addProperty("inventory", false);
                    p.addProperty("oreason", reason);
                    int st = Arrays.asList(OldApi.STATES).indexOf(db.dictName(reason));
                    p.addProperty("state", st > 0 ? st : 3);
                    if ("出售".equals(db.dictName(reason))) p.addProperty("sale_state", 3);
                    db.stockEvent(p, "out", reason);
                    db.log(p, r.uid(), "不在棚", "出库：" + db.dictName(reason), s(r.body, "comment"));
                    break;
                default:
                    throw err(1000, "不支持的操作: " + way);
            }
        }
        return "ok";
    }

    private Object search(StubServer.Req r) {
        JsonObject f = obj(r.body, "filters");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : filter(db.pigeons.of(hid(r)), r, "gid", "name")) {
            if (!in(f, "shed", s(p, "shed")) || !in(f, "gender", s(p, "gender")) || !in(f, "inventory", b(p, "inventory") ? "1" : "0")
                    || !in(f, "price__sale_state", s(p, "sale_state")) || !in(f, "band", s(p, "band"))) continue;
            List<String> price = strs(f, "price__presell_price");
            double pp = d(p, "presell_price", 0);
            if (price.size() == 2 && (pp < Double.parseDouble(price.get(0)) || pp > Double.parseDouble(price.get(1)))) continue;
            rows.add(p);
        }
        return pageOf(r, rows, this::searchRow);
    }

    /** A list filter: empty or absent lets everything through; numbers compare as whole numbers. */
    private static boolean in(JsonObject f, String key, String value) {
        List<String> want = strs(f, key);
        if (want.isEmpty()) return true;
        for (String w : want) if (w.equals(value) || w.replaceAll("\\.0$", "").equals(value.replaceAll("\\.0$", ""))) return true;
        return false;
    }

    private JsonObject detail(JsonObject p) {
        JsonObject base = dataBean(p).getAsJsonObject("pigeon");
        JsonObject fa = db.father(p);
        int cy = i(p, "compyear");
        base.addProperty("id", i(p, "id"));
        base.addProperty("band", db.dictName(i(p, "band")));
        base.addProperty("blood", db.dictName(i(p, "blood")));
        base.addProperty("eyes", db.dictName(i(p, "eyes")));
        base.addProperty("feather", db.dictName(i(p, "feather")));
        base.addProperty("usage", i(p, "usage"));
        base.addProperty("compyear", cy);
        base.addProperty("age", cy > 0 && cy <= year() ? (year() - cy) + "岁" : "");
        base.addProperty("father", fa == null ? 0 : i(fa, "id"));
        base.addProperty("mother", s(p, "mother_gid"));
        base.addProperty("code", s(p, "gid"));
        base.addProperty("deleted", false);
        base.addProperty("health", s(p, "health"));
        base.addProperty("fertility", s(p, "fertility"));
        base.addProperty("ctime", s(p, "ctime"));
        base.addProperty("sale_state", i(p, "sale_state"));
        base.addProperty("sale_state_name", sale(p));
        base.addProperty("presell_price", l(p, "presell_price"));
        base.addProperty("recommend_price", l(p, "recommend_price"));
        base.addProperty("intro_price", l(p, "intro_price"));
        base.addProperty("trans_price", l(p, "trans_price"));
        base.addProperty("trans_count", db.orders.where(x -> i(x, "pigeon") == i(p, "id")).size());
        base.addProperty("pigeon_comment", s(p, "comment"));
        base.addProperty("review_comment", "");
        base.add("review_tags", a());
        base.addProperty("pair", paired(p) ? "已配对" : "未配对");
        List<JsonObject> info = Arrays.asList(o("label", "环号", "value", s(p, "gid")), o("label", "鸽名", "value", s(p, "name")),
                o("label", "性别", "value", s(p, "gender")), o("label", "血统", "value", db.dictName(i(p, "blood"))),
                o("label", "鸽棚", "value", db.shedName(i(p, "shed"))));
        List<JsonObject> orders = new ArrayList<>(), breed = new ArrayList<>(), fitness = new ArrayList<>(), pedigree = new ArrayList<>();
        for (JsonObject x : db.orders.where(x -> i(x, "pigeon") == i(p, "id")))
            orders.add(o("id", i(x, "id"), "buyer_name", s(x, "buyer_name"), "buyer_phone", s(x, "buyer_phone"),
                    "buyer_province", s(x, "buyer_province"), "buyer_city", s(x, "buyer_city"), "total_amount", i(x, "total_amount"),
                    "state", s(x, "state"), "sale_platform", s(x, "sale_platform")));
        for (JsonObject x : db.pairs.where(x -> i(x, "male") == i(p, "id") || i(x, "female") == i(p, "id"))) {
            List<JsonObject> eg = db.eggs.where(e -> i(e, "pair") == i(x, "id"));
            int cnt = 0, bad = 0;
            for (JsonObject e : eg) {
                cnt += i(e, "count");
                bad += i(e, "bad");
            }
            breed.add(o("id", i(x, "id"), "shed", db.shedName(i(x, "shed")), "pair_date", s(x, "pair_date"), "split_date", s(x, "split_date"),
                    "male", gidOf(i(x, "male")), "female", gidOf(i(x, "female")), "egg_batch", eg.size(), "egg_count", cnt,
                    "ring_count", db.rings.where(g -> i(g, "pair") == i(x, "id")).size(), "bad_egg_count", bad,
                    "state", b(x, "separate") ? "已拆对" : "配对中", "reason", s(x, "reason"), "comment", s(x, "comment"), "coach", db.nick(i(x, "coach"))));
        }
        for (JsonObject h : db.health.where(h -> i(h, "pigeon") == i(p, "id")))
            fitness.add(o("id", i(h, "id"), "comment", s(h, "comment"), "diagnose_name", s(h, "diagnose_name"), "diseased_name", s(h, "diseased_name"),
                    "recover_date", s(h, "recover_date"), "recovered", b(h, "recovered"), "sick_date", s(h, "sick_date")));
        ancestors(p, "", pedigree);
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject x : db.logs.where(x -> i(x, "pigeon") == i(p, "id")))
            logs.add(o("date", s(x, "date"), "operation", String.join("；", strs(x, "value")), "user", s(x, "user"), "diff", a()));
        return o("pedigree", url(s(p, "pedigree")), "poster", url(s(p, "poster")), "base", base, "info", info, "order", orders,
                "tournament", has(p, "tournament") ? p.get("tournament") : a(), "breed", breed,
                "pedigree_list", pedigree, "blood", relatives(p), "fitness", fitness, "preview_log", logs);
    }

    private String gidOf(int id) {
        JsonObject p = db.pigeons.get(id);
        return p == null ? "" : s(p, "gid");
    }

    /** Self, parents, grandparents and great-grandparents in pedigree order; path is like "父母". */
    private void ancestors(JsonObject p, String path, List<JsonObject> out) {
        out.add(self(p, relName(path)));
        if (path.length() >= 3) return;
        for (String w : new String[]{"father", "mother"}) {
            String sub = path + (w.equals("father") ? "父" : "母");
            JsonObject x = w.equals("father") ? db.father(p) : db.mother(p);
            if (x != null) ancestors(x, sub, out);
            else if (!s(p, w + "_gid").isEmpty())
                out.add(o("gid", s(p, w + "_gid"), "relation", relName(sub), "gender", w.equals("father") ? "雄性" : "雌性"));
        }
    }

    private static String relName(String path) {
        switch (path.length()) {
            case 0:
                return "本鸽";
            case 1:
                return path + "亲";
            case 2:
                return (path.charAt(0) == '父' ? "祖" : "外祖") + path.charAt(1);
            default:
                return (path.charAt(0) == '父' ? "曾祖" : "外曾祖") + path.charAt(path.length() - 1);
        }
    }

    /** Known ancestors and descendants, for the inheritance lists of both generations. */
    List<JsonObject> relatives(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> anc = new ArrayList<>();
        ancestors(p, "", anc);
        for (JsonObject a : anc.subList(1, anc.size())) {
            JsonObject x = has(a, "id") ? db.pigeons.get(i(a, "id")) : null;
            if (x != null) l.add(relRow(x, s(a, "relation")));
        }
        for (JsonObject c : children(p)) {
            l.add(relRow(c, "子代"));
            for (JsonObject g : children(c)) l.add(relRow(g, "孙代"));
        }
        return l;
    }

    private List<JsonObject> children(JsonObject p) {
        String gid = s(p, "gid");
        return db.pigeons.where(x -> s(x, "pigeonry").equals(s(p, "pigeonry")) && (s(x, "father_gid").equals(gid) || s(x, "mother_gid").equals(gid)));
    }

    private JsonObject relRow(JsonObject x, String rel) {
        return o("band", db.dictName(i(x, "band")), "blood", db.dictName(i(x, "blood")), "gender", s(x, "gender"), "gid", s(x, "gid"),
                "id", i(x, "id"), "name", s(x, "name"), "relation", rel, "saleable", sale(x), "shed", db.shedName(i(x, "shed")),
                "state", i(x, "state"));
    }

    /** A pedigree node (BloodBookResponse.Data.Self). */
    private JsonObject self(JsonObject p, String rel) {
        return o("id", i(p, "id"), "gid", s(p, "gid"), "name", s(p, "name"), "gender", s(p, "gender"), "relation", rel,
                "blood", db.dictName(i(p, "blood")), "blood_id", i(p, "blood"), "feather", db.dictName(i(p, "feather")), "feather_id", i(p, "feather"),
                "eyes", db.dictName(i(p, "eyes")), "eyes_id", i(p, "eyes"), "blood_book_content", s(p, "blood_book_content"),
                "blood_book_picture", s(p, "photo1"), "code", s(p, "gid"), "intro_price", l(p, "intro_price"), "photo", s(p, "photo1"),
                "shed_id", i(p, "shed"), "snare", s(p, "snare"), "vaccine", a());
    }

    private Object bloodBook(StubServer.Req r, JsonObject p) {
        JsonObject h = house(r);
        int depth = i(h, "blood_template") == 2 ? 3 : 4;
        return o("info", o("address", s(h, "address"), "background", "", "contact", s(h, "contact"), "copyright", s(h, "name"),
                "logo", s(h, "logo"), "picture", s(p, "photo1"), "qrcode", "", "template", i(h, "blood_template")), "tree", node(p, "", 0, depth));
    }

    private JsonObject node(JsonObject p, String gid, int level, int depth) {
        JsonObject n = o("level", level, "self", p != null ? self(p, "") : o("gid", gid));
        if (p != null && level + 1 < depth) {
            if (!s(p, "father_gid").isEmpty()) n.add("father", node(db.father(p), s(p, "father_gid"), level + 1, depth));
            if (!s(p, "mother_gid").isEmpty()) n.add("mother", node(db.mother(p), s(p, "mother_gid"), level + 1, depth));
        }
        return n;
    }

    /** Generations 0..3 with 1, 2, 4 and 8 slots; slot (g,k) has parents (g+1,2k) and (g+1,2k+1). */
    private List<List<JsonObject>> flatTree(JsonObject p) {
        List<List<JsonObject>> rows = new ArrayList<>();
        List<JsonObject> cur = Collections.singletonList(p);
        for (int g = 0; g < 4; g++) {
            List<JsonObject> row = new ArrayList<>(), next = new ArrayList<>();
            for (JsonObject x : cur) {
                boolean real = x != null && has(x, "pigeonry");
                row.add(real ? self(x, "") : x != null ? x : o());
                next.add(real ? parentOrStub(x, "father") : null);
                next.add(real ? parentOrStub(x, "mother") : null);
            }
            rows.add(row);
            cur = next;
        }
        return rows;
    }

    private JsonObject parentOrStub(JsonObject p, String which) {
        JsonObject x = which.equals("father") ? db.father(p) : db.mother(p);
        if (x != null) return x;
        String gid = s(p, which + "_gid");
        return gid.isEmpty() ? null : o("gid", gid, "gender", which.equals("father") ? "雄性" : "雌性");
    }

    /**
     * Saves a pedigree grid (flatmap update or OCR save): every slot with a ring becomes or updates a
     * pigeon, and each slot's parents are set from the next generation. Returns notes, empty on success.
     */
    private Object saveTree(StubServer.Req r, JsonArray tree, boolean ocr) {
        List<String> notes = new ArrayList<>();
        if (tree.size() == 0 || !tree.get(0).isJsonArray() || tree.get(0).getAsJsonArray().size() == 0) throw err(1000, "血统数据为空");
        JsonElement first = tree.get(0).getAsJsonArray().get(0);
        JsonObject root = first.isJsonObject() ? first.getAsJsonObject() : new JsonObject();
        if (s(root, "gid").trim().isEmpty() && db.pigeons.get(i(root, "id")) == null) throw err(1000, "请填写本鸽环号");
        List<List<JsonObject>> recs = new ArrayList<>();
        for (int g = 0; g < tree.size(); g++) {
            List<JsonObject> row = new ArrayList<>();
            JsonArray slots = tree.get(g).isJsonArray() ? tree.get(g).getAsJsonArray() : new JsonArray();
            for (int k = 0; k < slots.size(); k++) {
                JsonObject slot = slots.get(k).isJsonObject() ? slots.get(k).getAsJsonObject() : new JsonObject();
                row.add(slotPigeon(r, slot, g, k, ocr, notes));
            }
            recs.add(row);
        }
        for (int g = 0; g + 1 < recs.size(); g++)
            for (int k = 0; k < recs.get(g).size(); k++) {
                JsonObject c = recs.get(g).get(k);
                if (c == null) continue;
                List<JsonObject> up = recs.get(g + 1);
                for (int w = 0; w < 2; w++) {
                    JsonObject par = 2 * k + w < up.size() ? up.get(2 * k + w) : null;
                    if (par != null || !ocr) c.addProperty(w == 0 ? "father_gid" : "mother_gid", par == null ? "" : s(par, "gid"));
                }
            }
        db.log(recs.get(0).get(0), r.uid(), "在棚", ocr ? "血统书识别入库" : "编辑血统");
        return notes;
    }

    private JsonObject slotPigeon(StubServer.Req r, JsonObject slot, int g, int k, boolean ocr, List<String> notes) {
        String gid = s(slot, "gid").trim();
        JsonObject p = has(slot, "id") && i(slot, "id") > 0 ? db.pigeons.get(i(slot, "id")) : null;
        if (p != null && !gid.isEmpty() && !gid.equals(s(p, "gid"))) p = null;
        if (p == null) p = db.pigeonByGid(hid(r), gid);
        if (gid.isEmpty() && p == null) return null;
        if (p == null) {
            boolean root = g == 0;
            p = db.pigeons.add(o("pigeonry", hid(r), "gid", gid, "gender", root ? "未知" : k % 2 == 0 ? "雄性" : "雌性",
                    "inventory", ocr && root, "shed", -1, "band", -1, "usage", -1, "ireason", -1, "oreason", -1, "sale_state", 0,
                    "health", "健康", "fertility", "正常", "state", ocr && root ? 0 : 3, "father_gid", "", "mother_gid", "",
                    "compyear", gid.length() >= 7 ? gid.substring(3, 7).replaceAll("\\D", "") : "", "star", "", "channel", ""));
            if (ocr && root) db.stockEvent(p, "in", -1);
            db.log(p, r.uid(), b(p, "inventory") ? "在棚" : "不在棚", "由血统书创建 " + gid);
        } else if (ocr) notes.add(gid + "已存在，已更新");
        for (String[] m : new String[][]{{"name", "name"}, {"gender", "gender"}, {"blood_id", "blood"}, {"feather_id", "feather"},
                {"eyes_id", "eyes"}, {"shed_id", "shed"}, {"blood_book_content", "blood_book_content"}, {"photo", "photo1"}})
            if (has(slot, m[0]) && !s(slot, m[0]).isEmpty()) p.add(m[1], slot.get(m[0]).deepCopy());
        // OCR slots carry the picked labels (OcrListEditActivity fills no *_id)
        for (String[] m : new String[][]{{"blood", "血统"}, {"feather", "羽色"}, {"eyes", "眼砂"}})
            if (ocr && !s(slot, m[0]).isEmpty()) p.addProperty(m[0], db.dictId(hid(r), m[1], s(slot, m[0])));
        for (JsonObject x : db.sheds.of(hid(r))) if (ocr && s(x, "name").equals(s(slot, "shed"))) p.addProperty("shed", i(x, "id"));
        return p;
    }

    private JsonObject ocrRow(JsonObject p) {
        return o("id", i(p, "id"), "name", s(p, "name"), "gid", s(p, "gid"), "gender", s(p, "gender"), "color", db.dictName(i(p, "feather")),
                "kind", s(p, "kind"), "blood", db.dictName(i(p, "blood")), "blood_id", i(p, "blood"), "shed", db.shedName(i(p, "shed")),
                "shed_id", i(p, "shed"), "eyes", db.dictName(i(p, "eyes")), "eyes_id", i(p, "eyes"), "feather", db.dictName(i(p, "feather")),
                "feather_id", i(p, "feather"), "blood_book_content", s(p, "blood_book_content"), "ocr_blood_book_content", "",
                "exist_blood_book_content", s(p, "blood_book_content"), "exist", true);
    }

    // ---- breeding ----------------------------------------------------------------------------

    private JsonObject task(StubServer.Req r, JsonObject t) {
        if (s(r.body, "name").isEmpty()) throw err(1000, "请输入任务名称");
        copy(t, r.body, "name", "year", "start", "end", "comment");
        return t;
    }

    private Object pairList(StubServer.Req r) {
        String q = s(r.body, "query"), type = s(r.body, "query_type");
        JsonObject f = obj(r.body, "filters");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : db.pairs.where(x -> i(x, "task") == i(r.body, "task"))) {
            String hay = "coach".equals(type) ? db.nick(i(x, "coach")) : "shed".equals(type) ? db.shedName(i(x, "shed"))
                    : gidOf(i(x, "male")) + " " + gidOf(i(x, "female"));
            if (!q.isEmpty() && !hay.contains(q)) continue;
            if (has(f, "separate") && b(f, "separate") != b(x, "separate")) continue;
            int eggs = db.eggs.where(e -> i(e, "pair") == i(x, "id")).size(), rings = db.rings.where(e -> i(e, "pair") == i(x, "id")).size();
            if (has(f, "egg_count") && (i(f, "egg_count") > 0) != (eggs > 0)) continue;
            if (has(f, "ring_count") && (i(f, "ring_count") > 0) != (rings > 0)) continue;
            if (!inRange(f, "pair_date", s(x, "pair_date")) || !inRange(f, "split_date", s(x, "split_date"))) continue;
            JsonObject m = db.pigeons.get(i(x, "male")), fe = db.pigeons.get(i(x, "female"));
            rows.add(o("id", i(x, "id"), "task_id", i(x, "task"), "male", gidOf(i(x, "male")), "female", gidOf(i(x, "female")),
                    "male_gender", m == null ? "" : s(m, "gender"), "female_gender", fe == null ? "" : s(fe, "gender"),
                    "pair_date", s(x, "pair_date"), "separate", b(x, "separate"), "shed", db.shedName(i(x, "shed"))));
        }
        return pageOf(r, rows, x -> x);
    }

    private static boolean inRange(JsonObject f, String key, String date) {
        List<String> range = strs(f, key);
        return range.size() != 2 || (!date.isEmpty() && date.compareTo(range.get(0)) >= 0 && date.compareTo(range.get(1)) <= 0);
    }

    private void savePair(StubServer.Req r, JsonObject p) {
        JsonObject m = db.pigeons.get(i(r.body, "male")), f = db.pigeons.get(i(r.body, "female"));
        if (m == null || f == null) throw err(1000, "请选择雄鸽和雌鸽");
        copy(p, r.body, "male", "female", "shed", "coach", "score", "focus", "children_trend", "children_price", "nominate", "comment", "pair_date");
    }

    private JsonObject pairDetail(JsonObject x) {
        JsonObject out = o("id", i(x, "id"), "task_id", i(x, "task"), "shed", i(x, "shed"), "shed_name", db.shedName(i(x, "shed")),
                "separate", b(x, "separate"), "coach", i(x, "coach"), "coach_name", db.nick(i(x, "coach")),
                "egg_batch", String.valueOf(db.eggs.where(e -> i(e, "pair") == i(x, "id")).size()));
        copy(out, x, "comment", "pair_date", "split_date", "reason", "score", "focus", "children_trend", "children_price", "nominate");
        for (String sex : new String[]{"male", "female"}) {
            JsonObject p = db.pigeons.get(i(x, sex));
            out.addProperty(sex, i(x, sex));
            out.addProperty(sex + "_gid", p == null ? "" : s(p, "gid"));
            out.addProperty(sex + "_gender", p == null ? "" : s(p, "gender"));
            out.addProperty(sex + "_name", p == null ? "" : s(p, "name"));
            out.addProperty(sex + "_saleable", p == null ? "" : sale(p));
            out.addProperty(sex + "_shed", p == null ? "" : db.shedName(i(p, "shed")));
        }
        return out;
    }

    private Object createRing(StubServer.Req r) {
        JsonObject pair = db.pairs.need(i(r.body, "pair"), "配对记录");
        String gid = s(r.body, "gid").trim();
        if (gid.isEmpty()) throw err(1000, "请输入环号");
        if (db.pigeonByGid(hid(r), gid) != null) throw err(1000, "环号已存在");
        int ir = db.dictId(hid(r), "入库原因", "自繁");
        JsonObject p = db.pigeons.add(o("pigeonry", hid(r), "gid", gid, "name", "", "gender", "未知", "father_gid", gidOf(i(pair, "male")),
                "mother_gid", gidOf(i(pair, "female")), "shed", i(r.body, "shed"), "snare", s(r.body, "snare"),
                "compyear", s(r.body, "compyear"), "usage", i(r.body, "usage", -1), "rering", b(r.body, "rering") ? 1 : 0,
                "inventory", true, "ireason", ir, "oreason", -1, "band", -1, "sale_state", 0, "health", "健康", "fertility", "正常",
                "state", 0, "origin", "自繁", "star", "", "channel", ""));
        db.stockEvent(p, "in", ir);
        db.log(p, r.uid(), "在棚", "套环入库 " + gid);
        JsonObject ring = db.rings.add(o("pigeonry", hid(r), "task", i(pair, "task"), "pair", i(pair, "id"), "gid", gid, "pigeon", i(p, "id"),
                "ireason", "自繁", "price", 0, "comment", "", "utime", now()));
        copy(ring, r.body, "shed", "snare", "compyear", "usage", "rering");
        ring.addProperty("location", i(r.body, "shed"));
        return "保存成功";
    }

    private JsonObject ringRow(JsonObject x) {
        JsonObject out = x.deepCopy();
        out.remove("pigeonry");
        out.addProperty("rering", b(x, "rering"));
        out.addProperty("compyear", s(x, "compyear"));
        out.addProperty("shed_name", db.shedName(i(x, "shed")));
        out.addProperty("location_name", db.shedName(i(x, "location")));
        out.addProperty("usage_name", db.dictName(i(x, "usage")));
        return out;
    }

    // ---- shares -----------------------------------------------------------------------------

    private JsonObject shareRow(JsonObject x) {
        List<String> gids = new ArrayList<>();
        for (int id : ints(x, "pigeons")) gids.add(gidOf(id));
        JsonObject h = db.house(s(x, "pigeonry"));
        return o("id", i(x, "id"), "code", s(x, "code"), "pigeonry", s(h, "name"), "used", b(x, "used"), "system", b(x, "system"),
                "expire_time", time(l(x, "expire")), "creator", i(x, "creator"), "creator_name", db.nick(i(x, "creator")),
                "comment", s(x, "comment"), "ctime", s(x, "ctime"), "pigeons", x.get("pigeons"), "gids", gids);
    }

    private JsonObject share(StubServer.Req r) {
        for (JsonObject x : db.shares.rows)
            if (s(x, "code").equals(s(r.body, "code"))) {
                if (l(x, "expire") < System.currentTimeMillis()) throw err(1000, "分享码已过期");
                return x;
            }
        throw err(1000, "分享码不存在");
    }

    private Object shareDetail(JsonObject x) {
        JsonObject out = shareRow(x);
        List<JsonObject> ps = new ArrayList<>();
        for (int id : ints(x, "pigeons")) {
            JsonObject p = db.pigeons.get(id);
            if (p != null)
                ps.add(o("gid", s(p, "gid"), "name", s(p, "name"), "gender", s(p, "gender"), "blood_name", db.dictName(i(p, "blood"))));
        }
        out.add("pigeons", el(ps));
        out.remove("gids");
        return out;
    }

    private Object acceptShare(StubServer.Req r) {
        JsonObject x = share(r);
        if (b(x, "used")) throw err(1000, "分享码已被使用");
        String house = hid(r);
        int n = 0;
        for (int id : ints(x, "pigeons")) {
            JsonObject p = db.pigeons.get(id);
            if (p == null || db.pigeonByGid(house, s(p, "gid")) != null) continue;
            JsonObject c = p.deepCopy();
            c.remove("id");
            c.remove("ctime");
            c.addProperty("pigeonry", house);
            c.addProperty("shed", -1);
            c.addProperty("inventory", true);
            for (String k : new String[]{"band", "blood", "feather", "eyes", "usage", "ireason", "oreason"})
                c.addProperty(k, db.dictId(house, kindOf(k), db.dictName(i(p, k))));
            db.pigeons.add(c);
            db.stockEvent(c, "in", i(c, "ireason"));
            db.log(c, r.uid(), "在棚", "通过分享码 " + s(x, "code") + " 添加");
            n++;
        }
        if (n == 0) throw err(1000, "分享的信鸽已全部存在");
        x.addProperty("used", true);
        return o("task_id", i(x, "id"));
    }

    private static String kindOf(String field) {
        return Store.DICT.get(field.equals("eyes") ? "eye" : field);
    }

    // ---- statistics --------------------------------------------------------------------------

    private Object stockOverview(StubServer.Req r) {
        String h = hid(r);
        List<JsonObject> ps = db.pigeons.where(p -> s(p, "pigeonry").equals(h));
        int in = 0;
        for (JsonObject p : ps) if (b(p, "inventory")) in++;
        int[] c = new int[4];
        for (JsonObject e : db.stock.of(h)) {
            int k = (s(e, "way").equals("in") ? 0 : 2) + (s(e, "date").equals(day(0)) ? 0 : s(e, "date").equals(day(-1)) ? 1 : -9);
            if (k >= 0) c[k]++;
        }
        return o("total", ps.size(), "total_in", in, "total_out", ps.size() - in, "day_in", c[0], "day_out", c[2],
                "difference_day_in", c[0] - c[1], "difference_day_out", c[2] - c[3]);
    }

    private static List<JsonObject> chart(Map<String, Integer> counts) {
        int total = 0;
        for (int v : counts.values()) total += v;
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet())
            l.add(o("name", e.getKey(), "value", e.getValue(),
                    "percent", total == 0 ? "0%" : String.format("%.1f%%", e.getValue() * 100.0 / total)));
        return l;
    }

    private Object stockData(StubServer.Req r) {
        String h = hid(r);
        Map<String, Integer> age = new LinkedHashMap<>(), ir = new LinkedHashMap<>(), or = new LinkedHashMap<>(), kind = new LinkedHashMap<>();
        for (JsonObject p : db.pigeons.where(p -> s(p, "pigeonry").equals(h))) {
            if (b(p, "inventory")) {
                int cy = i(p, "compyear"), a = cy > 0 ? year() - cy : -1;
                age.merge(a < 0 ? "未知" : a == 0 ? "当年鸽" : a + "年鸽", 1, Integer::sum);
                ir.merge(db.dictName(i(p, "ireason")).isEmpty() ? "其他" : db.dictName(i(p, "ireason")), 1, Integer::sum);
                kind.merge(s(p, "kind").isEmpty() ? "未知" : s(p, "kind"), 1, Integer::sum);
            } else {
                or.merge(db.dictName(i(p, "oreason")).isEmpty() ? "其他" : db.dictName(i(p, "oreason")), 1, Integer::sum);
            }
        }
        List<String> kinds = strs(r.body, "kind");
        JsonObject out = o("title", "");
        if (kinds.isEmpty() || kinds.contains("age")) out.add("age", el(chart(age)));
        if (kinds.isEmpty() || kinds.contains("ireason")) out.add("ireason", el(chart(ir)));
        if (kinds.isEmpty() || kinds.contains("oreason")) out.add("oreason", el(chart(or)));
        if (kinds.isEmpty() || kinds.contains("kind")) out.add("kind", el(chart(kind)));
        return out;
    }

    private List<JsonObject> ordersIn(StubServer.Req r, String prefix) {
        return db.orders.where(x -> s(x, "pigeonry").equals(hid(r)) && s(x, "date").startsWith(prefix));
    }

    private static double sum(List<JsonObject> l) {
        double t = 0;
        for (JsonObject x : l) t += d(x, "total_amount", 0);
        return t;
    }

    private Object orderOverview(StubServer.Req r) {
        String month = day(0).substring(0, 7);
        int y = year(), m = Integer.parseInt(month.substring(5));
        String last = m == 1 ? (y - 1) + "-12" : String.format("%d-%02d", y, m - 1);
        List<JsonObject> yr = ordersIn(r, String.valueOf(y)), mo = ordersIn(r, month), lm = ordersIn(r, last);
        Set<String> buyers = new HashSet<>();
        for (JsonObject x : yr) buyers.add(s(x, "buyer_phone"));
        return o("year_customer", buyers.size(), "year_price", sum(yr), "year_flock", yr.size(), "month_price", sum(mo),
                "month_flock", mo.size(), "difference_month_price", sum(mo) - sum(lm), "difference_month_flock", mo.size() - lm.size());
    }

    private Object orderData(StubServer.Req r) {
        boolean month = !"year".equals(s(r.body, "dimension"));
        List<JsonObject> l = ordersIn(r, month ? day(0).substring(0, 7) : day(0).substring(0, 4));
        Map<String, Integer> states = new LinkedHashMap<>();
        for (String st : new String[]{"正常", "未付清", "换货", "待换货", "退货", "仅退款"}) states.put(st, 0);
        Map<String, List<JsonObject>> prov = new LinkedHashMap<>();
        for (JsonObject x : l) {
            states.merge(s(x, "state"), 1, Integer::sum);
            prov.computeIfAbsent(s(x, "buyer_province"), k -> new ArrayList<>()).add(x);
        }
        List<JsonObject> po = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : prov.entrySet()) {
            Set<String> buyers = new HashSet<>();
            for (JsonObject x : e.getValue()) buyers.add(s(x, "buyer_phone"));
            po.add(o("name", e.getKey(), "order_count", e.getValue().size(), "order_amount", sum(e.getValue()) / 10000, "buyer_count", buyers.size()));
        }
        po.sort((a1, a2) -> Double.compare(d(a2, "order_amount", 0), d(a1, "order_amount", 0)));
        return o("state", chart(states), "province_order", po);
    }
}
