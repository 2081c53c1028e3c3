/*
 * Data holders for the IP location JSON response that Jackson parses in BaiduIpLocationService.
 * Top-level and content fields may be null, while detail and point fields default to empty strings
 * or zero.
 */
package com.elririx.lib.foundation.services.baidu

data class BaiduIpLocationResponseEntity(
    var address: String? = null,
    var content: Content? = null,
    var status: Int? = null,
) {
    data class Content(
        var address: String? = null,
        var address_detail: AddressDetail? = null,
        var point: Point? = null,
    ) {

    }

    data class AddressDetail(
        var city: String = "",
        var city_code: Int = 0,
        var district: String = "",
        var province: String = "",
    ) {

    }

    data class Point(
        var x: String = "",
        var y: String = "",
    ) {

    }
}
