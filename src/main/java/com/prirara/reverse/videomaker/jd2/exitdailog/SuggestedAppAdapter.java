/*
 * Pager adapter that builds one page per SuggestedAppModel, filling the texts and loading the icon
 * and promotion picture with Picasso. Each page view is added to the container and returned as its
 * own key, which is why isViewFromObject compares by identity and destroyItem removes that same
 * view. The list is kept by reference, not copied.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.prirara.reverse.videomaker.jd2.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SuggestedAppAdapter extends PagerAdapter {

    Activity activity;
    List<SuggestedAppModel> listApp;

    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp) {
        this.activity = activity;
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        return listApp.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the explicit addView below is the only attach.
        View viewApp = inflater.inflate(R.layout.view_suggested_app, container, false);
        ImageView ivIcon = viewApp.findViewById(R.id.iv_icon);
        ImageView ivPromotionPhoto = viewApp.findViewById(R.id.ivPromotionPicture);
        TextView tvAppName = viewApp.findViewById(R.id.tvAppName);
        TextView tvDescription = viewApp.findViewById(R.id.tvDescription);
        TextView tvRating = viewApp.findViewById(R.id.txtRating);
        TextView tvInstalls = viewApp.findViewById(R.id.txtInstalls);
        Button btInstall = viewApp.findViewById(R.id.btInstall);

        viewApp.setClickable(true);

        tvRating.setText(listApp.get(position).rating);
        tvInstalls.setText(listApp.get(position).installs);
        tvAppName.setText(listApp.get(position).appName);
        tvDescription.setText(listApp.get(position).description);

        Picasso.get().load(listApp.get(position).icon).into(ivIcon);
        Picasso.get().load(listApp.get(position).promotionPhoto).into(ivPromotionPhoto);

        // One listener serves the whole page, the name, the description and the install button. It
        // opens the store by packageName when that is non-empty, otherwise promotionLink, which is
        // the case for pages built by ExitAppDialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listApp.get(position).packageName != null && listApp.get(position).packageName.length() > 0) {
                    ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
                } else {
                    ApplicationHelper.openUrl(activity, listApp.get(position).promotionLink);
                }
            }
        };
        viewApp.setOnClickListener(onClickListener);
        tvAppName.setOnClickListener(onClickListener);
        tvDescription.setOnClickListener(onClickListener);
        btInstall.setOnClickListener(onClickListener);

        container.addView(viewApp);

        return viewApp;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
