package cn.renlario.aonicardv.util.ui;

import java.net.URI;

/**
 * Addresses of the recorder. The recorder is the gateway of its own Wi-Fi, so its address is the
 * phone's subnet prefix plus "1"; no fixed subnet is named.
 */
public class IpUtil {

    /**
     * The subnet prefix of an IPv4 address: its first three parts with the trailing dot, so
     * "192.168.1.23" gives "192.168.1.". Null for anything that is not a usable IPv4 address (no
     * Wi-Fi gives "" or "0.0.0.0").
     */
    public static String getContainsIp(String ip) {
        if (ip == null) {
            return null;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4 || "0.0.0.0".equals(ip.trim())) {
            return null;
        }
        for (String part : parts) {
            try {
                int value = Integer.parseInt(part);
                if (value < 0 || value > 255) {
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return parts[0] + "." + parts[1] + "." + parts[2] + ".";
    }

    /**
     * HiSilicon (Huawei) recorders report models beginning with "HISI"; they get the HiSilicon
     * live view.
     */
    public static boolean isHuaweiChip(String model) {
        return model != null && model.trim().toUpperCase().startsWith("HISI");
    }

    /**
     * The host of the recorder's firmware upload URL (DeviceInfo.ota_path), or null.
     */
    public static String getOtaIp(String otaPath) {
        URI uri = parse(otaPath);
        return uri == null ? null : uri.getHost();
    }

    /**
     * The port of the upload URL; 80 when it names none or cannot be read.
     */
    public static int getOtaPort(String otaPath) {
        URI uri = parse(otaPath);
        return (uri == null || uri.getPort() <= 0) ? 80 : uri.getPort();
    }

    /**
     * Path and query of the upload URL, such as "/?custom=1&file_upload&md5=", or null.
     */
    public static String getOtaUploadUri(String otaPath) {
        URI uri = parse(otaPath);
        if (uri == null) {
            return null;
        }
        String path = uri.getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        return uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery();
    }

    private static URI parse(String otaPath) {
        if (otaPath == null || otaPath.trim().isEmpty()) {
            return null;
        }
        try {
            URI uri = new URI(otaPath.trim());
            return uri.getHost() == null ? null : uri;
        } catch (Exception e) {
            return null;
        }
    }
}
