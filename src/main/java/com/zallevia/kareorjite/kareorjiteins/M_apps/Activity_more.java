/*
 * Shows a grid of other apps fetched from a server, with a start button that opens MainActivity.
 * On create it sends one POST to the URL stored in SharePrefernc. If the status is "200", it
 * decodes the "data" field, builds More_model items from it and binds them to the grid through
 * More_Adepyt. Back presses open a rate-us or exit dialog instead of leaving, and which buttons
 * and text appear depends on two values stored in SharePrefernc.
 */
package com.zallevia.kareorjite.kareorjiteins.M_apps;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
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
import com.zallevia.kareorjite.kareorjiteins.MainActivity;
import com.zallevia.kareorjite.kareorjiteins.Metho.EncDecRipt;
import com.zallevia.kareorjite.paise.ins.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_more extends AppCompatActivity {

    GridView gridmore;
    RequestQueue requestQueue;
    /**
     * Filled only by api_moreapp and handed by reference to More_Adepyt, which reads it directly.
     */
    public ArrayList<More_model> moreLists = new ArrayList<>();
    Button strtbtn;

    SharePrefernc prefernc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more);

        prefernc = new SharePrefernc(this);

        gridmore=findViewById(R.id.gridmore);
        strtbtn=findViewById(R.id.strtbtn);

        // MainActivity is started without finishing this screen, so pressing back in MainActivity
        // returns here.
        strtbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_more.this, MainActivity.class);
                startActivity(i);
            }
        });

        api_moreapp();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself; the dialog's Cancel
        // button is the only way out.
        dailogRateUs();
    }

    public void api_moreapp() {
        // A new Volley queue is created on each call rather than reused.
        requestQueue = Volley.newRequestQueue(Activity_more.this);
        // Volley delivers both listeners on the main thread, so the grid and toasts can be touched
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, prefernc.getMore_Apps_URL_F(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");

                    // Any status other than "200" falls through with no message and leaves the
                    // grid as it was.
                    if (status.equals("200")) {

                        // The "data" value is turned into a string, passed through
                        // EncDecRipt.DecriptStrValu, and the result is parsed as a JSON array.
                        JSONArray jsonArray = new JSONArray(EncDecRipt.DecriptStrValu(jsonObject.get("data") + ""));
                        if (jsonArray.length() > 0) {

                            // Cleared before refilling so that a repeat call does not duplicate
                            // entries.
                            moreLists.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                More_model more_model = new More_model();
                                more_model.setId(jsonObject1.getInt("app_id"));
                                more_model.setAppName(jsonObject1.getString("application_name"));
                                more_model.setPkgName(jsonObject1.getString("packege_name"));
                                more_model.setAppLogo(jsonObject1.getString("icon"));
                                more_model.setAppURL(jsonObject1.getString("application_link"));

                                moreLists.add(more_model);

                                // A fresh adapter over the same list is set on each pass, so after
                                // the last item the grid shows them all.
                                More_Adepyt more_adepyt = new More_Adepyt(Activity_more.this, moreLists);
                                gridmore.setAdapter(more_adepyt);


                            }
                        } else {
                            Toast.makeText(Activity_more.this, "Opps Something Went wrong!", Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (JSONException e) {
                    // A malformed reply, or an item missing one of the five keys, shows the same
                    // connection message as a network error.
                    Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body is one form field "Json" holding {"AppId":"11"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("AppId", "11");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> map = new HashMap<>();
                map.put("Json", jsonObject.toString());
                return map;
            }
        };

        // 20 000 ms timeout and 0 retries, so a single slow or failed attempt goes straight to the
        // error toast.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    void dailogRateUs() {

        AlertDialog.Builder dailogRat = new AlertDialog.Builder(Activity_more.this);
        View mView = getLayoutInflater().inflate(R.layout.scratchdialograteus, null);
        dailogRat.setView(mView);
        // Not cancelable, so back or a tap outside cannot close the dialog; only its buttons can.
        dailogRat.setCancelable(false);
        final Button btnCancel = mView.findViewById(R.id.btnCancel);
        final Button btnRate_US = mView.findViewById(R.id.btnRate_US);
        final Button btnRate_US1 = mView.findViewById(R.id.btn_rate_us);

        final TextView rate_txt = mView.findViewById(R.id.msg);

        // With RAte_us_api "1", the rate button shows until Rate_Us becomes true; after that
        // neither branch matches and the plain exit text appears. With "2" it always shows.
        // matches() needs the whole string to equal "1" or "2".
        if (!prefernc.getRate_Us() && prefernc.getRAte_us_api().matches("1")) {
            btnRate_US1.setVisibility(View.VISIBLE);
            rate_txt.setText("जो आपको ये एप्लीकेशन पसंद आई है तो आप एप्लीकेशन को 5 स्टार दीजिये...!");
        } else if (prefernc.getRAte_us_api().matches("2")) {
            btnRate_US1.setVisibility(View.VISIBLE);
            rate_txt.setText("जो आपको ये एप्लीकेशन पसंद आई है तो आप एप्लीकेशन को 5 स्टार दीजिये...!");
        } else {
            btnRate_US1.setVisibility(View.GONE);
            rate_txt.setText("Are You Sure Want To Exit ...!");
        }
        final AlertDialog dailogRateUs = dailogRat.create();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogRateUs.dismiss();
                // Finishing here is the only path that leaves the screen from the back button.
                Activity_more.this.finish();

            }
        });

        btnRate_US1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogRateUs.dismiss();
                // Tries the Play Store app first; if no app handles market: links, the catch opens
                // the web store page instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Runs after either launch path, so with RAte_us_api "1" the rate button is hidden
                // on later back presses.
                prefernc.setRate_Us(true);
            }
        });

        btnRate_US.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog and keeps the user on this screen.
                dailogRateUs.dismiss();
            }
        });

        dailogRateUs.show();
    }
}
