// Part of the replacement server (stubs/stubserver): coin wallets (balances per kind, bills), the pay
// password, recharge orders (unpaid: nothing here pays them), signed transfers and red packets.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

final class Wallet {
    /** Coin kinds and their price in CNY (the recharge screen: 1 CNY buys 100 GATT). */
    static final Map<String, BigDecimal> KINDS = Collections.singletonMap("GATT", new BigDecimal("0.01"));
    static final String PAY_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String PAY_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final Map<ChatServer, Wallet> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());

    private final ChatServer s;
    private final String payKey = UUID.randomUUID().toString().replace("-", "");
    /** Balances: user id → kind → amount. */
    private final Map<Long, Map<String, BigDecimal>> balances = new HashMap<>();
    private final Map<Long, List<Bill>> bills = new HashMap<>();
    /** Unpaid recharge orders by prepay id: {userId, kind, coins}. */
    private final Map<String, Object[]> recharges = new HashMap<>();
    /** Prepared transfers by order id, each used once. */
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<Long, RedPackage> redPackages = new LinkedHashMap<>();
    private long nextRedPackageId = 1;
    private long nextRedwarsId = 1;

    private static final class Bill {
        long userId;
        long time;
        String kind;
        String title;
        boolean in;
        BigDecimal amount;
    }

    private static final class Order {
        long from;
        long to;
        String kind;
        BigDecimal amount;
        String note;
    }

    private static final class RedPackage {
        long id;
        Order order;
        String type;
        int sum;
        long grabbedAt;
        long redwarsId;
    }

    private Wallet(ChatServer s) {
        this.s = s;
    }

    static void register(final ChatServer s) {
        final Wallet w = new Wallet(s);
        WALLETS.put(s, w);
        s.route("user/walletUserApi/checkPay", req -> req.me.payPassword != null
                ? ChatServer.ok(null) : ChatServer.fail(400, "未设置支付密码"));
        s.route("user/walletUserApi/requirePayPassword", req -> {
            String payPwd = req.p("payPwd", "");
            if (!payPwd.matches("[0-9a-fA-F]{32}")) {
                return ChatServer.fail(400, "支付密码格式不正确");
            }
            if (!w.payCodeOk(req.me, req.p("code"))) {
                return ChatServer.fail(400, "验证码错误");
            }
            req.me.payPassword = payPwd;
            return ChatServer.ok(null);
        });
        s.route("user/api/wallet/walletInfo", req -> {
            synchronized (w) {
                JsonArray data = new JsonArray();
                for (String kind : KINDS.keySet()) {
                    data.add(w.account(req.me.id, kind));
                }
                return ChatServer.ok(data);
            }
        });
        s.route("user/api/wallet/kindTypeInfo", req -> {
            synchronized (w) {
                String kind = req.p("kind", "");
                return KINDS.containsKey(kind) ? ChatServer.ok(w.account(req.me.id, kind)) : ChatServer.fail(400, "币种不存在");
            }
        });
        s.route("user/api/wallet/walletBill", req -> {
            synchronized (w) {
                List<Bill> rows = w.bills(req.me.id, req.p("kind"), req.p("time"), req.p("type"));
                int size = (int) (req.l("pageSize") > 0 ? Math.min(req.l("pageSize"), 1000) : 20);
                int from = (int) Math.max(0, (Math.max(1, req.l("pageNo")) - 1) * size);
                JsonArray data = new JsonArray();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (int i = from; i < rows.size() && i < from + size; i++) {
                    Bill b = rows.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("walletIcon", "");
                    row.addProperty("walletType", b.kind);
                    row.addProperty("billType", b.title);
                    row.addProperty("billStatus", b.in ? "转入" : "转出");
                    row.addProperty("amount", (b.in ? "+" : "-") + text(b.amount));
                    row.addProperty("createTime", format.format(new Date(b.time)));
                    data.add(row);
                }
                return ChatServer.ok(data);
            }
        });
        s.route("user/api/wallet/getKindUserAsset", req -> {
            synchronized (w) {
                BigDecimal in = BigDecimal.ZERO;
                BigDecimal out = BigDecimal.ZERO;
                for (Bill b : w.bills(req.me.id, req.p("kind", "GATT"), req.p("date"), null)) {
                    if (b.in) {
                        in = in.add(b.amount);
                    } else {
                        out = out.add(b.amount);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("walletIn", text(in));
                data.addProperty("walletOut", text(out));
                return ChatServer.ok(data);
            }
        });
        s.route("user/api/wallet/rechange", req -> {
            synchronized (w) {
                String kind = req.p("kind", "");
                BigDecimal fen = number(req.p("amount"));
                if (!KINDS.containsKey(kind)) {
                    return ChatServer.fail(400, "币种不存在");
                }
                if (!"微信".equals(req.p("way"))) {
                    return ChatServer.fail(400, "暂不支持该服务");
                }
                if (fen == null || fen.compareTo(BigDecimal.ONE) < 0) {
                    return ChatServer.fail(400, "金额不正确");
                }
                BigDecimal coins = fen.divide(new BigDecimal(100)).divide(KINDS.get(kind), 8, RoundingMode.DOWN);
                String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
                w.recharges.put(prepayId, new Object[]{req.me.id, kind, coins});
                Map<String, String> pay = new java.util.TreeMap<>();
                pay.put("appid", PAY_APP_ID);
                pay.put("partnerid", PAY_PARTNER_ID);
                pay.put("prepayid", prepayId);
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder signed = new StringBuilder();
                JsonObject data = new JsonObject();
                for (Map.Entry<String, String> e : pay.entrySet()) {
                    signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
                    data.addProperty(e.getKey(), e.getValue());
                }
                data.addProperty("sign", md5(signed + "key=" + w.payKey).toUpperCase());
                return ChatServer.ok(data);
            }
        });
        s.route("user/walletUserApi/preparTransfer", req -> {
            synchronized (w) {
                String token = req.headers.get("token");
                String nonce = req.p("nonce", "");
                String kind = req.p("kind", "");
                String note = req.p("note", "");
                String inner = decode(req.p("amount", ""));
                String toUser = decode(req.p("toUser", ""));
                String tail = b64(nonce) + token;
                if (inner == null || toUser == null || nonce.isEmpty() || !inner.endsWith(tail)
                        || !md5(req.me.id + inner + kind + nonce + URLEncoder.encode(note, "UTF-8") + token + toUser)
                        .equalsIgnoreCase(req.p("sign", ""))) {
                    return ChatServer.fail(400, "签名错误");
                }
                String amountText = decode(inner.substring(0, inner.length() - tail.length()));
                BigDecimal amount = number(amountText);
                if (amount == null || amount.signum() <= 0 || amount.scale() > 8) {
                    return ChatServer.fail(400, "金额不正确");
                }
                if (!KINDS.containsKey(kind)) {
                    return ChatServer.fail(400, "币种不存在");
                }
                Order order = new Order();
                try {
                    order.to = Long.parseLong(toUser.trim());
                } catch (NumberFormatException e) {
                    order.to = 0;
                }
                if (!s.users.containsKey(order.to) || order.to == req.me.id) {
                    return ChatServer.fail(400, "收款人不存在");
                }
                order.from = req.me.id;
                order.kind = kind;
                order.amount = amount;
                order.note = note;
                String orderId = UUID.randomUUID().toString().replace("-", "");
                w.orders.put(orderId, order);
                return ChatServer.ok(orderId);
            }
        });
        s.route("user/walletUserApi/sendRedPackage", req -> {
            synchronized (w) {
                String signed = req.me.id + req.p("nonce", "") + req.p("order", "")
                        + URLEncoder.encode(req.p("redType", ""), "UTF-8") + URLEncoder.encode(req.p("sendType", ""), "UTF-8")
                        + req.p("sum", "");
                JsonObject checked = w.checkPay(req, signed, 208);
                if (checked != null) {
                    return checked;
                }
                Order order = w.orders.remove(req.p("order"));
                w.move(order.from, order.kind, order.amount, false, "发红包");
                RedPackage red = new RedPackage();
                red.id = w.nextRedPackageId++;
                red.order = order;
                red.type = req.p("redType", "普通红包");
                red.sum = (int) Math.max(1, req.l("sum"));
                w.redPackages.put(red.id, red);
                JsonObject data = new JsonObject();
                data.addProperty("redpackageId", red.id);
                return ChatServer.ok(data);
            }
        });
        s.route("user/walletUserApi/tranferPay", req -> {
            synchronized (w) {
                JsonObject checked = w.checkPay(req, req.me.id + req.p("nonce", "") + req.p("order", ""), 209);
                if (checked != null) {
                    return checked;
                }
                Order order = w.orders.remove(req.p("order"));
                w.move(order.from, order.kind, order.amount, false, "转账给" + w.nickname(order.to));
                w.move(order.to, order.kind, order.amount, true, "收到" + w.nickname(order.from) + "的转账");
                return ChatServer.ok(null);
            }
        });
        s.route("user/walletUserApi/rackRed", req -> {
            synchronized (w) {
                RedPackage red = w.redPackages.get(id(req.p("redPackageId")));
                if (red == null || red.order.to != req.me.id) {
                    return ChatServer.fail(400, "红包不存在");
                }
                if (red.grabbedAt != 0) {
                    return ChatServer.fail(400, "红包已领取");
                }
                red.grabbedAt = System.currentTimeMillis();
                red.redwarsId = w.nextRedwarsId++;
                w.move(req.me.id, red.order.kind, red.order.amount, true, "领取红包");
                return ChatServer.ok(null);
            }
        });
        s.route("user/walletUserApi/redRacRecord", req -> {
            synchronized (w) {
                RedPackage red = w.redPackages.get(id(req.p("redpackageId")));
                if (red == null || (red.order.to != req.me.id && red.order.from != req.me.id)) {
                    return ChatServer.fail(400, "红包不存在");
                }
                JsonObject redpackage = new JsonObject();
                redpackage.addProperty("redpackageId", red.id);
                redpackage.addProperty("redpackageUserId", red.order.from);
                redpackage.addProperty("redpackageDestId", red.order.to);
                redpackage.addProperty("redpackageKind", red.order.kind);
                redpackage.addProperty("redpackageType", red.type);
                redpackage.addProperty("sum", red.sum);
                redpackage.addProperty("amount", red.order.amount);
                redpackage.addProperty("redpackageNote", red.order.note);
                JsonArray redList = new JsonArray();
                if (red.grabbedAt != 0) {
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(red.grabbedAt));
                    JsonObject grab = new JsonObject();
                    grab.addProperty("redwarsId", red.redwarsId);
                    grab.addProperty("redpackageId", red.id);
                    grab.addProperty("redwarsUserId", red.order.to);
                    grab.addProperty("redwarsDestId", red.order.from);
                    grab.addProperty("redwasKind", red.order.kind);
                    grab.addProperty("redwarsDrawType", red.type);
                    grab.addProperty("redwarsAmount", red.order.amount);
                    grab.addProperty("createTime", time);
                    grab.addProperty("updateTime", time);
                    grab.addProperty("tbStatus", "");
                    redList.add(grab);
                }
                JsonObject data = new JsonObject();
                data.add("redpackage", redpackage);
                data.add("redList", redList);
                JsonObject reply = ChatServer.ok(data);
                reply.addProperty("version", s.appVersion);
                return reply;
            }
        });
    }

    /**
     * The checks of a pay step: a pay password, the sign MD5(signed + MD5(payPwd hash) + timeSample + token)
     * (else 203), an own unused order, and enough balance (else {@code insufficient}). Null when all pass.
     */
    private JsonObject checkPay(ChatServer.Req req, String signed, int insufficient) {
        if (req.me.payPassword == null) {
            return ChatServer.fail(400, "未设置支付密码");
        }
        String expected = md5(signed + md5(req.me.payPassword) + req.p("timeSample", "") + req.headers.get("token"));
        if (!expected.equalsIgnoreCase(req.p("sign", ""))) {
            return ChatServer.fail(203, "支付密码错误");
        }
        Order order = orders.get(req.p("order", ""));
        if (order == null || order.from != req.me.id) {
            return ChatServer.fail(400, "订单不存在");
        }
        if (balance(order.from, order.kind).compareTo(order.amount) < 0) {
            return ChatServer.fail(insufficient, "余额不足");
        }
        return null;
    }

    /** Whether code is the pay_ SMS code sent to "+86" + the phone this user logs in with. */
    private boolean payCodeOk(ChatServer.User me, String code) {
        for (String mobile : new ArrayList<>(s.validateCodes.keySet())) {
            if (mobile.startsWith("+86") && s.checkCode(mobile, code)
                    && (s.userByMobile(mobile.substring(3)) == me || s.userByMobile(mobile) == me)) {
                return true;
            }
        }
        return false;
    }

    private BigDecimal balance(long userId, String kind) {
        Map<String, BigDecimal> mine = balances.get(userId);
        BigDecimal b = mine == null ? null : mine.get(kind);
        return b == null ? BigDecimal.ZERO : b;
    }

    private void move(long userId, String kind, BigDecimal amount, boolean in, String title) {
        Map<String, BigDecimal> mine = balances.get(userId);
        if (mine == null) {
            balances.put(userId, mine = new HashMap<>());
        }
        mine.put(kind, in ? balance(userId, kind).add(amount) : balance(userId, kind).subtract(amount));
        Bill bill = new Bill();
        bill.userId = userId;
        bill.time = System.currentTimeMillis();
        bill.kind = kind;
        bill.title = title;
        bill.in = in;
        bill.amount = amount;
        List<Bill> list = bills.get(userId);
        if (list == null) {
            bills.put(userId, list = new ArrayList<>());
        }
        list.add(0, bill);
    }

    /** A user's bills, newest first, filtered by kind, month "YYYY-M" and type 转入/转出 (each when given). */
    private List<Bill> bills(long userId, String kind, String month, String type) {
        List<Bill> rows = new ArrayList<>();
        List<Bill> all = bills.get(userId);
        if (all == null) {
            return rows;
        }
        Calendar cal = Calendar.getInstance();
        for (Bill b : all) {
            cal.setTimeInMillis(b.time);
            String billMonth = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1);
            if ((kind == null || kind.isEmpty() || kind.equals(b.kind))
                    && (month == null || month.isEmpty() || month.replaceAll("-0+(\\d)", "-$1").equals(billMonth))
                    && (type == null || type.isEmpty() || type.equals(b.in ? "转入" : "转出"))) {
                rows.add(b);
            }
        }
        return rows;
    }

    private JsonObject account(long userId, String kind) {
        BigDecimal b = balance(userId, kind);
        JsonObject a = new JsonObject();
        a.addProperty("walletIcon", "");
        a.addProperty("walletType", kind);
        a.addProperty("availableAsset", text(b));
        a.addProperty("cnyAvailableAsset", b.multiply(KINDS.get(kind)).setScale(2, RoundingMode.DOWN).toPlainString());
        return a;
    }

    private String nickname(long userId) {
        ChatServer.User u = s.users.get(userId);
        return u == null ? "" : u.profile.get("nickname").getAsString();
    }

    static String text(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An id the client may send as "5" or "5.0" (it passes through a Gson double). */
    static long id(String text) {
        BigDecimal n = number(text);
        return n == null ? -1 : n.longValue();
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String decode(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64.trim().replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
