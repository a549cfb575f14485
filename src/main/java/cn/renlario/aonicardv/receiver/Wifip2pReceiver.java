/*
 * Maps four Wi-Fi Direct actions onto listener calls. Peer lists and connection details are not in
 * the broadcast; they are fetched through requestPeers and requestConnectionInfo on the given
 * channel, so those listener calls arrive later, from the manager's callbacks. A null listener
 * makes the receiver ignore every broadcast.
 */
package cn.renlario.aonicardv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import cn.renlario.aonicardv.manager.Wifip2pActionListener;

/**
 * Turns the Wi-Fi Direct broadcasts into Wifip2pActionListener calls.
 */
public class Wifip2pReceiver extends BroadcastReceiver {

    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    private Wifip2pActionListener mListener;

    public Wifip2pReceiver(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, Wifip2pActionListener listener) {
        mWifiP2pManager = wifiP2pManager;
        mChannel = channel;
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || mListener == null) {
            return;
        }
        switch (action) {
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                // A missing extra gives -1; any state but WIFI_P2P_STATE_ENABLED, -1 included, is
                // reported as disabled.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                mListener.wifiP2pEnabled(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                // The broadcast only signals a change; the current device list is requested and
                // passed on when it arrives.
                mWifiP2pManager.requestPeers(mChannel, new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers) {
                        mListener.onPeersInfo(peers.getDeviceList());
                    }
                });
                break;
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                // A missing NetworkInfo counts as a disconnection, just like an unconnected one.
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The group details come asynchronously, so onConnection follows the broadcast
                    // and is not called during it.
                    mWifiP2pManager.requestConnectionInfo(mChannel, new WifiP2pManager.ConnectionInfoListener() {
                        @Override
                        public void onConnectionInfoAvailable(WifiP2pInfo info) {
                            mListener.onConnection(info);
                        }
                    });
                } else {
                    mListener.onDisconnection();
                }
                break;
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:
                WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                // A broadcast without the device extra is skipped.
                if (device != null) {
                    mListener.onDeviceInfo(device);
                }
                break;
            // Actions outside these four are ignored.
            default:
                break;
        }
    }
}
