/*
 * The app's settings as one value; so far it holds the network options that the HTTP client
 * reads on every call.
 */
package me.quanebex.rikkahub.data.datastore

/**
 * The app's settings; a change is a new copy.
 */
data class Settings(
    val networkSetting: NetworkSetting = NetworkSetting(),
)
