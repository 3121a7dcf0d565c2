package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * Stand-in for the Qiniu SDK's Configuration (the registry does not serve the Qiniu SDK): the
 * settings an UploadManager works with. Timeouts are in seconds; concurrentTaskCount is how many
 * files upload at once. The backend replacement takes each file in one plain request, so
 * useHttps and useConcurrentResumeUpload (chunked, resumable upload) change nothing.
 */
public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;
    final int concurrentTaskCount;
    final boolean useHttps;
    final boolean useConcurrentResumeUpload;
    final Zone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        concurrentTaskCount = builder.concurrentTaskCount;
        useHttps = builder.useHttps;
        useConcurrentResumeUpload = builder.useConcurrentResumeUpload;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private int concurrentTaskCount = 3;
        private boolean useHttps = true;
        private boolean useConcurrentResumeUpload;
        private Zone zone = FixedZone.zone0;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            this.useConcurrentResumeUpload = useConcurrentResumeUpload;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
