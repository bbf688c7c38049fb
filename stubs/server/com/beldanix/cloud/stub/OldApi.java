/*
 * Stand-in for the app's backend server, written for this project (not the real service).
 * Old API generation: every ApiEndpointService path under /api/coachapp/v1/ (GET with query
 * parameters, POST with JSON bodies). It works on the same pigeons and sheds as the new generation,
 * in the caller's first pigeon house. Old sheds are named shed_1 "A", shed_2 = hut, shed_3 = name.
 */
package com.beldanix.cloud.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beldanix.cloud.stub.J.*;

final class OldApi {
    /** Index = old "state" (model.AppConstants.states). */
    static final String[] STATES = {"在棚", "转赠", "已售", "外出", "淘汰", "死亡", "已参赛", "丢失", "拍卖出售", "参赛未回"};
    static final String[] KINDS = {"保姆鸽", "外籍鸽", "种鸽", "销售鸽", "参赛鸽", "未知"};
    static final String[] FERTILITY = {"正常", "不正常", "无法生育"};
    private final StubServer srv;
    private final Store db;
    private final NewApi newApi;

    OldApi(StubServer srv, NewApi newApi) {
        this.srv = srv;
        this.db = srv.db;
        this.newApi = newApi;
    }

    JsonElement handle(String path, StubServer.Req r) {
        boolean post = "POST".equals(r.method);
        switch (path) {
            case "account/verify":
                srv.sendSms(s(r.body, "phone"));
                return null;
            case "account/login": {
                String phone = s(r.body, "phone");
                srv.checkSms(phone, s(r.body, "verifycode"));
                JsonObject u = null;
                for (JsonObject x : db.users.rows) if (s(x, "mobile").equals(phone)) u = x;
                if (u == null) throw err(1002, "账号不存在");
                return o("name", s(u, "nickname"), "usertoken", db.newToken(i(u, "id")));
            }
            case "app/version":
                return version();
            default:
        }
        Integer uid = r.auth == null ? null : db.tokens.get(r.auth);
        r.user = uid == null ? null : db.users.get(uid);
        if (r.user == null) throw err(401, "请先登录");
        String h = house(r);
        switch (path) {
            case "account/info":
                return o("role", role(r), "name", s(r.user, "nickname"), "phone", s(r.user, "mobile"), "notice", 0);
            case "base/info": {
                List<String> perms = strs(db.member(r.uid(), h), "app_permissions"), items = new ArrayList<>();
                items.add("browse");
                if (perms.contains("新增信鸽:update")) items.add("edit");
                if (perms.contains("新增信鸽:delete")) items.add("delete");
                return o("name", s(r.user, "nickname"), "phone", s(r.user, "mobile"), "role", role(r),
                        "permissions", a(o("name", "预售信鸽", "code", "presell-pigeon", "items", items)));
            }
            case "account/notice":
                return a();
            case "search/coach/pigeons":
                return manageRows(stocked(h), r.q("query"));
            case "coach/pigeon": {
                String sex = "1".equals(r.q("kind")) || "hen".equals(r.q("kind")) ? "雌性" : "雄性";
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject p : stocked(h)) if (s(p, "gender").equals(sex)) l.add(p);
                return manageRows(l, r.q("query"));
            }
            case "search/pigeon":
                if (post) return searchPage(h, r);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject p : stocked(h)) if (r.qi("kind", 1) == 1 ? !"保姆鸽".equals(s(p, "kind")) : "保姆鸽".equals(s(p, "kind"))) l.add(p);
                return manageRows(l, r.q("query"));
            case "search/pigeon/attr": {
                List<String> names = new ArrayList<>();
                String kind = Store.DICT.get(r.q("kind"));
                for (JsonObject d : db.dicts.of(h)) if (s(d, "kind").equals(kind)) names.add(s(d, "name"));
                return el(names);
            }
            case "archive/pigeon":
                if (post) {
                    JsonObject p = gid(h, s(r.body, "gid"));
                    int g = i(r.body, "gender", 2);
                    p.addProperty("gender", g == 1 ? "雄性" : g == 0 ? "雌性" : "未知");
                    p.addProperty("eyes", dict(h, "眼砂", s(r.body, "eye")));
                    p.addProperty("feather", dict(h, "羽色", s(r.body, "feather")));
                    p.addProperty("band", dict(h, "识别环", s(r.body, "gname")));
                    p.addProperty("star", s(r.body, "star"));
                    db.log(p, r.uid(), STATES[i(p, "state")], "编辑鸽籍信息");
                    return null;
                }
                return detail(gid(h, r.q("gid")), r);
            case "archive/pigeon/presell": {
                JsonObject p = gid(h, s(r.body, "gid"));
                p.addProperty("channel", s(r.body, "channel"));
                p.addProperty("recommend_price", d(r.body, "recommend_price", 0));
                p.addProperty("presell_price", d(r.body, "price", 0));
                p.addProperty("price_comment", s(r.body, "note"));
                if (d(r.body, "price", 0) > 0 && i(p, "sale_state") != 3) p.addProperty("sale_state", 2);
                db.log(p, r.uid(), STATES[i(p, "state")], "编辑预售信息");
                return null;
            }
            case "archive/pigeon/bloodtree": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : newApi.relatives(gid(h, r.q("gid"))))
                    out.add(o("gid", s(x, "gid"), "name", s(x, "name"), "location", s(x, "shed"), "hierarchy", s(x, "relation"),
                            "blood", s(x, "blood"), "state", i(x, "state")));
                return el(out);
            }
            case "count":
                return o("count", stocked(h).size());
            case "count/blood":
                return counts(stocked(h), p -> db.dictName(i(p, "blood")));
            case "count/instore":
                return counts(db.pigeons.of(h), p -> STATES[Math.max(0, Math.min(STATES.length - 1, i(p, "state")))]);
            case "count/property": {
                String k = r.q("kind");
                Map<String, Integer> m = new LinkedHashMap<>();
                int other = 0;
                for (JsonObject p : stocked(h)) {
                    String v = k.equals("kind") ? s(p, "kind") : k.equals("health") || k.equals("fertility") ? s(p, k)
                            : db.dictName(i(p, k.equals("eye") ? "eyes" : k));
                    if (v.isEmpty()) other++;
                    else m.merge(v, 1, Integer::sum);
                }
                List<JsonObject> items = new ArrayList<>();
                for (Map.Entry<String, Integer> e : m.entrySet()) items.add(o("name", e.getKey(), "count", e.getValue()));
                return o("other", other, "items", items);
            }
            case "count/location": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject sh : db.sheds.of(h))
                    out.add(o("centre", s(db.house(h), "name"), "shed_1", "A", "shed_2", s(sh, "hut"), "shed_3", s(sh, "name"),
                            "count", inShed(i(sh, "id")).size()));
                return el(out);
            }
            case "shed/tree": {
                Map<String, Map<String, List<JsonObject>>> tree = new LinkedHashMap<>();
                for (JsonObject sh : db.sheds.of(h))
                    tree.computeIfAbsent("A", k -> new LinkedHashMap<>()).computeIfAbsent(s(sh, "hut"), k -> new ArrayList<>())
                            .add(o(s(sh, "name"), o("id", i(sh, "id"), "nums", inShed(i(sh, "id")).size())));
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<String, Map<String, List<JsonObject>>> e1 : tree.entrySet()) {
                    List<JsonObject> lvl2 = new ArrayList<>();
                    for (Map.Entry<String, List<JsonObject>> e2 : e1.getValue().entrySet()) lvl2.add(o(e2.getKey(), e2.getValue()));
                    out.add(o(e1.getKey(), lvl2));
                }
                return el(out);
            }
            case "shed/pigeons": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : inShed(r.qi("location_id", 0)))
                    rows.add(o("gid", s(p, "gid"), "blood", db.dictName(i(p, "blood")), "gname", db.dictName(i(p, "band")), "name", s(p, "name"),
                            "gender", gender(p), "feather", db.dictName(i(p, "feather")), "game", s(p, "game"), "thumbnail", s(p, "photo1"),
                            "saleable", saleable(p) != 1));
                return paged(rows, r.qi("page", 1), r.qi("page_size", 20), "pigeons");
            }
            case "archive/huts": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject sh : db.sheds.of(h))
                    out.add(o("id", i(sh, "id"), "shed_1", "A", "shed_2", s(sh, "hut"), "shed_3", s(sh, "name"), "number", i(sh, "nests")));
                return el(out);
            }
            case "archive/coaches": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject sh : db.sheds.of(h))
                    out.add(o("shed", hut(sh), "coaches", i(sh, "coach") > 0 ? a(db.nick(i(sh, "coach"))) : a()));
                return el(out);
            }
            case "archive/pigeons":
            case "archive/sellpigeons": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject p : stocked(h))
                    if (path.equals("archive/pigeons") || i(p, "sale_state") == 1 || i(p, "sale_state") == 2)
                        out.add(o("gid", s(p, "gid"), "name", s(p, "name"), "shed", location(p), "blood", db.dictName(i(p, "blood")),
                                "thumbnail", s(p, "photo1"), "deleted", 0));
                return el(out);
            }
            case "pigeon/state":
                for (JsonObject p : targets(h, r)) {
                    int st = i(r.body, "state");
                    boolean was = b(p, "inventory");
                    p.addProperty("state", st);
                    p.addProperty("inventory", st == 0);
                    if (was != (st == 0)) db.stockEvent(p, st == 0 ? "in" : "out", -1);
                    if (st == 2 || st == 8) p.addProperty("sale_state", 3);
                    db.log(p, r.uid(), STATES[Math.min(st, STATES.length - 1)], "状态变更：" + STATES[Math.min(st, STATES.length - 1)]);
                }
                return null;
            case "pigeon/location": {
                JsonObject target = null;
                for (JsonObject sh : db.sheds.of(h))
                    if (s(sh, "hut").equals(s(r.body, "shed_2")) && s(sh, "name").equals(s(r.body, "shed_3"))) target = sh;
                if (target == null) throw err(1000, "目标鸽棚不存在");
                for (JsonObject p : targets(h, r)) {
                    db.log(p, r.uid(), STATES[i(p, "state")], "调棚：" + location(p) + " → " + hut(target) + " " + s(r.body, "shed_4"));
                    p.addProperty("shed", i(target, "id"));
                    p.addProperty("nest", s(r.body, "shed_4"));
                }
                return null;
            }
            case "pigeon/health":
                for (JsonObject p : targets(h, r)) {
                    String kind = s(r.body, "kind"), ev = s(r.body, "event");
                    db.health.add(o("pigeon", i(p, "id"), "kind", kind, "info", s(r.body, "info"), "event", ev, "diagnose_name", kind,
                            "diseased_name", s(r.body, "info"), "sick_date", day(0), "recover_date", "", "recovered", false,
                            "comment", s(r.body, "info"), "operator", s(r.user, "nickname")));
                    if (!"3".equals(ev) && !"4".equals(ev)) p.addProperty("health", kind.isEmpty() ? "健康" : kind);
                }
                return null;
            case "pigeon/fertility":
                for (JsonObject p : targets(h, r)) {
                    String f = s(r.body, "fertility");
                    p.addProperty("fertility", f.matches("\\d") && Integer.parseInt(f) < FERTILITY.length ? FERTILITY[Integer.parseInt(f)] : f);
                }
                return null;
            case "pigeon/health/record": {
                JsonObject p = gid(h, r.q("gid"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : db.health.where(x -> i(x, "pigeon") == i(p, "id")))
                    rows.add(o("name", s(p, "name"), "desc", s(x, "info"), "pk", i(x, "id"), "kind", s(x, "kind"), "event", s(x, "event"),
                            "time", s(x, "ctime")));
                Collections.reverse(rows);
                return paged(rows, r.qi("page", 1), r.qi("page_size", 20), "items");
            }
            case "pigeon/state/record": {
                JsonObject p = gid(h, r.q("gid"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : db.logs.where(x -> i(x, "pigeon") == i(p, "id")))
                    rows.add(o("pk", i(x, "id"), "time", s(x, "date"), "state", s(x, "state"), "operator", s(x, "user")));
                Collections.reverse(rows);
                return paged(rows, r.qi("page", 1), r.qi("page_size", 20), "records");
            }
            case "pigeon/feature/info":
                return features(gid(h, r.q("gid")));
            case "update/pigeon/feature": {
                JsonObject p = gid(h, s(r.body, "gid")), f = features(p);
                if (has(r.body, "poster_image")) p.addProperty("poster", s(r.body, "poster_image"));
                if (has(r.body, "videos")) f.add("Videos", r.body.get("videos"));
                if (has(r.body, "info")) {
                    JsonObject card = r.body.getAsJsonObject("info");
                    // the posted card replaces the one of the same Description (selected false = cleared)
                    com.google.gson.JsonArray cards = f.getAsJsonArray("Cards"), kept = a();
                    boolean found = false;
                    for (JsonElement c : cards) {
                        boolean same = s(c.getAsJsonObject(), "Description").equals(s(card, "Description"));
                        kept.add(same ? card : c);
                        found |= same;
                    }
                    if (!found) kept.add(card);
                    f.add("Cards", kept);
                }
                return null;
            }
            case "pigeon/poster": {
                JsonObject out = o("poster_image", "");
                if (!r.q("gid").isEmpty()) out.addProperty("poster_image", newApi.url(s(gid(h, r.q("gid")), "poster")));
                else out = version();
                return out;
            }
            case "blood/book":
                return book(gid(h, r.q("gid")), 0);
            case "quest/missions":
                if (post) {
                    db.clockins.add(o("user", r.uid(), "mission", i(r.body, "pk"), "hut", s(r.body, "hut"), "date", day(0)));
                    return el("打卡成功");
                }
                return a(o("pk", 1, "name", "喂食"), o("pk", 2, "name", "清扫"), o("pk", 3, "name", "训放"));
            case "quest/huts": {
                List<String> huts = new ArrayList<>();
                for (JsonObject sh : db.sheds.of(h)) huts.add(hut(sh));
                return el(huts);
            }
            case "quest/inventory": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject sh : db.sheds.of(h)) {
                    String hut = hut(sh);
                    boolean done = !db.clockins.where(c -> s(c, "hut").equals(hut) && s(c, "date").equals(day(0))).isEmpty();
                    out.add(o("pk", i(sh, "id"), "hut", hut, "finish", done ? 1 : 0));
                }
                return el(out);
            }
            case "quest/records":
                return el(db.clockins.where(c -> i(c, "user") == r.uid()));
            case "quest/reserve":
                if (post) {
                    JsonObject p = gid(h, s(r.body, "gid"));
                    db.reserves.rows.removeIf(x -> i(x, "pigeon") == i(p, "id"));
                    db.reserves.add(o("pigeon", i(p, "id"), "gid", s(p, "gid"), "user", r.uid(), "coach", s(r.user, "nickname"),
                            "info", s(r.body, "info"), "state", 1));
                    return null;
                }
                return el(db.reserves.where(x -> i(x, "user") == r.uid()));
            case "quest/reserve/del": {
                JsonObject p = gid(h, s(r.body, "gid"));
                db.reserves.rows.removeIf(x -> i(x, "pigeon") == i(p, "id"));
                return null;
            }
            default:
                throw err(404, "接口不存在: " + path);
        }
    }

    private JsonObject version() {
        JsonObject v = db.latestRelease();
        return o("Phone", o("version", s(v, "version_name"), "content", s(v, "description"), "downloadUrl", srv.fileUrl(s(v, "file")), "focus", false));
    }

    private String house(StubServer.Req r) {
        for (JsonObject m : db.members.rows) if (i(m, "user_id") == r.uid()) return s(m, "pigeonry");
        throw err(403, "请先加入鸽舍");
    }

    private String role(StubServer.Req r) {
        JsonObject role = db.roles.get(i(db.member(r.uid(), house(r)), "role"));
        return role == null ? "" : s(role, "name");
    }

    private JsonObject gid(String h, String gid) {
        JsonObject p = db.pigeonByGid(h, gid);
        if (p == null) throw err(404, "信鸽不存在");
        return p;
    }

    private int dict(String h, String kind, String name) {
        if (name.isEmpty()) return -1;
        int id = db.dictId(h, kind, name);
        return id > 0 ? id : i(db.dicts.add(o("pigeonry", h, "kind", kind, "name", name, "description", "", "system", false, "operate", true)), "id");
    }

    private List<JsonObject> stocked(String h) {
        return db.pigeons.where(p -> s(p, "pigeonry").equals(h) && b(p, "inventory"));
    }

    private List<JsonObject> inShed(int shed) {
        return db.pigeons.where(p -> i(p, "shed") == shed && b(p, "inventory"));
    }

    /** Pigeons named by "gid" (comma list) or all pigeons of the shed named by "hut". */
    private List<JsonObject> targets(String h, StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        if (has(r.body, "gid")) {
            for (String g : s(r.body, "gid").split(",")) if (!g.trim().isEmpty()) l.add(gid(h, g.trim()));
        } else {
            for (JsonObject sh : db.sheds.of(h)) if (hut(sh).equals(s(r.body, "hut"))) l.addAll(inShed(i(sh, "id")));
        }
        if (l.isEmpty()) throw err(1000, "没有选择信鸽");
        return l;
    }

    /** The old shed code, shed_1 + shed_2 + "-" + shed_3 (ShedsGroupBean.getShedId). */
    private static String hut(JsonObject shed) {
        return "A" + s(shed, "hut") + "-" + s(shed, "name");
    }

    private String location(JsonObject p) {
        JsonObject sh = db.sheds.get(i(p, "shed"));
        return sh == null ? "" : hut(sh);
    }

    private static String age(int compyear) {
        int now = Integer.parseInt(day(0).substring(0, 4));
        return compyear > 0 && compyear <= now ? (now - compyear) + "岁" : "";
    }

    private static int gender(JsonObject p) {
        return "雄性".equals(s(p, "gender")) ? 1 : "雌性".equals(s(p, "gender")) ? 0 : 2;
    }

    /** 0 can be reserved, 1 not open, 2 sold. */
    private static int saleable(JsonObject p) {
        int st = i(p, "sale_state");
        return st == 3 ? 2 : st == 1 || st == 2 ? 0 : 1;
    }

    private JsonElement manageRows(List<JsonObject> ps, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : ps)
            if (q.isEmpty() || s(p, "gid").contains(q) || s(p, "name").contains(q) || db.dictName(i(p, "blood")).contains(q))
                out.add(o("gid", s(p, "gid"), "name", s(p, "name"), "blood", db.dictName(i(p, "blood")), "thumbnail", s(p, "photo1")));
        return el(out);
    }

    private static JsonObject paged(List<JsonObject> rows, int page, int size, String key) {
        JsonObject pg = page(rows, page, size);
        int total = rows.size();
        return o("total", total, "current", i(pg, "page"), "total_page", (total + i(pg, "size") - 1) / i(pg, "size"), key, pg.get("data"));
    }

    private JsonElement searchPage(String h, StubServer.Req r) {
        // search_type is the field (any/gid/name/blood), query_type the scope (archive/breed/saleable), as HttpLoader sends them
        String type = s(r.body, "query_type"), qt = s(r.body, "search_type"), kw = s(r.body, "keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : db.pigeons.of(h)) {
            if ("breed".equals(type) && !"种鸽".equals(s(p, "kind"))) continue;
            if ("saleable".equals(type) && saleable(p) != 0) continue;
            String blood = db.dictName(i(p, "blood"));
            boolean hit = kw.isEmpty() || ("gid".equals(qt) ? s(p, "gid").contains(kw) : "name".equals(qt) ? s(p, "name").contains(kw)
                    : "blood".equals(qt) ? blood.contains(kw) : (s(p, "gid") + s(p, "name") + blood).contains(kw));
            if (hit)
                rows.add(o("thumbnail", s(p, "photo1"), "feather", db.dictName(i(p, "feather")), "gender", gender(p), "saleable", saleable(p),
                        "name", s(p, "name"), "blood", blood, "game", s(p, "game"), "gname", db.dictName(i(p, "band")), "gid", s(p, "gid"), "location", location(p)));
        }
        return paged(rows, i(r.body, "page", 1), i(r.body, "page_size", 20), "pigeons");
    }

    private static JsonElement counts(List<JsonObject> ps, java.util.function.Function<JsonObject, String> key) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (JsonObject p : ps) {
            String k = key.apply(p);
            m.merge(k.isEmpty() ? "其他" : k, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : m.entrySet()) out.add(o("name", e.getKey(), "count", e.getValue()));
        return el(out);
    }

    private JsonElement detail(JsonObject p, StubServer.Req r) {
        JsonObject sh = db.sheds.get(i(p, "shed")), res = null;
        for (JsonObject x : db.reserves.rows) if (i(x, "pigeon") == i(p, "id")) res = o("coach", s(x, "coach"), "info", s(x, "info"), "state", i(x, "state"));
        int cy = i(p, "compyear"), k = Arrays.asList(KINDS).indexOf(s(p, "kind"));
        boolean paired = !db.pairs.where(x -> !b(x, "separate") && (i(x, "male") == i(p, "id") || i(x, "female") == i(p, "id"))).isEmpty();
        return o("name", s(p, "name"), "gid", s(p, "gid"), "reserve", res, "saleable", saleable(p), "shed", location(p),
                "channel", s(p, "channel"), "note", s(p, "price_comment"), "kind", k < 0 ? KINDS.length - 1 : k,
                "blood", db.dictName(i(p, "blood")), "fertility", s(p, "fertility"), "state", i(p, "state"), "gname", db.dictName(i(p, "band")),
                "url", s(p, "photo1"), "price", String.valueOf(l(p, "presell_price")), "star", s(p, "star"),
                "age", age(cy), "game", s(p, "game"), "origin", s(p, "origin"),
                "gender", gender(p), "health", s(p, "health"), "shed_1", sh == null ? "" : "A", "shed_2", sh == null ? "" : s(sh, "hut"),
                "shed_3", sh == null ? "" : s(sh, "name"), "shed_4", s(p, "nest"), "area", "", "race", "", "eye", db.dictName(i(p, "eyes")),
                "feather", db.dictName(i(p, "feather")), "recommend_price", String.valueOf(l(p, "recommend_price")),
                "presell", i(p, "sale_state") == 2 ? 1 : 0, "case", s(p, "health"), "thumbnail", s(p, "photo1"),
                "breeding", a(o("name", "pair", "value", paired ? "已配对" : "未配对", "verbose_name", "配对状态"),
                        o("name", "father", "value", s(p, "father_gid"), "verbose_name", "父亲"),
                        o("name", "mother", "value", s(p, "mother_gid"), "verbose_name", "母亲")));
    }

    /** Feature cards kept per pigeon, created from its attributes on first read. */
    private JsonObject features(JsonObject p) {
        JsonObject f = db.features.get(s(p, "gid"));
        if (f == null) {
            f = o("Version", "1", "Cards", a(card("眼睛", attr("眼砂", "黄眼", "砂眼", "牛眼"), attr("眼志", "单线", "双线")),
                            card("羽毛", attr("羽色", "灰", "雨点", "红绛"), attr("羽质", "丝滑", "一般")), card("体型", attr("骨架", "大", "中", "小"))),
                    "About", "", "Videos", o("pigeonBody", o("Url", ""), "pigeonEyes", o("Url", "")));
            db.features.put(s(p, "gid"), f);
        }
        int k = Arrays.asList(KINDS).indexOf(s(p, "kind")), fe = Arrays.asList(FERTILITY).indexOf(s(p, "fertility"));
        int cy = i(p, "compyear");
        f.add("PigeonAttributes", o("blood", db.dictName(i(p, "blood")), "blood_thumbnail", "", "eye", db.dictName(i(p, "eyes")),
                "feather", db.dictName(i(p, "feather")), "gender", gender(p), "gname", db.dictName(i(p, "band")), "fertility", Math.max(fe, 0),
                "age", age(cy), "health", s(p, "health"),
                "kind", k < 0 ? KINDS.length - 1 : k, "thumbnail", s(p, "photo1")));
        return f;
    }

    /** A feature card template, nothing picked yet. */
    private static JsonObject card(String description, JsonObject... attributes) {
        return o("Description", description, "selected", false, "Images", a(), "Attributes", a((Object[]) attributes));
    }

    private static JsonObject attr(String description, String... values) {
        com.google.gson.JsonArray sel = a();
        for (int k = 0; k < values.length; k++) sel.add(o("key", values[k], "value", "", "selected", false));
        return o("Description", description, "selected", false, "Selections", sel);
    }

    /** Old pedigree: {info, father, mother} down to great-grandparents. */
    private JsonObject book(JsonObject p, int level) {
        JsonObject info = o("gid", s(p, "gid"), "name", s(p, "name"), "sex", gender(p), "blood", db.dictName(i(p, "blood")),
                "eye", db.dictName(i(p, "eyes")), "feather", db.dictName(i(p, "feather")), "achievement", s(p, "blood_book_content"),
                "buy_price", String.valueOf(l(p, "intro_price")), "qrcode_url", "");
        JsonObject n = o("info", info);
        if (level < 3) {
            JsonObject f = db.father(p), m = db.mother(p);
            if (f != null) n.add("father", book(f, level + 1));
            else if (!s(p, "father_gid").isEmpty()) n.add("father", o("info", o("gid", s(p, "father_gid"), "sex", 1)));
            if (m != null) n.add("mother", book(m, level + 1));
            else if (!s(p, "mother_gid").isEmpty()) n.add("mother", o("info", o("gid", s(p, "mother_gid"), "sex", 0)));
        }
        return n;
    }
}
