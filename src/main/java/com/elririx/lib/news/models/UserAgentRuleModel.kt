/*
 * Holds user-agent rules, each mapping a list of hosts to one user agent and to parameters with
 * weighted candidate values.
 */
package com.elririx.lib.news.models

data class UserAgentRuleModel(
    var rules: List<Rule>
) {
    data class Rule(
        var hosts: List<String>,
        var userAgent: String,
        var params: List<Param>
    )
    data class Param(
        var key: String,
        var values: List<WeightedValue>
    )
    data class WeightedValue(
        var value: String,
        var weight: Float
    )
}
