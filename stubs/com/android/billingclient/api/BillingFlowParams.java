// Stand-in for Google Play Billing (not served here): the store answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        /**
         * The list is dropped here, so the flow carries no product, unlike the library's params.
         */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(); }
    }

    public static final class ProductDetailsParams {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Builder setProductDetails(ProductDetails details) { return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(); }
        }
    }

    public static final class SubscriptionUpdateParams {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Builder setOldPurchaseToken(String token) { return this; }

            public Builder setSubscriptionReplacementMode(int mode) { return this; }

            public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(); }
        }
    }
}
