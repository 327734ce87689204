package com.zaldeto.weichat.money;

import static com.zaldeto.weichat.AppTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.utils.AppConstants;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.ChatServer;

/** Helpers of the money tests: logging in on the app, the other phone (HTTP with its token, a plain socket). */
final class Money {
    private Money() {
    }

    /** Starts the app from its launcher on a fresh device, logs the user in and opens the main screen it reaches. */
    static MainActivity logIn(ChatServer.User user) {
        Intent launch = AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
        StartActivity start = AppTest.open(StartActivity.class, launch);
        AppTest.notFast();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTest.waitFor("the login screen", () -> LoginActivity.class.getName().equals(AppTest.nextScreen(start)));
        LoginActivity login = AppTest.open(LoginActivity.class);
        List<EditText> fields = AppTest.views(login.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(AppTest.phoneDigits(user));
        fields.get(1).setText("123456");
        AppTest.notFast();
        AppTest.click(login, "登录");
        AppTest.waitFor("the main screen", () -> MainActivity.class.getName().equals(AppTest.nextScreen(login)));
        MainActivity main = AppTest.open(MainActivity.class);
        // the app opens its socket on its timer
        AppTest.waitFor("the socket of " + user.id, () -> AppTest.online(user.id));
        return main;
    }

    /** Waits until the screen starts the given one (passing over permission requests) and opens it as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] found = new Intent[1];
        AppTest.waitFor(screen.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return AppTest.open(screen, found[0]);
    }

    /** The chat screen with a friend, as a conversation row or the friend's page opens it. */
    static ChatActivity openChat(ChatServer.User with) {
        Intent intent = new Intent();
        intent.putExtra("fromId", "" + with.id);
        return AppTest.open(ChatActivity.class, intent);
    }

    /** Taps an entry of the chat's "+" panel. */
    static void chatPanel(ChatActivity chat, String entry) {
        for (android.view.View v : AppTest.views(chat.getWindow().getDecorView(), android.view.View.class)) {
            if ("更多".contentEquals(String.valueOf(v.getContentDescription()))) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                AppTest.click(chat, entry);
                return;
            }
        }
        throw new AssertionError("the chat has no + button");
    }

    /** Taps the last shown view with the text (a screen's button below a title of the same words). */
    static void clickLast(Activity activity, String text) {
        TextView last = null;
        for (TextView view : AppTest.views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                last = view;
            }
        }
        assertNotNull("no view shows " + text, last);
        if (!last.performClick()) {
            ((android.view.View) last.getParent()).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the two users friends on the server (as an accepted friend request would). */
    static void befriend(ChatServer.User a, ChatServer.User b) {
        relate(a, b);
        relate(b, a);
    }

    private static void relate(ChatServer.User owner, ChatServer.User friend) {
        JsonObject r = new JsonObject();
        r.addProperty("userFriendId", owner.id * 100000 + friend.id);
        r.addProperty("friendCreaterId", owner.id);
        r.addProperty("friendUserId", friend.id);
        r.addProperty("markName", "");
        r.addProperty("receiveTip", "0");
        r.addProperty("backgroundUrl", "");
        r.addProperty("isBlack", "N");
        r.addProperty("isBlacked", "否");
        r.addProperty("userFeedCanLook", "Y");
        r.addProperty("friendFeedWhetherLook", "Y");
        AppTest.server().friendships.computeIfAbsent(owner.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(friend.id, r);
    }

    /** The session token of the app's logged-in user. */
    static String appToken() {
        return AppConstants.cache.tokenAfterReady;
    }

    /**
     * Buys coins for the user: the server makes the WeChat order, and the test stands in for the pay provider's
     * notice that it was paid (the server's own pay stand-in never pays), crediting the order as the server would.
     */
    static void recharge(String token, int coins) {
        JsonObject order = post(token, "user/api/wallet/rechange", "amount", coins + ".0", "kind", "GATT", "way", "微信");
        assertEquals(order.toString(), 200, order.get("statusCode").getAsInt());
        try {
            Object wallet = wallet();
            Method move = wallet.getClass().getDeclaredMethod("move", long.class, String.class, BigDecimal.class, boolean.class, String.class);
            move.setAccessible(true);
            synchronized (wallet) {
                Object[] paid = (Object[]) recharges(wallet).remove(order.getAsJsonObject("data").get("prepayid").getAsString());
                move.invoke(wallet, paid[0], paid[1], paid[2], true, "充值");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the server holds an unpaid recharge order of the user. */
    static boolean ordered(long userId) {
        Object wallet = wallet();
        synchronized (wallet) {
            return recharges(wallet).values().stream().anyMatch(order -> ((Object[]) order)[0].equals(userId));
        }
    }

    static Object wallet() {
        try {
            Field all = Class.forName("stubserver.Wallet").getDeclaredField("WALLETS");
            all.setAccessible(true);
            return ((Map<?, ?>) all.get(null)).get(AppTest.server());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's own handler of an endpoint, for a test to wrap. */
    @SuppressWarnings("unchecked")
    static ChatServer.Handler handler(String path) {
        try {
            Field routes = ChatServer.class.getDeclaredField("routes");
            routes.setAccessible(true);
            return ((Map<String, ChatServer.Handler>) routes.get(AppTest.server())).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<?, ?> recharges(Object wallet) {
        try {
            Field recharges = wallet.getClass().getDeclaredField("recharges");
            recharges.setAccessible(true);
            return (Map<?, ?>) recharges.get(wallet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Step 1 of a payment as the client signs it: the order the server prepared. */
    static String prepare(ChatServer.User from, String token, ChatServer.User to, String amount, String note) {
        JsonObject reply = prepareReply(from, token, to, amount, note);
        assertEquals(reply.toString(), 200, reply.get("statusCode").getAsInt());
        return reply.get("data").getAsString();
    }

    static JsonObject prepareReply(ChatServer.User from, String token, ChatServer.User to, String amount, String note) {
        String nonce = "n" + System.nanoTime();
        String inner = b64(amount) + b64(nonce) + token;
        String sign = MD5.MD532(from.id + inner + "GATT" + nonce + enc(note) + token + to.id);
        return post(token, "user/walletUserApi/preparTransfer", "amount", b64(inner), "kind", "GATT",
                "nonce", nonce, "note", note, "sign", sign, "toUser", b64("" + to.id));
    }

    /** A transfer from another phone, signed with the pay password; the server's reply. */
    static JsonObject transfer(ChatServer.User from, String token, ChatServer.User to, String amount, String payPassword) {
        String order = prepare(from, token, to, amount, "转账");
        String nonce = "m" + System.nanoTime();
        String time = "" + System.currentTimeMillis();
        String sign = MD5.MD532(from.id + nonce + order + MD5.MD532(MD5.MD532(payPassword)) + time + token);
        return post(token, "user/walletUserApi/tranferPay", "nonce", nonce, "order", order, "sign", sign, "timeSample", time);
    }

    /** A red packet from another phone, signed with the pay password; the server's reply. */
    static JsonObject redPacket(ChatServer.User from, String token, ChatServer.User to, String amount, String note, String payPassword) {
        String order = prepare(from, token, to, amount, note);
        String nonce = "m" + System.nanoTime();
        String time = "" + System.currentTimeMillis();
        String sign = MD5.MD532(from.id + nonce + order + enc("普通红包") + enc("单聊") + "1"
                + MD5.MD532(MD5.MD532(payPassword)) + time + token);
        return post(token, "user/walletUserApi/sendRedPackage", "nonce", nonce, "order", order, "redType", "普通红包",
                "sendType", "单聊", "sign", sign, "sum", "1", "timeSample", time);
    }

    private static String b64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's GATT balance as the server reports it. */
    static String balance(String token) {
        return post(token, "user/api/wallet/kindTypeInfo", "kind", "GATT").getAsJsonObject("data").get("availableAsset").getAsString();
    }

    /** The SMS code the server sent to the number. */
    @SuppressWarnings("unchecked")
    static String smsCode(String mobile) {
        try {
            Field f = ChatServer.class.getDeclaredField("validateCodes");
            f.setAccessible(true);
            return ((Map<String, String>) f.get(AppTest.server())).get(mobile);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types into the view (the app sees it as typed text) and lets the screen update. */
    static void type(android.widget.EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is shown", dialog);
        return dialog;
    }

}
