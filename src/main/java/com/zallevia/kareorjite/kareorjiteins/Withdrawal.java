/*
 * Collects an email, a 10-digit mobile number and an amount, and checks the amount against the
 * server minimum from SharePrefernc and the balance from Shared.getWinprice. A valid form either
 * posts a pay request or, if one is already pending, shows the pending dialog. A "200" reply shows
 * a dialog; confirming it deducts the amount from the balance and sets the pending flag to 1.
 * After that, submits skip the network and the dialog leads to Activity_Scratch_reward. The three
 * payment images only toggle their check boxes, and the choice is never sent.
 */
package com.zallevia.kareorjite.kareorjiteins;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;
import com.zallevia.kareorjite.kareorjiteins.Metho.DecriptStr;
import com.zallevia.kareorjite.kareorjiteins.Metho.EncDecRipt;
import com.zallevia.kareorjite.kareorjiteins.Metho.Shared;
import com.zallevia.kareorjite.paise.ins.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Withdrawal extends AppCompatActivity {

    ImageView img_paytm,img_paypal,img_bank,img_back;
    CardView card_submit;
    SharePrefernc share;
    Shared shared;
    EditText edt_amount,   edt_Mono, edt_email ;
    TextView txt_total_coin;
    /**
     * Captured when the form is submitted; getParams reads these fields when Volley builds the
     * request body, so they must be set before payRequest runs.
     */
    String mo_no, email_uxer, amt_rs,divceid;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * Kept from submit until the dialog is confirmed, when it is subtracted from the balance.
     */
    int  amount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        share = new SharePrefernc(this);
        shared = new Shared(this);
        card_submit = findViewById(R.id.card_submit);
        img_paytm = findViewById(R.id.img_paytm);
        img_paypal = findViewById(R.id.img_paypal);
        img_bank = findViewById(R.id.img_bank);
        img_back = findViewById(R.id.img_back);
        edt_amount = findViewById(R.id.edt_amount);
        edt_Mono = findViewById(R.id.edt_Mono);
        edt_email = findViewById(R.id.edt_email);
        txt_total_coin = findViewById(R.id.txt_total_coin);
        txt_total_coin.setText(""+shared.getWinprice());

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // The static MainActivity.showADS is called after leaving this screen, both here
                // and after the dialog.
                MainActivity.showADS();
            }
        });
        // Only the images change; no field records which method was picked.
        img_paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_paytm.setImageResource(R.drawable.check_box_fill);
                img_paypal.setImageResource(R.drawable.check_box_emty);
                img_bank.setImageResource(R.drawable.check_box_emty);

            }
        });
        img_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_paytm.setImageResource(R.drawable.check_box_emty);
                img_paypal.setImageResource(R.drawable.check_box_fill);
                img_bank.setImageResource(R.drawable.check_box_emty);

            }
        });
        img_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_paytm.setImageResource(R.drawable.check_box_emty);
                img_paypal.setImageResource(R.drawable.check_box_emty);
                img_bank.setImageResource(R.drawable.check_box_fill);

            }
        });
        card_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and the first one that fails shows its toast and stops. The
                // empty check uses the raw email text, while the pattern check uses the trimmed
                // text.
                if (edt_email.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"enter email address",Toast.LENGTH_SHORT).show();

                }
                else if (!edt_email.getText().toString().trim().matches(emailPattern)) {
                    Toast.makeText(getApplicationContext(),"Invalid email address",Toast.LENGTH_SHORT).show();

                } else if (edt_Mono.getText().toString().length() != 10) {
                    Toast.makeText(getApplicationContext(),"Enter Mobile No",Toast.LENGTH_SHORT).show();

                } else if (edt_amount.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(),"Enter Amount",Toast.LENGTH_SHORT).show();

                }  else if (Integer.parseInt(edt_amount.getText().toString())<share.getMinimum_Amt()) {
                    Toast.makeText(getApplicationContext(),"न्यूनतम "+share.getMinimum_Amt()+ " रुपए डाले ",Toast.LENGTH_SHORT).show();
                }  else if (Integer.parseInt(edt_amount.getText().toString())>shared.getWinprice()) {
                    Toast.makeText(getApplicationContext(),"Insufficient Balance..!",Toast.LENGTH_SHORT).show();
                }else {
                    amount =  Integer.parseInt(edt_amount.getText().toString());
                    mo_no = edt_Mono.getText().toString();
                    email_uxer = edt_email.getText().toString();
                    amt_rs = edt_amount.getText().toString();
                    // The device id is sent with the request alongside the form values.
                    divceid = EncDecRipt.GetDeviceID();
                    // Only one pending request is sent at a time; its dialog shows once the server took it
                    if (shared.getPendingRequest()!=1){
                        payRequest();
                    }
                    else dailogGetMoney();

                }

            }
        });

    }

    public void payRequest() {

        // Each call builds a new request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest postrequest = new StringRequest(Request.Method.POST, DecriptStr.payrequest,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // At this point the pending flag is not yet 1, so the dialog shows the
                            // transfer message, and the balance only changes if the user confirms.
                            // Any other status, or a body that cannot be parsed, only shows a
                            // toast.
                            if (status.equals("200")) dailogGetMoney();
                            else Toast.makeText(getApplicationContext(), "Sever problem Try After some Time", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Sever problem Try After some Time", Toast.LENGTH_SHORT).show();
                            Log.e("errprrr1", "" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
                Log.e("errprrr", "" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The name field is always the fixed text "Not Ask"; the other values come from
                // the fields captured at submit.
                params.put("app_id", DecriptStr.app_id);
                params.put("phone", mo_no);
                params.put("email", email_uxer);
                params.put("amount", amt_rs);
                params.put("name", "Not Ask");
                params.put("device_id", divceid);
                Log.e("drrrrrrr", "" + params.keySet());
                return params;
            }
        };

        // 20-second timeout with no retries, so a timeout goes straight to the error toast and the
        // balance is left as it is.
        postrequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postrequest);
    }
    void dailogGetMoney(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_layout = getLayoutInflater().inflate(R.layout.scratchdialoggetmoney, null);
        builder.setView(dialog_layout);
        builder.setCancelable(false);
        Button submit = dialog_layout.findViewById(R.id.btnGetMoney);
        TextView txt_msg = dialog_layout.findViewById(R.id.txtmsg);
        // The message depends on the pending flag at the moment the dialog is built.
        if (shared.getPendingRequest()==1){

            txt_msg.setText("Request Pending..!");
        }else {
            txt_msg.setText("आपकी रकम आपको 72 घंटे बाद ट्रांसफर मिल जायेगा");
        }

        final AlertDialog  dialogd = builder.create();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
                // The flag is read again on click. The deduction in the else branch happens only
                // after the server accepted the request and the user tapped the button; for
                // example, a balance of 500 and an amount of 200 leave 300, with the flag set to
                // 1.
                if (shared.getPendingRequest()==1){
                    Intent intent = new Intent(Withdrawal.this,Activity_Scratch_reward.class);
                    startActivity(intent);
                    finish();
                    MainActivity.showADS();
                }else{
                    shared.setWinprice(shared.getWinprice() - amount);
                    shared.setPendingRequest(1);
                    Intent intent = new Intent(Withdrawal.this,MainActivity.class);
                    startActivity(intent);
                    MainActivity.showADS();
                }




            }   });
        dialogd.show();
    }
}
