/*
 * Turns an ACRA crash report into a mail and sends it. buildReportBody writes the device, Android
 * version, app version and stack trace as text. send puts that body in a MailConfig along with the
 * server from system properties, the constructor's account and a fixed sender, recipient and
 * subject, then hands it to MailSender.
 */
package com.evroren.waterman.v2.crash;

import android.content.Context;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

/**
 * 邮件发送
 */

public class MailReportSender implements ReportSender {

    private String username;
    private String password;

    public MailReportSender(String username, String password) {
        this.username = username;
        this.password = password;

    }

    @Override
    public void send(Context context, CrashReportData errorContent) throws ReportSenderException {
       String bodyText = buildReportBody(errorContent);

        MailConfig config = new MailConfig();
        //注意这里使用的smtp
        config.setHost(System.getProperty("waterman.smtp.host", "smtp.163.com"));
        config.setPort(System.getProperty("waterman.smtp.port", "25"));
        // Login is on, so MailSender builds an authenticator from the constructor's username and
        // password.
        config.setAuth(true);
        config.setUsername(username);
        config.setPassword(password);

        config.setFrom("crash.sender@mail.example");
        config.setTo("crash.receiver@mail.example");
        config.setSubject("BUG");
        config.setBody(bodyText);

        MailSender mailSender = new MailSender();
        // A failed send is reported to ACRA, so the report is not taken as sent.
        if (!mailSender.sendMail(config)) {
            throw new ReportSenderException("crash report mail not sent");
        }
    }

    /**
     * 拼接bug错误内容
     */
    private String buildReportBody(CrashReportData crashReportData) {
        // For brand X, model Y and version code 10, the text begins "Device : X-Y", has the line
        // "App Version : 10" after the Android version, and ends with the stack trace below its
        // heading.
        StringBuilder result = new StringBuilder();
        result.append("Device : ");
        result.append(crashReportData.getProperty(ReportField.BRAND));
        result.append("-");
        result.append(crashReportData.getProperty(ReportField.PHONE_MODEL));
        result.append("\n");
        result.append("Android Version :");
        result.append(crashReportData.getProperty(ReportField.ANDROID_VERSION));
        result.append("\n");
        result.append("App Version : ");
        result.append(crashReportData.getProperty(ReportField.APP_VERSION_CODE));
        result.append("\n");
        result.append("STACK TRACE : \n");
        result.append(crashReportData.getProperty(ReportField.STACK_TRACE));

        return result.toString();
    }
}
