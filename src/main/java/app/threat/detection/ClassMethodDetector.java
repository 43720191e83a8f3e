package app.threat.detection;

import app.auth.flags.VisibilityCheck;

import com.garvatro.threeds.Application;

/**
 * Checks the public method count of a class looked up by name.
 */
public final class ClassMethodDetector implements VisibilityCheck {

    /**
     * Compares the number of public methods of the looked-up class with the expected count.
     *
     * @return {@code true} if the method count does not match the expected value; {@code false} otherwise
     */
    @Override
    public boolean isPresented() {
        try {
            return Class.forName(Application.decryptString("")).getMethods().length != 11;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
