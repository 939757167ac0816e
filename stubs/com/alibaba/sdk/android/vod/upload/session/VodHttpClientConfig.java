// Stand-in for the Aliyun VOD short-video upload SDK (unserved): retries and timeouts of the upload.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    public final int maxRetryCount;
    public final int connectionTimeout;
    public final int socketTimeout;

    private VodHttpClientConfig(Builder b) {
        maxRetryCount = b.maxRetryCount;
        connectionTimeout = b.connectionTimeout;
        socketTimeout = b.socketTimeout;
    }

    public static class Builder {
        private int maxRetryCount;
        private int connectionTimeout = 15_000;
        private int socketTimeout = 15_000;

        public Builder setMaxRetryCount(int count) {
            maxRetryCount = count;
            return this;
        }

        /** In milliseconds. */
        public Builder setConnectionTimeout(int millis) {
            connectionTimeout = millis;
            return this;
        }

        /** In milliseconds. */
        public Builder setSocketTimeout(int millis) {
            socketTimeout = millis;
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig(this);
        }
    }
}
