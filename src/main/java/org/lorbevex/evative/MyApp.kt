/*
 * Activates AppMetrica analytics when the process starts, using the API key from string resources,
 * and then enables automatic tracking of activities.
 */
package org.lorbevex.evative

import android.app.Application

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import xray.mods.edition.R

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()

        val apiKey =
            applicationContext.getString(R.string.app_metrica_key)

        val configYandex = YandexMetricaConfig.newConfigBuilder(apiKey).build()
        YandexMetrica.activate(applicationContext, configYandex)
        YandexMetrica.enableActivityAutoTracking(this)
    }
}
