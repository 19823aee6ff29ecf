/*
 * Runs the app from its launcher and prints each screen and dialog to standard output, so the flow
 * can be followed without a device.
 */
package com.zallevia.kareorjite.kareorjiteins;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The start (README): runs the app under Robolectric with the backend stand-in and prints each
 * screen reached and each dialog shown, until nothing new happens for 3 s. */
public class Start extends Host {

    @Test
    public void run() {
        System.out.println("backend stand-in at " + backend.url());
        System.out.println("screen: " + launch().getClass().getSimpleName());
        Set<Dialog> seen = new HashSet<>();
        // Kept in an array so the lambda can move the deadline; every new dialog or intent pushes
        // it 3000 ms further out.
        long[] quiet = {System.currentTimeMillis() + 3000};
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing() && seen.add(dialog)) {
                    System.out.println("dialog: " + text(dialog));
                    quiet[0] = System.currentTimeMillis() + 3000;
                }
            Intent started = nextIntent();
            if (started != null) {
                // Intents without a component, such as store or share links, are printed and not
                // built.
                System.out.println(started.getComponent() == null ? "intent: " + started
                        : "screen: " + build(started).getClass().getSimpleName());
                quiet[0] = System.currentTimeMillis() + 3000;
            }
            return System.currentTimeMillis() > quiet[0];
        });
    }
}
