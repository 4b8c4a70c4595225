package com.calroro.w10launcher.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calroro.w10launcher.SampleApps;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import unnamed.FtpServerConfig;
import unnamed.FtpServerController;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FtpServerServiceTest {
    private static final int PORT = 9997;

    /** Started as the file explorer starts it, the server lets an anonymous client list the shared folder. */
    @Test
    public void anonymousClientListsTheSharedFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File shared = new File(app.getFilesDir(), "shared");
        new File(shared, "Music").mkdirs();
        new File(shared, "song.mp3").createNewFile();
        FtpServerController.start(app, new FtpServerConfig(shared.getAbsolutePath(), true, "user", ""), null, PORT);
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<FtpServerService> controller = Robolectric.buildService(FtpServerService.class, started).create().startCommand(0, 1);
        try {
            Socket control = null;
            for (int i = 0; control == null && i < 10; i++) {
                SampleApps.settle();
                try {
                    control = new Socket("127.0.0.1", PORT);
                } catch (java.net.ConnectException notYet) {
                    // the server starts on the service's own thread
                }
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.US_ASCII));
            PrintWriter out = new PrintWriter(control.getOutputStream(), true);
            assertTrue(reply(in).startsWith("220"));
            out.print("USER anonymous\r\n"); out.flush();
            assertTrue(reply(in).startsWith("331"));
            out.print("PASS guest@example.com\r\n"); out.flush();
            assertTrue(reply(in).startsWith("230"));
            out.print("PASV\r\n"); out.flush();
            String pasv = reply(in);
            String[] parts = pasv.substring(pasv.indexOf('(') + 1, pasv.indexOf(')')).split(",");
            Socket data = new Socket("127.0.0.1", Integer.parseInt(parts[4]) * 256 + Integer.parseInt(parts[5]));
            out.print("NLST\r\n"); out.flush();
            assertTrue(reply(in).startsWith("150"));
            StringBuilder listing = new StringBuilder();
            BufferedReader lines = new BufferedReader(new InputStreamReader(data.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = lines.readLine()) != null; ) {
                listing.append(line).append('\n');
            }
            data.close();
            assertTrue(reply(in).startsWith("226"));
            assertTrue(listing.toString(), listing.toString().contains("Music") && listing.toString().contains("song.mp3"));
            control.close();
        } finally {
            controller.destroy();
            SampleApps.settle();
        }
    }

    private static String reply(BufferedReader in) throws Exception {
        String line = in.readLine();
        while (line.length() > 3 && line.charAt(3) == '-') {
            line = in.readLine();
        }
        return line;
    }
}
