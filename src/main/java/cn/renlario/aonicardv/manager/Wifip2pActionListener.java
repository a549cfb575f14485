/*
 * Callbacks for Wi-Fi Direct state: enabled or not, connection and disconnection, this device's
 * info and the peer list. Extending ChannelListener also requires onChannelDisconnected.
 */
package cn.renlario.aonicardv.manager;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

/**
 * What Wifip2pReceiver reports about Wi-Fi Direct.
 */
public interface Wifip2pActionListener extends WifiP2pManager.ChannelListener {

    void wifiP2pEnabled(boolean enabled);

    void onConnection(WifiP2pInfo wifiP2pInfo);

    void onDisconnection();

    void onDeviceInfo(WifiP2pDevice wifiP2pDevice);

    void onPeersInfo(Collection<WifiP2pDevice> wifiP2pDeviceList);
}
