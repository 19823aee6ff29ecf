/*
 * Holds a static reward ceiling that the app can change at run time, and one shared Random used
 * for inclusive random draws.
 */
package com.zallevia.kareorjite.kareorjiteins.Confi;

import java.util.Random;

public class App_confi {

    // Highest share or ad-click reward; Splash_Screen lowers it for large balances.
    public static int max_valu_of_share = 50;

    private static final Random random = new Random();

    // A random whole number from min to max, both included.
    public static int getRandomValueInBet(int min, int max) {
        // Needs max >= min; for example, min 5 and max 8 calls nextInt(4), which gives 5 to 8.
        return min + random.nextInt(max - min + 1);
    }
}
