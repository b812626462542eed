package com.kakao.tiara.ab

import com.kakao.tiara.ab.Datafiles.datafile
import com.kakao.tiara.ab.Datafiles.experiment
import com.kakao.tiara.ab.config.ConfigManager
import com.kakao.tiara.ab.config.ConfigParser
import com.kakao.tiara.ab.config.IdType
import com.kakao.tiara.ab.config.TiaraABConfig
import com.kakao.tiara.ab.notification.DecisionNotification
import com.kakao.tiara.ab.notification.NotificationHandler
import com.kakao.tiara.ab.util.HashUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class TiaraABTest {
    private fun tiaraAB(vararg experiments: String): TiaraAB {
        val config = ConfigParser.parse(datafile(*experiments))!!
        return TiaraAB(object : ConfigManager {
            override fun getConfig(): TiaraABConfig = config
        })
    }

    private fun user(id: String = "user-1", idType: IdType = IdType.UUID, age: TiaraABTargetAge = TiaraABTargetAge.UNKNOWN,
                     custom: Map<String, String> = emptyMap()) =
        TiaraABUserAttribute(id, idType, targetAge = age, targetCustom = custom)

    @Test
    fun bucketsUserIntoVariationAndNotifies() {
        val tiaraAB = tiaraAB(experiment())
        val decisions = mutableListOf<DecisionNotification>()
        assertEquals(1, tiaraAB.addDecisionNotificationHandler { decisions.add(it) })

        val variation = tiaraAB.activate("exp", user())!!

        // six hash digits of user id + experiment key; the upper four pick the slice of 0..9999
        val variationNumber = HashUtil.convertToDecimal(HashUtil.hash("user-1exp"), 6) / 100
        assertEquals(listOf("a", "b")[(variationNumber / 5000f).toInt()], variation.key)
        assertEquals("exp", variation.experimentKey)
        assertEquals(variation, tiaraAB.activate("exp", user()))
        assertEquals(listOf(DecisionNotification("user-1", variation), DecisionNotification("user-1", variation)), decisions)
        assertEquals("{\"color\":\"red\"}", tiaraAB.getVariation("exp", "a")!!.properties)
    }

    @Test
    fun trafficEdgesAdmitNobodyOrEverybody() {
        val users = (1..40).map { user("u$it") }
        assertEquals(0, users.count { tiaraAB(experiment(deployPercent = 0)).activate("exp", it) != null })
        assertEquals(40, users.count { tiaraAB(experiment(deployPercent = 100)).activate("exp", it) != null })
        assertEquals(0, users.count { tiaraAB(experiment(bucketGroups = "")).activate("exp", it) != null })
        // the group number is two hash digits of the user id alone
        val group = HashUtil.convertToDecimal(HashUtil.hash("u1"), 2)
        assertNotNull(tiaraAB(experiment(bucketGroups = "$group")).activate("exp", user("u1")))
        assertNull(tiaraAB(experiment(bucketGroups = "${(group + 1) % 100}")).activate("exp", user("u1")))
    }

    @Test
    fun statusWhitelistWinnerAndIdTypeRules() {
        val whitelist = """{"vip": "b"}"""
        assertNull(tiaraAB(experiment(status = "testing")).activate("exp", user()))
        assertEquals("b", tiaraAB(experiment(status = "testing", whitelist = whitelist)).activate("exp", user("vip"))!!.key)
        // the whitelist holds user IDs of the experiment's ID type only
        assertNull(tiaraAB(experiment(status = "testing", whitelist = whitelist)).activate("exp", user("vip", IdType.ACCOUNT_ID)))
        assertNull(tiaraAB(experiment(idType = "account_id")).activate("exp", user()))
        assertNotNull(tiaraAB(experiment(idType = "account_id")).activate("exp", user(idType = IdType.ACCOUNT_ID)))
        assertEquals("b", tiaraAB(experiment(status = "winner", winner = "b", winnerType = "all", deployPercent = 0))
            .activate("exp", user())!!.key)
        assertNull(tiaraAB(experiment(status = "winner", winner = "b", winnerType = "experiment", deployPercent = 0))
            .activate("exp", user()))
        assertNull(tiaraAB(experiment(status = "winner", winner = "b")).activate("exp", user()))
        assertNull(tiaraAB(experiment(variationsOn = false)).activate("exp", user()))
        assertNull(tiaraAB(experiment()).activate("other", user()))
        assertNull(tiaraAB(experiment()).activate("exp", user("")))
    }

    @Test
    fun targetsMustAllMatch() {
        val targets = """[{"key": "age", "operator": "in", "value": ["20s", "30s"]},
                          {"key": "custom_level", "operator": "ge", "value": ["10"]}]"""
        val ab = tiaraAB(experiment(targets = targets))
        assertNotNull(ab.activate("exp", user(age = TiaraABTargetAge.TWENTIES, custom = mapOf("level" to "12"))))
        assertNull(ab.activate("exp", user(age = TiaraABTargetAge.FORTIES, custom = mapOf("level" to "12"))))
        assertNull(ab.activate("exp", user(age = TiaraABTargetAge.TWENTIES, custom = mapOf("level" to "9"))))
        assertNull(ab.activate("exp", user(age = TiaraABTargetAge.TWENTIES, custom = mapOf("level" to "x"))))
        assertNull(ab.activate("exp", user(age = TiaraABTargetAge.TWENTIES)))
        // age is only valid with IN
        val eqAge = tiaraAB(experiment(targets = """[{"key": "age", "operator": "eq", "value": ["20s"]}]"""))
        assertNull(eqAge.activate("exp", user(age = TiaraABTargetAge.TWENTIES)))
    }

    @Test
    fun invalidDatafileGivesNoConfig() {
        assertNull(ConfigParser.parse("{"))
        assertNull(ConfigParser.parse(""))
        assertNull(ConfigParser.parse("""{"id": "df", "service_id": "svc"}"""))
        assertNull(ConfigParser.parse(datafile(experiment()).replace("2024-01-02T03:04:05Z", "yesterday")))
        assertNull(ConfigParser.parse(datafile(experiment(status = "paused"))))
        assertNull(TiaraAB(object : ConfigManager {
            override fun getConfig(): TiaraABConfig? = null
        }).activate("exp", user()))
    }

    @Test
    fun closedInstanceRefusesWorkAndHandlersAreUnique() {
        val tiaraAB = tiaraAB(experiment())
        val handler = NotificationHandler<DecisionNotification> { }
        assertEquals(1, tiaraAB.addDecisionNotificationHandler(handler))
        assertEquals(-1, tiaraAB.addDecisionNotificationHandler(handler))
        assertEquals(2, tiaraAB.addUpdateConfigNotificationHandler { })
        tiaraAB.close()
        assertNull(tiaraAB.activate("exp", user()))
        assertEquals(-1, tiaraAB.addDecisionNotificationHandler { })
    }

    @Test
    fun hashDigitsStayInRange() {
        assertEquals(99, HashUtil.convertToDecimal(-1, 2))
        assertEquals(0, HashUtil.convertToDecimal(0, 9))
        for (digit in listOf(0, 10)) {
            try {
                HashUtil.convertToDecimal(1, digit)
                throw AssertionError("digit $digit accepted")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }
}
