/*
 * Sends one plain-text mail described by a MailConfig through JavaMail and reports success as a
 * boolean instead of throwing.
 */
package com.evroren.waterman.v2.crash;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender {

    public boolean sendMail(MailConfig info) {
        PasswordAuthenticator authenticator = null;
        Properties pro = info.toProperties();
        if(info.isAuth()){//如果需要身份认证，则创建一个密码验证器
            authenticator = new PasswordAuthenticator(info.getUsername(), info.getPassword());
        }
        // Without login the authenticator stays null and the session is used without credentials.
        Session sendMailSession = Session.getInstance(pro, authenticator);
        try {
            Message mailMessage = new MimeMessage(sendMailSession);
            mailMessage.setFrom(new InternetAddress(info.getFrom()));
            InternetAddress to = new InternetAddress(info.getTo());
            mailMessage.setRecipient(Message.RecipientType.TO, to);
            mailMessage.setSubject(info.getSubject());
            mailMessage.setSentDate(new Date());
            mailMessage.setText(info.getBody());
            // Transport.send opens the connection, sends the mail and closes the connection, so
            // any server or TLS failure surfaces here as a MessagingException.
            Transport.send(mailMessage);
            return true;
        } catch (MessagingException ex) {
            // Bad addresses also end up here, since AddressException extends MessagingException,
            // and every such failure returns false.
            ex.printStackTrace();
        }
        return false;
    }
}
