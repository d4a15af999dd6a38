package com.selririo.skillquant.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The amount in the currency of [location], a country code such as "US", "GB" or "DE". */
fun Long.toSalaryString(location: String): String {
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    format.currency = Currency.getInstance(Locale("", location))
    format.maximumFractionDigits = 0
    return format.format(this)
}
