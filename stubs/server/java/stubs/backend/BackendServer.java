// Stand-in for the app's backend server and WeChat's OAuth service: JDK HTTP on 127.0.0.1, all state in memory.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
  private static final Gson GSON = new Gson();
  private static final Charset UTF8 = StandardCharsets.UTF_8, RAW = StandardCharsets.ISO_8859_1;
  private static final String JSON = "application/json; charset=utf-8";
  private static final int PAGE = 20;
  private static final String[] ARENA_KEYS = {"name", "location", "latitude", "longitude", "feature", "weekday_bh",
      "weekday_eh", "weekend_bh", "weekend_eh", "least_dura", "logo", "photos", "facilities", "fadmincontact", "fadminname"};
  private static final String[] FIELD_KEYS = {"state", "ftype", "grass", "env", "mmode", "fee_mode", "cost", "span_fee",
      "photo", "latitude", "longitude"};
  // GB2312 codes where each pinyin initial starts (first-level hanzi are sorted by pinyin).
  private static final int[] GB = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
      50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};

  private HttpServer http;
  private final String dictText;
  private final JsonObject dict;
  private final Random random = new Random();
  private long seq = 100000;
  private final Map<String, JsonObject> users = new LinkedHashMap<>(), arenas = new LinkedHashMap<>(),
      orders = new LinkedHashMap<>(), batches = new LinkedHashMap<>(), locks = new LinkedHashMap<>(),
      teams = new LinkedHashMap<>();
  private final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>(), lastCodes = new HashMap<>(),
      qq = new HashMap<>(), wx = new HashMap<>(), wxCodes = new HashMap<>(), wxTokens = new HashMap<>(),
      wxNames = new HashMap<>();
  private final Set<String> verified = new HashSet<>();
  private final List<JsonObject> messages = new ArrayList<>();
  private final List<String> feedbacks = new ArrayList<>();
  private final Map<String, byte[]> files = new HashMap<>();

  static class Fail extends RuntimeException {
    final String sub;
    Fail(String sub, String msg) { super(msg); this.sub = sub; }
  }

  private BackendServer() throws IOException {
    try (InputStream in = BackendServer.class.getResourceAsStream("/qbmnger_global.json")) {
      dictText = new String(in.readAllBytes(), UTF8);
    }
    dict = new JsonParser().parse(dictText).getAsJsonObject();
  }

  public static BackendServer start(int port) throws IOException {
    BackendServer s = new BackendServer();
    s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    s.http.createContext("/", s::handle);
    // Each exchange on a thread of its own, so one slow client holds up no other; state stays under the lock.
    s.http.setExecutor(Executors.newCachedThreadPool());
    s.http.start();
    return s;
  }

  public int port() { return http.getAddress().getPort(); }

  public void stop() { http.stop(0); }

  public static void main(String[] args) throws IOException {
    System.out.println("Backend stand-in on http://127.0.0.1:" + start(Integer.parseInt(args[0])).port());
  }

  /** The last SMS code sent to this phone (no SMS leaves this machine). */
  public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

  /** What the WeChat app hands back after its sign-in: a one-time code for this WeChat account. */
  public synchronized String wxCode(String openid, String nickname) {
    wxNames.put(openid, nickname);
    String code = token();
    wxCodes.put(code, openid);
    return code;
  }

  public synchronized List<String> feedbacks() { return new ArrayList<>(feedbacks); }

  private void handle(HttpExchange x) throws IOException {
    String path = x.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
    String q = x.getRequestURI().getRawQuery();
    byte[] body = x.getRequestBody().readAllBytes();
    try {
      synchronized (this) {
        if (path.contains("/uploads/")) {
          byte[] f = files.get(name);
          if (f == null) throw fail("1003", "no such file");
          String t = URLConnection.guessContentTypeFromName(name);
          send(x, 200, t == null ? "application/octet-stream" : t, f);
        } else if (name.endsWith(".html")) {
          send(x, 200, "text/html; charset=utf-8", page(name, form(q)).getBytes(UTF8));
        } else if (name.equals("qbmnger_global.json")) {
          send(x, 200, JSON, dictText.getBytes(UTF8));
        } else if (name.equals("access_token") || name.equals("userinfo")) {
          send(x, 200, JSON, GSON.toJson(wechat(name, form(q))).getBytes(UTF8));
        } else {
          send(x, 200, JSON, GSON.toJson(call(name, x, q, body)).getBytes(UTF8));
        }
      }
    } catch (RuntimeException e) {
      send(x, e instanceof Fail ? 404 : 400, "text/plain; charset=utf-8", String.valueOf(e.getMessage()).getBytes(UTF8));
    }
  }

  private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
    try (OutputStream out = x.getResponseBody()) { out.write(b); }
  }

  private JsonObject call(String name, HttpExchange x, String q, byte[] body) {
    JsonObject env = new JsonObject(), out = new JsonObject();
    env.addProperty("code", "0");
    env.addProperty("subcode", "0");
    env.addProperty("errmsg", "");
    try {
      if (name.equals("batch_photo_upload")) upload(x, body, out);
      else api(name, request(body.length > 0 ? new String(body, UTF8) : q), out);
    } catch (RuntimeException e) {
      if (!(e instanceof Fail)) e.printStackTrace();
      Fail f = e instanceof Fail ? (Fail) e : fail("1002", "请求参数错误");
      env.addProperty("code", "1");
      env.addProperty("subcode", f.sub);
      env.addProperty("errmsg", f.getMessage());
      return env;
    }
    for (Map.Entry<String, JsonElement> e : out.entrySet()) env.add(e.getKey(), e.getValue());
    return env;
  }

  // The request's JSON: a POST's body, or a GET's URL-encoded query.
  private static JsonObject request(String raw) {
    return new JsonParser().parse(raw.startsWith("{") ? raw : URLDecoder.decode(raw, UTF8)).getAsJsonObject();
  }

  private static Map<String, String> form(String q) {
    Map<String, String> m = new HashMap<>();
    if (q != null) for (String p : q.split("&")) {
      int i = p.indexOf('=');
      if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), UTF8), URLDecoder.decode(p.substring(i + 1), UTF8));
    }
    return m;
  }

  private static Fail fail(String sub, String msg) { return new Fail(sub, msg); }

  private static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  private static String need(JsonObject o, String k) {
    String v = s(o, k);
    if (v == null || v.trim().isEmpty()) throw fail("1002", "缺少参数: " + k);
    return v.trim();
  }

  private static JsonObject o(JsonObject r, String k) {
    return r != null && r.has(k) && r.get(k).isJsonObject() ? r.getAsJsonObject(k) : null;
  }

  private static JsonObject obj(JsonObject r, String k) {
    JsonObject v = o(r, k);
    if (v == null) throw fail("1002", "缺少参数: " + k);
    return v;
  }

  private static JsonArray list(JsonObject o, String k) {
    return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
  }

  private static List<String> strs(JsonArray a) {
    List<String> l = new ArrayList<>();
    for (JsonElement e : a) l.add(e.getAsString());
    return l;
  }

  private static JsonArray arr(Iterable<?> l) {
    JsonArray a = new JsonArray();
    for (Object v : l) {
      if (v instanceof JsonElement) a.add((JsonElement) v);
      else a.add(String.valueOf(v));
    }
    return a;
  }

  /** A shallow copy without the server's own "_" keys. */
  private static JsonObject pub(JsonObject o) {
    JsonObject c = new JsonObject();
    for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue());
    return c;
  }

  private static JsonObject of(String... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    return o;
  }

  private String next() { return String.valueOf(++seq); }

  private String token() { return UUID.randomUUID().toString().replace("-", ""); }

  private String check(String list, String id) {
    for (JsonElement e : dict.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return id;
    throw fail("1002", "无效的" + list + ": " + id);
  }

  private static String phone(String p) {
    if (p == null || !p.matches("1\\d{10}")) throw fail("1002", "手机号格式错误");
    return p;
  }

  private static double num(String v) {
    try { return Double.parseDouble(v); } catch (RuntimeException e) { throw fail("1002", "数字格式错误: " + v); }
  }

  private static int min(String hm) {
    if (hm == null || !hm.matches("\\d{1,2}:\\d\\d")) throw fail("1002", "时间格式错误: " + hm);
    int m = Integer.parseInt(hm.substring(0, hm.indexOf(':'))) * 60 + Integer.parseInt(hm.substring(hm.indexOf(':') + 1));
    if (m % 30 != 0 || m > 1440) throw fail("1002", "时间须为整点或半点: " + hm);
    return m;
  }

  private static String hm(int m) { return String.format("%02d:%02d", m / 60, m % 60); }

  private static LocalDate date(String d) {
    try { return LocalDate.parse(d); } catch (RuntimeException e) { throw fail("1002", "日期格式错误: " + d); }
  }

  private static int dur(String d) {
    double v = num(d);
    if (v <= 0 || v != Math.floor(v) || v > 24) throw fail("1002", "时长须为整数小时: " + d);
    return (int) v;
  }

  private static int[] span(JsonObject o) {
    int b = min(s(o, "bhour"));
    return new int[]{b, b + 60 * dur(s(o, "duration"))};
  }

  private static LocalDateTime at(JsonObject o, int end) {
    return date(s(o, "bk_date")).atStartOfDay().plusMinutes(span(o)[end]);
  }

  private static String hours(int half) { return half / 2 + (half % 2 == 1 ? ".5" : ""); }

  /** Opening hours of the arena on that day, in minutes. */
  private static int[] open(JsonObject a, LocalDate d) {
    String p = d.getDayOfWeek().getValue() > 5 && s(a, "weekend_bh") != null ? "weekend" : "weekday";
    return new int[]{min(s(a, p + "_bh")), min(s(a, p + "_eh"))};
  }

  /** Dates of a period (bdate to edate, both included): weekly, every other week, or (locks only) daily. */
  private static List<String> dates(JsonObject p, boolean lock) {
    String t = need(p, "pd_type");
    if (!t.equals("0") && !t.equals("1") && !(lock && t.equals("2"))) throw fail("1002", "周期类型错误");
    int wd = t.equals("2") ? 0 : Integer.parseInt(need(p, "weekday"));
    if (!t.equals("2") && (wd < 1 || wd > 7)) throw fail("1002", "星期错误");
    LocalDate e = date(need(p, "edate"));
    List<String> l = new ArrayList<>();
    int n = 0;
    for (LocalDate d = date(need(p, "bdate")); !d.isAfter(e); d = d.plusDays(1)) {
      if (wd == 0 || d.getDayOfWeek().getValue() == wd) {
        if (!t.equals("1") || n % 2 == 0) l.add(d.toString());
        n++;
      }
    }
    if (l.isEmpty()) throw fail("1002", "该周期内没有可预订的日期");
    return l;
  }

  private static JsonObject period(JsonObject p) {
    JsonObject v = of("bdate", date(need(p, "bdate")).toString(), "edate", date(need(p, "edate")).toString(), "pd_type", need(p, "pd_type"),
        "weekday", need(p, "pd_type").equals("2") ? "0" : need(p, "weekday"), "bhour", hm(min(need(p, "bhour"))));
    v.addProperty("duration", String.valueOf(dur(need(p, "duration"))));
    return v;
  }

  private JsonObject byPhone(String no) {
    for (JsonObject u : users.values()) if (u.get("id").getAsString().equals(no)) return u;
    return null;
  }

  private void bind(JsonObject u, Map<String, String> ids, String openid) {
    if (openid != null && !openid.isEmpty()) ids.put(openid, s(u, "qballid"));
  }

  private void login(JsonObject u, JsonObject r, JsonObject out) {
    String skey = token();
    sessions.put(skey, s(u, "qballid"));
    String app = s(o(r, "sign"), "session_appid");
    out.add("user", pub(u));
    out.add("sign", of("skey", skey, "type", "1", "session_appid", app == null ? "8080" : app));
  }

  private JsonObject auth(JsonObject r) {
    String q = sessions.get(s(o(r, "sign"), "skey"));
    if (q == null || !q.equals(s(o(r, "user"), "qballid"))) throw fail("1001", "登录已失效，请重新登录");
    return users.get(q);
  }

  private static String aid(JsonObject a) { return s(a, "id"); }

  private static boolean in(JsonObject o, JsonObject a) { return aid(a).equals(s(o, "_arena")); }

  private static JsonObject opers(JsonObject a) { return a.getAsJsonObject("_opers"); }

  private static boolean canUse(JsonObject u, JsonObject a) {
    return s(u, "qballid").equals(s(a, "_owner")) || opers(a).has(s(u, "id"));
  }

  private JsonObject arena(JsonObject u, String id) {
    JsonObject a = id == null ? null : arenas.get(id);
    if (a == null || !canUse(u, a)) throw fail("1003", "场馆不存在或无权管理");
    return a;
  }

  private static void owner(JsonObject u, JsonObject a) {
    if (!s(u, "qballid").equals(s(a, "_owner"))) throw fail("1004", "只有场馆创建者可以进行此操作");
  }

  private static JsonObject find(Map<String, JsonObject> m, JsonObject a, String id, String what) {
    JsonObject o = id == null ? null : m.get(id);
    if (o == null || !in(o, a)) throw fail("1003", what + "不存在");
    return o;
  }

  private List<JsonObject> mine(JsonObject u) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject a : arenas.values()) if (canUse(u, a)) l.add(a);
    return l;
  }

  private JsonObject view(JsonObject a, JsonObject u) {
    JsonObject v = pub(a);
    JsonArray fs = new JsonArray();
    Map<String, Integer> stat = new LinkedHashMap<>();
    for (JsonElement e : list(a, "sub_field")) {
      JsonObject f = pub(e.getAsJsonObject());
      String no = s(f, "no");
      for (JsonElement c : list(a, "component")) {
        JsonObject m = c.getAsJsonObject();
        if (no.equals(s(m, "parent_no"))) f.add("child_no", m.get("child_no"));
        else if (strs(list(m, "child_no")).contains(no)) f.addProperty("parent_no", s(m, "parent_no"));
      }
      fs.add(f);
      String mode = s(f, "ftype");
      for (JsonElement d : dict.getAsJsonArray("ftype")) {
        if (d.getAsJsonObject().get("id").getAsString().equals(mode)) mode = d.getAsJsonObject().get("name").getAsString().replaceAll("\\D.*", "");
      }
      if (mode != null) stat.merge(mode, 1, Integer::sum);
    }
    JsonArray st = new JsonArray();
    stat.forEach((k, n) -> st.add(of("fmode", k, "count", String.valueOf(n))));
    v.add("sub_field", fs);
    v.add("sub_field_stat", st);
    v.addProperty("is_owner", s(u, "qballid").equals(s(a, "_owner")) ? "1" : "0");
    v.addProperty("is_curr", aid(a).equals(s(u, "_curr")) ? "1" : "0");
    return v;
  }

  private void setArena(JsonObject a, JsonObject in) {
    JsonObject m = new JsonObject();
    for (String k : ARENA_KEYS) {
      JsonElement v = in.has(k) && !in.get(k).isJsonNull() ? in.get(k) : a.get(k);
      if (v != null) m.add(k, v);
    }
    need(m, "name");
    if (s(m, "weekend_bh") == null) {
      m.add("weekend_bh", m.get("weekday_bh"));
      m.add("weekend_eh", m.get("weekday_eh"));
    }
    if (min(need(m, "weekday_bh")) >= min(need(m, "weekday_eh")) || min(need(m, "weekend_bh")) >= min(need(m, "weekend_eh"))) {
      throw fail("1002", "营业时间错误");
    }
    for (String f : strs(list(m, "facilities"))) check("facilities", f);
    for (Map.Entry<String, JsonElement> e : m.entrySet()) a.add(e.getKey(), e.getValue());
  }

  private static JsonObject fieldOrNull(JsonObject a, String no) {
    for (JsonElement e : list(a, "sub_field")) if (s(e.getAsJsonObject(), "no").equals(no)) return e.getAsJsonObject();
    return null;
  }

  private static JsonObject field(JsonObject a, String no) {
    JsonObject f = fieldOrNull(a, no);
    if (f == null) throw fail("1003", "场地不存在: " + no);
    return f;
  }

  private static JsonObject openField(JsonObject a, String no) {
    JsonObject f = field(a, no);
    if ("0".equals(s(f, "state"))) throw fail("1002", "场地未开放: " + no);
    return f;
  }

  private void validField(JsonObject f) {
    if (s(f, "state") == null) f.addProperty("state", "1");
    if (s(f, "mmode") == null) f.addProperty("mmode", "0");
    for (String k : new String[]{"ftype", "grass", "env", "mmode"}) if (s(f, k) != null) check(k, s(f, k));
    String fm = need(f, "fee_mode");
    if (fm.equals("0")) num(need(f, "cost"));
    else if (fm.equals("1") && list(f, "span_fee").size() > 0) {
      for (JsonElement e : list(f, "span_fee")) {
        JsonObject p = e.getAsJsonObject();
        if (num(need(p, "begin")) >= num(need(p, "end"))) throw fail("1002", "时段费用的时段错误");
        num(need(p, "cost"));
      }
    } else throw fail("1002", "收费方式错误");
  }

  private void addField(JsonObject a, JsonObject in) {
    String no = need(in, "no");
    if (fieldOrNull(a, no) != null) throw fail("1008", "场地编号已存在: " + no);
    JsonObject f = of("no", no);
    for (String k : FIELD_KEYS) if (in.has(k) && !in.get(k).isJsonNull()) f.add(k, in.get(k));
    validField(f);
    a.getAsJsonArray("sub_field").add(f);
  }

  private void rename(JsonObject a, String old, String nw) {
    for (Map<String, JsonObject> m : Arrays.asList(orders, batches)) {
      for (JsonObject o : m.values()) if (in(o, a) && old.equals(s(o, "fno"))) o.addProperty("fno", nw);
    }
    for (JsonObject k : locks.values()) if (in(k, a)) k.add("fnos", replace(list(k, "fnos"), old, nw));
    for (JsonElement e : list(a, "component")) {
      JsonObject c = e.getAsJsonObject();
      if (old.equals(s(c, "parent_no"))) c.addProperty("parent_no", nw);
      c.add("child_no", replace(list(c, "child_no"), old, nw));
    }
  }

  private static JsonArray replace(JsonArray a, String old, String nw) {
    List<String> l = strs(a);
    l.replaceAll(v -> v.equals(old) ? nw : v);
    return arr(l);
  }

  private List<String> related(JsonObject a, String no) {
    List<String> r = new ArrayList<>();
    for (JsonElement e : list(a, "component")) {
      JsonObject c = e.getAsJsonObject();
      List<String> ch = strs(list(c, "child_no"));
      if (no.equals(s(c, "parent_no"))) r.addAll(ch);
      else if (ch.contains(no)) r.add(s(c, "parent_no"));
    }
    return r;
  }

  private boolean isParent(JsonObject a, String no) {
    for (JsonElement e : list(a, "component")) if (no.equals(s(e.getAsJsonObject(), "parent_no"))) return true;
    return false;
  }

  /** Spans [begin, end) in minutes that bookings and locks take on this field that day. */
  private List<int[]> direct(JsonObject a, String d, String no) {
    List<int[]> l = new ArrayList<>();
    for (JsonObject o : orders.values()) {
      if (in(o, a) && d.equals(s(o, "bk_date")) && no.equals(s(o, "fno")) && !"3".equals(s(o, "bk_state"))) l.add(span(o));
    }
    for (JsonObject k : locks.values()) {
      if (in(k, a) && strs(list(k, "_dates")).contains(d) && strs(list(k, "fnos")).contains(no)) l.add(span(k.getAsJsonObject("period")));
    }
    return l;
  }

  /** What the fields tied to this one by a field group take that day (auto-locks). */
  private List<int[]> tied(JsonObject a, String d, String no) {
    List<int[]> l = new ArrayList<>();
    for (String r : related(a, no)) l.addAll(direct(a, d, r));
    return l;
  }

  private static boolean[] mark(List<int[]> l) {
    boolean[] s = new boolean[49];
    for (int[] i : l) for (int k = i[0] / 30; k < i[1] / 30 && k < 49; k++) s[k] = true;
    return s;
  }

  private static void least(JsonObject a, int du) {
    String l = s(a, "least_dura");
    if (l != null && l.matches("\\d+(\\.\\d+)?") && du < Double.parseDouble(l)) throw fail("1002", "最少预订" + l + "小时");
  }

  private void free(JsonObject a, String d, String no, int b, int e) {
    int[] h = open(a, date(d));
    if (b < h[0] || e > h[1]) throw fail("1002", "超出营业时间: " + d + " " + hm(b) + "-" + hm(e));
    List<int[]> l = direct(a, d, no);
    l.addAll(tied(a, d, no));
    for (int[] i : l) if (i[0] < e && b < i[1]) throw fail("1005", "该时段已被占用: " + no + " " + d + " " + hm(i[0]) + "-" + hm(i[1]));
  }

  /** Free half-hours of the open fields that day. */
  private int idle(JsonObject a, LocalDate d) {
    int n = 0;
    int[] h = open(a, d);
    for (JsonElement e : list(a, "sub_field")) {
      String no = s(e.getAsJsonObject(), "no");
      if ("0".equals(s(e.getAsJsonObject(), "state"))) continue;
      boolean[] own = mark(direct(a, d.toString(), no)), rel = mark(tied(a, d.toString(), no));
      for (int k = h[0] / 30; k < h[1] / 30; k++) if (!own[k] && !rel[k]) n++;
    }
    return n;
  }

  private String week(JsonObject a, LocalDate d) {
    LocalDate m = d.minusDays(d.getDayOfWeek().getValue() - 1);
    int n = 0;
    for (int i = 0; i < 7; i++) n += idle(a, m.plusDays(i));
    return hours(n);
  }

  private void checkBook(JsonObject f, String bkType) {
    for (String k : new String[]{"order_p", "order_telno", "team_name"}) need(f, k);
    check("bk_type", bkType);
    check("pay_state", s(f, "pay_state"));
    check("pay_type", s(f, "pay_type"));
  }

  private JsonObject order(JsonObject a, JsonObject f, String bkType, String no, String d, int b, int du, String money) {
    checkBook(f, bkType);
    JsonObject o = of("bookid", next(), "fno", no, "bk_date", d, "bhour", hm(b), "duration", String.valueOf(du), "money", money);
    for (String k : new String[]{"order_p", "order_telno", "team_name", "remark", "sms_inform", "pay_state", "pay_type"}) o.addProperty(k, s(f, k));
    o.addProperty("bk_type", bkType);
    o.addProperty("bk_state", "1".equals(s(f, "pay_state")) ? "1" : "0");
    o.addProperty("weekday", String.valueOf(date(d).getDayOfWeek().getValue()));
    o.addProperty("is_batch", "0");
    o.addProperty("is_host", "1".equals(bkType) ? "1" : "0");
    o.addProperty("_arena", aid(a));
    o.addProperty("_ts", System.currentTimeMillis());
    orders.put(s(o, "bookid"), o);
    return o;
  }

  /** A paid booking whose end has passed is done. */
  private static JsonObject refresh(JsonObject o) {
    if ("1".equals(s(o, "bk_state")) && !at(o, 1).isAfter(LocalDateTime.now())) o.addProperty("bk_state", "2");
    return o;
  }

  private static boolean active(JsonObject o) {
    String st = s(refresh(o), "bk_state");
    return "0".equals(st) || "1".equals(st);
  }

  private JsonObject partner(JsonObject o) {
    JsonObject p = orders.get(String.valueOf(s(o, "_oppo")));
    return p != null && !"3".equals(s(p, "bk_state")) ? p : null;
  }

  private JsonObject orderView(JsonObject o) {
    boolean act = active(o);
    JsonObject v = pub(o), p = partner(o);
    v.addProperty("can_edit", act ? "1" : "0");
    v.addProperty("can_cancel", act ? "1" : "0");
    v.addProperty("can_ackpay", "0".equals(s(o, "bk_state")) ? "1" : "0");
    if (p != null) v.add("oppo_team", of("team_name", s(p, "team_name"), "order_p", s(p, "order_p"), "order_telno", s(p, "order_telno")));
    JsonObject b = batches.get(String.valueOf(s(o, "_batch")));
    if (b != null) {
      JsonObject bb = of("batch_bookid", s(b, "batch_bookid"), "total_num", s(b, "total_num"), "curr_num", s(o, "_idx"));
      bb.add("period", b.get("period"));
      v.add("batch_book", bb);
    }
    return v;
  }

  private List<JsonObject> batchOrders(JsonObject b) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject o : orders.values()) if (s(b, "batch_bookid").equals(s(o, "_batch"))) l.add(o);
    return l;
  }

  private String batchState(JsonObject b) {
    if ("2".equals(s(b, "bbk_state"))) return "2";
    for (JsonObject o : batchOrders(b)) if (!"3".equals(s(o, "bk_state")) && at(o, 1).isAfter(LocalDateTime.now())) return "0";
    return "1";
  }

  private JsonObject batchView(JsonObject b) {
    JsonObject v = pub(b);
    int n = 0, total = Integer.parseInt(s(b, "total_num"));
    String today = LocalDate.now().toString();
    for (JsonObject o : batchOrders(b)) if (s(o, "bk_date").compareTo(today) <= 0) n++;
    v.addProperty("curr_num", String.valueOf(Math.max(1, Math.min(total, n))));
    v.addProperty("bbk_state", batchState(b));
    return v;
  }

  private void cancel(JsonObject o, JsonObject c) {
    check("cancel_reason", s(c, "reason"));
    o.addProperty("bk_state", "3");
  }

  private String teamName(JsonObject a, JsonObject t, JsonObject in) {
    String n = need(in, "team_name");
    for (JsonObject x : teams.values()) if (in(x, a) && x != t && n.equals(s(x, "team_name"))) throw fail("1008", "球队已存在: " + n);
    return n;
  }

  private void setTeam(JsonObject t, String name, JsonObject in) {
    JsonArray cs = new JsonArray();
    for (JsonElement e : list(in, "contact_man")) {
      cs.add(of("name", need(e.getAsJsonObject(), "name"), "mobile", need(e.getAsJsonObject(), "mobile")));
    }
    if (cs.size() == 0) throw fail("1002", "至少需要一个联系人");
    t.addProperty("team_name", name);
    t.addProperty("tn_pinyin", initial(name));
    t.add("contact_man", cs);
    t.addProperty("comment", s(in, "comment"));
  }

  private static String initial(String n) {
    char c = Character.toUpperCase(n.charAt(0));
    if (c >= 'A' && c <= 'Z') return String.valueOf(c);
    byte[] g = String.valueOf(c).getBytes(Charset.forName("GB2312"));
    int v = g.length == 2 ? (g[0] & 255) * 256 + (g[1] & 255) : 0;
    for (int i = 0; i < 23; i++) if (v >= GB[i] && v < GB[i + 1]) return String.valueOf("ABCDEFGHJKLMNOPQRSTWXYZ".charAt(i));
    return "#";
  }

  private void api(String n, JsonObject r, JsonObject out) {
    switch (n) {
      case "send_code": {
        String no = phone(s(r, "no")), t = s(r, "type");
        if (t.equals("2") && byPhone(no) == null) throw fail("1003", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(t + no, code);
        lastCodes.put(no, code);
        verified.remove(t + no);
        return;
      }
      case "auth_code": {
        String no = phone(s(r, "no")), t = s(r, "type"), code = codes.get(t + no);
        if (code == null || !code.equals(s(r, "vericode"))) throw fail("1006", "验证码错误");
        JsonObject u = byPhone(no);
        if (t.equals("1") && u != null) {
          codes.remove(t + no);
          bind(u, qq, s(r, "qqopenid"));
          bind(u, wx, s(r, "wxopenid"));
          login(u, r, out);
          out.addProperty("subcode", "1");
        } else {
          verified.add(t + no);
        }
        return;
      }
      case "register": {
        JsonObject in = obj(r, "user"), ri = o(r, "richinfo");
        String no = phone(s(in, "id")), pwd = need(in, "pwd"), nick = need(ri, "nick"), lt = need(r, "login_type");
        if (byPhone(no) != null) throw fail("1008", "该手机号已注册");
        if (!verified.contains("1" + no)) throw fail("1006", "请先验证手机号");
        String openid = lt.equals("0") ? null : need(in, "openid"), id = next(), avatar = s(ri, "avatar");
        JsonObject u = of("qballid", id, "id", no, "no", no, "mobilephoneno", no, "nickname", nick,
            "avatar", avatar == null ? "" : avatar, "_pwd", pwd);
        users.put(id, u);
        bind(u, lt.equals("1") ? qq : wx, openid);
        verified.remove("1" + no);
        codes.remove("1" + no);
        login(u, r, out);
        return;
      }
      case "qblogin": {
        String lt = need(r, "login_type");
        JsonObject in = obj(r, "user"), u;
        if (lt.equals("0")) {
          u = byPhone(String.valueOf(s(in, "id")));
          if (u == null || !s(u, "_pwd").equals(s(in, "pwd"))) throw fail("1007", "账号或密码错误");
        } else {
          if (lt.equals("1")) need(in, "openkey");
          u = users.get((lt.equals("1") ? qq : wx).get(need(in, "openid")));
          if (u == null) throw fail("1009", "该账号尚未绑定手机号");
        }
        login(u, r, out);
        return;
      }
      case "cvt2qballid": {
        String q = ("1".equals(s(r, "login_type")) ? qq : wx).get(need(obj(r, "user"), "id"));
        if (q == null) throw fail("1009", "该账号尚未绑定手机号");
        out.addProperty("qballid", q);
        return;
      }
      case "renew_pwd": {
        JsonObject in = obj(r, "user");
        String no = phone(s(in, "no")), pwd = need(in, "newpwd");
        if (!verified.contains("2" + no) || !need(in, "vericode").equals(codes.get("2" + no))) throw fail("1006", "验证码错误或已失效");
        byPhone(no).addProperty("_pwd", pwd);
        verified.remove("2" + no);
        codes.remove("2" + no);
        return;
      }
      case "qblogout":
        sessions.remove(String.valueOf(s(o(r, "sign"), "skey")));
        return;
      default:
        session(n, r, auth(r), out);
    }
  }

  private void session(String n, JsonObject r, JsonObject me, JsonObject out) {
    switch (n) {
      case "user_richinfo": {
        JsonObject u = byPhone(s(r, "target"));
        if (u == null) throw fail("1003", "用户不存在");
        out.add("data", pub(u));
        return;
      }
      case "feedback":
        feedbacks.add(need(r, "text"));
        return;
      case "get_arena_ids": {
        List<JsonObject> mine = mine(me);
        if (mine.stream().noneMatch(a -> aid(a).equals(s(me, "_curr")))) {
          if (mine.isEmpty()) me.remove("_curr");
          else me.addProperty("_curr", aid(mine.get(0)));
        }
        JsonArray l = new JsonArray();
        for (JsonObject a : mine) {
          if (opers(a).has(s(me, "id"))) opers(a).addProperty(s(me, "id"), "1");
          l.add(view(a, me));
        }
        JsonObject d = new JsonObject();
        d.add("user", pub(me));
        d.add("arena", l);
        out.add("data", d);
        return;
      }
      case "set_curr_arena": {
        JsonObject a = arena(me, s(r, "curr_arena_id"));
        me.addProperty("_curr", aid(a));
        out.add("arena", view(a, me));
        return;
      }
      case "create_arena": {
        JsonObject in = obj(r, "arena"), a = of("id", next(), "_owner", s(me, "qballid"));
        a.add("photos", new JsonArray());
        a.add("facilities", new JsonArray());
        setArena(a, in);
        a.add("sub_field", new JsonArray());
        a.add("component", new JsonArray());
        a.add("_opers", new JsonObject());
        for (JsonElement e : list(in, "sub_field")) addField(a, e.getAsJsonObject());
        arenas.put(aid(a), a);
        me.addProperty("_curr", aid(a));
        out.add("data", view(a, me));
        return;
      }
      default:
        arenaCall(n, r, me, arena(me, s(r, "arenaid")), out);
    }
  }

  private void arenaCall(String n, JsonObject r, JsonObject me, JsonObject a, JsonObject out) {
    String t = s(r, "reqtype");
    switch (n) {
      case "arena_richinfo":
        out.add("arena", view(a, me));
        return;
      case "op_arena":
        if ("2".equals(t)) {
          setArena(a, obj(r, "arena"));
          out.add("arena", view(a, me));
        } else {
          owner(me, a);
          arenas.remove(aid(a));
          for (Map<String, JsonObject> m : Arrays.asList(orders, batches, locks, teams)) m.values().removeIf(o -> in(o, a));
          messages.removeIf(o -> in(o, a));
          for (JsonObject u : users.values()) if (aid(a).equals(s(u, "_curr"))) u.remove("_curr");
        }
        return;
      case "op_subfield": {
        JsonObject in = obj(r, "sub_field");
        String no = need(in, "no");
        if ("0".equals(t)) {
          addField(a, in);
          return;
        }
        JsonObject f = field(a, no);
        if ("1".equals(t)) {
          for (JsonObject o : orders.values()) if (in(o, a) && no.equals(s(o, "fno")) && active(o)) throw fail("1005", "该场地还有预订，不能删除");
          for (JsonObject k : locks.values()) if (in(k, a) && strs(list(k, "fnos")).contains(no)) throw fail("1005", "该场地还有锁定，不能删除");
          a.getAsJsonArray("sub_field").remove(f);
          JsonArray cs = new JsonArray();
          for (JsonElement e : list(a, "component")) {
            JsonObject c = e.getAsJsonObject();
            List<String> ch = strs(list(c, "child_no"));
            ch.remove(no);
            c.add("child_no", arr(ch));
            if (!no.equals(s(c, "parent_no")) && !ch.isEmpty()) cs.add(c);
          }
          a.add("component", cs);
        } else {
          JsonObject c = pub(f);
          for (String k : FIELD_KEYS) if (in.has(k) && !in.get(k).isJsonNull()) c.add(k, in.get(k));
          validField(c);
          String nw = s(in, "new_no");
          if (nw != null && !nw.trim().isEmpty() && !nw.trim().equals(no)) {
            if (fieldOrNull(a, nw.trim()) != null) throw fail("1008", "场地编号已存在: " + nw);
            rename(a, no, nw.trim());
            c.addProperty("no", nw.trim());
          }
          for (Map.Entry<String, JsonElement> e : c.entrySet()) f.add(e.getKey(), e.getValue());
        }
        return;
      }
      case "op_component": {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : list(r, "component")) {
          JsonObject c = e.getAsJsonObject(), v = of("parent_no", need(c, "parent_no"));
          v.add("child_no", arr(new LinkedHashSet<>(strs(list(c, "child_no")))));
          m.put(s(v, "parent_no"), v);
        }
        Set<String> kids = new HashSet<>();
        for (JsonObject c : m.values()) {
          field(a, s(c, "parent_no"));
          if (list(c, "child_no").size() == 0) throw fail("1002", "组合场地至少包含一个场地");
          for (String ch : strs(list(c, "child_no"))) {
            field(a, ch);
            if (!kids.add(ch) || m.containsKey(ch)) throw fail("1002", "一个场地只能属于一个组合: " + ch);
          }
        }
        Set<String> ds = new HashSet<>();
        for (JsonObject o : orders.values()) if (in(o, a)) ds.add(s(o, "bk_date"));
        for (JsonObject k : locks.values()) if (in(k, a)) ds.addAll(strs(list(k, "_dates")));
        for (JsonObject c : m.values()) for (String d : ds) {
          boolean[] pm = mark(direct(a, d, s(c, "parent_no")));
          for (String ch : strs(list(c, "child_no"))) {
            boolean[] cm = mark(direct(a, d, ch));
            for (int k = 0; k < 49; k++) if (pm[k] && cm[k]) throw fail("1005", "组合内的场地在 " + d + " 有冲突的预订或锁定");
          }
        }
        a.add("component", arr(m.values()));
        return;
      }
      case "get_arena_opers": {
        JsonArray l = new JsonArray();
        for (Map.Entry<String, JsonElement> e : opers(a).entrySet()) {
          JsonObject u = byPhone(e.getKey());
          l.add(of("mobile_no", e.getKey(), "nick", u == null ? e.getKey() : s(u, "nickname"),
              "is_registered", u == null ? "0" : "1", "is_active", u != null && "1".equals(e.getValue().getAsString()) ? "1" : "0"));
        }
        out.add("data", l);
        return;
      }
      case "set_arena_oper": {
        owner(me, a);
        String no = phone(s(r, "operator"));
        if ("1".equals(s(r, "cmd"))) {
          if (opers(a).has(no) || no.equals(s(me, "id"))) throw fail("1008", "该管理员已存在");
          opers(a).addProperty(no, "0");
        } else if (opers(a).remove(no) == null) {
          throw fail("1003", "该管理员不存在");
        }
        return;
      }
      case "team_contact_list": {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject tm : teams.values()) {
          if (in(tm, a)) l.add(pub(tm));
        }
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "tn_pinyin")).thenComparing(x -> s(x, "team_name")));
        out.add("team_contact", arr(l));
        return;
      }
      case "create_team_contact": {
        JsonObject in = obj(r, "team_contact"), tm = of("tcid", next(), "_arena", aid(a));
        setTeam(tm, teamName(a, null, in), in);
        teams.put(s(tm, "tcid"), tm);
        out.add("data", of("tcid", s(tm, "tcid")));
        return;
      }
      case "op_team_contact": {
        JsonObject in = obj(r, "team_contact"), tm = find(teams, a, s(in, "tcid"), "球队");
        if ("1".equals(t)) teams.remove(s(tm, "tcid"));
        else setTeam(tm, teamName(a, tm, in), in);
        return;
      }
      case "send_message": {
        JsonObject m = obj(r, "message"), rc = obj(m, "receiver");
        String content = need(m, "content");
        List<String> to = new ArrayList<>();
        if ("0".equals(s(rc, "type"))) {
          for (JsonObject tm : teams.values()) if (in(tm, a)) to.add(s(tm, "team_name"));
        } else {
          for (String id : strs(list(rc, "tcid"))) to.add(s(find(teams, a, id, "球队"), "team_name"));
        }
        if (to.isEmpty()) throw fail("1002", "没有接收消息的球队");
        JsonObject msg = of("msgid", next(), "_arena", aid(a), "time", String.format("%tF %<tR", new Date()),
            "from", s(me, "nickname"), "content", content, "to", String.join("、", to));
        messages.add(msg);
        out.add("data", of("msgid", s(msg, "msgid")));
        return;
      }
      default:
        booking(n, r, a, t, out);
    }
  }

  private void booking(String n, JsonObject r, JsonObject a, String t, JsonObject out) {
    switch (n) {
      case "field_book_state": {
        LocalDate day = date(need(r, "query_date"));
        String d = day.toString();
        JsonArray books = new JsonArray(), auto = new JsonArray(), ld = new JsonArray();
        for (JsonObject o : orders.values()) {
          if (!in(o, a) || !d.equals(s(o, "bk_date")) || "3".equals(s(o, "bk_state"))) continue;
          JsonObject p = partner(o);
          boolean host = !"1".equals(s(o, "bk_type")) || "1".equals(s(o, "is_host"));
          if (!host && p != null) continue;
          JsonObject ht = host ? o : null, vt = host ? p : o;
          JsonObject e = of("fno", s(o, "fno"), "bhour", s(o, "bhour"), "ehour", hm(span(o)[1]), "duration", s(o, "duration"),
              "bk_type", s(o, "bk_type"), "ht_bookid", s(ht, "bookid"), "ht_name", s(ht, "team_name"),
              "vt_bookid", s(vt, "bookid"), "vt_name", s(vt, "team_name"));
          List<String> rel = related(a, s(o, "fno"));
          if (!rel.isEmpty()) {
            JsonObject al = new JsonObject();
            al.add(isParent(a, s(o, "fno")) ? "child_no" : "parent_no", arr(rel));
            e.add("auto_lock", al);
          }
          books.add(e);
        }
        for (JsonObject k : locks.values()) {
          if (!in(k, a) || !strs(list(k, "_dates")).contains(d)) continue;
          JsonObject p = k.getAsJsonObject("period"), e = of("lockid", s(k, "lockid"), "bhour", s(p, "bhour"),
              "duration", s(p, "duration"), "reason", s(k, "reason"), "remark", s(k, "remark"));
          e.add("fnos", k.get("fnos"));
          ld.add(e);
        }
        for (JsonElement f : list(a, "sub_field")) {
          String no = s(f.getAsJsonObject(), "no");
          boolean[] own = mark(direct(a, d, no)), rel = mark(tied(a, d, no));
          for (int k = 0, b = -1; k < 49; k++) {
            boolean on = k < 48 && rel[k] && !own[k];
            if (on && b < 0) b = k;
            if (!on && b >= 0) {
              auto.add(of("fno", no, "bhour", hm(b * 30), "ehour", hm(k * 30)));
              b = -1;
            }
          }
        }
        JsonObject data = of("today_idle", hours(idle(a, day)), "this_week_idle", week(a, day), "next_week_idle", week(a, day.plusDays(7)));
        data.add("field_books", books);
        data.add("auto_lock", auto);
        data.add("lock_data", ld);
        out.add("data", data);
        return;
      }
      case "book_field": {
        JsonObject f = obj(r, "field_book");
        String no = need(f, "fno"), d = date(need(f, "bk_date")).toString();
        openField(a, no);
        int b = min(need(f, "bhour")), du = dur(need(f, "duration"));
        num(need(f, "money"));
        least(a, du);
        free(a, d, no, b, b + 60 * du);
        out.addProperty("bookid", s(order(a, f, s(f, "bk_type"), no, d, b, du, need(f, "money")), "bookid"));
        return;
      }
      case "oppo_book_field": {
        JsonObject f = obj(r, "field_book"), h = find(orders, a, s(r, "oppo_bookid"), "订单");
        if (!"1".equals(s(h, "bk_type"))) throw fail("1002", "只有约战订单可以添加对手");
        if (!active(h)) throw fail("1002", "订单已完成或已取消");
        if (partner(h) != null) throw fail("1005", "该订单已有对手");
        num(need(f, "money"));
        int[] sp = span(h);
        JsonObject o = order(a, f, "1", s(h, "fno"), s(h, "bk_date"), sp[0], (sp[1] - sp[0]) / 60, need(f, "money"));
        o.addProperty("is_host", "1".equals(s(h, "is_host")) ? "0" : "1");
        o.addProperty("_oppo", s(h, "bookid"));
        h.addProperty("_oppo", s(o, "bookid"));
        out.addProperty("bookid", s(o, "bookid"));
        return;
      }
      case "book_info":
        out.add("field_book", orderView(find(orders, a, s(r, "bookid"), "订单")));
        return;
      case "op_bookinfo": {
        JsonObject o = find(orders, a, s(r, "bookid"), "订单"), f = o(r, "field_book");
        if (!active(o)) throw fail("1002", "订单已完成或已取消，不能修改");
        if ("1".equals(t)) {
          cancel(o, obj(r, "cancel"));
          return;
        }
        if (f != null) {
          String money = s(f, "money") == null ? s(o, "money") : s(f, "money");
          num(money);
          o.addProperty("money", money);
          if (s(f, "pay_state") != null) o.addProperty("pay_state", check("pay_state", s(f, "pay_state")));
          if (s(f, "pay_type") != null) o.addProperty("pay_type", check("pay_type", s(f, "pay_type")));
          if (f.has("remark")) o.addProperty("remark", s(f, "remark"));
        }
        if ("2".equals(t)) o.addProperty("pay_state", "1");
        o.addProperty("bk_state", "1".equals(s(o, "pay_state")) ? "1" : "0");
        return;
      }
      case "get_book_list": {
        int pg = Integer.parseInt(need(r, "page_no"));
        String ts = pg > 0 && s(r, "timestamp") != null ? s(r, "timestamp") : String.valueOf(System.currentTimeMillis());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values()) {
          if (!in(o, a) || o.get("_ts").getAsLong() > Long.parseLong(ts)) continue;
          String st = s(refresh(o), "bk_state");
          if (t.equals("0") || t.equals("1") && st.equals("0") || t.equals("2") && active(o) && at(o, 0).isAfter(LocalDateTime.now())) l.add(o);
        }
        Comparator<JsonObject> c = Comparator.comparing(o -> s(o, "bk_date") + s(o, "bhour") + s(o, "bookid"));
        l.sort(t.equals("2") ? c : c.reversed());
        JsonArray page = new JsonArray();
        for (int i = pg * PAGE; i < Math.min(l.size(), pg * PAGE + PAGE); i++) page.add(orderView(l.get(i)));
        out.add("field_books", page);
        out.addProperty("is_over", (pg + 1) * PAGE >= l.size() ? "1" : "0");
        out.addProperty("timestamp", ts);
        return;
      }
      case "batch_book_field": {
        JsonObject f = obj(r, "batch_field_book"), p = obj(f, "period");
        String no = need(f, "fno");
        openField(a, no);
        List<String> ds = dates(p, false);
        JsonObject per = period(p);
        int b = min(s(per, "bhour")), du = Integer.parseInt(s(per, "duration"));
        least(a, du);
        for (String d : ds) free(a, d, no, b, b + 60 * du);
        String money = String.valueOf(Math.round(num(need(f, "money")))), id = next();
        JsonObject bt = of("batch_bookid", id, "fno", no, "money", money, "total_num", String.valueOf(ds.size()),
            "cancel_num", "0", "bbk_state", "0", "_arena", aid(a));
        for (String k : new String[]{"order_p", "order_telno", "pay_type", "pay_state", "sms_inform", "remark", "bk_type", "team_name"}) {
          bt.addProperty(k, s(f, k));
        }
        bt.add("period", per);
        checkBook(f, s(f, "bk_type"));
        int i = 0;
        for (String d : ds) {
          JsonObject o = order(a, f, s(f, "bk_type"), no, d, b, du, money);
          o.addProperty("is_batch", "1");
          o.addProperty("_batch", id);
          o.addProperty("_idx", String.valueOf(++i));
        }
        batches.put(id, bt);
        out.addProperty("batch_bookid", id);
        return;
      }
      case "batch_book_info":
        out.add("batch_field_book", batchView(find(batches, a, s(r, "batch_bookid"), "周期订单")));
        return;
      case "op_batch_book": {
        JsonObject b = find(batches, a, s(r, "batch_bookid"), "周期订单"), c = obj(r, "cancel");
        check("cancel_reason", s(c, "reason"));
        if (!"0".equals(batchState(b))) throw fail("1002", "该周期订单已结束或已取消");
        int k = 0;
        for (JsonObject o : batchOrders(b)) {
          if (active(o) && at(o, 0).isAfter(LocalDateTime.now())) {
            cancel(o, c);
            k++;
          }
        }
        b.addProperty("cancel_num", String.valueOf(Integer.parseInt(s(b, "cancel_num")) + k));
        b.addProperty("bbk_state", "2");
        return;
      }
      case "lock_field": {
        JsonObject f = obj(r, "field_lock"), p = obj(f, "period");
        Set<String> fnos = new LinkedHashSet<>(strs(list(f, "fnos")));
        if (fnos.isEmpty()) throw fail("1002", "请选择要锁定的场地");
        for (String no : fnos) field(a, no);
        check("lock_reason", s(f, "reason"));
        List<String> ds = dates(p, true);
        JsonObject per = period(p);
        int b = min(s(per, "bhour")), e = b + 60 * Integer.parseInt(s(per, "duration"));
        for (String d : ds) for (String no : fnos) free(a, d, no, b, e);
        JsonObject k = of("lockid", next(), "reason", s(f, "reason"), "remark", s(f, "remark"), "_arena", aid(a));
        k.add("fnos", arr(fnos));
        k.add("period", per);
        k.add("_dates", arr(ds));
        locks.put(s(k, "lockid"), k);
        out.addProperty("lockid", s(k, "lockid"));
        return;
      }
      case "field_lock_info":
        out.add("field_lock", pub(find(locks, a, s(r, "lockid"), "锁定")));
        return;
      case "op_field_lock": {
        locks.remove(s(find(locks, a, s(r, "lockid"), "锁定"), "lockid"));
        return;
      }
      default:
        throw fail("1002", "未知接口: " + n);
    }
  }

  private void upload(HttpExchange x, byte[] body, JsonObject out) {
    String ck = x.getRequestHeaders().getFirst("Cookie"), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
    Matcher m = Pattern.compile("\\bskey=\"?([^;\"]*)").matcher(String.valueOf(ck));
    if (!m.find() || !sessions.containsKey(m.group(1))) throw fail("1001", "登录已失效，请重新登录");
    String bd = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
    JsonArray urls = new JsonArray();
    for (String part : new String(body, RAW).split(Pattern.quote("--" + bd))) {
      int h = part.indexOf("\r\n\r\n");
      if (h < 0 || !part.substring(0, h).contains("filename=")) continue;
      String head = part.substring(0, h), c = part.substring(h + 4), ext = "";
      if (c.endsWith("\r\n")) c = c.substring(0, c.length() - 2);
      m = Pattern.compile("filename=\"[^\"]*(\\.[A-Za-z0-9]{1,5})\"").matcher(head);
      if (m.find()) ext = m.group(1).toLowerCase();
      String nm = "p" + next() + (ext.isEmpty() ? ".jpg" : ext);
      files.put(nm, c.getBytes(RAW));
      urls.add("http://" + x.getRequestHeaders().getFirst("Host") + "/uploads/" + nm);
    }
    if (urls.size() == 0) throw fail("1002", "没有上传的文件");
    out.add("data", urls);
  }

  private JsonObject wechat(String n, Map<String, String> q) {
    String id;
    // appid, secret and grant_type are ignored here; WeChat's access_token call checks them
    // against the app.
    if (n.equals("access_token")) {
      id = wxCodes.remove(String.valueOf(q.get("code")));
      if (id == null) return werr(40029, "invalid code");
      String tk = token();
      // The token never lapses here despite expires_in, and the refresh token is not stored, so
      // WeChat's refresh call has no counterpart.
      wxTokens.put(tk, id);
      JsonObject o = of("access_token", tk, "refresh_token", token(), "openid", id, "scope", "snsapi_userinfo", "unionid", "u" + id);
      o.addProperty("expires_in", 7200);
      return o;
    }
    id = wxTokens.get(String.valueOf(q.get("access_token")));
    if (id == null) return werr(40001, "invalid credential, access_token is invalid or not latest");
    if (!id.equals(q.get("openid"))) return werr(40003, "invalid openid");
    // headimgurl is always empty here, where WeChat gives an avatar link; its sex and privilege
    // fields are left out.
    return of("openid", id, "nickname", wxNames.get(id), "headimgurl", "", "city", "", "province", "", "country", "CN", "unionid", "u" + id);
  }

  private static JsonObject werr(int code, String msg) {
    JsonObject o = of("errmsg", msg);
    o.addProperty("errcode", code);
    return o;
  }

  private static String esc(String v) {
    return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private String page(String n, Map<String, String> q) {
    StringBuilder h = new StringBuilder();
    String title;
    if (n.equals("order.html")) {
      title = "用户协议";
      h.append("<p>使用本应用管理场馆、场地、预订与球队，即表示您同意：所填信息真实有效，预订与收费由场馆自行负责，")
          .append("我们仅为提供服务保存必要的数据，不会向第三方出售您的信息。</p>");
    } else if (n.equals("welcome.html")) {
      title = "关于";
      h.append("<p>场馆管理：在一张表上管理场地预订、周期订单、锁场、球队与通知。</p>");
    } else {
      JsonObject a = arenas.get(String.valueOf(q.get("arenaid")));
      if (a == null) throw fail("1003", "no such arena");
      title = esc(s(a, "name"));
      if (n.equals("message-list.html")) {
        int k = 0;
        for (JsonObject m : messages) {
          if (!in(m, a)) continue;
          h.append("<div class=\"msg\"><p>").append(esc(s(m, "content"))).append("</p><small>").append(esc(s(m, "time")))
              .append(" 发给：").append(esc(s(m, "to"))).append("</small></div>");
          k++;
        }
        if (k == 0) h.append("<p>暂无消息</p>");
      } else {
        int all = 0, unpaid = 0, paid = 0, cancelled = 0;
        double income = 0;
        for (JsonObject o : orders.values()) {
          if (!in(o, a)) continue;
          String st = s(refresh(o), "bk_state");
          all++;
          if (st.equals("0")) unpaid++;
          else if (st.equals("3")) cancelled++;
          else {
            paid++;
            income += num(s(o, "money"));
          }
        }
        LocalDate d = LocalDate.now();
        h.append(String.format("<table><tr><td>订单总数</td><td>%d</td></tr><tr><td>已支付</td><td>%d</td></tr>"
                + "<tr><td>未支付</td><td>%d</td></tr><tr><td>已取消</td><td>%d</td></tr><tr><td>收入（元）</td><td>%.2f</td></tr>"
                + "<tr><td>今日空闲（小时）</td><td>%s</td></tr><tr><td>本周空闲（小时）</td><td>%s</td></tr></table>",
            all, paid, unpaid, cancelled, income, hours(idle(a, d)), week(a, d)));
      }
    }
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
        + title + "</title></head><body><h1>" + title + "</h1>" + h + "</body></html>";
  }
}
