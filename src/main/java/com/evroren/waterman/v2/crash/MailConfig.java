/*
 * Holds one outgoing mail's settings: server, port, login flag, account, sender, recipient,
 * subject and body. toProperties turns only the server part into JavaMail session properties.
 * MailSender reads the account for its authenticator and the addresses and text for the message.
 */
package com.evroren.waterman.v2.crash;

import java.util.Properties;

public class MailConfig {
    private String host;
    /**
     * Unless changed, the port is 25 and login is required.
     */
    private String port = "25";
    private boolean auth = true;
    private String username;
    private String password;
    private String from;
    private String to;
    private String subject;
    private String body;
    public Properties toProperties () {
        Properties p = new Properties();
        // Properties rejects null values, so an unset host makes this throw NullPointerException;
        // setHost must be called first.
        p.put("mail.smtp.host",host);
        p.put("mail.smtp.port",port);
        p.put("mail.smtp.auth",auth?"true":"false");
        // STARTTLS is required and the server's name is checked against its certificate, so a send
        // to a server without TLS fails.
        p.put("mail.smtp.starttls.enable","true");
        p.put("mail.smtp.starttls.required","true");
        p.put("mail.smtp.ssl.checkserveridentity","true");
        return p;
    }
    public void setHost(String host) {
        this.host = host;
    }
    public void setPort(String port) {
        this.port = port;
    }
    public boolean isAuth() {
        return auth;
    }
    public void setAuth(boolean auth) {
        this.auth = auth;
    }
    public String getFrom() {
        return from;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getTo() {
        return to;
    }
    public void setTo(String to) {
        this.to = to;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getSubject() {
        return subject;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getBody() {
        return body;
    }
    public void setBody(String body) {
        this.body = body;
    }
}
