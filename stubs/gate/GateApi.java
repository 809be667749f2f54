// Stands in for the app's backend: the endpoints of the stand-in gate server (GateServer), each
// answer computed from the in-memory state (users, goods, buckets, orders, codes) seeded from seed.json.
package gate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GateApi {
    /** A refused request: its message goes to the app as errorMsg. */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) { super(msg); }
    }

    private static final JsonElement DONE = new JsonPrimitive("");

    private final JsonObject st;
    private final SecureRandom random = new SecureRandom();
    private String base;

    GateApi(JsonObject state) { st = state; }

    JsonElement call(String path, Map<String, String> p, String base) {
        this.base = base;
        switch (path) {
            case "fetchUpdate": return st.get("update").deepCopy();
            case "getSpecialRateAll": return rates();
            case "fetchVerifyCode": return verifyCode(req(p, "uName"));
            case "userRegister": return register(p);
            case "userLogin_custom": return login(p);
            case "userLogin_staff": return resetPassword(p);
            case "userChangePhone": return changePhone(p);
            case "postPushID": user(p, "uID").addProperty("pushID", req(p, "pushID")); return DONE;
            case "fetchProfile": return profile(user(p, ""));
            case "fetchGoods": return goods();
            case "getUserCouponList": return giftCards(user(p, "", "UserId"));
            case "getUserCoupons": return coupons(user(p, "uID"));
            case "useCoupon": return useCoupon(user(p, "uID"), req(p, "couponNo"));
            case "payForWaterOrBucket": return pay(p);
            case "payBucket": return payBucket(p);
            case "fetchAddressList": return addresses(user(p, "uID"));
            case "addAddress": return addAddress(user(p, "uID"), req(p, "addressInfo"), req(p, "locationData"));
            case "delAddress": return delAddress(user(p, "uID"), req(p, "addressID"));
            case "setDefaultAddress": return setDefault(user(p, "uID"), req(p, "addressID"));
            case "fetchCanDeliverGoods": return deliverable(user(p, "uID"));
            case "getOwnWater": return ownWater(user(p, "uID"));
            case "getOwnBuckets": return ownBuckets(user(p, "uID"));
            case "postOrders":
            case "postOrderEx": return order(p);
            case "myDeliverOrder": return myOrders(p);
            case "fetchNotice": return notices(p);
            case "QRCode": return qrCode(p);
            case "UseInvitationCode": return useInvitationCode(user(p, "uID"), req(p, "code").trim());
            case "GetInvitedUserList": return invitees(p);
            case "GetUserConsumeRecords": return consumeRecords(p);
            case "GetActivities": return activities(p.getOrDefault("activityType", ""));
            case "CheckUserSharing": return checkSharing(p);
            case "SharingSuccesfully": return shared(p);
            case "cashAmountActivities": { JsonObject u = user(p, "uID"); return obj("cashamount", d(u, "cashamount"), "cousumMax", d(u, "cousumMax")); }
            default: throw new Refusal("接口不存在：" + path);
        }
    }

    // ---- accounts

    private JsonElement verifyCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        obj(st, "codes").addProperty(phone, code); // sent by SMS: the reply does not carry it
        return DONE;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(s(obj(st, "codes"), phone))) throw new Refusal("验证码错误");
    }

    private JsonElement register(Map<String, String> p) {
        String phone = req(p, "uName"), pwd = req(p, "");
        checkCode(phone, req(p, "uVerifyCode"));
        if (byPhone(phone) != null) throw new Refusal("该手机号已注册");
        obj(st, "codes").remove(phone);
        String id = nextId();
        JsonObject u = obj("uID", id, "phone", phone, "pwd", pwd, "name", phone, "userType", "normal", "cashamount", 0,
                "cousumMax", 0, "invitationCode", "WM" + id, "invitedBy", "", "createTime", now());
        arr(st, "users").add(u);
        return obj("uID", id);
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject u = byPhone(req(p, "uName"));
        String pwd = req(p, "");
        // the app sends the raw password here and PasswordEncoder's form at register/reset: both pass
        if (u == null || !(s(u, "pwd").equals(pwd) || s(u, "pwd").equals(encode(pwd)))) throw new Refusal("用户名或密码错误");
        JsonObject a = find(arr(u, "addresses"), "addressID", s(u, "defaultAddressID"));
        return obj("uID", s(u, "uID"), "name", s(u, "name"), "address", s(a, "addressInfo"), "addressID", s(a, "addressID"),
                "shareyn", arr(u, "shared").size() > 0 ? 1 : 0, "cashamount", d(u, "cashamount"), "cousumMax", d(u, "cousumMax"),
                "userType", s(u, "userType"), "giftCards", arr(u, "giftCards").deepCopy());
    }

    private JsonElement resetPassword(Map<String, String> p) {
        String phone = req(p, "uName");
        JsonObject u = byPhone(phone);
        if (u == null) throw new Refusal("该手机号未注册");
        checkCode(phone, req(p, "uVerifyCode"));
        u.addProperty("pwd", req(p, "uPassword"));
        obj(st, "codes").remove(phone);
        return DONE;
    }

    private JsonElement changePhone(Map<String, String> p) {
        JsonObject u = user(p, "userId");
        String old = s(u, "phone"), phone = req(p, "newPhone");
        checkCode(old, req(p, "oldVerifyCode"));
        checkCode(phone, req(p, "newVerifyCode"));
        if (byPhone(phone) != null) throw new Refusal("该手机号已被使用");
        obj(st, "codes").remove(old);
        obj(st, "codes").remove(phone);
        u.addProperty("phone", phone);
        if (s(u, "name").equals(old)) u.addProperty("name", phone);
        return DONE;
    }

    private JsonElement profile(JsonObject u) {
        int buckets = 0, water = 0;
        double deposit = 0;
        List<JsonObject> held = new ArrayList<>(Arrays.asList(obj(u, "buckets"))); // bought, not yet placed
        for (JsonElement a : arr(u, "addresses")) held.add(obj(a.getAsJsonObject(), "buckets"));
        for (JsonObject h : held) {
            for (String b : h.keySet()) {
                buckets += i(h, b);
                deposit += i(h, b) * d(bucket(b), "bPrice");
            }
        }
        for (String g : obj(u, "water").keySet()) water += i(obj(u, "water"), g);
        return obj("uID", s(u, "uID"), "userName", s(u, "name"), "phoneNum", s(u, "phone"), "nicName", s(u, "nicName"),
                "gender", s(u, "gender"), "bucketDeposit", money(deposit), "ownbNum", String.valueOf(buckets),
                "uNum", String.valueOf(water), "usableCoupen", String.valueOf(arr(u, "giftCards").size()));
    }

    // ---- goods, rates, coupons

    private JsonElement rates() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st, "rates")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"ID", "Icon", "Type", "Summary", "BaseCell", "Point", "AlertForWaterSite", "AlertForDistrict", "Period", "Status"}) {
                if (!r.has(k)) r.addProperty(k, ""); // text fields the seed leaves out
            }
            JsonArray items = new JsonArray();
            for (JsonElement id : arr(r, "GiveItem")) {
                JsonObject g = good(id.getAsString());
                items.add(obj("gID", id.getAsString(), "gName", s(g, "gName"), "gIsOnSale", s(g, "gIsOnSale")));
            }
            r.add("GiveItem", items);
            out.add(r);
        }
        return obj("SpecialRates", out);
    }

    private JsonElement goods() {
        JsonArray rows = new JsonArray();
        for (JsonElement g : arr(st, "goods")) rows.add(goodRow(g.getAsJsonObject()));
        return obj("goods", rows);
    }

    /** A catalogue good as GoodModel reads it: its picture URL and the bucket it is bound to. */
    private JsonObject goodRow(JsonObject g) {
        JsonObject row = g.deepCopy();
        JsonObject b = bucket(s(g, "bindbID"));
        row.addProperty("gPic", base + "img/" + s(g, "gID") + ".png");
        row.addProperty("bindbName", s(b, "bName"));
        row.addProperty("bindbPrice", d(b, "bPrice"));
        return row;
    }

    private JsonElement giftCards(JsonObject u) {
        return obj("List", arr(u, "giftCards").deepCopy(), "Num", arr(u, "giftCards").size());
    }

    private JsonElement coupons(JsonObject u) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(u, "coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("UserCouponNum", i(c, "UsedNum") + arr(c, "UnusedCouponNos").size());
            rows.add(c);
        }
        return obj("coupons", rows);
    }

    private JsonElement useCoupon(JsonObject u, String no) {
        for (JsonElement e : arr(u, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray unused = arr(c, "UnusedCouponNos");
            for (int k = 0; k < unused.size(); k++) {
                if (unused.get(k).getAsString().equals(no)) {
                    unused.remove(k);
                    c.addProperty("UsedNum", i(c, "UsedNum") + 1);
                    return obj("couponNo", no, "UsedNum", i(c, "UsedNum"));
                }
            }
        }
        throw new Refusal("优惠券不存在或已使用");
    }

    // ---- buying

    /**
     * Prices the lines from the catalogue (uType 1: a bucket at its bucket price), takes the gift
     * card's reduction and cashcost off. pay=1 when nothing is left to pay, else pay=0 and the app
     * pays the rest through Alipay/WeChat, which never report back here: so what is bought becomes
     * the user's right away in both cases (water into "water", buckets into the unplaced "buckets"),
     * and the purchase is kept with paid=false until payBucket settles it.
     */
    private JsonElement pay(Map<String, String> p) {
        JsonObject u = user(p, "", "uID");
        String buyID = req(p, "buyID");
        JsonArray lines = JsonParser.parseString(req(p, "goods")).getAsJsonArray(), bought = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String id = s(l, "gbID");
            int n = l.get("uNum").getAsInt();
            boolean bucket = l.get("uType").getAsInt() == 1;
            JsonObject item = item(id, bucket);
            if (item == null || n <= 0) throw new Refusal("商品不存在：" + id);
            total += n * d(item, "price");
            bought.add(obj("id", id, "num", n, "bucket", bucket));
        }
        if (bought.size() == 0) throw new Refusal("请选择商品");
        double cash = p.getOrDefault("cashcost", "").isEmpty() ? 0 : Double.parseDouble(p.get("cashcost"));
        if (cash < 0 || cash > d(u, "cashamount") + 0.001 || cash > d(u, "cousumMax") + 0.001) throw new Refusal("代金余额不足");
        cash = Math.min(cash, total);
        String cardId = p.getOrDefault("cashCouponId", "NULL");
        JsonObject card = null;
        if (!cardId.isEmpty() && !"NULL".equals(cardId)) {
            card = find(arr(u, "giftCards"), "CouponId", cardId);
            if (card == null || d(card, "MaxPrice") > total - cash + 0.001) throw new Refusal("该优惠券不可用");
        }
        double due = round(Math.max(0, total - cash - d(card, "ReducePrice")));
        boolean paid = due < 0.005;
        if (card != null) arr(u, "giftCards").remove(card);
        u.addProperty("cashamount", round(d(u, "cashamount") - cash));
        for (JsonElement e : bought) {
            JsonObject b = e.getAsJsonObject();
            add(obj(u, "true".equals(s(b, "bucket")) ? "buckets" : "water"), s(b, "id"), i(b, "num") + giveNum(s(b, "id"), i(b, "num")));
        }
        arr(u, "purchases").add(obj("buyID", buyID, "time", now(), "price", round(total), "due", due, "cash", cash,
                "paymentType", paid ? "cash" : "online", "paid", paid, "goods", bought));
        return obj("pay", paid ? 1 : 0, "remaincash", String.valueOf((float) d(u, "cashamount")), "payPrice", money(due));
    }

    /** GiveNum of the NumMeetTargetIncreaseOnce rate for this good with the highest BaseNum that n reaches, given once. */
    private int giveNum(String id, int n) {
        JsonObject best = null;
        for (JsonElement e : arr(st, "rates")) {
            JsonObject r = e.getAsJsonObject();
            if ("NumMeetTargetIncreaseOnce".equals(s(r, "Type")) && arr(r, "GiveItem").contains(new JsonPrimitive(id))
                    && n >= i(r, "BaseNum") && (best == null || i(r, "BaseNum") >= i(best, "BaseNum"))) best = r;
        }
        return best == null ? 0 : i(best, "GiveNum");
    }

    /** Settles a top-up: marks the purchase paid and leaves its buckets at the order's address. */
    private JsonElement payBucket(Map<String, String> p) {
        JsonObject u = user(p, "uID");
        JsonObject bought = find(arr(u, "purchases"), "buyID", req(p, "buyID"));
        JsonObject order = find(arr(u, "orders"), "orderID", req(p, "orderId"));
        if (bought == null || order == null) throw new Refusal("订单不存在");
        if (bought.get("paid").getAsBoolean()) throw new Refusal("该订单已支付");
        bought.addProperty("paid", true);
        JsonObject at = find(arr(u, "addresses"), "addressID", s(order, "addressID"));
        for (JsonElement e : arr(bought, "goods")) {
            JsonObject b = e.getAsJsonObject();
            if (!"true".equals(s(b, "bucket"))) continue;
            int n = Math.min(i(obj(u, "buckets"), s(b, "id")), i(b, "num"));
            add(obj(u, "buckets"), s(b, "id"), -n);
            if (at != null) add(obj(at, "buckets"), s(b, "id"), n);
        }
        return obj("orderID", s(order, "orderID"));
    }

    // ---- delivery

    private JsonElement addresses(JsonObject u) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(u, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            rows.add(obj("addressID", s(a, "addressID"), "addressInfo", s(a, "addressInfo"),
                    "addressStatus", s(a, "addressID").equals(s(u, "defaultAddressID")) ? "0" : "1", "locationData", s(a, "locationData")));
        }
        return obj("servertime", now(), "addresses", rows);
    }

    private JsonElement addAddress(JsonObject u, String info, String location) {
        if (!location.matches("-?[0-9.]+,-?[0-9.]+")) throw new Refusal("地址坐标有误"); // "lng,lat"
        String id = nextId();
        arr(u, "addresses").add(obj("addressID", id, "addressInfo", info, "locationData", location, "buckets", new JsonObject()));
        if (s(u, "defaultAddressID").isEmpty()) u.addProperty("defaultAddressID", id);
        return obj("addressID", id);
    }

    private JsonElement delAddress(JsonObject u, String id) {
        JsonArray list = arr(u, "addresses");
        if (!list.remove(address(u, id))) throw new Refusal("地址不存在");
        if (s(u, "defaultAddressID").equals(id)) u.addProperty("defaultAddressID", list.size() > 0 ? s(list.get(0).getAsJsonObject(), "addressID") : "");
        return DONE;
    }

    private JsonElement setDefault(JsonObject u, String id) {
        u.addProperty("defaultAddressID", s(address(u, id), "addressID"));
        return DONE;
    }

    private JsonElement deliverable(JsonObject u) {
        JsonArray rows = new JsonArray(), buckets = new JsonArray();
        for (JsonElement e : arr(st, "goods")) {
            JsonObject row = goodRow(e.getAsJsonObject());
            int own = i(obj(u, "water"), s(row, "gID"));
            row.addProperty("owngNum", own);
            if (own > 0) rows.add(row);
        }
        for (JsonElement e : arr(st, "buckets")) {
            JsonObject b = e.getAsJsonObject();
            buckets.add(obj("bID", s(b, "bID"), "bName", s(b, "bName"), "bPrice", d(b, "bPrice")));
        }
        return obj("goods", rows, "buckets", buckets);
    }

    private JsonElement ownWater(JsonObject u) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(st, "goods")) {
            JsonObject g = e.getAsJsonObject();
            int own = i(obj(u, "water"), s(g, "gID"));
            if (own > 0) rows.add(obj("gbID", s(g, "gID"), "gbName", s(g, "gName"), "oNum", String.valueOf(own), "oType", i(g, "gType"),
                    "oPrice", money(d(g, "gPrice"))));
        }
        return obj("goods", rows);
    }

    private JsonElement ownBuckets(JsonObject u) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(u, "addresses")) {
            JsonObject a = e.getAsJsonObject(), held = obj(a, "buckets");
            JsonArray list = new JsonArray();
            for (String id : held.keySet()) {
                if (i(held, id) <= 0) continue;
                list.add(obj("gbID", id, "gbName", s(bucket(id), "bName"), "oNum", String.valueOf(i(held, id)), "oType", 1,
                        "oPrice", money(d(bucket(id), "bPrice"))));
            }
            if (list.size() > 0) rows.add(obj("addressID", s(a, "addressID"), "addressInfo", s(a, "addressInfo"), "buckets", list));
        }
        return obj("addressBuckets", rows);
    }

    /**
     * postOrders / postOrderEx. A water order takes its goods lines off the water the user owns and
     * its bucket lines (oType 1) off the bought, not yet placed buckets, which are then left at the
     * address. A "bucket" order books the return of buckets held at the address and takes them off.
     */
    private JsonElement order(Map<String, String> p) {
        JsonObject u = user(p, "uID");
        JsonObject a = address(u, req(p, "addressID"));
        String type = req(p, "orderType");
        boolean giveBack = "bucket".equals(type);
        Map<String, Integer> need = new HashMap<>();
        JsonArray lines = new JsonArray();
        for (JsonElement e : JsonParser.parseString(req(p, "goods")).getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            String id = s(l, "gbID");
            int n = l.get("oNum").getAsInt();
            boolean bucket = l.get("oType").getAsInt() == 1;
            if (giveBack && n == 0) continue; // the return screen sends every bucket row, picked or not
            if (n <= 0 || item(id, bucket) == null) throw new Refusal("商品不存在：" + id);
            if (giveBack && !bucket) throw new Refusal("退桶订单只能包含空桶");
            need.merge((bucket ? "b" : "w") + id, n, Integer::sum);
            lines.add(obj("gbID", id, "oNum", n, "oType", l.get("oType").getAsInt()));
        }
        if (lines.size() == 0) throw new Refusal("请选择商品");
        for (boolean apply : new boolean[]{false, true}) { // check every line first, then take them off
            for (Map.Entry<String, Integer> e : need.entrySet()) {
                String id = e.getKey().substring(1);
                boolean bucket = e.getKey().startsWith("b");
                JsonObject from = giveBack ? obj(a, "buckets") : obj(u, bucket ? "buckets" : "water");
                if (!apply && i(from, id) < e.getValue()) throw new Refusal(giveBack ? "该地址没有这么多空桶" : bucket ? "桶押金尚未支付" : "您拥有的水不足");
                if (apply) add(from, id, -e.getValue());
                if (apply && bucket && !giveBack) add(obj(a, "buckets"), id, e.getValue());
            }
        }
        String id = nextId(), date = p.getOrDefault("bookingDate", ""), range = p.getOrDefault("bookingTimeRange", "");
        JsonObject order = obj("orderID", id, "orderType", type, "orderStatus", "0", "addressID", s(a, "addressID"),
                "customAddress", s(a, "addressInfo"), "customLocation", s(a, "locationData"), "orderCreateTime", now(),
                "bookingDate", date, "bookingTimeRange", range, "estimatedDeliveryTime", (date + " " + range).trim(), "lines", lines);
        for (String k : obj(st, "site").keySet()) order.add(k, obj(st, "site").get(k));
        arr(u, "orders").add(order);
        return new JsonPrimitive(id);
    }

    private JsonElement myOrders(Map<String, String> p) {
        JsonObject u = user(p, "uID");
        String type = p.getOrDefault("orderType", ""), statuses = p.getOrDefault("orderStatus", "");
        List<String> wanted = Arrays.asList(statuses.split(","));
        JsonArray rows = new JsonArray(), orders = arr(u, "orders");
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k).getAsJsonObject();
            if ((!type.isEmpty() && !type.equals(s(o, "orderType"))) || (!statuses.isEmpty() && !wanted.contains(s(o, "orderStatus")))) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"orderID", "orderStatus", "customAddress", "customLocation", "orderCreateTime", "deliveryStaff",
                    "deliverySite", "deliveryLocation", "workerTel", "estimatedDeliveryTime", "orderFinishTime"}) {
                row.addProperty(f, s(o, f));
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : arr(o, "lines")) {
                JsonObject l = e.getAsJsonObject(), item = item(s(l, "gbID"), i(l, "oType") == 1);
                goods.add(obj("gName", s(item, "name"), "GName", s(item, "name"), "buyNum", i(l, "oNum"), "buyPrice", d(item, "price")));
            }
            row.add("deliverGoods", goods);
            rows.add(row);
        }
        return obj("orders", rows);
    }

    private JsonElement notices(Map<String, String> p) {
        String uid = s(user(p, "userid"), "uID");
        int start = num(p, "start", 0), limit = num(p, "limit", -1);
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(st, "notices")) {
            String to = s(e.getAsJsonObject(), "ncToUser");
            if (to.isEmpty() || to.equals(uid)) rows.add(e.deepCopy());
        }
        return obj("notice", page(rows, start, limit < 0 ? rows.size() : limit));
    }

    // ---- QR code, invitations, salesman

    private JsonElement qrCode(Map<String, String> p) {
        JsonObject u = user(p, "uid");
        int width = Math.max(50, Math.min(1080, Integer.parseInt(req(p, "width").trim())));
        String code = s(u, "invitationCode");
        String img = Base64.getEncoder().encodeToString(GateServer.qrImage(code, width));
        return obj("img", img, "description", "扫码注册并填写邀请码 " + code + "，即可成为好友", "invitationCode", code);
    }

    private JsonElement useInvitationCode(JsonObject u, String code) {
        JsonObject owner = find(arr(st, "users"), "invitationCode", code);
        if (owner == null) throw new Refusal("邀请码无效");
        if (owner == u) throw new Refusal("不能使用自己的邀请码");
        if (!s(u, "invitedBy").isEmpty()) throw new Refusal("您已使用过邀请码");
        u.addProperty("invitedBy", s(owner, "uID"));
        return DONE;
    }

    private JsonObject salesman(Map<String, String> p) {
        JsonObject sm = user(p, "salesmanId");
        if (!"salesman".equals(s(sm, "userType"))) throw new Refusal("您不是业务员");
        return sm;
    }

    private JsonElement invitees(Map<String, String> p) {
        String sm = s(salesman(p), "uID");
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(st, "users")) {
            JsonObject v = e.getAsJsonObject();
            if (!sm.equals(s(v, "invitedBy"))) continue;
            int count = 0;
            double price = 0;
            JsonObject last = null;
            for (JsonElement b : arr(v, "purchases")) {
                last = b.getAsJsonObject();
                count += goodsNum(last);
                price += d(last, "price");
            }
            JsonObject row = obj("UserId", s(v, "uID"), "UserName", s(v, "name"), "CreateTime", s(v, "createTime"),
                    "GoodsCount", String.valueOf(count), "GoodsPrice", money(price));
            if (last != null) row.add("LastGoods", obj("GoodsCount", goodsNum(last), "PaymentType", s(last, "paymentType"),
                    "GoodsPrice", d(last, "price"), "GoodsTime", s(last, "time")));
            rows.add(row);
        }
        return obj("UserCount", rows.size(), "UserList", page(rows, num(p, "start", 0), num(p, "offset", 10)));
    }

    private JsonElement consumeRecords(Map<String, String> p) {
        String sm = s(salesman(p), "uID");
        JsonObject v = user(p, "userId");
        if (!sm.equals(s(v, "invitedBy"))) throw new Refusal("该用户不是您邀请的用户");
        JsonArray rows = new JsonArray(), bought = arr(v, "purchases");
        int total = 0;
        double price = 0;
        for (int k = bought.size() - 1; k >= 0; k--) {
            JsonObject b = bought.get(k).getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement e : arr(b, "goods")) {
                JsonObject g = e.getAsJsonObject();
                goods.add(obj("GoodsId", s(g, "id"), "GoodsName", s(item(s(g, "id"), "true".equals(s(g, "bucket"))), "name"), "GoodsNum", i(g, "num")));
            }
            total += goodsNum(b);
            price += d(b, "price");
            rows.add(obj("BuyPrice", money(d(b, "price")), "CreateTime", s(b, "time"), "PaymentType", s(b, "paymentType"), "Goods", goods));
        }
        return obj("UserId", s(v, "uID"), "UserName", s(v, "name"), "TotalPrice", round(price), "TotalGoodsNum", total,
                "Consume", page(rows, num(p, "start", 0), num(p, "offset", 10)));
    }

    // ---- sharing

    private JsonElement activities(String type) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(st, "activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!type.isEmpty() && !type.equals(s(a, "ActivityType"))) continue;
            rows.add(obj("ActivityType", s(a, "ActivityType"), "ActivityId", s(a, "ActivityId"),
                    "ActivityLogo", base + "img/" + s(a, "ActivityId") + ".png", "ActivityDescription", s(a, "ActivityDescription")));
        }
        return obj("Activities", rows);
    }

    private JsonObject activity(Map<String, String> p) {
        JsonObject a = find(arr(st, "activities"), "ActivityId", req(p, "activityId"));
        if (a == null) throw new Refusal("活动不存在");
        return a;
    }

    private JsonElement checkSharing(Map<String, String> p) {
        JsonObject u = user(p, "userId");
        return obj("share", arr(u, "shared").contains(new JsonPrimitive(s(activity(p), "ActivityId"))) ? "no" : "yes");
    }

    /** Records the share; the activity's cash reward goes to the user's balance the first time only. */
    private JsonElement shared(Map<String, String> p) {
        JsonObject u = user(p, "userId"), a = activity(p);
        JsonPrimitive id = new JsonPrimitive(s(a, "ActivityId"));
        if (!arr(u, "shared").contains(id)) {
            arr(u, "shared").add(id);
            u.addProperty("cashamount", round(d(u, "cashamount") + d(a, "reward")));
        }
        return obj("cashamount", d(u, "cashamount"));
    }

    // ---- helpers

    /** PasswordEncoder.encode's form: the MD5 digest, each byte as a signed decimal, no separator. */
    static String encode(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : md5(s)) b.append(x);
        return b.toString();
    }

    static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Refusal("缺少参数" + (key.isEmpty() ? "" : "：" + key));
        return v;
    }

    private static int num(Map<String, String> p, String key, int dflt) {
        String v = p.getOrDefault(key, "").trim();
        return v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** The user named by the first of these keys that the request carries. */
    private JsonObject user(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.getOrDefault(k, "").isEmpty()) continue;
            JsonObject u = find(arr(st, "users"), "uID", p.get(k));
            if (u == null) throw new Refusal("用户不存在");
            return u;
        }
        throw new Refusal("缺少用户编号");
    }

    private JsonObject address(JsonObject u, String id) {
        JsonObject a = find(arr(u, "addresses"), "addressID", id);
        if (a == null) throw new Refusal("地址不存在");
        return a;
    }

    private JsonObject byPhone(String phone) { return find(arr(st, "users"), "phone", phone); }
    private JsonObject good(String id) { return find(arr(st, "goods"), "gID", id); }
    private JsonObject bucket(String id) { return find(arr(st, "buckets"), "bID", id); }

    /** A good, or with bucket a bucket, as {name, price}; null when unknown. */
    private JsonObject item(String id, boolean bucket) {
        JsonObject o = bucket ? bucket(id) : good(id);
        return o == null ? null : bucket ? obj("name", s(o, "bName"), "price", d(o, "bPrice")) : obj("name", s(o, "gName"), "price", d(o, "gPrice"));
    }

    private String nextId() {
        st.addProperty("seq", st.get("seq").getAsInt() + 1);
        return st.get("seq").getAsString();
    }

    /** state "now" (yyyy-MM-dd HH:mm:ss) fixes the clock when set; else the real time. */
    private String now() {
        String fixed = s(st, "now");
        return fixed.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()) : fixed;
    }

    private static int goodsNum(JsonObject purchase) {
        int n = 0;
        for (JsonElement g : arr(purchase, "goods")) n += i(g.getAsJsonObject(), "num");
        return n;
    }

    private static JsonArray page(JsonArray rows, int start, int count) {
        JsonArray out = new JsonArray();
        for (int k = Math.max(0, start); k < rows.size() && k < start + count; k++) out.add(rows.get(k));
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    /** An object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static double d(JsonObject o, String k) { return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k)); }
    private static int i(JsonObject o, String k) { return (int) d(o, k); }
    private static void add(JsonObject counts, String k, int delta) { counts.addProperty(k, i(counts, k) + delta); }
    private static double round(double v) { return Math.round(v * 100) / 100.0; }
    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
}
