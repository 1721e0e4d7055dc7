/*
 * Sends plain text mail through a JavaMail Session that the constructor builds once, with SMTP
 * authentication and STARTTLS on. The class is its own Authenticator: when the session needs the
 * login it calls getPasswordAuthentication, which returns the stored user and password. sendMail
 * builds a new MimeMessage for each call and hands it to Transport.
 */
package com.jallavex.util;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail over SMTP with the given login. The server is Gmail's unless the system
 * properties koshermexico.smtp.host and koshermexico.smtp.port name another one.
 */
public class GMailSender extends Authenticator
{
	private final String usuario;
	private final String password;
	private final Session session;

	public GMailSender(String usuario, String password)
	{
		this.usuario = usuario;
		this.password = password;

		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		// Host and port are read when the object is built, so changing the system properties
		// afterwards does not affect an existing sender.
		props.setProperty("mail.smtp.host", System.getProperty("koshermexico.smtp.host", "smtp.gmail.com"));
		props.setProperty("mail.smtp.port", System.getProperty("koshermexico.smtp.port", "587"));
		props.setProperty("mail.smtp.auth", "true");
		props.setProperty("mail.smtp.starttls.enable", "true");
		// getInstance, not getDefaultInstance, so each sender gets its own session with these
		// properties and this authenticator.
		session = Session.getInstance(props, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(usuario, password);
	}

	/**
	 * recipients is one address or several separated by commas.
	 */
	public synchronized void sendMail(String subject, String body, String sender, String recipients) throws MessagingException
	{
		MimeMessage message = new MimeMessage(session);
		message.setSender(new InternetAddress(sender));
		message.setFrom(new InternetAddress(sender));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		// InternetAddress.parse splits on commas, so two addresses joined by a comma give two TO
		// recipients; a malformed one throws an AddressException, which is a MessagingException.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		// Connects, logs in through the session's authenticator and sends; any failure reaches the
		// caller as a MessagingException.
		Transport.send(message);
	}
}
