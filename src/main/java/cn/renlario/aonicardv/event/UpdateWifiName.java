package cn.renlario.aonicardv.event;

/**
 * The phone joined a recorder network: over Wi-Fi Direct (isWifiP2P) or its access point.
 * isReceiver tells whether a broadcast caused it.
 */
public class UpdateWifiName {
    public boolean isWifiP2P;
    public String devicesName;
    public String deviceIp;
    public boolean isReceiver;

    public UpdateWifiName(boolean isWifiP2P, String devicesName, String deviceIp, boolean isReceiver) {
        this.isWifiP2P = isWifiP2P;
        this.devicesName = devicesName;
        this.deviceIp = deviceIp;
        this.isReceiver = isReceiver;
    }

    @Override
    public String toString() {
        return "UpdateWifiName{" +
                "isWifiP2P=" + isWifiP2P +
                ", devicesName='" + devicesName + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", isReceiver=" + isReceiver +
                '}';
    }
}
