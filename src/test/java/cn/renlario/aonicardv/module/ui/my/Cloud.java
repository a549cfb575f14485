package cn.renlario.aonicardv.module.ui.my;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.aonicardv.widget.ClearEditText;

import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;
import standin.CloudServer;

/** The account tests' shared steps: the cloud stand-in, the state a login leaves, typing, clicking, waiting. */
final class Cloud {
    static final String EMAIL = "driver@mail.example", PASSWORD = "secret123";

    private Cloud() {
    }

    /** The stand-in, empty; the JDK's default hostname check made the one Android makes (MyApplication defers to it). */
    static CloudServer server() throws Exception {
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        return CloudServer.get();
    }

    /** An account with a login as LoginActivity leaves it: the token, the user info and the password. */
    static CloudServer signedIn() throws Exception {
        CloudServer server = server();
        server.addAccount(EMAIL, PASSWORD);
        TokenBean token = new Gson().fromJson(server.grant(EMAIL), TokenBean.class);
        token.setToken_type("Bearer");
        TokenUtils.saveLoginToken(token);
        SpUtils.putString("login_info", "{\"username\":\"" + EMAIL + "\"}");
        LoginUtils.saveUserPassword(PASSWORD);
        return server;
    }

    static void type(Activity activity, int id, String text) {
        ((ClearEditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
