// Stand-in for the app's HTTP API server (every path of MrApiService): in-memory state over seed.json, JDK HttpServer only.
package com.lanravik.emchat.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {

    static final String TYPE_POINTS = "1553571479017";
    static final String TYPE_CASH = "1553571479018";
    static final String TEMPLATE_REGISTER = "SMS_137390044";
    static final String MD5_EMPTY = "d41d8cd98f00b204e9800998ecf8427e";
    static final long CODE_LIFE = 10 * 60 * 1000L;

    public static class User {
        public int id;
        public String mobile;
        public String passwordMd5;
        /** Live tokens, one per sign-in; a request with any other token gets "Token Expired". */
        public final Set<String> tokens = new LinkedHashSet<>();
        public String deviceToken = "";
        /** Chat-service password, fixed per user. */
        public String loginPwd;
        public String nickName;
        public String icon;
        public String sign = "";
        public String birthday = "";
        public String background = "";
        public Integer sex;
        public Integer provinceId;
        public Integer cityId;
        public Integer areaId;
        public int level;
        public int point;
        public int isActivity;
        public BigDecimal cash = BigDecimal.ZERO;
        public boolean disabled;
        public final Set<String> hobbies = new LinkedHashSet<>();
        /** {loginType, unionId, openID} of WeChat/QQ/Weibo sign-ins bound to this user. */
        public final List<Map<String, Object>> bindings = new ArrayList<>();
    }

    public static class Group {
        public int id;
        public int masterId;
        public String chatGroupId;
        public String groupName;
        public String groupIcon;
        public String topic;
        public String inform;
        public String speakerValue;
        public String inviterValue;
        public String qrCode;
        public String classCode;
        public boolean recommend;
        public double lng;
        public double lat;
        /** Member user ids, the master included. */
        public final List<Integer> members = new ArrayList<>();
    }

    static class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    private final String base;
    private final String basePath;
    private HttpServer http;
    private final Random random = new Random();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** mobile -> {code, template, expiry millis} */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Long> resetVerified = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> dicts = new LinkedHashMap<>();
    private final List<Map<String, Object>> regions = new ArrayList<>();
    private final List<Map<String, Object>> adverts = new ArrayList<>();
    private final Map<String, Map<String, Object>> prizes = new LinkedHashMap<>();
    private Map<String, Object> activity;
    private Map<String, Object> rules;
    private Map<String, Object> appVersion;
    private final List<Map<String, Object>> prizeRecords = new ArrayList<>();
    private final List<Map<String, Object>> cashLedger = new ArrayList<>();
    private final List<Map<String, Object>> pointLedger = new ArrayList<>();
    private final List<Map<String, Object>> drawChances = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> searchHistory = new ArrayList<>();
    private final List<Map<String, Object>> chatMessages = new ArrayList<>();
    /** Served by GET: path (without base) -> {content type, bytes}. */
    private final Map<String, Object[]> files = new HashMap<>();
    private int nextUserId = 1;
    private int nextId = 1;

    private StubServer(String baseUrl) {
        base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        String p = URI.create(base).getPath();
        basePath = p == null || p.isEmpty() ? "/" : p;
        loadSeed();
    }

    /** Starts a server on the host and port of baseUrl (e.g. http://127.0.0.1:18765/), with fresh seed state. */
    public static StubServer start(String baseUrl) {
        StubServer s = new StubServer(baseUrl);
        try {
            URI uri = URI.create(s.base);
            s.http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        System.out.println("[StubServer] API stand-in listening on " + s.base);
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        String baseUrl = System.getProperty("emchat.api", args.length > 0 ? args[0] : "http://127.0.0.1:18765/");
        start(baseUrl);
    }

    // ------------------------------------------------------------------ accessors for tests

    public String baseUrl() {
        return base;
    }

    /** The last code sent to this phone (also printed to System.out), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a user with this mobile and the seed users' password (abc123), as registering would. */
    public synchronized User addUser(String mobile) {
        return newUser(mobile, md5("abc123"));
    }

    /** The live rows of a dictionary (e.g. group_type, the room categories). */
    public synchronized List<Map<String, Object>> dict(String masterCode) {
        return dicts.get(masterCode);
    }

    /** Adds a room owned by masterId (for lists longer than the seed's), numbered after the others. */
    public synchronized Group addGroup(int masterId, String groupName) {
        Group g = new Group();
        g.id = groups.keySet().stream().max(Integer::compare).orElse(1000) + 1;
        g.masterId = masterId;
        g.chatGroupId = "7100000000" + g.id;
        g.groupName = groupName;
        g.groupIcon = base + "img/group-" + g.id + ".png";
        g.topic = g.inform = g.speakerValue = g.inviterValue = g.classCode = "";
        g.qrCode = "emchat-group-" + g.id;
        g.members.add(masterId);
        groups.put(g.id, g);
        return g;
    }

    /** The room's end, as if its master dissolved it. */
    public synchronized void dissolve(int groupId) {
        groups.remove(groupId);
    }

    public synchronized List<Integer> members(int groupId) {
        Group g = groups.get(groupId);
        return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
    }

    /** Drops the user's tokens, so the next request carrying one gets "Token Expired". */
    public synchronized void expireTokens(int userId) {
        users.get(userId).tokens.clear();
    }

    /** The user's newest token (the seed's at first), or null. */
    public synchronized String tokenOf(int userId) {
        String t = null;
        for (String s : users.get(userId).tokens) {
            t = s;
        }
        return t;
    }

    public synchronized void setDisabled(int userId, boolean disabled) {
        users.get(userId).disabled = disabled;
    }

    public synchronized List<Map<String, Object>> reports() {
        return copy(reports);
    }

    public synchronized List<Map<String, Object>> prizeRecords(int userId) {
        return copy(rowsOf(prizeRecords, userId));
    }

    /** Sets the version code the version check answers (the seed's is newer than the app's). */
    public synchronized void setVersionCode(int versionCode) {
        appVersion.put("versionCode", versionCode);
    }

    public synchronized List<Map<String, Object>> chatMessages() {
        return copy(chatMessages);
    }

    public synchronized List<String> uploadedUrls() {
        List<String> l = new ArrayList<>();
        for (String k : files.keySet()) {
            if (k.startsWith("upload/")) {
                l.add(base + k);
            }
        }
        return l;
    }

    // ------------------------------------------------------------------ seed

    @SuppressWarnings("unchecked")
    private void loadSeed() {
        String text;
        try {
            Path file = Paths.get("stubs/server/resources/com/lanravik/emchat/server/seed.json");
            InputStream in = StubServer.class.getResourceAsStream("seed.json");
            if (in != null) {
                try (InputStream i = in) {
                    text = new String(i.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else {
                text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Object> seed = (Map<String, Object>) Json.parse(text.replace("{base}", base));
        for (Object o : (List<Object>) seed.get("users")) {
            Map<String, Object> m = (Map<String, Object>) o;
            User u = new User();
            u.id = num(m.get("id"));
            u.mobile = str(m.get("mobile"));
            u.passwordMd5 = str(m.get("passwordMd5"));
            u.tokens.add(str(m.get("token")));
            u.loginPwd = str(m.get("loginPwd"));
            u.nickName = str(m.get("nickName"));
            u.icon = str(m.get("icon"));
            u.sign = str(m.get("sign"));
            u.birthday = str(m.get("birthday"));
            u.background = str(m.get("background"));
            u.sex = m.get("sex") == null ? null : num(m.get("sex"));
            u.provinceId = m.get("provinceId") == null ? null : num(m.get("provinceId"));
            u.cityId = m.get("cityId") == null ? null : num(m.get("cityId"));
            u.areaId = m.get("areaId") == null ? null : num(m.get("areaId"));
            u.level = num(m.get("level"));
            u.point = num(m.get("point"));
            u.isActivity = num(m.get("isActivity"));
            u.cash = new BigDecimal(str(m.get("cash")));
            for (Object h : (List<Object>) m.get("hobbies")) {
                u.hobbies.add(str(h));
            }
            if (m.get("bindings") != null) {
                for (Object b : (List<Object>) m.get("bindings")) {
                    u.bindings.add((Map<String, Object>) b);
                }
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Object o : (List<Object>) seed.get("groups")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Group g = new Group();
            g.id = num(m.get("id"));
            g.masterId = num(m.get("masterId"));
            g.chatGroupId = str(m.get("chatGroupId"));
            g.groupName = str(m.get("groupName"));
            g.groupIcon = base + "img/group-" + g.id + ".png";
            g.topic = str(m.get("topic"));
            g.inform = str(m.get("inform"));
            g.speakerValue = str(m.get("speakerValue"));
            g.inviterValue = str(m.get("inviterValue"));
            g.qrCode = str(m.get("qrCode"));
            g.classCode = str(m.get("classCode"));
            g.recommend = Boolean.TRUE.equals(m.get("recommend"));
            g.lng = ((Number) m.get("lng")).doubleValue();
            g.lat = ((Number) m.get("lat")).doubleValue();
            for (Object id : (List<Object>) m.get("members")) {
                g.members.add(num(id));
            }
            groups.put(g.id, g);
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("dicts")).entrySet()) {
            dicts.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
        }
        regions.addAll((List<Map<String, Object>>) seed.get("regions"));
        adverts.addAll((List<Map<String, Object>>) seed.get("adverts"));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("pages")).entrySet()) {
            files.put("page/" + e.getKey(), new Object[]{"text/html; charset=utf-8",
                    str(e.getValue()).getBytes(StandardCharsets.UTF_8)});
        }
        activity = (Map<String, Object>) seed.get("activity");
        for (Object o : (List<Object>) seed.get("prizes")) {
            Map<String, Object> m = (Map<String, Object>) o;
            prizes.put(str(m.get("praiseId")), m);
        }
        for (Object o : (List<Object>) seed.get("prizeRecords")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Map<String, Object> r = prizeRow(num(m.get("userId")), str(m.get("praiseId")));
            r.put("praiseStatus", num(m.get("praiseStatus")));
            r.put("qrCode", str(m.get("qrCode")));
            r.put("validityStart", str(m.get("validityStart")));
            r.put("validityEnd", str(m.get("validityEnd")));
            r.put("createDate", str(m.get("createDate")));
            prizeRecords.add(r);
        }
        cashLedger.addAll((List<Map<String, Object>>) seed.get("cashLedger"));
        pointLedger.addAll((List<Map<String, Object>>) seed.get("pointLedger"));
        for (Object o : (List<Object>) seed.get("drawChances")) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            m.put("userId", num(m.get("userId")));
            m.put("used", false);
            drawChances.add(m);
        }
        rules = (Map<String, Object>) seed.get("rules");
        appVersion = (Map<String, Object>) seed.get("appVersion");
        byte[] apk = new byte[num(appVersion.get("apkSize"))];
        new Random(42).nextBytes(apk);
        apk[0] = 'P';
        apk[1] = 'K';
        apk[2] = 3;
        apk[3] = 4;
        files.put("download/" + appVersion.get("apkFile"), new Object[]{"application/vnd.android.package-archive", apk});
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith(basePath) ? path.substring(basePath.length()) : path.substring(1);
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                Object[] f = file(path);
                if (f == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) f[0], (byte[]) f[1]);
                }
                return;
            }
            Map<String, String> p = new HashMap<>();
            List<Part> parts = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, p, parts);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            Object reply;
            synchronized (this) {
                reply = api(path, p, parts);
            }
            int status = 200;
            if (reply == null) {
                status = 404;
                reply = env(404, "接口不存在: " + path, new LinkedHashMap<>());
            }
            send(ex, status, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Json.write(env(500, "服务器错误", new LinkedHashMap<>())).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private synchronized Object[] file(String path) {
        Object[] f = files.get(path);
        if (f == null && path.startsWith("img/") && path.endsWith(".png")) {
            // Any named picture: a small solid PNG whose colour comes from its name.
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            f = new Object[]{"image/png", out.toByteArray()};
            files.put(path, f);
        }
        return f;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> p, List<Part> parts) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int he = indexOf(body, headEnd, start);
            if (next < 0 || he < 0 || he > next) {
                break;
            }
            String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, he + 4, next - 2);
            part.name = headerParam(headers, "name");
            part.filename = headerParam(headers, "filename");
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
            part.contentType = ct.find() ? ct.group(1) : "application/octet-stream";
            if (part.filename != null) {
                parts.add(part);
            } else if (part.name != null) {
                p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ API

    private Object api(String path, Map<String, String> p, List<Part> parts) {
        String token = p.get("token");
        if (!blank(token) && !"-1".equals(token) && userByToken(token) == null) {
            return fail(path, 401, "Token Expired");
        }
        if (p.containsKey("secret") && !p.get("secret").equalsIgnoreCase(sign(p))) {
            return fail(path, 0, "签名错误");
        }
        switch (path) {
            case "chatCommon/sendSms": return sendSms(path, p);
            case "register/registerChat": return register(path, p);
            case "login/checkVerifyCode": return checkVerifyCode(path, p);
            case "login/resetPassword": return resetPassword(path, p);
            case "login/resetPasswordByOld": return changePwd(path, p);
            case "login/login": return login(path, p);
            case "register/saveCustomerInfoFromWeixin": return bindThirdParty(path, p);
            case "user/queryOneByPk": return queryOneByPk(path, p);
            case "user/save": return userSave(path, p);
            case "upload/uploadImgs": return upload(path, parts);
            case "hobby/batchSave": return batchSave(path, p);
            case "chatCommon/getLifeDictTreeByMasterCode":
                return ok("", new ArrayList<>(dicts.getOrDefault(str(p.get("masterCode")), new ArrayList<>())));
            case "group/list4Page": return groupList4Page(p);
            case "group/listByCondition": return groupListByCondition(p);
            case "group/groupDetail": return groupDetail(path, p);
            case "user/addDeleUserGroup": return addDeleUserGroup(path, p);
            case "user/qRaddDeleUserGroup": return addGroupByQr(path, p);
            case "userGroup/listByCondition": return userGroups(p, false);
            case "userGroup/list4Page": return userGroups(p, true);
            case "group/chatGroupIdQueryOneByPk": return groupByKey(path, p);
            case "search/listByCondition": return searchHistoryList(p);
            case "report/save": return reportSave(path, p);
            case "chatCommon/getCityArea": return cityArea(p);
            case "chatCommon/areaList": return areaList(p);
            case "common/getCityId": return cityId(p);
            case "advert/getByPlaceCode": return advertList(p);
            case "praiseRule/queryRule": return queryRule();
            case "praiseRecord/praiseSendByPoint": return praiseSendByPoint(path, p);
            case "praiseRecord/list4Page": return praiseRecordList(p);
            case "activityPraise/drawPraise": return drawPraise(path, p);
            case "activityPraise/getPraiseInfo": return getPraiseInfo(path, p);
            case "inLog/save": return inLog(path, p);
            case "inLog/updatePraiseRule": return updatePraiseRule(path, p);
            case "sendChatMessage/send": return sendChatMessage(path, p);
            case "auth/appVersion/appVersion": return appVersion(p);
            default: return null;
        }
    }

    // ---- accounts

    private Object sendSms(String path, Map<String, String> p) {
        String mobile = str(p.get("mobile")).trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail(path, 0, "请输入正确的手机号");
        }
        User u = userByMobile(mobile);
        String template = str(p.get("templateCode"));
        int code = 1;
        if (!blank(p.get("loginType"))) {
            // Bind flow: -3 the phone has an account (no password needed), -4 a new account.
            code = u != null ? -3 : -4;
        } else if ("Y".equals(p.get("flag")) && u == null) {
            return fail(path, 0, "该手机号尚未注册");
        } else if (TEMPLATE_REGISTER.equals(template) && u != null) {
            return fail(path, 0, "该手机号已注册");
        }
        String sms = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{sms, template, String.valueOf(System.currentTimeMillis() + CODE_LIFE)});
        lastSms.put(mobile, sms);
        System.out.println("[SMS] " + mobile + " 验证码 " + sms + " (" + template + ")");
        return env(code, "验证码已发送", new LinkedHashMap<>());
    }

    private String checkSms(String mobile, String code) {
        String[] s = smsCodes.get(mobile);
        if (blank(code)) {
            return "请输入验证码";
        }
        if (s == null || Long.parseLong(s[2]) < System.currentTimeMillis()) {
            return "验证码已失效，请重新获取";
        }
        return s[0].equals(code.trim()) ? null : "验证码错误";
    }

    private Object register(String path, Map<String, String> p) {
        String mobile = str(p.get("mobile")).trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail(path, 0, "请输入正确的手机号");
        }
        if (userByMobile(mobile) != null) {
            return fail(path, 0, "该手机号已注册");
        }
        String err = checkSms(mobile, p.get("verifyCode"));
        if (err != null) {
            return fail(path, 0, err);
        }
        if (blank(p.get("password"))) {
            return fail(path, 0, "请输入密码");
        }
        smsCodes.remove(mobile);
        User u = newUser(mobile, p.get("password"));
        u.deviceToken = str(p.get("deviceToken"));
        return ok("注册成功", map("info", userInfo(u, newToken(u))));
    }

    private Object checkVerifyCode(String path, Map<String, String> p) {
        String mobile = str(p.get("mobile")).trim();
        if (userByMobile(mobile) == null) {
            return fail(path, 0, "该手机号尚未注册");
        }
        String err = checkSms(mobile, p.get("verifyCode"));
        if (err != null) {
            return fail(path, 0, err);
        }
        smsCodes.remove(mobile);
        resetVerified.put(mobile, System.currentTimeMillis() + CODE_LIFE);
        return ok("验证成功", new LinkedHashMap<>());
    }

    private Object resetPassword(String path, Map<String, String> p) {
        String mobile = str(p.get("mobile")).trim();
        User u = userByMobile(mobile);
        if (u == null) {
            return fail(path, 0, "该手机号尚未注册");
        }
        Long until = resetVerified.get(mobile);
        if (until == null || until < System.currentTimeMillis()) {
            return fail(path, 0, "请先验证手机号");
        }
        if (blank(p.get("newPassword"))) {
            return fail(path, 0, "请输入新密码");
        }
        resetVerified.remove(mobile);
        u.passwordMd5 = p.get("newPassword");
        u.tokens.clear();
        return ok("密码重置成功", new LinkedHashMap<>());
    }

    private Object changePwd(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "用户不存在");
        }
        if (!str(p.get("oldPassword")).equalsIgnoreCase(u.passwordMd5)) {
            return fail(path, 0, "原密码错误");
        }
        if (blank(p.get("newPassword"))) {
            return fail(path, 0, "请输入新密码");
        }
        u.passwordMd5 = p.get("newPassword");
        u.tokens.clear();
        return ok("密码修改成功", new LinkedHashMap<>());
    }

    private Object login(String path, Map<String, String> p) {
        User u;
        String unionId = p.get("unionId");
        if (!blank(unionId)) {
            u = userByBinding(p.get("loginType"), unionId);
            if (u == null) {
                return fail(path, 0, "该账号尚未绑定手机号");
            }
        } else {
            String mobile = str(p.get("loginName")).trim();
            u = userByMobile(mobile);
            if (u == null) {
                return fail(path, 0, "该手机号尚未注册");
            }
            String pwd = p.get("password");
            String code = p.get("verifyCode");
            if (!blank(pwd)) {
                if (!pwd.equalsIgnoreCase(u.passwordMd5)) {
                    return fail(path, 0, "账号或密码错误");
                }
            } else if (!blank(code)) {
                String err = checkSms(mobile, code);
                if (err != null) {
                    return fail(path, 0, err);
                }
                smsCodes.remove(mobile);
            } else {
                return fail(path, 0, "请输入密码或验证码");
            }
        }
        if (u.disabled) {
            return fail(path, 1403, "账号已被禁用");
        }
        if (!blank(p.get("deviceToken"))) {
            u.deviceToken = p.get("deviceToken");
        }
        if (blank(u.icon) && !blank(p.get("icon"))) {
            u.icon = p.get("icon");
        }
        return ok("登录成功", map("user", userInfo(u, newToken(u))));
    }

    private Object bindThirdParty(String path, Map<String, String> p) {
        String mobile = str(p.get("mobile")).trim();
        String unionId = blank(p.get("unionId")) ? str(p.get("openID")) : p.get("unionId");
        String openId = blank(p.get("openID")) ? unionId : p.get("openID");
        String loginType = str(p.get("loginType"));
        if (!mobile.matches("1\\d{10}")) {
            return fail(path, 0, "请输入正确的手机号");
        }
        if (blank(unionId) || blank(loginType)) {
            return fail(path, 0, "授权信息缺失，请重新登录");
        }
        String err = checkSms(mobile, p.get("verify"));
        if (err != null) {
            return fail(path, 0, err);
        }
        User u = userByMobile(mobile);
        if (u == null) {
            String pwd = p.get("loginPwd");
            if (blank(pwd) || MD5_EMPTY.equalsIgnoreCase(pwd)) {
                return fail(path, 0, "请设置登录密码");
            }
            u = newUser(mobile, pwd);
            if (!blank(p.get("nickName"))) {
                u.nickName = p.get("nickName");
            }
            if (!blank(p.get("icon"))) {
                u.icon = p.get("icon");
            }
            String g = str(p.get("gender")).toLowerCase();
            u.sex = g.equals("男") || g.equals("m") || g.equals("male") || g.equals("0") ? Integer.valueOf(0)
                    : g.equals("女") || g.equals("f") || g.equals("female") || g.equals("1") ? Integer.valueOf(1) : null;
        }
        smsCodes.remove(mobile);
        for (User other : users.values()) {
            other.bindings.removeIf(b -> loginType.equals(b.get("loginType")) && unionId.equals(b.get("unionId")));
        }
        u.bindings.removeIf(b -> loginType.equals(b.get("loginType")));
        u.bindings.add(map("loginType", loginType, "unionId", unionId, "openID", openId));
        if (!blank(p.get("deviceToken"))) {
            u.deviceToken = p.get("deviceToken");
        }
        return ok("绑定成功", map("userId", u.id));
    }

    private User newUser(String mobile, String passwordMd5) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.passwordMd5 = passwordMd5;
        u.loginPwd = "chat-" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        u.nickName = "用户" + mobile.substring(mobile.length() - 4);
        u.icon = base + "img/avatar-default.png";
        u.level = 1;
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> userInfo(User u, String token) {
        return map("userId", u.id, "nickName", u.nickName, "icon", u.icon, "loginPwd", u.loginPwd,
                "token", token, "mobile", u.mobile, "sex", u.sex);
    }

    // ---- profile

    private Object queryOneByPk(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("id"), -1));
        if (u == null) {
            return fail(path, 0, "用户不存在");
        }
        List<String> tags = new ArrayList<>();
        for (Map<String, Object> d : dicts.get("group_type")) {
            if (u.hobbies.contains(str(d.get("detailCode")))) {
                tags.add("[" + d.get("detailName") + "]");
            }
        }
        Map<String, Object> m = map("id", u.id, "userId", u.id, "mobile", u.mobile, "nickName", u.nickName,
                "icon", u.icon, "sign", u.sign, "sex", u.sex, "birthday", u.birthday, "background", u.background,
                "level", u.level, "account", money(u.cash), "point", u.point, "cardTicketNum", coupons(u.id).size(),
                "isActivity", u.isActivity, "tag", String.join(",", tags));
        m.put("provinceId", u.provinceId);
        m.put("cityId", u.cityId);
        m.put("areaId", u.areaId);
        m.put("provinceName", regionName(u.provinceId));
        m.put("cityName", regionName(u.cityId));
        m.put("areaName", regionName(u.areaId));
        return ok("", m);
    }

    private Object userSave(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("id"), -1));
        if (u == null) {
            return fail(path, 0, "用户不存在");
        }
        if (p.containsKey("nickName")) {
            if (blank(p.get("nickName").trim())) {
                return fail(path, 0, "昵称不能为空");
            }
            u.nickName = p.get("nickName").trim();
        }
        if (p.containsKey("mobile") && p.get("mobile").matches("1\\d{10}")) {
            User other = userByMobile(p.get("mobile"));
            if (other != null && other != u) {
                return fail(path, 0, "该手机号已被使用");
            }
            u.mobile = p.get("mobile");
        }
        if (p.containsKey("sex")) {
            u.sex = blank(p.get("sex")) ? null : Integer.valueOf(intOr(p.get("sex"), 0));
        }
        if (p.containsKey("icon") && !blank(p.get("icon"))) {
            u.icon = p.get("icon");
        }
        if (p.containsKey("birthday")) {
            u.birthday = blank(p.get("birthday")) ? "" : p.get("birthday");
        }
        if (p.containsKey("sign")) {
            u.sign = p.get("sign");
        }
        if (p.containsKey("background")) {
            u.background = blank(p.get("background")) ? "" : p.get("background");
        }
        if (p.containsKey("provinceId")) {
            u.provinceId = intOrNull(p.get("provinceId"));
        }
        if (p.containsKey("cityId")) {
            u.cityId = intOrNull(p.get("cityId"));
        }
        if (p.containsKey("careaId") || p.containsKey("areaId")) {
            u.areaId = intOrNull(p.containsKey("areaId") ? p.get("areaId") : p.get("careaId"));
        }
        return ok("保存成功", new LinkedHashMap<>());
    }

    private Object upload(String path, List<Part> parts) {
        if (parts.isEmpty()) {
            return fail(path, 0, "请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (Part part : parts) {
            String name = part.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            String key = "upload/" + (nextId++) + "/" + (name.isEmpty() ? "file" : name);
            files.put(key, new Object[]{part.contentType, part.data});
            urls.add(base + key);
        }
        return ok("上传成功", urls);
    }

    private Object batchSave(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "用户不存在");
        }
        Set<String> known = new LinkedHashSet<>();
        for (Map<String, Object> d : dicts.get("group_type")) {
            known.add(str(d.get("detailCode")));
        }
        u.hobbies.clear();
        for (String code : str(p.get("hobbies")).split(",")) {
            if (known.contains(code.trim())) {
                u.hobbies.add(code.trim());
            }
        }
        return ok("保存成功", new LinkedHashMap<>());
    }

    // ---- rooms

    private Map<String, Object> groupRow(Group g, int viewer) {
        return map("id", g.id, "chatGroupId", g.chatGroupId, "groupName", g.groupName, "groupIcon", g.groupIcon,
                "topic", g.topic, "inform", g.inform, "curNum", g.members.size(), "masterId", g.masterId,
                "userId", g.masterId, "classCode", g.classCode, "qrCode", g.qrCode, "type", 1,
                "isdele", g.members.contains(viewer) ? 1 : 0);
    }

    private Object groupList4Page(Map<String, String> p) {
        int viewer = intOr(p.get("userId"), -1);
        String classCode = str(p.get("classCode"));
        String key = str(p.get("idOrGroupName")).trim();
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if ("1".equals(p.get("isRecommend")) && !g.recommend) {
                continue;
            }
            if (!classCode.isEmpty() && !classCode.equals(g.classCode)) {
                continue;
            }
            if (!key.isEmpty() && !String.valueOf(g.id).equals(key) && !g.groupName.contains(key)) {
                continue;
            }
            list.add(g);
        }
        Double lng = dbl(p.get("lng"));
        Double lat = dbl(p.get("lat"));
        if ("2".equals(p.get("isRecommend")) && lng != null && lat != null) {
            list.sort(Comparator.comparingDouble(g -> distanceKm(lat, lng, g.lat, g.lng)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : list) {
            Map<String, Object> r = groupRow(g, viewer);
            if (lng != null && lat != null) {
                r.put("distance", Math.round(distanceKm(lat, lng, g.lat, g.lng) * 10) / 10.0);
            }
            rows.add(r);
        }
        return ok("", page(rows, p));
    }

    private Object groupListByCondition(Map<String, String> p) {
        int master = intOr(p.get("masterId"), -1);
        String name = str(p.get("groupName")).trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("1".equals(p.get("search"))) {
            // The group search box: all rooms by name or id; isdele is relative to the searcher.
            for (Group g : groups.values()) {
                if (name.isEmpty() || g.groupName.contains(name) || String.valueOf(g.id).equals(name)
                        || g.chatGroupId.equals(name)) {
                    rows.add(groupRow(g, master));
                }
            }
            if (!name.isEmpty() && users.containsKey(master)) {
                searchHistory.add(map("id", nextId++, "userId", master, "type", str(p.get("type")),
                        "searchContent", name, "createDate", now()));
            }
        } else {
            // Invite: the searcher's own rooms; isdele = the invited user is already in it.
            int target = intOr(p.get("userId"), -1);
            for (Group g : groups.values()) {
                if (g.masterId == master && (name.isEmpty() || g.groupName.contains(name))) {
                    rows.add(groupRow(g, target));
                }
            }
        }
        return ok("", rows);
    }

    private Group findGroup(String id, String chatId) {
        if (!blank(id)) {
            Group g = groups.get(intOr(id, -1));
            if (g != null) {
                return g;
            }
            for (Group c : groups.values()) {
                if (c.chatGroupId.equals(id)) {
                    return c;
                }
            }
        }
        if (!blank(chatId)) {
            for (Group c : groups.values()) {
                if (c.chatGroupId.equals(chatId)) {
                    return c;
                }
            }
        }
        return null;
    }

    private Object groupDetail(String path, Map<String, String> p) {
        Group g = findGroup(p.get("groupId"), p.get("chatGroupId"));
        if (g == null) {
            return fail(path, 0, "聊闲室不存在");
        }
        String filter = str(p.get("userName")).trim();
        List<Map<String, Object>> members = new ArrayList<>();
        for (int id : g.members) {
            User u = users.get(id);
            if (u != null && (filter.isEmpty() || u.nickName.contains(filter))) {
                members.add(map("userId", u.id, "nickName", u.nickName, "icon", u.icon));
            }
        }
        Map<String, Object> m = groupRow(g, intOr(p.get("userId"), -1));
        m.put("speakerValue", g.speakerValue);
        m.put("inviterValue", g.inviterValue);
        m.put("userList", members);
        return ok("", m);
    }

    private Object addDeleUserGroup(String path, Map<String, String> p) {
        int operator = intOr(p.get("id"), -1);
        List<Integer> targets = new ArrayList<>();
        for (String s : (blank(p.get("userID")) ? String.valueOf(operator) : p.get("userID")).split(",")) {
            if (!s.trim().isEmpty()) {
                targets.add(intOr(s.trim(), -1));
            }
        }
        if ("2".equals(p.get("operationType"))) {
            Group g = findGroup(p.get("originGroupId"), p.get("chatoriginGroupId"));
            if (g == null) {
                return fail(path, 0, "聊闲室不存在");
            }
            for (int t : targets) {
                if (t != operator && operator != g.masterId) {
                    return fail(path, 0, "只有群主可以移除成员");
                }
            }
            g.members.removeAll(targets);
            return ok(targets.contains(operator) ? "已退出聊闲室" : "移除成功", new LinkedHashMap<>());
        }
        Group g = findGroup(p.get("addGroupId"), p.get("chatAddGroupId"));
        if (g == null) {
            return fail(path, 0, "聊闲室不存在");
        }
        for (int t : targets) {
            if (!users.containsKey(t)) {
                return fail(path, 0, t == operator ? "请先登录" : "用户不存在");
            }
        }
        for (int t : targets) {
            if (!g.members.contains(t)) {
                g.members.add(t);
            }
        }
        return ok("加入成功", new LinkedHashMap<>());
    }

    private Object addGroupByQr(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("id"), -1));
        if (u == null) {
            return fail(path, 0, "请先登录");
        }
        String qr = str(p.get("qrCode")).trim();
        Group g = null;
        for (Group c : groups.values()) {
            if (c.qrCode.equals(qr) || c.chatGroupId.equals(qr)) {
                g = c;
            }
        }
        if (g == null) {
            return fail(path, 0, "无效的二维码");
        }
        if (!g.members.contains(u.id)) {
            g.members.add(u.id);
        }
        return ok("加入成功", groupRow(g, u.id));
    }

    private Object userGroups(Map<String, String> p, boolean paged) {
        int userId = intOr(p.get("userId"), -1);
        String kind = str(p.get("groupUserType"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups.values()) {
            boolean in = g.members.contains(userId) || g.masterId == userId;
            boolean mine = g.masterId == userId;
            if (in && (!paged || ("2".equals(kind) ? mine : !mine))) {
                rows.add(groupRow(g, userId));
            }
        }
        return ok("", paged ? page(rows, p) : rows);
    }

    private Object groupByKey(String path, Map<String, String> p) {
        Group g = findGroup(null, p.get("chatGroupId"));
        if (g == null) {
            return fail(path, 0, "聊闲室不存在");
        }
        return ok("", groupRow(g, intOr(p.get("userId"), -1)));
    }

    private Object searchHistoryList(Map<String, String> p) {
        int userId = intOr(p.get("userId"), -1);
        String type = str(p.get("type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = searchHistory.size() - 1; i >= 0; i--) {
            Map<String, Object> h = searchHistory.get(i);
            if (num(h.get("userId")) == userId && (type.isEmpty() || type.equals(h.get("type")))
                    && seen.add(str(h.get("searchContent")))) {
                rows.add(h);
            }
        }
        return ok("", rows);
    }

    private Object reportSave(String path, Map<String, String> p) {
        if (!users.containsKey(intOr(p.get("userId"), -1))) {
            return fail(path, 0, "请先登录");
        }
        if (blank(p.get("reasonCode"))) {
            return fail(path, 0, "请选择举报原因");
        }
        reports.add(map("id", nextId++, "userId", intOr(p.get("userId"), -1), "reasonCode", p.get("reasonCode"),
                "type", str(p.get("type")), "groupId", str(p.get("groupId")), "content", str(p.get("content")),
                "connectType", str(p.get("connectType")), "imgs", str(p.get("imgs")), "createDate", now()));
        return ok("举报成功", new LinkedHashMap<>());
    }

    // ---- regions and adverts

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> children(Map<String, Object> node) {
        Object c = node.containsKey("cities") ? node.get("cities") : node.get("areas");
        return c == null ? new ArrayList<>() : (List<Map<String, Object>>) c;
    }

    private List<Map<String, Object>> cities() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> prov : regions) {
            l.addAll(children(prov));
        }
        return l;
    }

    private Map<String, Object> region(Integer id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> prov : regions) {
            if (num(prov.get("id")) == id) {
                return prov;
            }
            for (Map<String, Object> city : children(prov)) {
                if (num(city.get("id")) == id) {
                    return city;
                }
                for (Map<String, Object> area : children(city)) {
                    if (num(area.get("id")) == id) {
                        return area;
                    }
                }
            }
        }
        return null;
    }

    private String regionName(Integer id) {
        Map<String, Object> r = region(id);
        return r == null ? "" : str(r.get("name"));
    }

    private Object cityArea(Map<String, String> p) {
        if (p.containsKey("pId")) {
            // getAreaTree: the districts of city pId.
            Map<String, Object> city = region(intOrNull(p.get("pId")));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (city != null) {
                for (Map<String, Object> a : children(city)) {
                    rows.add(map("id", a.get("id"), "name", a.get("name"), "pId", city.get("id")));
                }
            }
            return ok("", rows);
        }
        // getCityList: AllCityBean, its own envelope; cities grouped by the initial of their pinyin.
        User u = users.get(intOr(p.get("userId"), -1));
        if (u != null && u.disabled) {
            return env(1403, "账号已被禁用", new ArrayList<>());
        }
        String q = str(p.get("areaName")).trim().toLowerCase();
        List<Map<String, Object>> cities = new ArrayList<>();
        for (Map<String, Object> c : cities()) {
            if (q.isEmpty() || str(c.get("name")).contains(q) || str(c.get("pinyin")).toLowerCase().contains(q)) {
                cities.add(c);
            }
        }
        cities.sort(Comparator.comparing(c -> str(c.get("pinyin"))));
        Map<String, List<Map<String, Object>>> byLetter = new LinkedHashMap<>();
        for (Map<String, Object> c : cities) {
            String letter = str(c.get("pinyin")).substring(0, 1).toUpperCase();
            byLetter.computeIfAbsent(letter, k -> new ArrayList<>())
                    .add(map("id", c.get("id"), "name", c.get("name"), "pinyin", c.get("pinyin")));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        byLetter.forEach((k, v) -> data.add(map("letter", k, "name", k, "list", v)));
        return env(1, "", data);
    }

    private Object areaList(Map<String, String> p) {
        String parent = p.get("pId");
        List<Map<String, Object>> nodes;
        Integer pid = null;
        if (blank(parent) || "0".equals(parent)) {
            nodes = regions;
        } else {
            Map<String, Object> r = region(intOrNull(parent));
            nodes = r == null ? new ArrayList<>() : children(r);
            pid = intOrNull(parent);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : nodes) {
            rows.add(map("id", n.get("id"), "name", n.get("name"), "pId", pid == null ? 0 : pid));
        }
        return ok("", rows);
    }

    private Object cityId(Map<String, String> p) {
        String name = str(p.get("cityName")).trim();
        for (Map<String, Object> c : cities()) {
            String n = str(c.get("name"));
            if (!name.isEmpty() && (n.equals(name) || n.startsWith(name) || name.startsWith(n))) {
                return env(1, "", str(c.get("id")));
            }
        }
        return env(0, "未找到该城市", null);
    }

    private Object advertList(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : adverts) {
            if (str(a.get("placeCode")).equals(p.get("placeCode"))) {
                rows.add(a);
            }
        }
        return ok("", rows);
    }

    // ---- rewards

    private Object queryRule() {
        return ok("", map("activity", Json.write(rules.get("activity")), "online", Json.write(rules.get("online"))));
    }

    private Map<String, Object> prizeRow(int userId, String praiseId) {
        Map<String, Object> prize = prizes.get(praiseId);
        Map<String, Object> r = map("id", nextId++, "userId", userId, "praiseId", praiseId);
        for (String k : new String[]{"praiseName", "praiseType", "praiseTypeName", "money", "introduce", "praiseImg"}) {
            r.put(k, str(prize.get(k)));
        }
        return r;
    }

    /** Marks past-due unused prizes expired. */
    private void expirePrizes() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Map<String, Object> r : prizeRecords) {
            String end = str(r.get("validityEnd"));
            if (num(r.get("praiseStatus")) == 0 && !end.isEmpty() && end.compareTo(today) < 0) {
                r.put("praiseStatus", 2);
            }
        }
    }

    private List<Map<String, Object>> coupons(int userId) {
        expirePrizes();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : rowsOf(prizeRecords, userId)) {
            if (num(r.get("praiseStatus")) == 0) {
                l.add(r);
            }
        }
        return l;
    }

    private Object praiseSendByPoint(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "请先登录");
        }
        String type = str(p.get("type"));
        List<Map<String, Object>> list;
        Object account;
        if ("0".equals(type)) {
            list = reversed(rowsOf(cashLedger, u.id));
            account = money(u.cash);
        } else if ("2".equals(type)) {
            list = reversed(rowsOf(pointLedger, u.id));
            account = u.point;
        } else {
            list = reversed(coupons(u.id));
            account = list.size();
        }
        return ok("", map("account", String.valueOf(account), "list", list));
    }

    private Object praiseRecordList(Map<String, String> p) {
        expirePrizes();
        List<Map<String, Object>> rows;
        if (p.containsKey("praiseStatus")) {
            int status = intOr(p.get("praiseStatus"), 0);
            rows = new ArrayList<>();
            for (Map<String, Object> r : rowsOf(prizeRecords, intOr(p.get("userId"), -1))) {
                if (num(r.get("praiseStatus")) == status) {
                    rows.add(r);
                }
            }
            rows = reversed(rows);
        } else {
            rows = reversed(prizeRecords);
        }
        // Each row with its winner's current nickName and icon (the winners ticker reads them).
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            User u = users.get(num(r.get("userId")));
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.put("nickName", u == null ? "" : u.nickName);
            m.put("icon", u == null ? "" : u.icon);
            out.add(m);
        }
        return ok("", page(out, p));
    }

    private String newChance(int userId, String praiseId) {
        if (praiseId == null) {
            List<String> ids = new ArrayList<>(prizes.keySet());
            praiseId = ids.get(random.nextInt(ids.size()));
        }
        String recordId = "RC" + (nextId++);
        drawChances.add(map("recordId", recordId, "userId", userId, "activityId", str(activity.get("activityId")),
                "praiseId", praiseId, "used", false, "createDate", now()));
        return recordId;
    }

    private Map<String, Object> praiseInfo(Map<String, Object> chance) {
        Map<String, Object> prize = prizes.get(str(chance.get("praiseId")));
        Map<String, Object> praise = map("praiseId", prize.get("praiseId"), "money", prize.get("money"),
                "praiseName", prize.get("praiseName"), "praiseTypeName", prize.get("praiseTypeName"),
                "praiseType", prize.get("praiseType"), "introduce", prize.get("introduce"), "praiseImg", prize.get("praiseImg"));
        Map<String, Object> m = new LinkedHashMap<>(activity);
        m.put("recordId", chance.get("recordId"));
        m.put("praiseId", chance.get("praiseId"));
        m.put("praiseType", prize.get("praiseType"));
        m.put("praise", praise);
        return m;
    }

    private Map<String, Object> openChance(int userId, String recordId) {
        for (Map<String, Object> c : drawChances) {
            if (num(c.get("userId")) == userId && !Boolean.TRUE.equals(c.get("used"))
                    && (blank(recordId) || recordId.equals(c.get("recordId")))) {
                return c;
            }
        }
        return null;
    }

    private Object getPraiseInfo(String path, Map<String, String> p) {
        Map<String, Object> c = openChance(intOr(p.get("userId"), -1), p.get("recordId"));
        if (c == null) {
            return fail(path, 0, "暂无抽奖机会");
        }
        return ok("", praiseInfo(c));
    }

    private Object drawPraise(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "请先登录");
        }
        Map<String, Object> c = openChance(u.id, p.get("recordId"));
        if (c == null) {
            return fail(path, 0, "抽奖机会已使用或不存在");
        }
        String praiseId = blank(p.get("praiseId")) ? str(c.get("praiseId")) : p.get("praiseId");
        if (!praiseId.equals(c.get("praiseId"))) {
            return fail(path, 0, "奖品不匹配");
        }
        c.put("used", true);
        Map<String, Object> prize = prizes.get(praiseId);
        Map<String, Object> r = prizeRow(u.id, praiseId);
        String created = now();
        String type = str(prize.get("praiseType"));
        r.put("createDate", created);
        if (TYPE_POINTS.equals(type) || TYPE_CASH.equals(type)) {
            r.put("praiseStatus", 1);
            r.put("qrCode", "");
            r.put("validityStart", "");
            r.put("validityEnd", "");
            if (TYPE_POINTS.equals(type)) {
                int pts = new BigDecimal(str(prize.get("money"))).intValue();
                u.point += pts;
                pointLedger.add(map("userId", u.id, "pointName", prize.get("praiseName"), "createDate", created, "point", pts));
            } else {
                BigDecimal amount = new BigDecimal(str(prize.get("money")));
                u.cash = u.cash.add(amount);
                cashLedger.add(map("userId", u.id, "praiseName", prize.get("praiseName"), "createDate", created,
                        "money", money(amount)));
            }
        } else {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long days = num(prize.get("validDays"));
            r.put("praiseStatus", 0);
            r.put("qrCode", "EMQR-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
            r.put("validityStart", day.format(new Date()));
            r.put("validityEnd", day.format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000L)));
        }
        prizeRecords.add(r);
        return ok("恭喜中奖", praiseInfo(c));
    }

    private Object inLog(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "请先登录");
        }
        // Entering a room earns nothing by itself: the online-time rule is settled on leaving (updatePraiseRule).
        return ok("", map("id", nextId++, "userId", u.id, "recordId", ""));
    }

    private Object updatePraiseRule(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "请先登录");
        }
        // Online-time rule: one draw chance for a stay of at least online.onlineTime minutes.
        int need = num(((Map<?, ?>) rules.get("online")).get("onlineTime"));
        return ok("", map("recordId", intOr(p.get("onlineTime"), 0) >= need ? newChance(u.id, null) : ""));
    }

    private Object sendChatMessage(String path, Map<String, String> p) {
        User u = users.get(intOr(p.get("userId"), -1));
        if (u == null) {
            return fail(path, 0, "请先登录");
        }
        String content = p.get("content");
        chatMessages.add(map("userId", u.id, "groupId", p.get("chatGroupId"), "content", content,
                "createDate", now()));
        // Chat rule: every chatNum messages of at least fontNum characters earn one draw chance.
        Map<?, ?> rule = (Map<?, ?>) rules.get("activity");
        int fontNum = num(rule.get("fontNum"));
        int chatNum = num(rule.get("chatNum"));
        long valid = chatMessages.stream()
                .filter(m -> num(m.get("userId")) == u.id && str(m.get("content")).length() >= fontNum).count();
        String recordId = "";
        if (content.length() >= fontNum && valid > 0 && valid % chatNum == 0) {
            recordId = newChance(u.id, null);
        }
        return ok("", map("recordId", recordId));
    }

    private Object appVersion(Map<String, String> p) {
        if (!str(appVersion.get("packageName")).equals(p.get("packageName"))) {
            return ok("", map("versionCode", 0, "versionName", "", "updateLog", "", "isConstraint", "false",
                    "apkFileUrl", ""));
        }
        return ok("", map("versionCode", appVersion.get("versionCode"), "versionName", appVersion.get("versionName"),
                "updateLog", appVersion.get("updateLog"), "isConstraint", appVersion.get("isConstraint"),
                "apkFileUrl", base + "download/" + appVersion.get("apkFile"), "packageName", appVersion.get("packageName")));
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, Object> env(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private Map<String, Object> ok(String msg, Object data) {
        return env(1, msg, data);
    }

    /** A failure whose data still has the shape the caller's bean expects. */
    private Map<String, Object> fail(String path, int code, String msg) {
        Object data;
        switch (path) {
            case "chatCommon/getLifeDictTreeByMasterCode":
            case "chatCommon/areaList":
            case "chatCommon/getCityArea":
            case "advert/getByPlaceCode":
            case "userGroup/listByCondition":
            case "upload/uploadImgs":
            case "group/listByCondition":
            case "search/listByCondition":
                data = new ArrayList<>();
                break;
            case "userGroup/list4Page":
            case "group/list4Page":
            case "praiseRecord/list4Page":
                data = page(new ArrayList<>(), new HashMap<>());
                break;
            case "group/groupDetail":
                data = map("groupIcon", "", "groupName", "", "chatGroupId", "", "userList", new ArrayList<>());
                break;
            case "common/getCityId":
                data = null;
                break;
            default:
                data = new LinkedHashMap<>();
        }
        return env(code, msg, data);
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p) {
        int pageNum = Math.max(1, intOr(p.get("pageNum"), 1));
        int pageSize = Math.max(1, intOr(p.get("pageSize"), 15));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return map("data", new ArrayList<>(rows.subList(from, to)), "total", rows.size(),
                "pageNum", pageNum, "pageSize", pageSize);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private User userByToken(String token) {
        for (User u : users.values()) {
            if (u.tokens.contains(token)) {
                return u;
            }
        }
        return null;
    }

    private User userByBinding(String loginType, String unionId) {
        for (User u : users.values()) {
            for (Map<String, Object> b : u.bindings) {
                if ((blank(loginType) || loginType.equals(b.get("loginType")))
                        && (unionId.equals(b.get("unionId")) || unionId.equals(b.get("openID")))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static List<Map<String, Object>> rowsOf(List<Map<String, Object>> rows, int userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (num(r.get("userId")) == userId) {
                l.add(r);
            }
        }
        return l;
    }

    private static List<Map<String, Object>> reversed(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        java.util.Collections.reverse(l);
        return l;
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            l.add(new LinkedHashMap<>(r));
        }
        return l;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The app's signature (NetWorkUtils.getSecret): MD5 hex of the other params as sorted "k=v" joined with "&". */
    static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!"secret".equals(e.getKey())) {
                sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(sb.toString());
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(t);
        return t;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static int num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return intOr(str(o), 0);
    }

    private static int intOr(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static Integer intOrNull(String s) {
        return blank(s) ? null : Integer.valueOf(intOr(s, 0));
    }

    private static Double dbl(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
