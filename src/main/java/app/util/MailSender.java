/*
 * Wraps one JavaMail session built for one account. The constructor fixes the sender and
 * credentials. Each sendMail call builds a new message on that session and sends it with
 * Transport.send, which connects, authenticates through the session's authenticator, and closes.
 * Failures surface as MessagingException.
 */
package app.util;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Properties;

/**
 * Sends a plain-text mail over SMTP as the given account. The server is a setting: the JavaMail
 * properties mail.smtp.host and mail.smtp.port (system properties; JavaMail's defaults are
 * localhost and 25).
 */
public final class MailSender {
    private final String user;
    private final Session session;

    public MailSender(String user, String password) {
        this.user = user;
        // System properties serve only as defaults behind a new Properties object. Setting auth
        // here therefore leaves them unchanged, while the host and port are still read from them.
        Properties props = new Properties(System.getProperties());
        props.setProperty("mail.smtp.auth", "true");
        // getInstance makes a new session rather than the shared default one, so each MailSender
        // keeps its own credentials.
        this.session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
    }

    /** recipients: one address or several, separated by commas. */
    public void sendMail(String subject, String body, String recipients) throws MessagingException {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(user));
        // parse splits a comma-separated list. A malformed address throws AddressException, which
        // is a MessagingException.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
