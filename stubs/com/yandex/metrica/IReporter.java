// Stand-in for AppMetrica's com.yandex.metrica.IReporter: a reporter for one key; YandexMetrica's
// stand-in hands out one that sends nothing.
package com.yandex.metrica;

public interface IReporter {
    void reportRevenue(Revenue revenue);
}
