/*
 * A Robolectric runner whose only change is to let the ordinary class loader, not the sandbox's,
 * load everything under stubserver.
 */
package com.galdenia.isp;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the backend stand-in kept outside the sandbox so that one server serves every test. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
        // Every other class keeps the parent's configuration; only the stubserver. prefix is added
        // to the exclusions.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubserver.").build();
    }
}
