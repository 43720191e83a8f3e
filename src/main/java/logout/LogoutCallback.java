/*
 * Reports only success or failure; the failure carries no detail.
 */
package logout;

/**
 * Result of logging out of the messaging SDK; called on the thread that asked for the logout.
 */
public interface LogoutCallback {
    void onLogoutSucceed();

    void onLogoutFailed();
}
