/*
 * A SecurityManager whose checkExit throws ExitCalled carrying the status. run installs it around
 * an action and walks the thrown exception and its causes looking for ExitCalled, so an exit
 * wrapped in another exception is still found. The previous manager is always restored.
 */
package com.c4f.plugin;

import java.security.Permission;

/**
 * Turns System.exit(status) into an exception so that a test sees it and the test JVM lives on.
 */
@SuppressWarnings("removal")
final class ExitTrap extends SecurityManager {

    static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** Runs the action with the trap in place; the exit status, or null when exit was not called. */
    static Integer run(ThrowingRunnable action) throws Exception {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            action.run();
            return null;
        } catch (Throwable t) {
            for (Throwable c = t; c != null; c = c.getCause()) {
                if (c instanceof ExitCalled) return ((ExitCalled) c).status;
            }
            // Anything that is not an exit is rethrown unchanged, so real test failures still
            // surface.
            throw t;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Override
    public void checkExit(int status) {
        throw new ExitCalled(status);
    }

    @Override
    public void checkPermission(Permission perm) { }

    @Override
    public void checkPermission(Permission perm, Object context) { }
}
