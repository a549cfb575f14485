/*
 * Keeps process-wide references to a Wi-Fi and a cellular Network and binds sockets to whichever
 * of them is known. The references are filled by NetworkCallbacks that forceSendRequestByWifiData
 * and forceSendRequestByMobileData register. Those callbacks also switch the whole process's
 * default network when a matching network appears, so the callback that fires last decides where
 * ordinary traffic goes. The bind methods return 0 on success and -1 when the network is unset,
 * the SDK is too old or binding throws.
 */
package cn.renlario.httpcontrolutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import cn.renlario.aonicardv.util.StringUtils;

import com.danikula.videocache.VideoCacheUtils;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;

public class SocketUtils {

    private static String TAG = SocketUtils.class.getSimpleName();

    /**
     * Each is null until a callback reports its network and is reset to null when that network is
     * lost. Callers may read them directly.
     */
    public static Network wifiNetwork = null;
    public static Network mobileNetwork = null;

    private static ConnectivityManager connectivityManager = null;

    public static void setMobileNetWork(Network network) {
        mobileNetwork= network;
    }

    /**
     * Also forwards the same value, null included, to VideoCacheUtils.
     */
    public static void setWifiNetwork(Network network) {

        wifiNetwork = network;

        VideoCacheUtils.setWifiNetwork(network);

    }
    /**
     * On SDK 21 and above this makes the stored network the process default. A null stored network
     * leaves the default unchanged.
     */
    private static void switchWIFINetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(wifiNetwork != null) {
                ConnectivityManager.setProcessDefaultNetwork(wifiNetwork);
            }
        }
    }

    private static void setNetworkToMobileNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mobileNetwork != null) {
                ConnectivityManager.setProcessDefaultNetwork(mobileNetwork);
            }
        }
    }

    /**
     * Registers a lasting Wi-Fi request only on SDK 22 and above, because the check is strictly
     * greater than 21. Older versions register nothing.
     */
    public static void forceSendRequestByWifiData(Context context) {

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            // INTERNET is removed from the request, so a Wi-Fi network with no internet access
            // still matches.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            // Build.VERSION_CODES.LOLLIPOP = 21
            // NetworkCapabilities.NET_CAPABILITY_INTERNET = 12
            NetworkRequest request = builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            // This callback is never unregistered, so each later Wi-Fi appearance and loss updates
            // wifiNetwork again.
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);

                    try {

                        setWifiNetwork(network);

                        // On SDK 24 and above the process default also moves to this Wi-Fi, while
                        // on 22 and 23 only the reference is stored. Exceptions are swallowed, so
                        // wifiNetwork stays set even if the switch fails.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }

                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    setWifiNetwork(null);
                    // The process default is cleared only when it is the network being lost, so a
                    // default already moved to cellular stays in place.
                    if (network.equals(ConnectivityManager.getProcessDefaultNetwork())) {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                    }
                }
            };

            connectivityManager.requestNetwork(request, networkCallback);
        }
    }

    /**
     * Same pattern for cellular, but with INTERNET required. Its callback binds the whole process
     * to the network it receives.
     */
    public static void forceSendRequestByMobileData(Context context) {

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            NetworkRequest request = builder.build();

            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);

                    setMobileNetWork(network);

                    // Given the outer SDK check, the else branch runs only on SDK 22.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(network);
                    } else {
                        // bindProcessToNetwork is only available from Android M on
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);

                    setMobileNetWork(null);

                    // Unregistering on loss means one call tracks a single cellular connection.
                    // After a loss, mobileNetwork stays null until this method is called again.
                    connectivityManager.unregisterNetworkCallback(this);
                }
            };

            connectivityManager.requestNetwork(request, networkCallback);
        }
    }

    /**
     * The raw fd overload needs SDK 23. It wraps the int by writing it into FileDescriptor's
     * private descriptor field through reflection, then binds that descriptor. Any failure, such
     * as the field being inaccessible, is logged and returns -1.
     */
    private static int bindSocketToNetwork(int sockFd, Network network) {

        if(network == null)
            return -1;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return -1;
        }

        Log.d(TAG, "start bindSocketToNetwork");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            FileDescriptor fileDescriptor = new FileDescriptor();
            try {
                Field field_descriptor = FileDescriptor.class.getDeclaredField("descriptor");
                field_descriptor.setAccessible(true);
                field_descriptor.setInt(fileDescriptor, sockFd);
                network.bindSocket(fileDescriptor);

                Log.d(TAG,"bindSocketToNetwork success: network" + network+"+socketfd"+sockFd);
                return 0;

            } catch (Exception ex) {

                StringUtils.printLog("WifiNetwork:", "bind error: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The Socket overload requires SDK 24 or later, since its check rejects 23, unlike the fd
     * overload, which accepts 23. Network.bindSocket fails on a socket that is already connected,
     * so bind before connecting.
     */
    private static int bindSocketToNetwork(Socket socket, Network network) {

        if(network == null)
            return -1;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return -1;
        }

        try {
            network.bindSocket(socket);
            return 0;
        } catch (Exception ex) {
            Log.e(TAG, "--------------------------------failed to bind Socket to Net error is :" + ex.getMessage());
        }

        return -1;
    }

    /**
     * The public wrappers check the stored network first, so callers get -1 without reaching the
     * bind when it is unset.
     */
    public static int bindSocketToMobileNetwork(int sockFd) {

        if(mobileNetwork == null)
            return -1;

        return bindSocketToNetwork(sockFd, mobileNetwork);
    }

    public static int bindSocketToWifiNetwork(int sockFd) {

        StringUtils.printLog("WifiNetwork:", sockFd+"");


        if(wifiNetwork == null) {

            StringUtils.printLog("WifiNetwork:", "wifiNetwork is null");
            return -1;

        }

        return bindSocketToNetwork(sockFd, wifiNetwork);
    }

    public static int bindSocketToMobileNetwork(Socket socket) {

        if(mobileNetwork == null)
            return -1;

        return bindSocketToNetwork(socket, mobileNetwork);
    }

    public static int bindSocketToWifiNetwork(Socket socket) {

        if(wifiNetwork == null)
            return -1;

        return bindSocketToNetwork(socket, wifiNetwork);
    }

    /**
     * Closes each argument in order. An IOException from one is ignored and does not stop the
     * rest, while other exceptions, such as one from a null element, propagate.
     */
    public static void closeResources(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
