package com.zallevia.kareorjite.kareorjiteins;

import android.app.Dialog;
import android.content.Intent;

import com.zallevia.kareorjite.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The start (README): runs the app under Robolectric with the backend stand-in and prints each
 * screen reached and each dialog shown, until nothing new happens for 3 s. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        BackendServer backend = Host.start();
        System.out.println("backend stand-in at " + backend.url());
        System.out.println("screen: " + Host.launch().getClass().getSimpleName());
        Set<Dialog> seen = new HashSet<>();
        long[] quiet = {System.currentTimeMillis() + 5000};
        Host.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing() && seen.add(dialog)) {
                    System.out.println("dialog: " + Host.text(dialog));
                    quiet[0] = System.currentTimeMillis() + 3000;
                }
            Intent started = Host.nextIntent();
            if (started != null) {
                System.out.println(started.getComponent() == null ? "intent: " + started
                        : "screen: " + Host.build(started).getClass().getSimpleName());
                quiet[0] = System.currentTimeMillis() + 3000;
            }
            return System.currentTimeMillis() > quiet[0];
        });
        backend.stop();
    }
}
