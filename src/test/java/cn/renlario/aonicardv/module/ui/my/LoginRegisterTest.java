/*
 * Drives the login, registration and password-reset screens under Robolectric against a
 * CloudServer. It checks what the user sees, such as toasts, the next started screen and the code
 * button's label, and what ends up stored on the server and in LoginUtils and TokenUtils. Each
 * test gets its server from Cloud.server(), seeds accounts or reads issued codes from it, then
 * types and clicks through Cloud's helpers. Outcomes that need a server reply are checked inside
 * await. Checks the screen makes on its own input are asserted straight after the click.
 */
package cn.renlario.aonicardv.module.ui.my;

import static cn.renlario.aonicardv.module.ui.my.Cloud.EMAIL;
import static cn.renlario.aonicardv.module.ui.my.Cloud.PASSWORD;
import static cn.renlario.aonicardv.module.ui.my.Cloud.await;
import static cn.renlario.aonicardv.module.ui.my.Cloud.click;
import static cn.renlario.aonicardv.module.ui.my.Cloud.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /**
     * Reads Robolectric's record of the most recent toast. Comparing it with a string resource
     * tells which check refused the input.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pops the next intent the activity started, so each call consumes it. A later call returns
     * the following intent, or null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills both fields before the click, so the screen checks exactly the values typed in this
     * call. The agreement box is not touched here and must be ticked separately.
     */
    private static void login(LoginActivity activity, String email, String password) {
        type(activity, R.id.et_login_email, email);
        type(activity, R.id.et_login_password, password);
        click(activity, R.id.tv_login);
    }

    @Test
    public void logInStoresTokenAndUserAndOpensMain() throws Exception {
        CloudServer server = Cloud.server();
        server.addAccount(EMAIL, PASSWORD).nickname = "Road Runner";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement must be ticked first; without it the login stops at the agreement toast,
        // as the second test shows.
        click(activity, R.id.iv_login_check_pact);
        login(activity, EMAIL, PASSWORD);

        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable. Because next consumes the intent while polling, it has to be
        // saved there rather than fetched again afterwards.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = next(activity)) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The nickname was set only on the server's account record, so seeing it locally shows the
        // user info was fetched after login. The password is cached even though the remember row
        // was never touched.
        assertEquals("Road Runner", LoginUtils.getLoginUserInfo().getNickname());
        assertEquals(EMAIL, LoginUtils.getAccountCache());
        assertEquals(PASSWORD, LoginUtils.getUserPasswordCache());
        assertEquals("Bearer", TokenUtils.getTokenType());
        assertTrue(LoginUtils.legalLogin());
    }

    @Test
    public void loginRefusesUncheckedAgreementBadInputAndWrongPassword() throws Exception {
        Cloud.server().addAccount(EMAIL, PASSWORD);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, EMAIL, PASSWORD);
        // No await is needed: the agreement check happens on the screen before any request, so the
        // toast already exists.
        assertEquals(activity.getString(R.string.tips_agree_user_pact), toast());

        click(activity, R.id.iv_login_check_pact);
        // "driver@" lacks a domain and "12345" below is refused by the password check. Both are
        // caught locally, before the server is asked.
        login(activity, "driver@", PASSWORD);
        assertEquals(activity.getString(R.string.tips_email_can_not_error), toast());
        login(activity, EMAIL, "12345");
        assertEquals(activity.getString(R.string.tips_password_can_not_error), toast());

        // Tapping the remember row here turns remembering off, which is why the password cache is
        // expected empty at the end.
        click(activity, R.id.ll_login_remember_password);
        login(activity, EMAIL, "wrong-pass");
        // Only the server can tell that the password is wrong, so the test waits for its error
        // toast rather than asserting at once.
        await(() -> activity.getString(R.string.tips_requst_error_username_or_password_wrong).equals(toast()));
        assertNull(next(activity));
        assertFalse(LoginUtils.legalLogin());
        assertTrue("not remembered", TextUtils.isEmpty(LoginUtils.getUserPasswordCache()));
    }

    @Test
    public void registerWithMailedCodeThenForm() throws Exception {
        CloudServer server = Cloud.server();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView codeButton = activity.findViewById(R.id.tv_v_code);
        type(activity, R.id.et_register_email, EMAIL);
        click(codeButton);
        // Once the server has sent a code, the button shows the again-label formatted with 60 and
        // stops taking clicks.
        await(() -> activity.getString(R.string.mine_bt_get_v_code_again, 60).contentEquals(codeButton.getText()));
        assertFalse(codeButton.isClickable());

        type(activity, R.id.et_register_password, PASSWORD);
        type(activity, R.id.et_register_password_again, PASSWORD);
        // server.code(EMAIL) gives the code the server issued for that address, so the form is
        // submitted with the genuine code.
        type(activity, R.id.et_register_v_code, server.code(EMAIL));
        click(activity, R.id.iv_register_check_pact);
        click(activity, R.id.tv_register);
        // Registration completes asynchronously, and the activity finishing is the sign of success
        // that is waited for.
        await(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.tips_register_success), toast());
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(PASSWORD, server.accounts.get(EMAIL).password);
        // After registering, the address is cached for the login screen that opens next.
        assertEquals(EMAIL, LoginUtils.getAccountCache());
    }

    @Test
    public void registerRefusesMismatchWrongCodeAndTakenAddress() throws Exception {
        CloudServer server = Cloud.server();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_register_email, EMAIL);
        click(activity, R.id.tv_v_code);
        // Waits until a code has been issued, so the wrong code chosen below is sure to differ
        // from it.
        await(() -> server.code(EMAIL) != null);
        click(activity, R.id.iv_register_check_pact);
        type(activity, R.id.et_register_password, PASSWORD);
        type(activity, R.id.et_register_password_again, PASSWORD + "x");
        // Types whichever of two six-digit strings is not the issued code. For example, if the
        // server issued 000000 the test types 111111, so the code is always rejected.
        type(activity, R.id.et_register_v_code, "000000".equals(server.code(EMAIL)) ? "111111" : "000000");
        click(activity, R.id.tv_register);
        // The confirmation mismatch is caught on the screen before any request, so this toast is
        // asserted without waiting.
        assertEquals(activity.getString(R.string.tips_password_again_can_not_error), toast());

        type(activity, R.id.et_register_password_again, PASSWORD);
        click(activity, R.id.tv_register);
        await(() -> activity.getString(R.string.tips_requst_error_verify_code_invalid).equals(toast()));
        // The rejected code leaves the server with no account at all.
        assertEquals(0, server.accounts.size());

        server.addAccount("taken@mail.example", PASSWORD);
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_register_email, "taken@mail.example");
        click(again, R.id.tv_v_code);
        // Asking for a code for an address that already has an account is refused by the server,
        // and no code is stored for it.
        await(() -> again.getString(R.string.tips_requst_error_account_exist_already).equals(toast()));
        assertNull(server.code("taken@mail.example"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        CloudServer server = Cloud.server();
        server.addAccount(EMAIL, PASSWORD);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, R.id.et_reset_email, EMAIL);
        click(activity, R.id.tv_reset_v_code);
        await(() -> server.code(EMAIL) != null);
        type(activity, R.id.et_reset_password, "newsecret1");
        type(activity, R.id.et_reset_password_again, "newsecret1");
        type(activity, R.id.et_reset_v_code, server.code(EMAIL));
        click(activity, R.id.tv_reset_submit);
        // As with registration, success finishes the activity, opens login and leaves the new
        // password on the server.
        await(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.tips_change_success), toast());
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("newsecret1", server.accounts.get(EMAIL).password);
    }

    @Test
    public void resetCodeForUnknownAddressIsRefused() throws Exception {
        CloudServer server = Cloud.server();
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, R.id.et_reset_email, "nobody@mail.example");
        click(activity, R.id.tv_reset_v_code);
        // An address without an account is refused as soon as a code is requested.
        await(() -> activity.getString(R.string.tips_requst_error_account_not_exist).equals(toast()));
        assertNull(server.code("nobody@mail.example"));
    }
}
