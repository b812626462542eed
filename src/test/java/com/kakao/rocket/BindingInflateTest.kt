package com.kakao.rocket

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.kakao.rocket.statistics.ui.StatisticsActivity
import androidx.viewbinding.ViewBinding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every view-binding class in the build inflates its layout through its own static inflate, under the
 * app theme, and comes back with its root and every bound view set.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesThroughItsOwnInflate() {
        // A Hilt screen of the app hosts them, since a layout may name a Hilt fragment (the statistics container).
        val controller = Robolectric.buildActivity(StatisticsActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.create().get()
        val inflater = activity.layoutInflater

        val bindings = bindingClasses()
        assertTrue("no binding class found", bindings.size > 100)
        val failures = bindings.mapNotNull { cls ->
            try {
                val binding = inflate(cls, inflater, FrameLayout(activity))
                val unset = cls.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }.map { it.name }
                when {
                    binding.root == null -> "${cls.name}: no root"
                    unset.isNotEmpty() -> "${cls.name}: unset $unset"
                    else -> null
                }
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                "${cls.name}: ${cause.javaClass.simpleName}: ${cause.message?.lineSequence()?.firstOrNull()}"
            }
        }
        println("BindingInflateTest: ${bindings.size} bindings, ${failures.size} failed")
        failures.forEach { println("BindingInflateTest: $it") }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    private fun inflate(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        try {
            val full = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
            if (full != null) {
                return full.invoke(null, inflater, parent, false) as ViewBinding
            }
            // <merge> layouts: their inflate always attaches to the given parent.
            return cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, parent) as ViewBinding
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /** The *Binding classes of every databinding package compiled with the app (next to its R class). */
    private fun bindingClasses(): List<Class<*>> {
        val loader = javaClass.classLoader!!
        val rClass = File(loader.getResource("com/kakao/rocket/R.class")!!.toURI())
        val root = rClass.parentFile.parentFile.parentFile.parentFile
        return root.walkTopDown()
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .sorted()
            .map { Class.forName(it, false, loader) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }
            .toList()
    }
}
