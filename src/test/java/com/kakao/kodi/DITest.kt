package com.kakao.kodi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DITest {
    class Engine
    class Car(val engine: Engine)
    class Greeting(val text: String, val times: Int)
    class Unregistered
    class Twice

    @Test
    fun resolvesAndInjectsFromModules() {
        DI.init {
            factory { Engine() }
            single { Car(get()) }
        }

        val car: Car by inject()
        assertSame(DI.get<Car>(), car)
        // a factory builds anew on each get, a single only once
        assertNotSame(DI.get<Engine>(), DI.get<Engine>())
        assertSame(car.engine, DI.get<Car>().engine)
    }

    @Test
    fun handsParametersByTypeInOrder() {
        DI.init {
            factory { Greeting(it.get<String>()!!, it.get<Int>()!!) }
        }

        val greeting = DI.get<Greeting>(Parameter(null, "hi", 3))
        assertEquals("hi", greeting.text)
        assertEquals(3, greeting.times)
        try {
            Parameter("a").apply { get<String>() }.get<String>()
            fail()
        } catch (e: RuntimeException) {
            assertEquals("not found String", e.message)
        }
    }

    @Test
    fun unknownTypeOrTwiceRegisteredKeyFails() {
        DI.init { factory { Engine() } }
        try {
            DI.get<Unregistered>()
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("not found Unregistered in DI map("))
        }
        try {
            Module {
                factory { Twice() }
                single { Twice() }
            }
            fail()
        } catch (e: RuntimeException) {
            assertEquals("Key(Twice) is already exist in provider map", e.message)
        }
    }
}
