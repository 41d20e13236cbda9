package com.valretra.brazilchat.host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

// Robolectric runner that leaves org.apache.http to httpclient 4.5 (android-all carries Android's old copies of some
// of its classes, which break the app's DefaultHttpClient).
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("org.apache.http.")
            .build()
}
