package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.net.url.Url

internal data class NoProxyHost(val hostMatch: String, val port: Int? = null) {
    fun matches(url: Url): Boolean {
        // A "*" entry bypasses the port check too, so it matches every URL.
        if (hostMatch == "*") {
            return true
        }

        if (port != null) {
            val requestPort = url.port
            if (requestPort != this.port) return false
        }

        val host = url.host.toString()
        // adding the length check and actually manually checking this (instead of just endsWith)
        // because we need ensure that it is a fully qualified subdomain
        // e.g. .local should not match e.g. docker.local
        return when {
            hostMatch.length > host.length -> false
            host.endsWith(hostMatch) -> {
                // Character before the suffix: "a.docker.local" vs "docker.local" gives 14-12-1=1,
                // a '.', so it matches. An exact match gives -1.
                val matchIdx = host.length - hostMatch.length - 1
                matchIdx < 0 || host[matchIdx] == '.'
            }
            else -> false
        }
    }
}
