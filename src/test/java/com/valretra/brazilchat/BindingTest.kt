/*
 * Lists the compiled classes in the databinding package directory and calls each binding's static
 * inflate(LayoutInflater) with an inflater themed by AppTheme. It collects one message for each
 * class that throws. The fixed count of 44 also fails the test when a binding class is added or
 * removed.
 */
package com.valretra.brazilchat

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// Inflates every layout through its binding class: bind() fails where a view is missing or has another type.
@RunWith(RobolectricTestRunner::class)
class BindingTest {
    @Test
    fun everyBindingInflates() {
        val pkg = "com.valretra.brazilchat.databinding"
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failed = names.mapNotNull { name ->
            try {
                // Reflection wraps the failure in an InvocationTargetException, which is why the
                // cause's message is the one reported.
                Class.forName("$pkg.$name").getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: Exception) {
                "$name: ${(e.cause ?: e).message}"
            }
        }
        assertEquals(44, names.size)
        assertEquals(emptyList<String>(), failed)
    }
}
