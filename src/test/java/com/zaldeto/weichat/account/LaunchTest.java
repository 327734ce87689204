package com.zaldeto.weichat.account;

import static com.zaldeto.weichat.account.AccountSteps.awaitStarted;
import static com.zaldeto.weichat.account.AccountSteps.noScreenOpened;
import static com.zaldeto.weichat.account.AccountSteps.startedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvezo.library.utils.PrefUtils;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.AuthorityActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Base64Util;

import org.junit.BeforeClass;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** Starts of a device that is logged in: launch online and offline, open from a link, authorise another app. */
public class LaunchTest extends AppTest {
    /**
     * The one account every test here runs as; its id and the nickname "Launcher" are what the
     * checks compare against.
     */
    private static ChatServer.User me;

    /**
     * Runs once before any test, so savedSession holds the login data plus the profile copy under
     * imFriendEntivity that AccountSteps.profileSession adds.
     */
    @BeforeClass
    public static void loggedIn() {
        me = newUser("Launcher");
        savedSession = AccountSteps.profileSession(me);
    }

    /** Online: the launcher runs ready and opens the main screen with the profile and ready data stored. */
    @Test
    public void launchOnlineLoadsReadyAndOpensMain() {
        // Clearing the static ready data first means the userId check below can only pass if this
        // launch loaded it again.
        Constant.readyEntivity = null;
        StartActivity start = launch();
        // The condition is checked repeatedly, since ready is answered on the app's network
        // threads and the main screen starts only after that.
        waitFor("the main screen", () -> MainActivity.class.getName().equals(nextScreen(start)));
        assertTrue(start.isFinishing());
        assertEquals(me.id, Constant.readyEntivity.getMyInfo().getUserId());
        // The ready data is checked in three places: the static Constant field, the in-memory
        // cache, and the JSON stored under the "Cache" preference key at
        // readyEntivity.myInfo.userId.
        assertEquals(me.id, AppConstants.cache.readyEntivity.getMyInfo().getUserId());
        JsonObject saved = new JsonParser().parse(PrefUtils.getInstance().get("Cache")).getAsJsonObject();
        assertEquals(me.id, saved.getAsJsonObject("readyEntivity").getAsJsonObject("myInfo").get("userId").getAsLong());
    }

    /** Offline: the login screen while nothing is cached; after one online start, the cached ready data. */
    @Test
    public void launchOfflineUsesCachedDataOrLogin() {
        // With no cached ready data, the first offline start has nothing to fall back on and must
        // go to the login screen.
        AppConstants.cache.readyEntivity = null;
        setOnline(false);
        StartActivity first = launch();
        // Offline there is no network thread to wait for, so the main looper is run forward three
        // seconds and the started screen is read at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextScreen(first));

        // This online start fills the cache that the third, offline start relies on.
        setOnline(true);
        StartActivity second = launch();
        waitFor("the main screen", () -> MainActivity.class.getName().equals(nextScreen(second)));

        setOnline(false);
        // With Constant.readyEntivity cleared, the userId seen after the third start can only come
        // from the cached data.
        Constant.readyEntivity = null;
        StartActivity third = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextScreen(third));
        assertEquals(me.id, Constant.readyEntivity.getMyInfo().getUserId());
        setOnline(true);
    }

    /** A main screen that comes back offline without ready data turns to the login screen. */
    @Test
    public void mainScreenBackOfflineWithoutReadyDataOpensLogin() {
        // The intent the launcher sent to the main screen is kept so that the main screen can be
        // opened later under different conditions.
        Intent toMain = awaitStarted(launch());
        Constant.readyEntivity = null;
        setOnline(false);
        MainActivity main = open(MainActivity.class, toMain);
        List<String> started = new ArrayList<>();
        // Every screen started is collected, so the check holds wherever the login screen falls
        // among them.
        for (String next; (next = nextScreen(main)) != null; ) {
            started.add(next);
        }
        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
        assertTrue(main.isFinishing());
        setOnline(true);
    }

    /** A weichat:// link's info opens the main screen, which shows the linked card; a running app shows it at once. */
    @Test
    public void linkWithInfoOpensTheCard() {
        ChatServer.User bob = newUser("Bob");
        ChatServer.User carol = newUser("Carol");
        // The info value is the Base64 of "a_" followed by the user id; for an id of 42 the bytes
        // of "a_42" are encoded, and the card must carry 42 back as contactId.
        Intent link = link("info=" + Base64Util.encode(("a_" + bob.id).getBytes()));
        // Resolving through the package manager checks that the manifest routes such a link to
        // StartActivity.
        assertEquals(StartActivity.class.getName(),
                AilianApp.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        StartActivity start = open(StartActivity.class, link);
        Intent toMain = awaitStarted(start);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, toMain);
        Intent card = startedIntent(main);
        assertEquals(FriendDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(bob.id + "", card.getStringExtra("contactId"));

        // With the main screen already opened, a second link goes straight to the card:
        // StartActivity finishes and noScreenOpened finds no further intent with a component.
        StartActivity again = open(StartActivity.class, link("info=" + Base64Util.encode(("a_" + carol.id).getBytes())));
        Intent second = startedIntent(again);
        assertEquals(FriendDetailActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(carol.id + "", second.getStringExtra("contactId"));
        assertTrue(again.isFinishing());
        assertTrue(noScreenOpened(again));
    }

    /** scope_login opens the consent screen; confirming hands my profile to the calling app's entry screen. */
    @Test
    public void authoriseAnotherAppHandsItMyProfile() {
        // The package parameter names the calling app; the entry screen checked below is that
        // package plus ".alapi.ALEntryActivity".
        StartActivity start = open(StartActivity.class, link("scope=scope_login&package=com.example.partner"));
        Intent consent = startedIntent(start);
        assertEquals(AuthorityActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(start.isFinishing());
        AuthorityActivity authority = open(AuthorityActivity.class, consent);
        click(authority, "确认登录");

        Intent entry = startedIntent(authority);
        assertEquals("com.example.partner", entry.getComponent().getPackageName());
        assertEquals("com.example.partner.alapi.ALEntryActivity", entry.getComponent().getClassName());
        assertEquals("scope_login", entry.getStringExtra("scope"));
        // The code extra is a JSON object carrying the logged-in user's id and nickname.
        JsonObject code = new JsonParser().parse(entry.getStringExtra("code")).getAsJsonObject();
        assertEquals(me.id, code.get("userId").getAsLong());
        assertEquals("Launcher", code.get("nickname").getAsString());
        assertTrue(authority.isFinishing());
    }

    /**
     * Uses the intent the home screen would send, so StartActivity starts as on a normal launch;
     * assertNotNull fails if the package has no launcher activity.
     */
    private static StartActivity launch() {
        Intent launch = AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
        assertNotNull(launch);
        return open(StartActivity.class, launch);
    }

    /**
     * The browsable category and the pinned package make the link resolve only among this app's
     * activities.
     */
    private static Intent link(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weichat://open?" + query));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setPackage("com.zaldeto.weichat");
        return link;
    }

    /**
     * NetworkInfo and its shadow are deprecated APIs, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) AilianApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a Wi-Fi network that is available and
        // connected is reported.
        shadowOf(manager).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }
}
