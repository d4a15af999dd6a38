package com.selririo.skillquant.domain.model

/** Salaries are whole currency units; each trend is oldest first. */
data class SkillMetrics(
    val id: String,
    val skillName: String,
    val avgSalary: Long,
    val medianSalary: Long,
    val freelanceHourlyRate: Long,
    val demandTrend: List<Float>,
    val salaryTrend: List<Float>,
)

data class Skill(val id: String, val name: String)
