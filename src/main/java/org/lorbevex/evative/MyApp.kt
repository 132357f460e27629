package org.lorbevex.evative

import android.app.Application

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import xray.mods.edition.R

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()

        val yandex_metrica_apikey =
            applicationContext.getString(R.string.app_metrica_key)

        // Activating in Application.onCreate runs before any activity exists, so auto-tracking can
        // observe the first one.
        val configBuilder = YandexMetricaConfig.newConfigBuilder(yandex_metrica_apikey)
        val configYandex = configBuilder.build()
        YandexMetrica.activate(applicationContext, configYandex)
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
