package signin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in service, which is not rebuilt: keeps registered users and their
 * passwords in memory, opens a session for a registered user's right password and refuses a wrong
 * one.
 */
public class SignIn {

    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> sessions = new HashMap<String, String>();

    public synchronized void register(final String user, final String password) throws Exception {
        if (user == null || password == null || passwords.containsKey(user)) {
            throw new Exception("User [" + user + "] cannot be registered.");
        }
        passwords.put(user, password);
    }

    public synchronized void check(final String user, final String password) throws Exception {
        if (password == null || !password.equals(passwords.get(user))) {
            throw new Exception("Wrong user or password.");
        }
    }

    /**
     * @return the id of a new session of the user
     */
    public synchronized String login(final String user, final String password) throws Exception {
        check(user, password);
        final String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user);
        return sessionId;
    }

    public synchronized void checkSession(final String sessionId) throws Exception {
        if (!sessions.containsKey(sessionId)) {
            throw new Exception("Unknown session [" + sessionId + "].");
        }
    }

}
