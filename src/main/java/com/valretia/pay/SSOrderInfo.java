/*
 * A plain holder with public fields: an item order with its pay points, the channel in use, a
 * trade id and a single-pay flag. Nothing here checks that they are filled.
 */
package com.valretia.pay;

/**
 * An order as the game hands it to a {@link com.valretia.pay.sdk.Payment}.
 */
public class SSOrderInfo {
    /** One constant per channel; each pay point's pointKeys is indexed by the ordinal. */
    public enum PaySdk {
        /**
         * Inserting or reordering constants shifts their ordinals and therefore the pointKeys slot
         * each channel reads.
         */
        Letu, CMBilling, Dnpay, Dummy, EGame, Geilifu, Jolopay, Jubao, Lemi, Skymobi, Snowfish,
        Upay, Weipay, Zhangzhifu
    }

    public ItemOrder itemOrder;
    public PaySdkLink currPaySdkLink;
    public String tradeId;
    public boolean isSingle;

    public static class ItemOrder {
        public String itemDesc;
        /** In hundredths: 205 is 2.05. */
        public int totalAmount;
        public PayPoint[] payPoints;
    }

    public static class PayPoint {
        public PointInfo pointInfo;
    }

    public static class PointInfo {
        public String pointName;
        /**
         * Must have one slot per PaySdk constant, or reading a later channel's ordinal throws
         * ArrayIndexOutOfBoundsException. A channel without a key holds null.
         */
        public String[] pointKeys;
    }

    /** The channel the order is paid through now. */
    public static class PaySdkLink {
        /**
         * Final, so switching channel means building a new link.
         */
        private final PaySdk paySdk;

        public PaySdkLink(PaySdk paySdk) {
            this.paySdk = paySdk;
        }

        public PaySdk getPaySdk() {
            return paySdk;
        }
    }
}
