/*
 * Keeps the OSGi bundle context in a static field while the bundle runs, and on start forwards
 * Eclipse plugin log entries into Log4j2.
 */
package ag.leonardo.capitalisatorx.runtime;

import ag.leonardo.corex.util.EclipseToLog4j2Bridge;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    /** Der Bündelkontext. */
    private static BundleContext context;

    public static BundleContext getContext() {
        // Null before start and after stop, since only those two callbacks assign the field.
        return context;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext bundleContext) {

        // Stored statically so any code can reach the context through getContext without holding
        // the Activator instance.
        context = bundleContext;

        hookPluginLoggers();
    }

    /*
     * (non-Javadoc)
     *
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext bundleContext) {

        context = null;
    }

    /**
     * Mirror every Eclipse plugin log entry into Log4j2.
     */
    private static void hookPluginLoggers() {
        new EclipseToLog4j2Bridge().install();
    }
}
