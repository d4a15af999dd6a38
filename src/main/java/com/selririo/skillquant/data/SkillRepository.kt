/*
 * Parses the bundled skills.csv once, when the repository is built, into metrics kept for its
 * lifetime. Both lookups read that list in file order.
 */
package com.selririo.skillquant.data

import com.selririo.skillquant.domain.model.Skill
import com.selririo.skillquant.domain.model.SkillMetrics

/** Reads the skills shipped in skills.csv: one line per skill, fields split by ';', series by ','. */
class SkillRepository {
    /**
     * Construction throws if the resource is absent, if a line has fewer than seven fields, or if
     * a number fails to parse.
     */
    private val metrics: List<SkillMetrics> =
        javaClass.getResourceAsStream("/skills.csv")!!.bufferedReader().readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { line ->
                val f = line.split(";")
                SkillMetrics(
                    id = f[0],
                    skillName = f[1],
                    avgSalary = f[2].toLong(),
                    medianSalary = f[3].toLong(),
                    freelanceHourlyRate = f[4].toLong(),
                    demandTrend = f[5].split(",").map { it.toFloat() },
                    salaryTrend = f[6].split(",").map { it.toFloat() },
                )
            }

    fun allSkills(): List<Skill> = metrics.map { Skill(it.id, it.skillName) }

    /**
     * Returns the first row with that id, so a duplicate id is shadowed, and returns null when
     * none matches.
     */
    fun metrics(id: String): SkillMetrics? = metrics.firstOrNull { it.id == id }
}
