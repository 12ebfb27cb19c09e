// Stand-in for AppMetrica's com.yandex.metrica.Revenue: the purchase the app reports after a
// payment, built as the app builds it; the reporting stand-in sends nothing, so nothing is kept.
package com.yandex.metrica;

import java.util.Currency;

public class Revenue {
    public static Builder newBuilderWithMicros(long priceMicros, Currency currency) {
        return new Builder();
    }

    public static class Builder {
        public Builder withProductID(String productID) {
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            return this;
        }

        public Revenue build() {
            return new Revenue();
        }
    }
}
