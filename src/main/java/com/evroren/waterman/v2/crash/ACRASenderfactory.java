package com.evroren.waterman.v2.crash;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

/**
 * Every report is sent by mail through a MailReportSender built here.
 */
public class ACRASenderfactory implements ReportSenderFactory {
    @Override
    public ReportSender create(final Context context,ACRAConfiguration config) {
        return new MailReportSender("crash.sender@mail.example", "YOUR_PASSWORD");
    }
}
