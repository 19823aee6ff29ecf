/*
 * Starts the app by reading two endpoint URLs from the Firebase "API_URL" node, falling back to
 * DecriptStr values if that read is cancelled. It then checks the network and posts the device id
 * to the ads endpoint. The returned settings go into SharePrefernc and into static fields that
 * other screens read. Control runs onCreate → Firebase listener → checkConnection → App_setting →
 * response → CheckDate, and every failure loops back to checkConnection through a Try Again
 * dialog. CheckDate resets the daily counters in Shared when the server date moves on, then either
 * shows a Play Store install dialog or opens Activity_more or MainActivity.
 */
package com.zallevia.kareorjite.kareorjiteins;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;
import com.zallevia.kareorjite.kareorjiteins.Confi.App_confi;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;
import com.zallevia.kareorjite.kareorjiteins.M_apps.Activity_more;
import com.zallevia.kareorjite.kareorjiteins.Metho.DecriptStr;
import com.zallevia.kareorjite.kareorjiteins.Metho.EncDecRipt;
import com.zallevia.kareorjite.kareorjiteins.Metho.Shared;
import com.zallevia.kareorjite.paise.ins.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Screen extends AppCompatActivity {

    private Context context;
    SharePrefernc prefernc ;
    Shared shared;
    RequestQueue requestQueue;
    /**
     * Static so other classes can read the server settings without going through SharePrefernc;
     * they stay null until a status "200" response has been handled in App_setting.
     */
    public static String intertitial_fb,intertitial,banner,addstatus,timer,open_dailog,pkg_name,open_msg,rate_boun,rate_boun_is_open;
    /**
     * Kept as a string and stays "0" unless the optional json_data block supplies
     * amt_to_open_dailog_rate.
     */
    public static String  amt_to_open_dailog_rate="0";

    /**
     * Holds the server's "cdate"; it is assigned in the response handler before CheckDate reads
     * it, so CheckDate must not run earlier.
     */
    String  dateToday ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        context = this;

        prefernc = new SharePrefernc(context);
        shared = new Shared(this);
        // The share limit is tiered on the stored balance: above 4000 it becomes 0, from 2501 to
        // 4000 it becomes 20, and at 2500 or below App_confi keeps whatever value it already
        // holds; for example, a balance of 3000 gives 20.
        if (shared.getWinprice()>4000){
            App_confi.max_valu_of_share=0;
        }
        else  if (shared.getWinprice()>2500){
            App_confi.max_valu_of_share=20;
        }
        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef1 = database.getReference().child("API_URL");
        // Both callbacks end in checkConnection, so startup continues whether the Firebase read
        // succeeds or is cancelled; only the URLs differ.
        final ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Both URLs are stored as strings; App_setting later uses getADS_URL_F as its POST
                // target, and Activity_more's URL is stored for later use.
                prefernc.setADS_URL_F(dataSnapshot.child("ADS_URL").getValue().toString());
                prefernc.setMore_Apps_URL_F(dataSnapshot.child("More_Apps_URL").getValue().toString());
                checkConnection();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Fall back to the built-in endpoints
                prefernc.setADS_URL_F(DecriptStr.url);
                prefernc.setMore_Apps_URL_F(DecriptStr.url_more);
                checkConnection();
            }
        };
        // A single-value listener fires once and is then removed, so later changes to the node do
        // not restart this flow.
        myRef1.addListenerForSingleValueEvent(postListener);
    }

    /**
     * True when an active network is connected or still connecting; no active network gives false.
     * This does not check that the server can actually be reached.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * When offline, a non-cancelable dialog is shown whose button dismisses it and calls this
     * method again, so the user loops here until a network is present.
     */
    public  void  checkConnection(){
        if (isOnline()) {
            App_setting();

        }
        else
        {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.scratchdialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button submit = dialog.findViewById(R.id.savemoney);
            submit.setText("Try Again");
            TextView msg = dialog.findViewById(R.id.msg);
                msg.setText("please check your internet connection");

            dialog.show();
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    checkConnection();
                }
            });
        }
    }
    /**
     * Delay in milliseconds before CheckDate moves on to the next activity.
     */
    int sec = 100;
    public void App_setting() {

        // The queue is created once and reused, so each Try Again that reaches here adds to the
        // same queue instead of building a new one.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        StringRequest postrequest = new StringRequest(Request.Method.POST, prefernc.getADS_URL_F() ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("200")) {
                                // The "data" field is turned into a string, run through
                                // EncDecRipt.DecriptStrValu, and the result is parsed as the
                                // settings object.
                                JSONObject settings = new JSONObject(EncDecRipt.DecriptStrValu(String.valueOf(jsonObject.get("data"))));

                                    // These keys are required: a missing one makes getString throw
                                    // JSONException, which lands in the catch below and shows
                                    // tryAgain.
                                    prefernc.setbanner(settings.getString("banner_ads"));
                                    prefernc.setbanner_fb(settings.getString("fb_banner_ads"));
                                    prefernc.setintertitaial(settings.getString("interstitial_key"));
                                    prefernc.setintertitaial_fb(settings.getString("fb_interstitial_key"));
                                    prefernc.setAddstatus(settings.getString("ads_status"));
                                    prefernc.setpolicy_link(settings.getString("privacypolicy"));
                                    prefernc.settimer(settings.getString("timer"));
                                    dateToday =  settings.getString("cdate");

                                // The optional json_data block is itself a JSON string, and any
                                // failure inside it is swallowed. Values saved before the failure
                                // stay, and the rest keep their old values; for example, if
                                // minimum_Amt is missing, rate_us and total_card are still saved.
                                if (settings.has("json_data")) {
                                    try {
                                        JSONObject jObj = new JSONObject(settings.getString("json_data"));
                                        prefernc.setRAte_us_api(jObj.getString("rate_us"));
                                        prefernc.setTotal_creatch(Integer.parseInt(jObj.getString("total_card")));
                                        prefernc.setMinimum_Amt(Integer.parseInt(jObj.getString("minimum_Amt")));
                                        rate_boun = jObj.getString("msg_rate_bounes");
                                        rate_boun_is_open = jObj.getString("rate_boun_is_open");
                                        amt_to_open_dailog_rate = jObj.getString("amt_to_open_dailog_rate");


                                    }catch (Exception e){


                                    }
                                }
                                // "version" is either an object {v, isForce} or a plain value
                                try {
                                    // This first tries to read "version" as an object; if that
                                    // fails, the raw string is stored, and if even that fails only
                                    // a log line is written.
                                    JSONObject jObj = new JSONObject(settings.getString("version"));
                                    prefernc.setVersion(jObj.getString("v"));
                                    prefernc.setVersion_Force(jObj.getString("isForce"));
                                }catch (Exception e){
                                    Log.e("Verstiobn","Verstiobn"+e);
                                    try {
                                        prefernc.setVersion(settings.getString("version"));
                                    }catch (Exception e2){
                                        Log.e("Verstiobn Sub","Verstiobn"+e2);

                                    }
                                }
                                // Also required: missing moreapp, native_key, click or
                                // firebase_key sends control to the catch and tryAgain.
                                prefernc.setMoreAppURL(settings.getString("moreapp"));
                                prefernc.setFBNativeId(settings.getString("native_key"));
                                prefernc.setClick(settings.getString("click"));
                                // CheckDate compares this value with "open" to decide whether to
                                // show the install dialog.
                                open_dailog = settings.getString("firebase_key");
                                if (settings.has("isMoreApp")){
                                    prefernc.setMore_app_Y_N(settings.getString("isMoreApp"));

                                }
                                if (settings.has("g_app_id")){
                                    prefernc.setClick_Dailog(settings.getString("g_app_id"));

                                }
                                if (settings.has("counter")){
                                    prefernc.setBanner_Dailog(settings.getString("counter"));

                                }

                                // The install dialog's message reuses the "moreapp" text, and
                                // "packege_name" is the package it links to.
                                if (settings.has("firebase_key")){
                                        pkg_name = settings.getString("packege_name");
                                        open_msg = settings.getString("moreapp");
                                }

                                // CheckDate only posts its navigation with a delay, so the static
                                // copies below are finished before the next activity starts; on
                                // the dialog path there is no navigation at all.
                                CheckDate();
                                intertitial = prefernc.getintertitaial();
                                intertitial_fb = prefernc.getintertitaial_fb();
                                banner = prefernc.getbanner();
                                addstatus = prefernc.getAddstatus();
                                timer= prefernc.gettimer();

                            }

                        } catch (JSONException e) {
                            // This is reached both for a malformed response body and for a missing
                            // required key.
                            Toast.makeText(getApplicationContext(), "Sever problem Try After some Time", Toast.LENGTH_SHORT).show();
                            Log.e("errprrr", "" + e.getMessage());
                            e.printStackTrace();
                            tryAgain("Sever problem Try After some Time");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
                Log.e("errprrr", "" + error.getMessage());
                tryAgain("Check Inter Net Connection..!");


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", EncDecRipt.GetDeviceID());
                return params;
            }
        };

        // 20-second timeout with no retries, so a slow or failed request goes straight to the
        // error listener and tryAgain.
        postrequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postrequest);
    }
    // The settings could not be had: the user may ask for them again
    void tryAgain(String msg) {
        // The dialog cannot be cancelled; its only button runs checkConnection, which rechecks the
        // network and sends the settings request again.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkConnection();
                    }
                }).show();
    }
    /**
     * Brings the daily counters in line with the server date, then chooses the next screen.
     */
    void CheckDate(){

        // The current date is always overwritten with the server's date, so the comparison below
        // never uses the device clock.
        shared.setCurrDate(dateToday);
        // Reset the daily counters on first run or when the server date has moved on
        if (!shared.isDateCheck()){
            // On the first run the past date is set to the same value, so contentEquals is true
            // and the counters get their starting values. Setting isDateCheck to true means later
            // runs take the else branch.
            shared.setPastDate(dateToday);
            if(shared.getcurrdate().contentEquals(shared.getpastdate())){
                // Daily reset: the coupon count comes from the server's total_card, the share
                // count goes back to 5 and the extra share count goes back to 0.
                shared.setCoupon(prefernc.getTotal_creatch());
                shared.setshare_ccount(5);
                shared.setsharepluse_count(0);
                shared.setIsDatecheck(true);
                shared.setIsVideoover(true);
                prefernc.setdaily_bouns(true);
                prefernc.setInter_click("false");
                prefernc.setBnrclik("false");
                shared.setisSecondTimeShare(true);
            }
        }else {
            // Both stored strings are parsed with Date(String); if today's server date is later
            // than the stored one, the counters reset, and if it is the same date nothing changes,
            // so used counts carry over.
            Date curDateStr = new Date(shared.getcurrdate());
            Date PastDate = new Date(shared.getpastdate());
            if(curDateStr.after(PastDate) || curDateStr.compareTo(PastDate)>0){
                shared.setCoupon(prefernc.getTotal_creatch());
                shared.setshare_ccount(5);
                shared.setsharepluse_count(0);
                prefernc.setInter_click("false");
                prefernc.setdaily_bouns(true);
                prefernc.setBnrclik("false");
                // Storing the current date as the past date makes the reset happen only once per
                // new server date.
                shared.setPastDate(""+shared.getcurrdate());
                shared.setIsVideoover(true);
            }
        }
        // matches needs the whole string to be "open". This dialog cannot be cancelled and its
        // only button opens the store, so this path never moves on to another activity.
        if (open_dailog.matches("open")){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialog_layout = getLayoutInflater().inflate(R.layout.scratchdialoggetmoney, null);
            builder.setView(dialog_layout);
            builder.setCancelable(false);
            Button submit = dialog_layout.findViewById(R.id.btnGetMoney);
            submit.setText("INSTALL NOW");
            TextView txt_msg = dialog_layout.findViewById(R.id.txtmsg);
            txt_msg.setText(open_msg);
            final AlertDialog  dialogd = builder.create();
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market URI is tried first, and if no app can handle it
                    // (ActivityNotFoundException), the web URL for the same package is opened
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + pkg_name);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + pkg_name)));
                    }
                }   });
            dialogd.show();

        }
        else  if (prefernc.getMore_app_Y_N().matches("1")){

            // If the more-apps flag is "1", Activity_more opens after sec milliseconds; otherwise
            // MainActivity opens. finish() removes the splash screen from the back stack in both
            // cases.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, Activity_more.class);
                    startActivity(intent);
                    finish();
                }
            },sec);
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            },sec);

        }


    }

    /**
     * Left empty so the back button cannot leave the splash screen before the next screen is
     * chosen.
     */
    @Override
    public void onBackPressed() {

    }
}
