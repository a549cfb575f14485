/*
 * Keeps one process-wide Ble and one shared Options object. Callers chain setters on Ble.options()
 * and finish with create(Context), which makes the instance on the first call and then runs init
 * on it. A later create runs init again on the same instance, using whatever the Options hold by
 * then.
 */
package cn.renlario.aonicardv.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;

/**
 * The app's Bluetooth LE client: Ble.options() sets it up, create(Context) makes it over the
 * system's BluetoothManager.
 */
public class Ble {

    private static Ble ble;

    /**
     * Shared by every create call and read at each log call, so a setting changed after create
     * still affects later logging.
     */
    private static final Options options = new Options();

    private BluetoothAdapter bluetoothAdapter;

    private Ble() {
    }

    public static Options options() {
        return options;
    }

    /**
     * Static synchronized locks on Ble.class, so two threads racing through create cannot make two
     * instances.
     */
    private static synchronized Ble getInstance() {
        if (ble == null) {
            ble = new Ble();
        }
        return ble;
    }

    /**
     * Takes the adapter of the system's Bluetooth manager. On a phone without Bluetooth LE there
     * is none, and that is logged.
     */
    private void init(Context context) {
        // The LE feature is checked first, so the Bluetooth service is requested only on hardware
        // that reports LE support.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
        }
        // Checked after both branches, so a missing LE feature and a manager with no adapter both
        // end here; on a repeat create where the feature is absent, an adapter from an earlier
        // call stays.
        if (bluetoothAdapter == null) {
            log("Bluetooth LE is not supported");
        } else {
            // A UUID that was never set prints as 'null'.
            log("created, service " + options.uuidService + ", write " + options.uuidWriteCha);
        }
    }

    /**
     * Reads the options on each call, so after setLogBleEnable(false) nothing more is logged under
     * the tag (default "AndroidBLE").
     */
    private static void log(String msg) {
        if (options.logBleEnable) {
            Log.d(options.logTAG, msg);
        }
    }

    public static class Options {
        private boolean logBleEnable = true;
        private boolean throwBleException = true;
        private String logTAG = "AndroidBLE";
        private boolean autoConnect = false;
        private boolean filterScan = false;
        /**
         * Defaults are 3 retries plus a connect timeout and scan period of 10 * 1000L = 10 000 ms
         * each.
         */
        private int connectFailedRetryCount = 3;
        private long connectTimeout = 10 * 1000L;
        private long scanPeriod = 10 * 1000L;
        private UUID uuidService;
        private UUID uuidWriteCha;

        /**
         * Each setter returns the same Options, so calls chain, e.g.
         * Ble.options().setLogTAG(tag).setUuidService(uuid).create(context).
         */
        public Options setLogBleEnable(boolean logBleEnable) {
            this.logBleEnable = logBleEnable;
            return this;
        }

        public Options setThrowBleException(boolean throwBleException) {
            this.throwBleException = throwBleException;
            return this;
        }

        public Options setLogTAG(String logTAG) {
            this.logTAG = logTAG;
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Options setFilterScan(boolean filterScan) {
            this.filterScan = filterScan;
            return this;
        }

        public Options setConnectFailedRetryCount(int connectFailedRetryCount) {
            this.connectFailedRetryCount = connectFailedRetryCount;
            return this;
        }

        public Options setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setScanPeriod(long scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public Options setUuidService(UUID uuidService) {
            this.uuidService = uuidService;
            return this;
        }

        public Options setUuidWriteCha(UUID uuidWriteCha) {
            this.uuidWriteCha = uuidWriteCha;
            return this;
        }

        /**
         * Init runs on every call, not only the first, so the adapter is looked up again each
         * time.
         */
        public Ble create(Context context) {
            Ble ble = getInstance();
            ble.init(context);
            return ble;
        }
    }
}
