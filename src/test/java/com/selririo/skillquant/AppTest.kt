/*
 * Drives App through its chip row and checks that only the chosen screen is shown.
 */
package com.selririo.skillquant

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test

class AppTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun choosingASkillThenTheCalculatorShowsEachScreen() {
        rule.setContent { App("US") }
        rule.onNodeWithText("Python").performClick()
        // Depends on Python's average in skills.csv and on US dollar formatting.
        rule.onNodeWithText("Average salary: $121,000").assertExists()
        rule.onNodeWithText("Earning uplift calculator").performClick()
        rule.onNodeWithText("Your current skills").assertExists()
        // The detail text vanishing shows that the screens swap rather than stack.
        rule.onNodeWithText("Average salary: $121,000").assertDoesNotExist()
    }
}
