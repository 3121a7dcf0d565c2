package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

/**
 * Stand-in for the Qiniu SDK's Configuration (the registry does not serve the Qiniu SDK): the
 * settings an UploadManager works with; the callers set each of them. Timeouts are in seconds;
 * concurrentTaskCount is how many files upload at once. The backend replacement takes each file
 * in one plain request, so useHttps and useConcurrentResumeUpload (chunked, resumable upload)
 * change nothing.
 */
public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;
    final int concurrentTaskCount;
    final Zone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        concurrentTaskCount = builder.concurrentTaskCount;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout;
        private int responseTimeout;
        private int concurrentTaskCount;
        private Zone zone;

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
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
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
