/*
 * Tests the withdrawal form. The payment boxes act as a single choice, bad input is refused with a
 * toast and no request, and a valid request reaches the backend once, takes the amount off the
 * balance and leaves later submits pending. DecriptStr.payrequest is pointed at the backend and
 * put back afterwards, because it is static.
 */
package com.zallevia.kareorjite.kareorjiteins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import com.zallevia.kareorjite.kareorjiteins.Metho.DecriptStr;
import com.zallevia.kareorjite.paise.ins.R;

import org.junit.Test;

import java.util.Map;

public class WithdrawalTest extends Host {

    Withdrawal open(MainActivity home) {
        click(home, R.id.card_withdrawal);
        return next(Withdrawal.class);
    }

    int drawable(Withdrawal screen, int id) {
        // Reads which drawable resource the box's image was set from, so the filled and empty
        // states can be told apart.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void submit(Withdrawal screen, String email, String mobile, String amount) {
        ((EditText) screen.findViewById(R.id.edt_email)).setText(email);
        ((EditText) screen.findViewById(R.id.edt_Mono)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edt_amount)).setText(amount);
        // The fields are filled before the submit card is clicked, because the click reads them at
        // that moment.
        click(screen, R.id.card_submit);
    }

    @Test
    public void tappedPaymentBoxIsFilled() {
        Withdrawal screen = open(home());
        int[] boxes = {R.id.img_paytm, R.id.img_paypal, R.id.img_bank};
        for (int tapped : boxes) {
            click(screen, tapped);
            for (int box : boxes)
                assertEquals(box == tapped ? R.drawable.check_box_fill : R.drawable.check_box_emty, drawable(screen, box));
        }
    }

    @Test
    public void invalidFormsAreRejected() {
        // Set before home() so that the app opens as it would on a later run.
        shared.setIsSecondtime(true);
        Withdrawal screen = open(home());
        // Each bad form must show a toast and leave the pending-request count at 0.
        java.util.function.Consumer<String> noRequest = message -> {
            assertEquals(message, toast());
            assertEquals(0, shared.getPendingRequest());
        };
        submit(screen, "", "9876543210", "600");
        noRequest.accept("enter email address");
        // Checks run in this order: email present, email format, mobile (a 5-digit one is
        // refused), amount present, the 500 minimum and finally the balance, which is 0 here.
        submit(screen, "user@mail", "9876543210", "600");
        noRequest.accept("Invalid email address");
        submit(screen, "user@mail.com", "98765", "600");
        noRequest.accept("Enter Mobile No");
        submit(screen, "user@mail.com", "9876543210", "");
        noRequest.accept("Enter Amount");
        submit(screen, "user@mail.com", "9876543210", "499");
        noRequest.accept("न्यूनतम 500 रुपए डाले ");
        submit(screen, "user@mail.com", "9876543210", "600");
        noRequest.accept("Insufficient Balance..!");
        // No dialog has been shown in this test at all, since the second-time flag was set.
        assertNull(dialog());
    }

    @Test
    public void validRequestIsSentOnceThenPending() {
        String builtIn = DecriptStr.payrequest;
        // The backend does not serve this path, so the first submit fails with the connection
        // toast.
        DecriptStr.payrequest = backend.url() + "/api/none";
        try {
            MainActivity home = home();
            shared.setWinprice(1200);
            Withdrawal screen = open(home);
            submit(screen, "user@mail.com", "9876543210", "600");
            waitFor(() -> "Check Inter Net Connection..!".equals(toast()));
            // The failed request shows no success dialog.
            assertFalse(text(dialog()).contains("72 घंटे"));
            DecriptStr.payrequest = backend.url() + "/api/playment_request";
            submit(screen, "user@mail.com", "9876543210", "600");
            waitFor(() -> text(dialog()).contains("72 घंटे"));
            // Only the second submit reached the payment path.
            assertEquals(1, backend.paymentRequests.size());
            Map<String, String> request = backend.paymentRequests.get(0);
            assertEquals("9876543210", request.get("phone"));
            assertEquals("user@mail.com", request.get("email"));
            assertEquals("600", request.get("amount"));
            // app_id 140 is the same id used in the endpoint paths.
            assertEquals("140", request.get("app_id"));
            click(dialog(), R.id.btnGetMoney);
            // Closing the dialog takes 600 off the 1200 balance and returns home.
            assertEquals(600, shared.getWinprice());
            next(MainActivity.class);
            // With a request pending, the form is not sent again: the dialog leads to the scratch
            // screen, and 1 s later the request count and the balance are unchanged.
            submit(open(home), "user@mail.com", "9876543210", "600");
            assertTrue(text(dialog()).contains("Request Pending..!"));
            click(dialog(), R.id.btnGetMoney);
            next(Activity_Scratch_reward.class);
            idle(1000);
            assertEquals(1, backend.paymentRequests.size());
            assertEquals(600, shared.getWinprice());
        } finally {
            DecriptStr.payrequest = builtIn;
        }
    }
}
