/*
 * Backups to a WebDAV server (the settings' webDavConfig), through the app's shared OkHttpClient;
 * the backup page tests the account before it is used (testWebDavConnection).
 */
package me.quanebex.rikkahub.data.sync.webdav

import okhttp3.OkHttpClient

class WebDavSync(val httpClient: OkHttpClient)
