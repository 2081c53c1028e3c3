/*
 * Response holding a list of servers, each an ip and port pair.
 */
package com.elririx.lib.foundation.services.dopam

data class GetDnsResponseEntity(var data: List<Server>? = null) {
    data class Server(var ip: String = "", var port: Int = 0)
}
