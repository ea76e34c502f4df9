package com.fenvovio.imei.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in of the app's API server. The app reaches it through the JVM proxy setting (see {@link #useProxy(int)}),
 * so every request carries the absolute URL; it answers /api.php by app and act, /wap.php with a small page,
 * /pics/* from stubs/server/pics and uploaded avatars from memory, for any host name.
 * State lives in memory, seeded from api-data.json on every {@link #start()}. Keys starting with "_" are
 * the server's own and never sent.
 */
public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String MEDIA = "http://media.example";
    private static final String[] STATUS = {"已退款", "已取消", "待付款", "已付款", "已确认", "服务中", "等待评价", "已完成"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final HttpServer http;
    private final Path picsDir;
    private final JsonObject db;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> signs = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new SecureRandom();

    /** Thrown by a handler: answers error 1 with the message (msg_type -100 when a member is needed). */
    private static final class Fail extends RuntimeException {
        final int type;

        Fail(String msg, int type) {
            super(msg);
            this.type = type;
        }
    }

    /** One call: query and body params merged, uploaded files, the signed member (or null). */
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject me;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !get(k).isEmpty();
        }
    }

    private ApiServer() throws IOException {
        Path data = Paths.get(System.getProperty("imei.api.data", "stubs/server/api-data.json")).toAbsolutePath();
        db = JsonParser.parseString(Files.readString(data, StandardCharsets.UTF_8)).getAsJsonObject();
        picsDir = data.getParent().resolve("pics").normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and a free port, with its state seeded fresh from the data file. */
    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points the JVM's HTTP proxy at the stand-in, so every *.example URL reaches it. */
    public static void useProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.clearProperty("http.nonProxyHosts");
    }

    /** Signs the member with this mobile in (created when new) as passport&act=login does; returns the USER JSON. */
    public synchronized String signIn(String mobile) {
        Req r = new Req();
        codes.put(mobile, "0000");
        r.p.put("mobile", mobile);
        r.p.put("code", "0000");
        return GSON.toJson(login(r));
    }

    // ---------------------------------------------------------------- transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) path = "/";
            if (path.endsWith("/api.php")) {
                api(ex);
            } else if (path.endsWith("/wap.php")) {
                Map<String, String> q = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), q);
                JsonObject art = db.getAsJsonObject("articles").getAsJsonObject(q.getOrDefault("id", ""));
                String title = art == null ? "页面不存在" : s(art, "title");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + (art == null ? "" : s(art, "content")) + "</p></body></html>";
                send(ex, art == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pics/") && pic(path) != null) {
                send(ex, 200, mime(path), Files.readAllBytes(pic(path)));
            } else if (uploads.containsKey(path)) {
                send(ex, 200, mime(path), uploads.get(path));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            multipart(body, type, r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        String member = signs.get(r.get("sign"));
        r.me = member == null ? null : find("members", member);
        JsonObject env = new JsonObject();
        try {
            JsonElement data = call(r.get("app") + "." + r.get("act"), r);
            env.addProperty("error", 0);
            env.addProperty("msg", "成功");
            env.addProperty("msg_type", 0);
            if (data != null) env.add("data", data);
        } catch (Fail f) {
            env.addProperty("error", 1);
            env.addProperty("msg", f.getMessage());
            env.addProperty("msg_type", f.type);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private Path pic(String path) {
        Path file = picsDir.resolve(path.substring("/pics/".length())).normalize();
        return file.startsWith(picsDir) && Files.isRegularFile(file) ? file : null;
    }

    private static String mime(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to params. */
    private static void multipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null && file != null) {
                r.files.put(name, content);
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- calls

    private JsonElement call(String api, Req r) {
        return switch (api) {
            case "home.index" -> obj("types", arr(pubs(list("types"))), "meals", arr(pubs(list("meals"))));
            case "home.city" -> obj("opened", arr(pubs(list("cities").stream().filter(c -> !"1".equals(s(c, "opening"))).toList())),
                    "opening", arr(pubs(list("cities").stream().filter(c -> "1".equals(s(c, "opening"))).toList())));
            case "home.schedule" -> schedule(r);
            case "passport.send_sms" -> sendSms(r);
            case "passport.login" -> login(r);
            case "beautician.detail" -> {
                JsonObject b = need("beauticians", r.get("id"), "美容师不存在");
                JsonObject o = beautician(b, r);
                o.add("projects", arr(ids(b, "_project_ids").stream().map(id -> project(find("projects", id), r)).toList()));
                yield o;
            }
            case "beautician.search" -> {
                String district = r.get("district_id");
                List<JsonObject> all = list("beauticians").stream().filter(b -> !real(district) || ids(b, "_districts").contains(district))
                        .map(b -> beautician(b, r)).collect(Collectors.toList());
                yield paged(obj("districts", arr(pubs(list("districts")))), "beauticians", byDistance(all), r);
            }
            case "beautyshop.detail" -> {
                JsonObject shop = need("shops", r.get("id"), "门店不存在");
                JsonObject o = shop(shop, r);
                o.add("projects", arr(ids(shop, "_project_ids").stream().map(id -> project(find("projects", id), r)).toList()));
                yield o;
            }
            case "beautyshop.search" -> {
                String district = r.get("district_id");
                List<JsonObject> all = list("shops").stream().filter(x -> !real(district) || district.equals(s(x, "district")))
                        .map(x -> shop(x, r)).collect(Collectors.toList());
                yield paged(obj("districts", arr(pubs(list("districts")))), "shops", byDistance(all), r);
            }
            case "project.detail" -> project(need("projects", r.get("id"), "项目不存在"), r);
            case "project.search" -> projectSearch(r);
            case "member.add_delete_favorite" -> favorite(r);
            case "member.favorite" -> {
                String type = r.get("favorite_type");
                String table = table(type);
                String me = s(member(r), "id");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject f : list("favorites")) {
                    JsonObject x = find(table, s(f, "_id"));
                    if (me.equals(s(f, "_member_id")) && type.equals(s(f, "_type")) && x != null) {
                        all.add(0, type.equals("project") ? project(x, r) : type.equals("shop") ? shop(x, r) : beautician(x, r));
                    }
                }
                yield page(all, r);
            }
            case "member.edit_info" -> {
                JsonObject m = member(r);
                if (!r.has("name") || r.get("name").length() > 20) throw fail("请输入20字以内的昵称");
                m.addProperty("name", r.get("name"));
                yield user(m, r.get("sign"));
            }
            case "member.avatar" -> avatar(r);
            case "member.feedback" -> {
                if (!r.has("content")) throw fail("请输入反馈内容");
                add("feedback", "content", r.get("content"), "_member_id", r.me == null ? "" : s(r.me, "id"), "add_time", now());
                yield new JsonPrimitive(1);
            }
            case "member.withdraw_apply" -> withdraw(r);
            case "member.commission_history" -> page(mine("commissions", r), r);
            case "member.withdraw_history" -> page(mine("withdraws", r), r);
            case "member.my_invite_user" -> {
                String me = s(member(r), "id");
                yield page(newest(list("members").stream().filter(m -> me.equals(s(m, "_inviter"))).map(m -> user(m, null))), r);
            }
            case "recharge.index" -> paged(obj("money", r.me == null ? 0.0 : d(r.me, "money")), "recharges", pubs(list("recharges")), r);
            case "recharge.pay" -> {
                member(r);
                JsonObject offer = need("recharges", r.get("id"), "充值金额不存在");
                yield obj("prepay_id", "wx" + hex(), "order_sn", sn(nextId("recharge_history")), "price", s(offer, "price"));
            }
            case "recharge.history" -> page(mine("recharge_history", r), r);
            case "address.index" -> {
                String me = s(member(r), "id");
                List<JsonObject> all = newest(list("addresses").stream().filter(a -> me.equals(s(a, "member_id"))).map(ApiServer::pub));
                all.sort(Comparator.comparing(a -> !"1".equals(s(a, "is_default"))));
                yield page(all, r);
            }
            case "address.add", "address.edit" -> address(r, api.endsWith("edit"));
            case "address.del" -> {
                JsonObject a = myAddress(r);
                db.getAsJsonArray("addresses").remove(a);
                String me = s(r.me, "id");
                if ("1".equals(s(a, "is_default"))) {
                    list("addresses").stream().filter(x -> me.equals(s(x, "member_id"))).findFirst().ifPresent(x -> x.addProperty("is_default", "1"));
                }
                yield new JsonPrimitive(1);
            }
            case "cart.check_position" -> {
                JsonObject b = need("beauticians", r.get("beautician_id"), "美容师不存在");
                String city = r.get("city").replaceAll("市$", "");
                for (String id : ids(b, "_districts")) {
                    JsonObject d = findBy("districts", "district_id", id);
                    if (d != null && s(d, "name").equals(r.get("district")) && (city.isEmpty() || city.equals(s(d, "_city")))) {
                        yield new JsonPrimitive(1);
                    }
                }
                throw fail("该地址不在美容师的服务范围内");
            }
            case "meal.detail" -> pub(need("meals", r.get("id"), "套餐不存在"));
            case "meal.buy" -> {
                JsonObject m = member(r);
                JsonObject meal = need("meals", r.get("id"), "套餐不存在");
                yield order(newOrder(m, "0", "0", d(meal, "price"), "", null, arrOf(s(meal, "project_id")), arrOf(s(meal, "id"))));
            }
            case "meal.history" -> mealHistory(r);
            case "order.create" -> createOrder(r);
            case "order.index" -> {
                String me = s(member(r), "id");
                yield page(newest(list("orders").stream().filter(o -> me.equals(s(o, "member_id"))).map(this::order)), r);
            }
            case "order.detail" -> order(myOrder(r));
            case "order.pay" -> pay(r);
            case "comment.index" -> {
                String b = s(need("beauticians", r.get("beautician_id"), "美容师不存在"), "id");
                yield page(newest(list("comments").stream().filter(c -> b.equals(s(c, "_beautician_id"))).map(ApiServer::pub)), r);
            }
            case "comment.create" -> comment(r);
            default -> throw fail("未知接口：" + api);
        };
    }

    private JsonElement sendSms(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        return obj("code", code, "mobile", mobile);
    }

    private JsonObject login(Req r) {
        String mobile = r.get("mobile");
        if (!r.has("code") || !r.get("code").equals(codes.get(mobile))) throw fail("验证码错误");
        codes.remove(mobile);
        JsonObject m = findBy("members", "mobile", mobile);
        if (m == null) {
            m = add("members", "mobile", mobile, "name", "用户" + mobile.substring(mobile.length() - 4), "avatar", MEDIA + "/pics/avatar.png",
                    "money", 0.0, "commission", 0.0, "add_time", now());
            JsonObject inviter = r.has("invite_code") ? findBy("members", "mobile", r.get("invite_code")) : null;
            if (inviter != null) m.addProperty("_inviter", s(inviter, "id"));
        }
        if (r.has("udid")) m.addProperty("_udid", r.get("udid"));
        String sign = hex();
        signs.put(sign, s(m, "id"));
        return user(m, sign);
    }

    private JsonElement schedule(Req r) {
        String type = r.get("type_id"), beautician = r.get("beautician_id"), shop = r.get("shop_id");
        if ("1".equals(type)) need("beauticians", beautician, "请选择美容师");
        else if ("2".equals(type)) need("shops", shop, "请选择门店");
        else throw fail("参数错误");
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime now = LocalDateTime.now(zone);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = now.toLocalDate().plusDays(i);
            JsonArray hours = new JsonArray();
            for (int h = 9; h <= 20; h++) {
                LocalDateTime slot = day.atTime(h, 0);
                boolean free = slot.isAfter(now) && !booked(slot, beautician, "2".equals(type) ? shop : "");
                hours.add(obj("hour", String.format("%02d:00", h), "timestamp", String.valueOf(slot.atZone(zone).toEpochSecond()),
                        "available", free ? 1 : 0));
            }
            days.add(obj("date", day.format(DateTimeFormatter.ofPattern("MM-dd")), "week", WEEK[day.getDayOfWeek().getValue() % 7],
                    "schedule", hours));
        }
        return days;
    }

    /** An hour is taken when a live order (status >= 0) of that beautician or shop starts in it. */
    private boolean booked(LocalDateTime slot, String beautician, String shop) {
        String hour = slot.format(SLOT).substring(0, 13);
        for (JsonObject o : list("orders")) {
            if (o.get("status").getAsInt() < 0 || !s(o, "service_time").startsWith(hour)) continue;
            if (real(beautician) && beautician.equals(s(o, "beautician_id")) || real(shop) && shop.equals(s(o, "shop_id"))) return true;
        }
        return false;
    }

    private JsonElement projectSearch(Req r) {
        String type = r.get("type_id"), keyword = r.get("keyword"), method = r.get("booking_method");
        JsonObject b = real(r.get("beautician_id")) ? need("beauticians", r.get("beautician_id"), "美容师不存在") : null;
        JsonObject shop = real(r.get("shop_id")) ? need("shops", r.get("shop_id"), "门店不存在") : null;
        List<String> only = r.has("ids") ? Arrays.stream(r.get("ids").split(",")).map(String::trim).toList() : null;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : list("projects")) {
            String id = s(p, "id"), m = s(p, "booking_method");
            if (real(type) && !type.equals(s(p, "_type_id")) || b != null && !ids(b, "_project_ids").contains(id)
                    || shop != null && !ids(shop, "_project_ids").contains(id) || !s(p, "name").contains(keyword)
                    || only != null && !only.contains(id) || (method.equals("1") || method.equals("2")) && !m.equals(method) && !m.equals("3")) {
                continue;
            }
            all.add(project(p, r));
        }
        if (r.get("sort").equals("sale")) all.sort(Comparator.comparingDouble(p -> -d(p, "orders")));
        if (r.get("sort").equals("price")) all.sort(Comparator.comparingDouble(p -> d(p, "price")));
        return paged(new JsonObject(), "projects", all, r);
    }

    private JsonElement favorite(Req r) {
        String me = s(member(r), "id"), type = r.get("favorite_type"), id = r.get("parent_id");
        need(table(type), id, "收藏的内容不存在");
        JsonArray favorites = db.getAsJsonArray("favorites");
        JsonObject found = null;
        for (JsonObject f : list("favorites")) {
            if (me.equals(s(f, "_member_id")) && type.equals(s(f, "_type")) && id.equals(s(f, "_id"))) found = f;
        }
        if ("1".equals(r.get("delete"))) {
            if (found != null) favorites.remove(found);
            return new JsonPrimitive(0);
        }
        if (found == null) favorites.add(obj("_member_id", me, "_type", type, "_id", id));
        return new JsonPrimitive(1);
    }

    private JsonElement avatar(Req r) {
        JsonObject m = member(r);
        String field = r.files.containsKey("avatar") ? "avatar" : r.files.keySet().stream().findFirst().orElse(null);
        if (field == null || r.files.get(field).length == 0) throw fail("请选择头像");
        String name = r.fileNames.get(field).toLowerCase(Locale.ROOT);
        String path = "/uploads/avatar_" + s(m, "id") + "_" + (uploads.size() + 1) + (name.endsWith(".png") ? ".png" : ".jpg");
        uploads.put(path, r.files.get(field));
        m.addProperty("avatar", MEDIA + path);
        return new JsonPrimitive(MEDIA + path);
    }

    private JsonElement withdraw(Req r) {
        JsonObject m = member(r);
        double money;
        try {
            money = Double.parseDouble(r.get("withdraw_money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) throw fail("请输入正确的提现金额");
        if (money > d(m, "commission") + 1e-9) throw fail("可提现佣金不足");
        if (!r.has("name") || !r.has("bank_card") && !r.has("alipay")) throw fail("请填写完整的收款信息");
        m.addProperty("commission", cents(d(m, "commission") - money));
        add("withdraws", "_member_id", s(m, "id"), "withdraw_money", String.format(Locale.ROOT, "%.2f", money),
                "bank_name", r.has("bank_name") ? r.get("bank_name") : "支付宝", "status_name", "审核中", "add_time", now(),
                "_name", r.get("name"), "_bank_card", r.get("bank_card"), "_bank_branch", r.get("bank_branch"), "_alipay", r.get("alipay"));
        return new JsonPrimitive(1);
    }

    private JsonElement address(Req r, boolean edit) {
        JsonObject m = member(r);
        JsonObject a = edit ? myAddress(r) : null;
        for (String k : new String[]{"province", "city", "district", "address"}) if (!r.has(k)) throw fail("请选择地址");
        if (a == null) {
            boolean first = list("addresses").stream().noneMatch(x -> s(m, "id").equals(s(x, "member_id")));
            a = add("addresses", "member_id", s(m, "id"), "is_default", first ? "1" : "0");
        }
        for (String k : new String[]{"province", "city", "district"}) {
            a.addProperty(k, r.get(k));
            a.addProperty(k + "_name", r.get(k));
        }
        a.addProperty("address", r.get("address"));
        a.addProperty("room_number", r.get("room_number"));
        return pub(a);
    }

    private JsonElement mealHistory(Req r) {
        String me = s(member(r), "id");
        JsonObject meal = need("meals", r.get("id"), "套餐不存在");
        JsonObject bought = null;
        for (JsonObject o : list("orders")) {
            if (me.equals(s(o, "member_id")) && o.get("status").getAsInt() > 0 && ids(o, "_meal_ids").contains(s(meal, "id"))) bought = o;
        }
        if (bought == null) throw fail("您还没有购买该套餐");
        String order = s(bought, "id");
        List<JsonObject> used = newest(list("meal_history").stream().filter(h -> order.equals(s(h, "_purchase"))).map(ApiServer::pub));
        JsonObject out = pub(meal);
        out.addProperty("order_sn", s(bought, "order_sn"));
        out.addProperty("buy_time", s(bought, "paid_time"));
        out.addProperty("remain_num", Math.max(0, (int) d(meal, "num") - used.size()));
        if (!used.isEmpty()) out.add("history", arr(used));
        return out;
    }

    private JsonElement createOrder(Req r) {
        JsonObject m = member(r);
        String type = r.get("type"), beauticianId = r.get("beautician_id"), shopId = r.get("shop_id");
        List<String> projects = Arrays.stream(r.get("project_ids").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
        if (projects.isEmpty()) throw fail("请选择项目");
        double total = 0;
        for (String id : projects) total += d(need("projects", id, "项目不存在"), "price");
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(r.get("service_time"), SLOT);
        } catch (RuntimeException e) {
            throw fail("请选择服务时间");
        }
        if (!time.isAfter(LocalDateTime.now())) throw fail("服务时间已过，请重新选择");
        JsonObject beautician = real(beauticianId) ? need("beauticians", beauticianId, "美容师不存在") : null;
        JsonObject shop = null, place;
        if ("0".equals(type)) {
            if (beautician == null) throw fail("请选择美容师");
            if (r.has("address_id")) {
                place = find("addresses", r.get("address_id"));
                if (place == null || !s(m, "id").equals(s(place, "member_id"))) throw fail("请选择服务地址");
            } else if (r.has("district") && r.has("address")) {
                // an address picked on the map, sent as its parts
                place = obj("province_name", r.get("province"), "city_name", r.get("city"), "district_name", r.get("district"),
                        "address", r.get("address"), "room_number", r.get("room_number"));
            } else {
                throw fail("请选择服务地址");
            }
        } else if ("1".equals(type)) {
            shop = need("shops", real(shopId) ? shopId : "", "请选择门店");
            JsonObject d = findBy("districts", "district_id", s(shop, "district"));
            place = obj("province_name", "", "city_name", d == null ? "" : s(d, "_city") + "市", "district_name", d == null ? "" : s(d, "name"),
                    "address", s(shop, "address"), "room_number", "");
        } else {
            throw fail("请选择预约方式");
        }
        if (booked(time, beautician == null ? "" : beauticianId, shop == null ? "" : shopId)) throw fail("该时间段已被预约，请重新选择");
        JsonArray ids = new JsonArray();
        projects.forEach(ids::add);
        JsonObject o = newOrder(m, beautician == null ? "0" : beauticianId, shop == null ? "0" : shopId, total, time.format(SLOT), place,
                ids, new JsonArray());
        return order(o);
    }

    private JsonObject newOrder(JsonObject m, String beautician, String shop, double total, String time, JsonObject place,
                                JsonArray projects, JsonArray meals) {
        String id = nextId("orders");
        String[] where = new String[5];
        String[] keys = {"province_name", "city_name", "district_name", "address", "room_number"};
        for (int i = 0; i < 5; i++) where[i] = place == null ? "" : s(place, keys[i]);
        String full = shop.equals("0") ? String.join("", where) : where[3];
        return add("orders", "order_sn", sn(id), "member_id", s(m, "id"), "beautician_id", beautician, "shop_id", shop,
                "total_price", cents(total), "province", where[0], "city", where[1], "district", where[2], "address", where[3],
                "room_number", where[4], "full_address", full, "service_time", time, "status", 0, "pay_method", "",
                "add_time", now(), "stars", 0, "_project_ids", projects, "_meal_ids", meals);
    }

    private JsonElement pay(Req r) {
        JsonObject m = member(r);
        JsonObject o = myOrder(r);
        if (o.get("status").getAsInt() != 0) throw fail("该订单不是待付款状态");
        double total = d(o, "total_price");
        switch (r.get("pay_method")) {
            case "balance" -> {
                if (d(m, "money") + 1e-9 < total) throw fail("余额不足");
                m.addProperty("money", cents(d(m, "money") - total));
                o.addProperty("status", 1);
                o.addProperty("pay_method", "balance");
                o.addProperty("paid_time", now());
                for (String id : ids(o, "_project_ids")) bump(find("projects", id));
                for (String id : ids(o, "_meal_ids")) bump(find("meals", id));
                return order(o);
            }
            case "wxpay" -> {
                return obj("prepay_id", "wx" + hex(), "order_sn", s(o, "order_sn"), "price", String.format(Locale.ROOT, "%.2f", total));
            }
            default -> throw fail("请选择支付方式");
        }
    }

    private JsonElement comment(Req r) {
        JsonObject m = member(r);
        JsonObject o = myOrder(r.get("order_id"), m);
        if (o.get("status").getAsInt() != 4) throw fail("该订单暂不能评价");
        float stars;
        try {
            stars = Float.parseFloat(r.get("stars"));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > 5) throw fail("请为本次服务评分");
        int given = Math.round(stars);
        o.addProperty("status", 5);
        o.addProperty("stars", given);
        add("comments", "_beautician_id", s(o, "beautician_id"), "_shop_id", s(o, "shop_id"), "_order_id", s(o, "id"),
                "member_name", s(m, "name"), "avatar", s(m, "avatar"), "stars", String.valueOf(given),
                "content", r.has("content") ? r.get("content") : "默认好评", "add_time", now());
        return new JsonPrimitive(1);
    }

    // ---------------------------------------------------------------- views of the state

    private JsonObject beautician(JsonObject b, Req r) {
        JsonObject o = pub(b);
        String id = s(b, "id");
        List<JsonObject> comments = list("comments").stream().filter(c -> id.equals(s(c, "_beautician_id"))).toList();
        o.addProperty("comments", String.valueOf(comments.size()));
        if (!comments.isEmpty()) {
            o.addProperty("stars", Math.round(comments.stream().mapToDouble(c -> d(c, "stars")).average().orElse(0) * 10) / 10.0);
        }
        o.addProperty("service_area", ids(b, "_districts").stream().map(d -> s(findBy("districts", "district_id", d), "name"))
                .collect(Collectors.joining("、")));
        o.addProperty("favorited", favorited(r, "beautician", id));
        distance(o, r, d(b, "_lat"), d(b, "_lng"));
        return o;
    }

    private JsonObject shop(JsonObject x, Req r) {
        JsonObject o = pub(x);
        o.addProperty("favorited", favorited(r, "shop", s(x, "id")));
        distance(o, r, d(x, "latitude"), d(x, "longitude"));
        return o;
    }

    private JsonObject project(JsonObject p, Req r) {
        JsonObject o = pub(p);
        o.addProperty("favorited", favorited(r, "project", s(p, "id")));
        return o;
    }

    private JsonObject order(JsonObject o) {
        JsonObject out = pub(o);
        int status = o.get("status").getAsInt();
        JsonObject b = find("beauticians", s(o, "beautician_id")), shop = find("shops", s(o, "shop_id")), m = find("members", s(o, "member_id"));
        out.addProperty("status_name", STATUS[status + 2]);
        out.addProperty("can_cancel_order", status == 0 ? 1 : 0);
        out.addProperty("beautician_name", b == null ? "" : s(b, "name"));
        out.addProperty("shop_name", shop == null ? "" : s(shop, "name"));
        out.addProperty("name", m == null ? "" : s(m, "name"));
        out.addProperty("mobile", m == null ? "" : s(m, "mobile"));
        out.add("projects", arr(ids(o, "_project_ids").stream().map(id -> pub(find("projects", id))).toList()));
        out.add("meals", arr(ids(o, "_meal_ids").stream().map(id -> pub(find("meals", id))).toList()));
        return out;
    }

    private static JsonObject user(JsonObject m, String sign) {
        JsonObject o = pub(m);
        if (sign != null) o.addProperty("sign", sign);
        return o;
    }

    private int favorited(Req r, String type, String id) {
        if (r.me == null) return 0;
        String me = s(r.me, "id");
        return list("favorites").stream().anyMatch(f -> me.equals(s(f, "_member_id")) && type.equals(s(f, "_type")) && id.equals(s(f, "_id"))) ? 1 : 0;
    }

    /** Adds "distance" (km, one decimal, haversine) when the call sent latitude and longitude. */
    private static void distance(JsonObject o, Req r, double lat, double lng) {
        double myLat, myLng;
        try {
            myLat = Double.parseDouble(r.get("latitude"));
            myLng = Double.parseDouble(r.get("longitude"));
        } catch (NumberFormatException e) {
            return;
        }
        double dLat = Math.toRadians(lat - myLat), dLng = Math.toRadians(lng - myLng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(myLat)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        o.addProperty("distance", String.format(Locale.ROOT, "%.1f", 2 * 6371.0 * Math.asin(Math.sqrt(h))));
    }

    private static List<JsonObject> byDistance(List<JsonObject> all) {
        all.sort(Comparator.comparingDouble(o -> o.has("distance") ? d(o, "distance") : 0));
        return all;
    }

    private JsonObject member(Req r) {
        if (r.me == null) throw new Fail("请先登录", -100);
        return r.me;
    }

    private JsonObject myOrder(Req r) {
        return myOrder(r.get("id"), member(r));
    }

    private JsonObject myOrder(String id, JsonObject m) {
        JsonObject o = find("orders", id);
        if (o == null || !s(m, "id").equals(s(o, "member_id"))) throw fail("订单不存在");
        return o;
    }

    private JsonObject myAddress(Req r) {
        JsonObject a = find("addresses", r.get("id"));
        if (a == null || !s(member(r), "id").equals(s(a, "member_id"))) throw fail("地址不存在");
        return a;
    }

    private List<JsonObject> mine(String table, Req r) {
        String me = s(member(r), "id");
        return newest(list(table).stream().filter(x -> me.equals(s(x, "_member_id"))).map(ApiServer::pub));
    }

    private static String table(String favoriteType) {
        return switch (favoriteType) {
            case "beautician" -> "beauticians";
            case "project" -> "projects";
            case "shop" -> "shops";
            default -> throw fail("收藏类型错误");
        };
    }

    // ---------------------------------------------------------------- json helpers

    private static Fail fail(String msg) {
        return new Fail(msg, 0);
    }

    private List<JsonObject> list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject findBy(String name, String key, String value) {
        return list(name).stream().filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    private JsonObject find(String name, String id) {
        return findBy(name, "id", id);
    }

    private JsonObject need(String name, String id, String msg) {
        JsonObject o = find(name, id);
        if (o == null) throw fail(msg);
        return o;
    }

    private String nextId(String name) {
        return String.valueOf(list(name).stream().mapToInt(o -> Integer.parseInt(s(o, "id"))).max().orElse(0) + 1);
    }

    private JsonObject add(String name, Object... kv) {
        JsonObject o = obj("id", nextId(name));
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) o.add(e.getKey(), e.getValue());
        db.getAsJsonArray(name).add(o);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /** A copy without the server's own "_" keys. */
    private static JsonObject pub(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    private static List<JsonObject> pubs(List<JsonObject> l) {
        return l.stream().map(ApiServer::pub).toList();
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonArray arrOf(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static List<JsonObject> newest(java.util.stream.Stream<JsonObject> s) {
        List<JsonObject> l = new ArrayList<>(s.toList());
        l.sort(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(s(o, "id"))).reversed());
        return l;
    }

    private static List<JsonObject> slice(List<JsonObject> all, Req r) {
        int offset = Math.max(0, num(r.get("offset"), 0)), size = num(r.get("pagesize"), 8);
        return offset >= all.size() || size <= 0 ? List.of() : all.subList(offset, Math.min(all.size(), offset + size));
    }

    /** A page of an array answer: null (no data) when the page is empty. */
    private static JsonElement page(List<JsonObject> all, Req r) {
        List<JsonObject> p = slice(all, r);
        return p.isEmpty() ? null : arr(p);
    }

    /** A page under a key of an object answer: the key is left out when the page is empty. */
    private static JsonObject paged(JsonObject into, String key, List<JsonObject> all, Req r) {
        List<JsonObject> p = slice(all, r);
        if (!p.isEmpty()) into.add(key, arr(p));
        return into;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> ids(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean real(String id) {
        return !id.isEmpty() && !id.equals("0");
    }

    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static void bump(JsonObject x) {
        if (x != null) x.addProperty("orders", String.valueOf((int) d(x, "orders") + 1));
    }

    private String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sn(String id) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", Integer.parseInt(id));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
