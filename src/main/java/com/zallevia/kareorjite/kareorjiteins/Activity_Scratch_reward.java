package com.zallevia.kareorjite.kareorjiteins;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zallevia.kareorjite.kareorjiteins.Confi.App_confi;
import com.zallevia.kareorjite.kareorjiteins.Confi.SharePrefernc;
import com.zallevia.kareorjite.kareorjiteins.Metho.Shared;
import com.zallevia.kareorjite.kareorjiteins.Metho.ads_sets;
import com.zallevia.kareorjite.paise.ins.R;

import in.myinnos.androidscratchcard.ScratchCard;

public class Activity_Scratch_reward extends AppCompatActivity {

    private TextView txtMoney, textViewWin, txtCopanTotal, txtmsg;
    private ScratchCard scratchCard;
    private CardView btnredeem, btn_share;

    ImageView img_back;

    private Shared shared;
    private Context mContext;
    private int randomNum = 0, randomNumshare = 0;

    SharePrefernc utility;
    int totalrendom = 0;
    private boolean isShare = false;
    boolean isRunning = false;
    boolean click_inter = false, Is_click_inter = false;

    int totalCopanperday = 0;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_reward);

        mContext = this;
        shared = new Shared(mContext);
        reference();
        init();

        mp = MediaPlayer.create(this, R.raw.sound);

    }

    void reference() {

        utility = new SharePrefernc(this);

        txtMoney = findViewById(R.id.txt_total_coin);

        textViewWin = findViewById(R.id.textViewWin);
        txtCopanTotal = findViewById(R.id.txtCopanTotal);
        scratchCard = findViewById(R.id.scratchCard);
        txtmsg = findViewById(R.id.txtmsg);
        btnredeem = findViewById(R.id.card_withdrawal);
        btn_share = findViewById(R.id.card_share_to_earn);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                MainActivity.showADS();
            }
        });
        btnredeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Activity_Scratch_reward.this, Withdrawal.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                MainActivity.showADS();

            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });


        ads_sets.fbShowBottomBanner(mContext, findViewById(R.id.baner_btm));
        ads_sets.fbShowTopBanner(mContext, findViewById(R.id.baner_top));

    }


    void init() {

        loadRandomNumber();

        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // The card counts as scratched once more than 92% is uncovered
                if (visiblePercent > 0.92) {

                    scratchCard.setVisibility(View.GONE);

                    if (shared.getCoupan() != 0) {
                        dailog();

                    } else if ((utility.getClick_Dailog()).matches("111")
                            && utility.getInter_click().matches("false")) {
                        dailogGetMoney();
                    } else if ((utility.getBanner_Dailog()).matches("111")
                            && utility.getBnrclik().matches("false")) {
                        Dailog_banner();
                    } else if ((utility.getClick_Dailog()).matches("222")) {
                        dailogGetMoney();
                    } else if ((utility.getBanner_Dailog()).matches("222")) {
                        Dailog_banner();
                    } else {
                        dailogCardsOver();
                    }

                }
            }
        });

        txtMoney.setText(" " + shared.getWinprice());
        txtCopanTotal.setText(getResources().getString(R.string.total_coupans) + shared.getCoupan());

    }

    private void loadRandomNumber() {
        if (shared.getCoupan() != 0) {
            if (shared.getWinprice() > 3500) {
                randomNum = App_confi.getRandomValueInBet(0, 1);
                textViewWin.setText("" + randomNum);
            } else if (shared.getWinprice() > 3000) {
                randomNum = App_confi.getRandomValueInBet(0, 3);
                textViewWin.setText("" + randomNum);
            } else if (shared.getWinprice() > 2000) {
                randomNum = App_confi.getRandomValueInBet(0, 7);
                textViewWin.setText("" + randomNum);
            } else if (shared.getWinprice() > 1000) {
                randomNum = App_confi.getRandomValueInBet(0, 15);
                textViewWin.setText("" + randomNum);
            } else {
                randomNum = App_confi.getRandomValueInBet(0, 30);
                textViewWin.setText("" + randomNum);
            }
        } else {
            txtmsg.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            textViewWin.setText("");
        }

    }

    void dailog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.scratchdialog, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        final Button button = view.findViewById(R.id.savemoney);
        final TextView textt = view.findViewById(R.id.msg);
        textt.setText(("Your Earned Win is  ") + randomNum);
        final AlertDialog dialogd = dialog.create();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coin_effet();
                checkCopan();
                dialogd.cancel();
                if (utility.getClick().matches("1")) {
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
                else
                {
                    onBackPressed();
                }
                MainActivity.showADS();
                mp.start();
            }
        });
        dialogd.show();
    }

    void dailogCardsOver() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.scratchdialog, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        final Button button = view.findViewById(R.id.savemoney);
        button.setText("OK");
        final TextView textt = view.findViewById(R.id.msg);
        textt.setText("आपके खाते में स्क्रैच समाप्त हो गई हे. कल आपको नई स्क्रैच कार्ड दिए जायेंगे।");
        final AlertDialog dialogd = dialog.create();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogd.cancel();
                onBackPressed();
            }
        });

        dialogd.show();
    }

    void dailogShareReward(String st) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View viewd = getLayoutInflater().inflate(R.layout.scratchdialogerror, null);
        builder.setView(viewd);
        builder.setCancelable(false);
        final Button btn = viewd.findViewById(R.id.btnwatchvideo);
        final AlertDialog dialogd = builder.create();

        TextView textmsg = viewd.findViewById(R.id.txtmsg);
        textmsg.setText(st + randomNumshare);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtMoney.setText("" + shared.getWinprice());
                dialogd.dismiss();
                MainActivity.showADS();
                mp.start();
                coin_effet();
            }

        });
        dialogd.show();
    }

    void dailogClickReward(String st) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View viewd = getLayoutInflater().inflate(R.layout.scratchdialogerror, null);
        builder.setView(viewd);
        builder.setCancelable(false);
        final Button btn = viewd.findViewById(R.id.btnwatchvideo);
        final AlertDialog dialogd = builder.create();

        TextView textmsg = viewd.findViewById(R.id.txtmsg);
        textmsg.setText(st + randomNumshare);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtMoney.setText("" + shared.getWinprice());
                dialogd.dismiss();
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                mp.start();
                coin_effet();
            }

        });
        dialogd.show();
    }

    private void coin_effet() {
        YoYo.with(Techniques.Pulse)
                .duration(700)
                .repeat(2)
                .playOn(findViewById(R.id.img_chips));
    }

    void Dailog_banner() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View viewd = getLayoutInflater().inflate(R.layout.scratchdialoggetmoney, null);
        builder.setView(viewd);
        builder.setCancelable(false);
        final Button btn = viewd.findViewById(R.id.btnGetMoney);
        final TextView txt = viewd.findViewById(R.id.txtmsg);
        txt.setText("नीचे जो विज्ञापन(Ad) अ।रहिहै उसपे क्लिक करनके 30 सेकंड रुके आपको 50 तक मिलेंगे।");

        final AlertDialog dialogd = builder.create();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                utility.setReadyForClick("yes");
                dialogd.dismiss();
                ads_sets.fbShowBottomBanner(Activity_Scratch_reward.this,
                        findViewById(R.id.baner_btm));
                Toast.makeText(mContext, "banner पे क्लिक करनके 30 सेकंड रुके आपको 50 तक मिलेंगे।",
                        Toast.LENGTH_SHORT).show();
                Log.e("log_for_banner", "refrash banner");
            }
        });
        dialogd.show();

    }

    void dailogGetMoney() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View viewd = getLayoutInflater().inflate(R.layout.scratchdialoggetmoney, null);
        builder.setView(viewd);
        builder.setCancelable(false);
        final Button btn = viewd.findViewById(R.id.btnGetMoney);
        final AlertDialog dialogd = builder.create();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shared.setIsVideoover(false);
                dialogd.dismiss();
                utility.setchk_is_on("Yes");
                if (ads_sets.DisplayInterAds_fb()) {
                    Toast.makeText(mContext, "क्लिक करे और 30 सेकंड रुके आपको 50 तक मिलेंगे।",
                            Toast.LENGTH_LONG).show();
                } else {
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    Toast.makeText(mContext, "किपिया दुबारा प्रयास करे.",
                            Toast.LENGTH_SHORT).show();
                }


            }

        });
        dialogd.show();
    }


    void checkCopan() {

        if (shared.getCoupan() <= utility.getTotal_creatch() && shared.getCoupan() != 0) {
            if (shared.getWinprice() != 0) {

                totalrendom = randomNum + shared.getWinprice();
                shared.setWinprice(totalrendom);
                txtMoney.setText("" + totalrendom);
            } else {
                shared.setWinprice(randomNum);
                txtMoney.setText("" + randomNum);
            }
            totalCopanperday = shared.getCoupan() - 1;
            shared.setCoupon(totalCopanperday);
            txtCopanTotal.setText(getResources().getString(R.string.total_coupans) + shared.getCoupan());
        } else {
            shared.setCoupon(0);
            txtmsg.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            textViewWin.setText("");
            Toast.makeText(mContext, getResources().getString(R.string.scratch_card_over), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isShare && isRunning) {
            isShare = false;
            isRunning = false;
            if (shared.getshare_ccount() != shared.getsharepluse_count()) {
                shared.setsharepluse_count(shared.getsharepluse_count() + 1);
                randomNumshare = App_confi.getRandomValueInBet(0, App_confi.max_valu_of_share);
                shared.setWinprice(randomNumshare + shared.getWinprice());
                shared.setisSecondTimeShare(false);
                dailogShareReward("Share App Reward is  ");

            } else {
                Toast.makeText(mContext, "Today Share Limit Over..!", Toast.LENGTH_SHORT).show();
            }
        }
        if (utility.getchk_inter()) {
            randomNumshare = App_confi.getRandomValueInBet(0, App_confi.max_valu_of_share);
            shared.setWinprice(randomNumshare + shared.getWinprice());
            dailogClickReward("Click Ads Reward is  ");
            utility.setchk_inter(false);
        } else if (ads_sets.check_for_inter_click) {
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
            ads_sets.check_for_inter_click = false;
            Toast.makeText(mContext, "आपने क्लिक नहीं किया किपिया दुबारा प्रयास करे.",
                    Toast.LENGTH_LONG).show();
        }

    }

    void share() {
        // The share reward is only granted when the user returns after this timer has finished
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isRunning = true;
            }
        }.start();
        isShare = true;
        try {
            Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
            shareIntent1.setType("text/plain");
            shareIntent1.setPackage("com.whatsapp");
            shareIntent1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent1.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDCF1\uD83D\uDCF1\uD83D\uDCF1 सभी स्मार्टफोन यूजर ध्यान दे \uD83D\uDCF1\uD83D\uDCF1\uD83D\uDCF1" +
                    "ऑनलाइन पैसे \uD83D\uDCB0कमाने का एक बहुत ही सुनहरा अवसर हैं आपके पास, \"इसे एक बार जरूर प\u095Dे\"| " +
                    "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47 " +
                    "\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81 Scratch To Win  में आपका स्वागत हैं\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81Scratch To Win दे रहा हैं पैसे कमाने का एक सुनहरा मौका | Scratch To Win अप्प में आप रोजाना 400-500 रूपए आसानी से कमा सकते हो | महीने के 15000 से 20000 रूपए आपकी इनकम हो सकती हैं | Scratch To Win आपको फ्री में Cash नहीं दे रहा हैं आपको रोजाना अप्प में 10 मिनट का वर्क करना हैं उसी के पैसे आपको दे रहा हैं तो दोस्तों पैसे कमाने के इस अच्छे मोके को गवांये नहीं और अभी डाउनलोड करे और वर्क स्टार्ट कर दे|.\n" +
                    "https://play.google.com/store/apps/details?id=" + "com.zallevia.kareorjite.paise.ins");
            try {
                startActivity(shareIntent1);

            } catch (ActivityNotFoundException ex) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String sAux = ("\uD83D\uDCF1\uD83D\uDCF1\uD83D\uDCF1 सभी स्मार्टफोन यूजर ध्यान दे \uD83D\uDCF1\uD83D\uDCF1\uD83D\uDCF1" +
                        "ऑनलाइन पैसे \uD83D\uDCB0कमाने का एक बहुत ही सुनहरा अवसर हैं आपके पास, \"इसे एक बार जरूर प\u095Dे\"| " +
                        "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47 " +
                        "\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81 Scratch To Win  में आपका स्वागत हैं\uD83C\uDF81\uD83C\uDF81\uD83C\uDF81Scratch To Win दे रहा हैं पैसे कमाने का एक सुनहरा मौका | Scratch To Win अप्प में आप रोजाना 400-500 रूपए आसानी से कमा सकते हो | महीने के 15000 से 20000 रूपए आपकी इनकम हो सकती हैं | Scratch To Win आपको फ्री में Cash नहीं दे रहा हैं आपको रोजाना अप्प में 10 मिनट का वर्क करना हैं उसी के पैसे आपको दे रहा हैं तो दोस्तों पैसे कमाने के इस अच्छे मोके को गवांये नहीं और अभी डाउनलोड करे और वर्क स्टार्ट कर दे|.\n");
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.zallevia.kareorjite.paise.ins";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            }
        } catch (Exception info) {
        }
    }
}
