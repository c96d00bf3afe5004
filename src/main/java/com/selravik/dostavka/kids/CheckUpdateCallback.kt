package com.selravik.dostavka.kids

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// Reports the CDN version to the update callback; a missing "url" becomes an empty string
internal class CheckUpdateCallback(
    private val onUpdate: (latestName: String, apkUrl: String, latestVc: Int) -> Unit,
    private val cdnVer: String,
    private val info: JSONObject?,
    private val cdnVc: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null info also yields an empty url; name and code always come from the constructor,
        // never from info.
        onUpdate(cdnVer, info?.optString("url", "") ?: "", cdnVc)
    }
}
