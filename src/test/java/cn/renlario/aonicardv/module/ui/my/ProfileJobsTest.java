/*
 * Covers the jobs of a signed-in account: nickname and avatar changes, password change, account
 * deletion, logout, feedback with the app log, token refresh, and registering a connected
 * recorder. Each test starts from Cloud.signedIn(), drives screens through dialogs and popups that
 * Robolectric records, then checks both the server's account record and the local LoginUtils and
 * TokenUtils state. Server effects are awaited because replies arrive asynchronously. Checks made
 * locally by a screen are asserted right after the click.
 */
package cn.renlario.aonicardv.module.ui.my;

import static cn.renlario.aonicardv.module.ui.my.Cloud.EMAIL;
import static cn.renlario.aonicardv.module.ui.my.Cloud.PASSWORD;
import static cn.renlario.aonicardv.module.ui.my.Cloud.await;
import static cn.renlario.aonicardv.module.ui.my.Cloud.click;
import static cn.renlario.aonicardv.module.ui.my.Cloud.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.DeviceManager;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.aonicardv.widget.ClearEditText;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, so even a failed check uses it up. Returning false on null
     * lets it serve as an await condition that polls until the screen appears.
     */
    private static boolean opened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * The nickname dialog uses the et_device_name field, and cd_btn_negative submits the new name,
     * as the server record changing in the callers shows.
     */
    private static void changeNickname(UserInfoActivity activity, String nickname) {
        click(activity, R.id.ll_user_info_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ClearEditText) dialog.findViewById(R.id.et_device_name)).setText(nickname);
        click(dialog.findViewById(R.id.cd_btn_negative));
    }

    @Test
    public void nicknameAndPickedAvatarReachServerAndDrawer() throws Exception {
        CloudServer server = Cloud.signedIn();
        // MainActivity is built first so its drawer can be watched for the nickname changed on the
        // info screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(EMAIL, text(activity, R.id.tv_user_info_email));

        changeNickname(activity, "Night Rider");
        await(() -> "Night Rider".equals(text(main, R.id.tv_mine_nickname)));
        assertEquals("Night Rider", server.accounts.get(EMAIL).nickname);
        assertEquals("Night Rider", text(activity, R.id.tv_user_info_nickname));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // PictureSelector ignores taps in its first 600 ms
        click(activity, R.id.ll_user_info_head);
        // The avatar choice appears in a PopupWindow, found as the application shadow's latest
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_btn_album));
        assertTrue(opened(activity, PictureSelectorSupporterActivity.class));
        // A small file in the cache dir plays the picked picture; its bytes are compared later
        // with what the server stored.
        File picked = new File(activity.getCacheDir(), "face.jpg");
        Files.write(picked.toPath(), "picked picture".getBytes(StandardCharsets.UTF_8));
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(activity, picked.getPath()));
        // Hands the one picked item straight to the selector's result listener, as the picker
        // would on returning. This runs the app's upload path without the picker screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);

        // Both the server record and the local user info must hold an avatar before they are
        // compared.
        await(() -> server.accounts.get(EMAIL).avatar != null && LoginUtils.getLoginUserInfo().getAvatar() != null);
        String avatar = server.accounts.get(EMAIL).avatar;
        assertEquals(avatar, LoginUtils.getLoginUserInfo().getAvatar());
        // The avatar URL contains "/files/"; the text after it, found by skipping those 7
        // characters, is the key into server.files. For example, ".../files/abc" gives "abc".
        assertEquals("picked picture", new String(server.files.get(avatar.substring(avatar.indexOf("/files/") + 7)),
                StandardCharsets.UTF_8));
        assertEquals("Night Rider", LoginUtils.getLoginUserInfo().getNickname());
    }

    @Test
    public void changePasswordChecksOldOneThenOpensLogin() throws Exception {
        CloudServer server = Cloud.signedIn();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.et_change_old_password, "notmine123");
        type(activity, R.id.et_change_password, "newsecret1");
        type(activity, R.id.et_change_password_again, "newsecret1");
        click(activity, R.id.tv_change_submit);
        // Only the server knows the old password is wrong, so its error toast is awaited.
        await(() -> activity.getString(R.string.tips_requst_error_old_password_wrong).equals(toast()));

        type(activity, R.id.et_change_old_password, PASSWORD);
        type(activity, R.id.et_change_password_again, "newsecret2");
        click(activity, R.id.tv_change_submit);
        // A new password that differs from its confirmation is refused locally, so no waiting is
        // needed.
        assertEquals(activity.getString(R.string.tips_password_again_can_not_error), toast());

        type(activity, R.id.et_change_password_again, "newsecret1");
        click(activity, R.id.tv_change_submit);
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.tips_change_success), toast());
        assertTrue(opened(activity, LoginActivity.class));
        assertEquals("newsecret1", server.accounts.get(EMAIL).password);
    }

    @Test
    public void deleteAccountAfterConfirmation() throws Exception {
        CloudServer server = Cloud.signedIn();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(activity, R.id.ll_user_info_delete_account);
        // In this confirmation dialog btn_negative is the button that goes ahead with the
        // deletion.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        await(() -> opened(activity, LoginActivity.class));
        assertFalse(server.accounts.containsKey(EMAIL));
        assertFalse(LoginUtils.legalLogin());
        // After deletion the cached account is the empty string, not null.
        assertEquals("", LoginUtils.getAccountCache());
    }

    @Test
    public void logOutFromDrawerEndsSessionOnBothSides() throws Exception {
        CloudServer server = Cloud.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_login_out);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        await(() -> opened(main, LoginActivity.class));
        assertFalse(LoginUtils.legalLogin());
        // Logout ends the session on both sides: the local login is no longer legal, and the
        // server holds no session for EMAIL.
        assertFalse(server.signedIn(EMAIL));
    }

    @Test
    public void feedbackUploadsLogAndSubmits() throws Exception {
        CloudServer server = Cloud.signedIn();
        File appLog = new File(LogLocalUtil.LOG_FILE_PATH);
        // The log is written at LogLocalUtil's path before the screen is built; its folder may not
        // exist yet, so it is created first.
        appLog.getParentFile().mkdirs();
        Files.write(appLog.toPath(), "heartbeat lost\n".getBytes(StandardCharsets.UTF_8));
        FeedbackAdviceActivity activity = Robolectric.buildActivity(FeedbackAdviceActivity.class).setup().get();
        click(activity, R.id.tv_submit);
        // Empty content is refused locally, before any upload.
        assertEquals(activity.getString(R.string.my_feedback_questions_describe_empty), toast());

        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("Video stops at night");
        click(activity, R.id.tv_submit);
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.tips_submit_success), toast());
        JsonObject sent = server.feedback.get(0);
        assertEquals("Video stops at night", sent.get("content").getAsString());
        String url = sent.getAsJsonArray("file_urls").get(0).getAsString();
        String log = new String(server.files.get(url.substring(url.indexOf("/files/") + 7)), StandardCharsets.UTF_8);
        // The uploaded log begins with the description line and still contains the original log
        // text, so the feedback is written into the log before the upload.
        assertTrue(log, log.startsWith("-describe : Video stops at night") && log.contains("heartbeat lost"));
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestSentAgain() throws Exception {
        CloudServer server = Cloud.signedIn();
        String before = TokenUtils.getAccessToken();
        // With false, the expired token can still be refreshed. The nickname change reaches the
        // server and the stored access token changes.
        server.expireTokens(false);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        changeNickname(activity, "Early Bird");
        await(() -> "Early Bird".equals(server.accounts.get(EMAIL).nickname));
        assertNotEquals(before, TokenUtils.getAccessToken());

        // With true, refreshing fails as well. The app then opens login with the long-inactivity
        // toast, the nickname keeps its old value and the local login is cleared.
        server.expireTokens(true);
        changeNickname(activity, "Late Owl");
        await(() -> opened(activity, LoginActivity.class));
        assertEquals(activity.getString(R.string.tips_requst_error_long_time_no_operation), toast());
        assertEquals("Early Bird", server.accounts.get(EMAIL).nickname);
        assertFalse(LoginUtils.legalLogin());
    }

    @Test
    public void connectedRecorderJoinsDeviceListOnce() throws Exception {
        CloudServer server = Cloud.signedIn();
        // A mobile network is set on SocketUtils for this test and cleared in finally, so later
        // tests do not inherit it.
        SocketUtils.setMobileNetWork(ShadowNetwork.newInstance(101));
        Field manager = DeviceManager.class.getDeclaredField("mManager");
        manager.setAccessible(true);
        // Nulling the static field forces getInstance below to create a fresh DeviceManager
        // instead of one left over from an earlier test.
        manager.set(null, null); // as in a new process, its list file lies in this application's cache dir
        try {
            DeviceManager.getInstance().registerDevice("X1 cam", "a:b:c:d:e:f", "ssid:CAM-1  password:12345678");
            await(() -> server.accounts.get(EMAIL).devices.size() == 1);
            JsonObject device = server.accounts.get(EMAIL).devices.get(0);
            // Each MAC part is padded to two hex digits, so "a:b:c:d:e:f" is sent as
            // "0a:0b:0c:0d:0e:0f". The third argument is sent as device_name.
            assertEquals("0a:0b:0c:0d:0e:0f", device.get("device_id").getAsString());
            assertEquals("ssid:CAM-1  password:12345678", device.get("device_name").getAsString());
            File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deviceList.txt");
            // The local list file is written separately from the upload, so the test waits until
            // it is non-empty before reading it.
            await(() -> cache.length() > 0);
            assertTrue(Files.readString(cache.toPath()).contains("X1 cam"));

            DeviceManager.getInstance().registerDevice("X1 cam", "1:2:3:4:5:6", "ssid:CAM-2  password:x");
            // A fixed half-second wait is used because the check is that nothing arrives, and
            // there is no condition to await.
            Thread.sleep(500);
            assertEquals("a model in the cached list is not sent again", 1, server.accounts.get(EMAIL).devices.size());

            // A recorder of another model, connected from the same phone (the same device_id), joins the list.
            DeviceManager.getInstance().registerDevice("Y2 cam", "a:b:c:d:e:f", "ssid:CAM-3  password:x");
            await(() -> server.accounts.get(EMAIL).devices.size() == 2);
            // The earlier model stays first in the list, so adding the second model appended it
            // rather than replacing it.
            assertEquals("X1 cam", server.accounts.get(EMAIL).devices.get(0).get("device_model").getAsString());
        } finally {
            SocketUtils.setMobileNetWork(null);
        }
    }
}
