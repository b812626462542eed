/*
 * Calls a function named at run time on a class loaded by name, passing the class's object
 * instance as receiver, which is null for classes that are not Kotlin objects. The first function
 * whose name matches is chosen, whatever its parameters. A missing class, a missing function or
 * any thrown error all yield null.
 */
package com.kakao.kampplayer.util

import com.kakao.tv.tool.util.L
import kotlin.reflect.KClass
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.functions

internal object ReflectionUtil {
	private fun loadKClass(name: String): KClass<*>? {
		return runCatching {
			Class.forName(name).kotlin
		}.onFailure {
			L.e(it.cause)
		}.getOrNull()
	}

	fun callFunction(className: String, functionName: String, vararg args: Any?): Any? {
		val kCls = loadKClass(className)
		val obj = kCls?.objectInstance
		return try {
			val kFun = kCls?.functions?.find {
				it.name == functionName
			}
			// A missing function also gives null, the same as a function that returns null.
			kFun?.call(obj, *args)
		} catch (t: Throwable) {
			null
		}
	}

	suspend fun callSuspendFunction(className: String, functionName: String, args: Array<Any?>): Any? {
		val kCls = loadKClass(className)
		val obj = kCls?.objectInstance
		return try {
			val kFun = kCls?.functions?.find {
				it.name == functionName
			}
			kFun?.callSuspend(obj, *args)
		} catch (t: Throwable) {
			null
		}
	}
}
