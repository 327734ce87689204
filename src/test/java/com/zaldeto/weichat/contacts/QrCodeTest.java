/*
 * Checks the QR code screen for the user and for a group, and the scanner reached from the
 * contacts tab. The first test reads the code off the screen's bitmap with ZXing, fetches its URL
 * from the server to see what the info parameter resolves to, then saves and shares the image. The
 * second test feeds the scanner camera frames holding a chosen text and checks which screen or
 * toast each kind of text leads to. scan opens the scanner over main and fires its surface
 * callbacks. It then draws the code into a buffer sized to the camera's preview and feeds it to
 * the scanner until the scanner finishes, and hands the scanner's result back to main.
 */
package com.zaldeto.weichat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quatato.tansscanmachine.CameraManager;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.QRcodeActivity;
import com.zaldeto.weichat.activity.ScanActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.fragment.FriendFragment;
import com.zaldeto.weichat.fragment.SettingFragment;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.viewmodel.activity.FriendDetailViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import stubserver.ChatServer;

/** Showing, saving and sharing my (or a group's) QR code, scanning one and where its text leads. */
public class QrCodeTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void logIn() {
        me = newUser("Me");
        Phones.session(me);
    }

    @Test
    public void myQrCodeLeadsToMeAndIsSavedOrSharedAndAGroupHasItsOwn() {
        MainActivity main = Phones.startMain(me);
        main.findViewById(R.id.set).performClick();
        Phones.tap(Phones.fragment(main, SettingFragment.class).getView(), "我的二维码");
        QRcodeActivity qr = Phones.follow(main, QRcodeActivity.class);
        String shown = Phones.texts(qr.getWindow().getDecorView());
        // The joined texts serve as the assertion message, so a failure prints everything the
        // screen shows.
        assertTrue(shown, shown.contains("我的二维码") && shown.contains("Me") && shown.contains("ID:" + me.id));

        String code = decode(qr);
        // The code's info parameter is Base64 of "a_" plus the user id; a group's uses "b_", as
        // the second check below shows.
        String info = Base64.getEncoder().encodeToString(("a_" + me.id).getBytes(StandardCharsets.UTF_8));
        assertEquals("http://" + host() + "/user/userApi/qrcode?info=" + info, code);
        // With a userId added, the server answers with JSON whose data field holds the decoded
        // info.
        JsonObject resolved = new JsonParser().parse(Phones.get(code + "&userId=" + me.id)).getAsJsonObject();
        assertEquals("a_" + me.id, resolved.get("data").getAsString());

        Phones.layOut(qr);
        click(qr, "保存图片");
        assertEquals("保存图片成功", Phones.toast());
        click(qr, "分享");
        // started skips any permission-request intents that saving or sharing triggers and returns
        // the chooser.
        Intent chooser = Phones.started(qr);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // a group's code, as its info page opens it
        Phones.Other mine = new Phones.Other(me);
        // An empty userIds creates a group with Me as its only member.
        mine.post("group/groupsApi/createGroup", "groupName", "Readers", "userIds", "");
        long readers = Phones.groupId("Readers");
        Intent group = new Intent();
        group.putExtra("id", "" + readers);
        group.putExtra("img", "");
        group.putExtra("name", "Readers");
        // qrType 1 puts the screen in group mode, changing its title and caption.
        group.putExtra("qrType", 1);
        // Opened over main, which is paused as the system would do.
        QRcodeActivity groupQr = Phones.open(QRcodeActivity.class, group, main);
        shown = Phones.texts(groupQr.getWindow().getDecorView());
        assertTrue(shown, shown.contains("群组二维码") && shown.contains("扫一扫上面二维码图案，加入我们群聊"));
        String groupCode = decode(groupQr);
        assertEquals("b_" + readers, new JsonParser().parse(Phones.get(groupCode + "&userId=" + me.id)).getAsJsonObject()
                .get("data").getAsString());
    }

    @Test
    public void scannedCodesOpenTheUserTheGroupOrThePageAndOtherTextIsShown() {
        ChatServer.User stranger = newUser("Stella");
        Phones.Other mine = new Phones.Other(me);
        mine.post("group/groupsApi/createGroup", "groupName", "Climbers", "userIds", "");
        long climbers = Phones.groupId("Climbers");
        MainActivity main = Phones.startMain(me);
        String qrUrl = AppConstants.Base_URL + "user/userApi/qrcode?info=";

        // Stella is not a friend, so her card offers 添加到通讯录.
        scan(main, qrUrl + Base64.getEncoder().encodeToString(("a_" + stranger.id).getBytes(StandardCharsets.UTF_8)));
        FriendDetailActivity card = Phones.follow(main, FriendDetailActivity.class);
        FriendDetailViewModel model = model(card);
        assertEquals("爱链号：" + stranger.id, model.ailianNumber.get());
        assertEquals("添加到通讯录", model.buttonStr.get());
        Phones.back(card, main);

        scan(main, qrUrl + Base64.getEncoder().encodeToString(("b_" + climbers).getBytes(StandardCharsets.UTF_8)));
        assertEquals("" + climbers, Phones.follow(main, ChatGroupActivity.class).getIntent().getStringExtra("fromId"));

        // A URL that is not a QR code link opens the web screen with the URL passed as an extra.
        scan(main, "https://example.org/page");
        Intent web = Phones.next(main);
        assertEquals(AiLianWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/page", web.getStringExtra("url"));

        // Text that is neither kind of link is shown as a toast.
        scan(main, "just some words");
        assertEquals("just some words", Phones.toast());
    }

    /** Scans the text with the contacts tab's scanner: the camera hands preview frames showing its QR code. */
    static void scan(MainActivity main, String text) {
        // The first tappable view outside the contacts list is the scan button; it starts the
        // scanner for a result with request code 4352.
        Phones.tabButtons(Phones.fragment(main, FriendFragment.class)).get(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(4352, request.requestCode);
        ScanActivity scanner = Phones.open(ScanActivity.class, request.intent, main);
        SurfaceView preview = views(scanner.getWindow().getDecorView(), SurfaceView.class).get(0);
        SurfaceHolder holder = preview.getHolder();
        // The fake surface holder never calls its callbacks, so the test fires surfaceCreated
        // itself; the camera is read only after that.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera lives in a private field of CameraManager's instance, read by reflection.
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = frame(text, size.width, size.height);
        // Each poll resends the same frame while the scanner is open, since one decode attempt may
        // miss; it stops once the scanner finishes.
        waitFor("the scanner to read the code", () -> {
            if (!scanner.isFinishing()) {
                shadowOf(camera).invokePreviewCallback(frame);
            }
            return scanner.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        // Hands the result to main with the original request intent, as the system would when the
        // scanner closes.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Destroys the scanner and resumes main, ready for the next scan.
        Phones.back(scanner, main);
    }

    private static Camera camera() {
        try {
            Field field = CameraManager.class.getDeclaredField("camera");
            field.setAccessible(true);
            return (Camera) field.get(CameraManager.get());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A camera preview frame (NV21) with the text's QR code in its centre. */
    private static byte[] frame(String text, int width, int height) {
        // A 640x480 preview gives side 120, so the code is placed at left 260 and top 180.
        int side = Math.min(width, height) / 4; // ZXing misses about 2 in 100 clean codes drawn at half the frame
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes;
        // for 640x480 that is 307200 + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // Fills everything with 0xff first; only the luma plane keeps it, which makes the frame
        // white.
        Arrays.fill(frame, (byte) 0xff);
        // Chroma of 128 means no colour, so the frame is pure greyscale.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only dark modules are written, as luma 0 (black); the rest of the square stays
                // white.
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Reads the QR code the screen shows, as a phone camera would. */
    private static String decode(QRcodeActivity qr) {
        ImageView image = qr.findViewById(R.id.iv_qrcode);
        String[] code = new String[1];
        waitFor("a QR code shown", () -> {
            // Until a bitmap is set the poll keeps waiting.
            if (!(image.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            // Reads the pixels row by row, with the bitmap width as the stride.
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                // the image is the code alone, logo and all (some codes with a logo aren't found without that hint)
                code[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                        Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
                return true;
            } catch (ReaderException e) {
                return false; // not the code (yet): the image it replaces
            }
        });
        return code[0];
    }
}
