/*
 * Gives JavaMail the stored username and password when a server asks for login. MailSender passes
 * it into the session only when MailConfig requires login.
 */
package com.evroren.waterman.v2.crash;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public  class PasswordAuthenticator  extends Authenticator {
    String username = null;
    String password = null;
    public PasswordAuthenticator() {
    }
    public PasswordAuthenticator(String username, String password) {
        super();
        this.username = username;
        this.password = password;
    }
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password);
    }
}
