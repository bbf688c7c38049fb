/*
 * Stand-in for the app's backend server, written for this project (not the real service).
 * In-memory data shared by both API generations, with a little seed data.
 */
package com.beldanix.cloud.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.beldanix.cloud.stub.J.*;

final class Store {
    /** Dictionary kinds as the app's dictionary screens name them, keyed by option-lookup key. */
    static final Map<String, String> DICT = new LinkedHashMap<>();
    /** Permission catalogue: level 1, level 2, then "module:action,action" entries. */
    static final String[][] APP_PERMS = {
            {"信鸽管理", "信鸽", "新增信鸽:browse,create,update,delete", "出入库:browse,update", "信鸽调棚:browse,update", "信鸽分享:browse,create,delete"},
            {"信鸽管理", "繁育", "信鸽配对:browse,create,update,delete"},
            {"统计分析", "统计", "库存统计:browse", "营销订单:browse"},
            {"系统管理", "鸽舍", "鸽棚管理:browse,create,update,delete", "鸽舍管理:browse,update", "人员管理:browse,update,delete",
                    "角色管理:browse,create,update,delete", "字典管理:browse,create,update,delete"}};
    static final String[][] WEB_PERMS = {
            {"档案中心", "信鸽档案", "信鸽档案:browse,create,update,delete", "血统书:browse,update"},
            {"销售中心", "订单", "营销订单:browse,create,update,delete"}};
    static final Map<String, String> ACTIONS = new HashMap<>();
    /**
     * Workbench menu: section title, then "entry title=permission module". Entry titles must equal the
     * app's R.string.string_stage_title* texts, which StageMenuChildAdapter compares against.
     */
    static final String[][] MENUS = {
            {"信鸽管理", "新增信鸽=新增信鸽", "出入库=出入库", "信鸽调棚=信鸽调棚", "信鸽分享=信鸽分享"},
            {"鸽棚", "鸽棚管理=鸽棚管理"},
            {"繁育管理", "信鸽配对=信鸽配对"},
            {"鸽舍设置", "鸽舍管理=鸽舍管理", "人员管理=人员管理", "角色管理=角色管理", "字典管理=字典管理"}};
    /** A 1x1 PNG used for seeded pictures. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGPYcOTefwAHzANSE74KzgAAAABJRU5ErkJggg==");

    static {
        String[] d = {"kind", "品类", "band", "识别环", "blood", "血统", "source", "来源", "feather", "羽色", "eye", "眼砂",
                "usage", "用途", "ireason", "入库原因", "oreason", "出库原因"};
        for (int k = 0; k < d.length; k += 2) DICT.put(d[k], d[k + 1]);
        ACTIONS.put("browse", "查看");
        ACTIONS.put("create", "新增");
        ACTIONS.put("update", "编辑");
        ACTIONS.put("delete", "删除");
    }

    final Table users = new Table(), houses = new Table(), members = new Table(), roles = new Table(),
            sheds = new Table(), dicts = new Table(), pigeons = new Table(), logs = new Table(),
            stock = new Table(), tasks = new Table(), pairs = new Table(), eggs = new Table(),
            rings = new Table(), shares = new Table(), orders = new Table(), health = new Table(),
            banners = new Table(), clockins = new Table(), reserves = new Table(), releases = new Table();
    /** token -> user id (both generations) */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> features = new HashMap<>();
    /** app/config kinds: the page fields each answers, every page kept in files as "<field>.html". */
    final Map<String, List<String>> configs = new LinkedHashMap<>();
    private final Random random = new Random();

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String code6() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    // ---- lookups -------------------------------------------------------------------------

    String dictName(int id) {
        JsonObject r = id > 0 ? dicts.get(id) : null;
        return r == null ? "" : s(r, "name");
    }

    int dictId(String house, String kind, String name) {
        for (JsonObject r : dicts.of(house)) if (s(r, "kind").equals(kind) && s(r, "name").equals(name)) return i(r, "id");
        return -1;
    }

    String shedName(int id) {
        JsonObject r = id > 0 ? sheds.get(id) : null;
        return r == null ? "" : s(r, "name");
    }

    String nick(int userId) {
        JsonObject u = users.get(userId);
        return u == null ? "" : s(u, "nickname");
    }

    JsonObject house(String uuid) {
        for (JsonObject h : houses.rows) if (s(h, "uuid").equals(uuid)) return h;
        return null;
    }

    JsonObject member(int userId, String uuid) {
        for (JsonObject m : members.rows) if (i(m, "user_id") == userId && s(m, "pigeonry").equals(uuid)) return m;
        return null;
    }

    JsonObject pigeonByGid(String house, String gid) {
        if (gid == null || gid.isEmpty()) return null;
        for (JsonObject p : pigeons.of(house)) if (s(p, "gid").equals(gid)) return p;
        return null;
    }

    JsonObject pigeonByGid(String gid) {
        for (JsonObject p : pigeons.rows) if (s(p, "gid").equals(gid)) return p;
        return null;
    }

    JsonObject father(JsonObject p) {
        return p == null ? null : pigeonByGid(s(p, "pigeonry"), s(p, "father_gid"));
    }

    JsonObject mother(JsonObject p) {
        return p == null ? null : pigeonByGid(s(p, "pigeonry"), s(p, "mother_gid"));
    }

    /** Operation log of a pigeon (new "logs" and old "state records"). */
    void log(JsonObject p, int userId, String state, String... lines) {
        List<String> l = new ArrayList<>();
        for (String x : lines) if (x != null && !x.isEmpty()) l.add(x);
        logs.add(o("pigeon", i(p, "id"), "date", now(), "user", nick(userId), "state", state, "value", l));
    }

    /** Stock movement for the statistics: way "in" or "out". */
    void stockEvent(JsonObject p, String way, int reason) {
        stock.add(o("pigeonry", s(p, "pigeonry"), "pigeon", i(p, "id"), "way", way, "reason", reason, "date", day(0)));
    }

    /** Stores a release with its package file; the last one stored is the latest. */
    JsonObject release(String name, int code, String description, byte[] apk) {
        return releases.add(o("version_name", name, "version_code", code, "description", description, "file", saveFile(".apk", apk)));
    }

    JsonObject latestRelease() {
        return releases.rows.get(releases.rows.size() - 1);
    }

    String saveFile(String name, byte[] data) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String key = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(key, data);
        return key;
    }

    // ---- permissions ---------------------------------------------------------------------

    static List<String> allPerms(String[][] catalogue) {
        List<String> r = new ArrayList<>();
        for (String[] row : catalogue)
            for (int k = 2; k < row.length; k++) {
                String[] mod = row[k].split(":");
                for (String act : mod[1].split(",")) r.add(mod[0] + ":" + act);
            }
        return r;
    }

    static List<String> browseOnly(String[][] catalogue) {
        List<String> r = new ArrayList<>();
        for (String p : allPerms(catalogue)) if (p.endsWith(":browse")) r.add(p);
        return r;
    }

    /**
     * The 4-level tree {key,title,children} with leaves checked when in the given set: one root (the
     * app shows the first root's children), then sections, modules and actions.
     */
    static JsonArray permTree(String[][] catalogue, Collection<String> checked) {
        Map<String, JsonObject> l1 = new LinkedHashMap<>();
        for (String[] row : catalogue) {
            JsonObject top = l1.computeIfAbsent("", t -> o("key", "all", "title", "全部", "children", a()));
            JsonArray mods = a();
            for (int k = 2; k < row.length; k++) {
                String[] mod = row[k].split(":");
                JsonArray leaves = a();
                for (String act : mod[1].split(","))
                    leaves.add(o("key", mod[0] + ":" + act, "title", ACTIONS.get(act), "checked", checked.contains(mod[0] + ":" + act)));
                mods.add(o("key", mod[0], "title", mod[0], "children", leaves, "allChecked", false));
            }
            top.getAsJsonArray("children").add(o("key", row[1], "title", row[1], "children", mods));
        }
        return arr(l1.values());
    }

    // ---- seed ----------------------------------------------------------------------------

    Store() {
        String pw = md5("123456");
        users.add(o("mobile", "13800000000", "username", "demo", "nickname", "王鸽主", "password", pw, "avatar", "",
                "is_super", false, "wechat", "", "delete_date", null));
        users.add(o("mobile", "13900000001", "username", "coach", "nickname", "张教练", "password", pw, "avatar", "",
                "is_super", false, "wechat", "", "delete_date", null));
        String h = "3f0e5c2a-1b2c-4d5e-8f90-0123456789ab";
        houses.add(o("uuid", h, "name", "蓝天鸽舍", "logo", "", "description", "示例鸽舍", "creator", 1, "owner", 1,
                "contact", "13800000000", "address", "北京市朝阳区", "comment", "", "level", "普通", "expire", 7,
                "way", "code", "invite_role", 3, "code", "123456", "code_time", System.currentTimeMillis(),
                "system", false, "blood_template", 1));
        roles.add(o("pigeonry", h, "name", "管理员", "description", "全部权限", "system", true, "operate", false,
                "web_permissions", allPerms(WEB_PERMS), "app_permissions", allPerms(APP_PERMS)));
        List<String> coachApp = new ArrayList<>(browseOnly(APP_PERMS));
        coachApp.addAll(Arrays.asList("新增信鸽:create", "新增信鸽:update", "出入库:update", "信鸽配对:create", "信鸽配对:update"));
        roles.add(o("pigeonry", h, "name", "教练", "description", "日常管理", "system", false, "operate", true,
                "web_permissions", browseOnly(WEB_PERMS), "app_permissions", coachApp));
        roles.add(o("pigeonry", h, "name", "成员", "description", "只读", "system", false, "operate", true,
                "web_permissions", a(), "app_permissions", browseOnly(APP_PERMS)));
        for (int u = 1; u <= 2; u++) {
            JsonObject role = roles.get(u);
            members.add(o("pigeonry", h, "user_id", u, "role", u, "nickname", nick(u),
                    "web_permissions", role.get("web_permissions").deepCopy(), "app_permissions", role.get("app_permissions").deepCopy()));
        }
        sheds.add(o("pigeonry", h, "name", "101", "hut", 1, "coach", 2, "description", "种鸽棚", "nests", 12));
        sheds.add(o("pigeonry", h, "name", "102", "hut", 1, "coach", 2, "description", "赛鸽棚", "nests", 8));
        sheds.add(o("pigeonry", h, "name", "201", "hut", 2, "coach", 1, "description", "幼鸽棚", "nests", 6));
        String[][] seedDict = {{"品类", "种鸽", "参赛鸽", "销售鸽", "保姆鸽", "外籍鸽"}, {"识别环", "红环", "蓝环"},
                {"血统", "詹森", "杨阿腾", "胡本"}, {"来源", "自繁", "购买", "赠送"}, {"羽色", "灰", "雨点", "红绛"},
                {"眼砂", "黄眼", "砂眼", "牛眼"}, {"用途", "种用", "赛用", "出售"}, {"入库原因", "自繁", "购买", "转入"},
                {"出库原因", "出售", "赠送", "死亡", "丢失"}};
        for (String[] k : seedDict)
            for (int n = 1; n < k.length; n++)
                dicts.add(o("pigeonry", h, "kind", k[0], "name", k[n], "description", "", "system", false, "operate", true));
        String y = day(0).substring(0, 4);
        int yr = Integer.parseInt(y);
        seedPigeon(h, "CHN" + (yr - 4) + "-01-0000101", "天王", "雄性", "种鸽", 1, "詹森", "灰", "黄眼", "种用", "", "", 0, 0, -2);
        seedPigeon(h, "CHN" + (yr - 4) + "-01-0000102", "天后", "雌性", "种鸽", 1, "詹森", "雨点", "砂眼", "种用", "", "", 0, 0, -2);
        seedPigeon(h, "CHN" + (yr - 2) + "-01-0000201", "闪电", "雄性", "参赛鸽", 2, "詹森", "灰", "黄眼", "赛用",
                s(pigeons.get(1), "gid"), s(pigeons.get(2), "gid"), 2, 3000, -1);
        seedPigeon(h, "CHN" + (yr - 2) + "-01-0000202", "飞燕", "雌性", "销售鸽", 2, "杨阿腾", "红绛", "牛眼", "出售",
                s(pigeons.get(1), "gid"), s(pigeons.get(2), "gid"), 3, 2000, -1);
        seedPigeon(h, "CHN" + yr + "-01-0000301", "小灰", "未知", "参赛鸽", 3, "胡本", "灰", "砂眼", "赛用", "", "", 0, 0, 0);
        seedPigeon(h, "CHN" + (yr - 3) + "-01-0000150", "雨点", "雌性", "保姆鸽", 3, "胡本", "雨点", "黄眼", "种用", "", "", 1, 800, 0);
        JsonObject sold = pigeons.get(4);
        sold.addProperty("inventory", false);
        sold.addProperty("oreason", dictId(h, "出库原因", "出售"));
        sold.addProperty("state", 2);
        stockEvent(sold, "out", i(sold, "oreason"));
        log(sold, 1, "已售", "出库：出售");
        tasks.add(o("pigeonry", h, "name", yr + "春季配对", "year", yr, "start", yr + "-03-01", "end", yr + "-06-30", "comment", ""));
        pairs.add(o("pigeonry", h, "task", 1, "male", 1, "female", 2, "shed", 1, "coach", 2, "score", 5, "focus", "", "children_trend", "",
                "children_price", 0, "nominate", "", "comment", "", "pair_date", yr + "-03-05", "separate", false, "split_date", "", "reason", ""));
        eggs.add(o("pigeonry", h, "task", 1, "pair", 1, "batch", 1, "count", 2, "bad", 0, "lay_date1", yr + "-03-15",
                "lay_date2", yr + "-03-17", "lay_date3", "", "lay_date4", "", "comment", ""));
        rings.add(o("pigeonry", h, "task", 1, "pair", 1, "gid", s(pigeons.get(5), "gid"), "pigeon", 5, "shed", 3, "location", 3,
                "snare", yr + "-04-10", "compyear", String.valueOf(yr), "usage", dictId(h, "用途", "赛用"), "rering", false,
                "ireason", "自繁", "price", 0, "comment", "", "utime", now()));
        shares.add(o("pigeonry", h, "code", "654321", "creator", 1, "pigeons", a(3, 5), "used", false, "system", false,
                "expire", System.currentTimeMillis() + 7 * 86400000L, "comment", ""));
        String[][] seedOrders = {{"4", "李先生", "13700000001", "北京", "北京", "2000", "正常", "线下"},
                {"3", "赵女士", "13700000002", "上海", "上海", "3000", "未付清", "小程序"},
                {"6", "李先生", "13700000001", "北京", "北京", "800", "退货", "线下"}};
        for (String[] od : seedOrders)
            orders.add(o("pigeonry", h, "pigeon", Integer.parseInt(od[0]), "buyer_name", od[1], "buyer_phone", od[2],
                    "buyer_province", od[3], "buyer_city", od[4], "total_amount", Integer.parseInt(od[5]), "state", od[6],
                    "sale_platform", od[7], "date", day(0)));
        health.add(o("pigeon", 1, "kind", "呼吸道", "info", "轻微咳嗽", "event", "1", "diagnose_name", "呼吸道感染",
                "diseased_name", "咳嗽", "sick_date", day(-10), "recover_date", day(-3), "recovered", true, "comment", "已康复",
                "operator", "张教练"));
        JsonObject queen = pigeons.get(2), rain = pigeons.get(6);
        queen.addProperty("poster", "/files/poster.png");
        queen.add("tournament", a((yr - 3) + " 北京春季公棚 决赛 第8名", (yr - 3) + " 河北秋季大奖赛 第35名"));
        queen.addProperty("game", "公棚决赛第8名，现作种用");
        rain.addProperty("poster", "/files/poster.png");
        rain.add("tournament", a((yr - 2) + " 北京秋季公棚 决赛 第3名"));
        rain.addProperty("game", "北京秋季公棚决赛第3名，现作保姆鸽");
        files.put("poster.png", PNG);
        files.put("banner.png", PNG);
        String[][] pages = {{"about", "privacy_policy", "隐私政策", "user_agreement", "服务协议"}, {"feedback", "feedback", "意见反馈"},
                {"fqa", "fqa", "帮助中心", "new_user_guide", "新手指引"}};
        for (String[] k : pages)
            for (int n = 1; n < k.length; n += 2) {
                configs.computeIfAbsent(k[0], x -> new ArrayList<>()).add(k[n]);
                files.put(k[n] + ".html", ("<html><head><meta charset=\"utf-8\"><title>" + k[n + 1] + "</title></head><body><h3>"
                        + k[n + 1] + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        release("1.2.20", 112, "当前已是最新版本", "stand-in package 1.2.20".getBytes(StandardCharsets.UTF_8));
        banners.add(o("title", "信鸽搜索", "image", "/files/banner.png", "href", "beldanix://cloud/pigeon/search"));
        banners.add(o("title", "鸽舍公告", "image", "/files/banner.png", "href", ""));
    }

    private void seedPigeon(String h, String gid, String name, String gender, String kind, int shed, String blood,
                            String feather, String eye, String usage, String fatherGid, String motherGid,
                            int saleState, int presell, int dayOffset) {
        JsonObject p = pigeons.add(o("pigeonry", h, "gid", gid, "name", name, "gender", gender, "kind", kind, "shed", shed,
                "blood", dictId(h, "血统", blood), "feather", dictId(h, "羽色", feather), "eyes", dictId(h, "眼砂", eye),
                "band", dictId(h, "识别环", "红环"), "usage", dictId(h, "用途", usage), "ireason", dictId(h, "入库原因", "自繁"),
                "oreason", -1, "origin", "自繁", "father", "", "father_gid", fatherGid, "mother", "", "mother_gid", motherGid,
                "deputy", "", "comment", "", "inventory", true, "compyear", gid.substring(3, 7), "rering", 0,
                "snare", gid.substring(3, 7) + "-04-01", "photo1", "", "photo2", "", "photo3", "", "photo4", "",
                "sale_state", saleState, "recommend_price", presell, "intro_price", presell, "presell_price", presell,
                "trans_price", 0, "price_comment", "", "health", "健康", "fertility", "正常", "state", 0, "star", "",
                "channel", "", "blood_book_content", blood + "系", "ctime", J.time(System.currentTimeMillis() + dayOffset * 86400000L)));
        stock.add(o("pigeonry", h, "pigeon", i(p, "id"), "way", "in", "reason", i(p, "ireason"), "date", day(dayOffset)));
        log(p, 1, "在棚", "创建信鸽 " + gid);
    }
}
