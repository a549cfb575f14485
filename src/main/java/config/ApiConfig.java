package config;

/**
 * The cloud account server: its base, the OAuth client the app logs in as, and each endpoint's
 * path. LOGIN and TOKEN are the one OAuth token endpoint (grant_type password or refresh_token).
 */
public class ApiConfig {

    public static final String BASE_URL = "https://api.cloud-service.example";

    /**
     * The firmware host; the OTA files lie under /cardv/static/default/ota/<model>/.
     */
    public static final String HOST = "https://api.firmware-host.example";

    public static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
    public static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";

    public static final class LOGIN { public static final String PATH = "/api/oauth/token"; }

    public static final class TOKEN { public static final String PATH = "/api/oauth/token"; }

    public static final class SEND_CODE { public static final String PATH = "/api/send_code"; }

    public static final class REGISTER { public static final String PATH = "/api/user/register"; }

    public static final class RESET_PASSWORD { public static final String PATH = "/api/user/reset_password"; }

    public static final class LOGIN_OUT { public static final String PATH = "/api/user/logout"; }

    public static final class DISABLE { public static final String PATH = "/api/user/disable"; }

    public static final class USER_INFO { public static final String PATH = "/api/user/info"; }

    public static final class UPDATE_USER_INFO { public static final String PATH = "/api/user/update_info"; }

    public static final class CHANGE_PASSWORD { public static final String PATH = "/api/user/change_password"; }

    public static final class FEEDBACK { public static final String PATH = "/api/feedback"; }

    public static final class DEVICES_LIST { public static final String PATH = "/api/device/list"; }

    public static final class REGISTER_DEVICE { public static final String PATH = "/api/device/register"; }

    public static final class UPLOAD { public static final String PATH = "/api/upload"; }
}
