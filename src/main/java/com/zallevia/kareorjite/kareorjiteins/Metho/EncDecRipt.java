/*
 * Turns a hex string into text through DecriptStr, returning null when decryption fails, and reads
 * the build ID from Build.ID.
 */
package com.zallevia.kareorjite.kareorjiteins.Metho;

import android.os.Build;

public class EncDecRipt {

    public static String DecriptStrValu(String dec) {
        DecriptStr crypter = new DecriptStr();
        String outn = null;
        try {
            outn = new String(crypter.decrypt(dec));
        } catch (Exception e) {
            e.printStackTrace();
       }
      return outn;
    }


    public static String GetDeviceID() {
        return Build.ID;
    }
}
