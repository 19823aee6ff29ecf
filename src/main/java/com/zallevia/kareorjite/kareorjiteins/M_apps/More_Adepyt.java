/*
 * Binds the more-apps list to grid cells: each cell shows an app name and an icon loaded by
 * Picasso. Tapping the cell or its install area opens the app if it is installed, and otherwise
 * opens the app's stored link. The list is the same instance Activity_more fills.
 */
package com.zallevia.kareorjite.kareorjiteins.M_apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevia.kareorjite.paise.ins.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class More_Adepyt extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<More_model> moreLists;


    public More_Adepyt(Context mContext, ArrayList<More_model> moreLists) {
        this.mContext = mContext;
        this.moreLists = moreLists;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return moreLists.size();
    }

    @Override
    public Object getItem(int i) {
        return moreLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; the model's app id is not used.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Cells are recycled: a new view is inflated only when none is offered, and its looked-up
        // children are cached in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.moreapp_itam, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final More_model item = moreLists.get(i);

        holder.appnm.setText(item.getAppName());
        // Picasso loads the icon asynchronously into the cell, so a recycled cell shows the image
        // for its current item.
        Picasso.get().load(item.getAppLogo()).into(holder.imgapp);


        // The listener is replaced on every bind so that it captures the item now at this
        // position, not the item the recycled view held before.
        holder.linmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception from getting or starting the launch intent falls back to
                    // viewing AppURL.
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(item.getPkgName());
                    mContext.startActivity(launchIntent);
                } catch (Exception e){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppURL()));
                    mContext.startActivity(browserIntent);
                }

            }
        });

        // Same behaviour as tapping the whole cell.
        holder.btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(item.getPkgName());
                    mContext.startActivity(launchIntent);
                } catch (Exception e){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppURL()));
                    mContext.startActivity(browserIntent);
                }

            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView imgapp;
        TextView appnm;
        LinearLayout linmore;
        LinearLayout btn_install;

        public ViewHolder(View view) {
            imgapp = view.findViewById(R.id.imgapp);
            appnm = view.findViewById(R.id.appnm);
            linmore = view.findViewById(R.id.linmore);
            btn_install = view.findViewById(R.id.btn_install);
        }

    }


}
