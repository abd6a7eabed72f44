/*
 * Describes tracking: an address, an express status, an image and a nested trace object holding a
 * logistic code and a list of stations with their times.
 */
package com.valnodor.bean.my;

import java.util.List;

/**
 * 物流跟踪 (trackExpress / trackExpressNew, as BaseBean&lt;DataBean&gt;)
 */
public class WuLiuBean {

    public static class DataBean {
        private String address;
        private String expressStatus;
        private String img;
        /**
         * Null if absent, so getTraceInfo().getTraces() needs a null check.
         */
        private TraceInfoBean traceInfo;

        public String getAddress() { return address; }

        public String getExpressStatus() { return expressStatus; }

        public String getImg() { return img; }

        public TraceInfoBean getTraceInfo() { return traceInfo; }

        public static class TraceInfoBean {
            private String logisticCode;
            /**
             * May be null or empty; each entry pairs a station text with its time, both Strings.
             */
            private List<TracesBean> traces;

            public String getLogisticCode() { return logisticCode; }

            public List<TracesBean> getTraces() { return traces; }

            public static class TracesBean {
                private String acceptStation;
                private String acceptTime;

                public String getAcceptStation() { return acceptStation; }

                public String getAcceptTime() { return acceptTime; }
            }
        }
    }
}
