// Stand-in for WiFiTool (not served by any registry): the module's settings.
package com.darklycoder.wifitool.lib;

public class WiFiConfig {
    final long timeOut;

    private WiFiConfig(long timeOut) {
        this.timeOut = timeOut;
    }

    public static final class Builder {
        private long timeOut = 30 * 1000;

        /** Milliseconds an operation may take. */
        public Builder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public WiFiConfig build() {
            return new WiFiConfig(timeOut);
        }
    }
}
