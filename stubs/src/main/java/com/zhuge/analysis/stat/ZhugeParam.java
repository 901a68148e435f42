// Stand-in for the Zhuge analytics SDK (not served by any registry): the start-up parameters.
package com.zhuge.analysis.stat;

public class ZhugeParam {

    public final String appKey;
    public final String appChannel;

    ZhugeParam(String appKey, String appChannel) {
        this.appKey = appKey;
        this.appChannel = appChannel;
    }

    @Override
    public String toString() {
        return "ZhugeParam{appKey=" + appKey + ", appChannel=" + appChannel + "}";
    }

    public static class Builder {

        private String appKey;
        private String appChannel;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public ZhugeParam build() {
            return new ZhugeParam(appKey, appChannel);
        }
    }
}
