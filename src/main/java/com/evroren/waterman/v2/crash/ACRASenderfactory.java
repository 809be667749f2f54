/*
 * Gives ACRA a sender that mails crash reports. Each create call builds a new MailReportSender
 * with credentials read from the waterman.smtp.username and waterman.smtp.password system
 * properties, each with a fallback.
 */
package com.evroren.waterman.v2.crash;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class ACRASenderfactory implements ReportSenderFactory {
    @Override
    public ReportSender create(final Context context,ACRAConfiguration config) {
        // the mail account comes from the settings, not from the code
        return new MailReportSender(System.getProperty("waterman.smtp.username", "crash.sender@mail.example"),
                System.getProperty("waterman.smtp.password", ""));
    }
}
