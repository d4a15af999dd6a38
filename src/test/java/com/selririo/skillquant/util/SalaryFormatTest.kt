/*
 * Checks grouping, the absence of fraction digits, and the currency symbols for US and GB.
 */
package com.selririo.skillquant.util

import org.junit.Assert.assertEquals
import org.junit.Test

class SalaryFormatTest {
    @Test
    fun formatsWholeGroupedAmountsInTheLocationsCurrency() {
        assertEquals("$128,000", 128000L.toSalaryString("US"))
        assertEquals("£98,000", 98000L.toSalaryString("GB"))
    }
}
