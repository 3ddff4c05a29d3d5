// Server stand-in: a logged-in session, found by the SID cookie set on Basic/Login2.
package com.midatix.tytx.stub;

public final class Session {

    public final String id;
    public final Account account;

    Session(String id, Account account) {
        this.id = id;
        this.account = account;
    }
}
