package cn.renlario.aonicardv.blue.utils;

/**
 * Bluetooth UUIDs. A 16-bit UUID stands for 0000xxxx-0000-1000-8000-00805F9B34FB (the Bluetooth
 * base UUID).
 */
public class UuidUtils {

    /**
     * 16-bit UUID of the recorder's BLE service.
     */
    public static final String SERVICE_UUID_16 = "FFF0";

    private static final String BASE_UUID_HEAD = "0000";
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805F9B34FB";

    /**
     * The service UUID in its 128-bit form, in lower case when asked.
     */
    public static String uuid16To128(boolean lowerCase) {
        String uuid = BASE_UUID_HEAD + SERVICE_UUID_16 + BASE_UUID_TAIL;
        return lowerCase ? uuid.toLowerCase() : uuid;
    }
}
