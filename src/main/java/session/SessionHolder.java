package session;

import i2.i;

public final class SessionHolder {
    public final i session;

    /**
     * I() always runs before J(); a null session throws NullPointerException at I().
     */
    public SessionHolder(i session) {
        this.session = session;
        session.I();
        session.J();
    }
}
