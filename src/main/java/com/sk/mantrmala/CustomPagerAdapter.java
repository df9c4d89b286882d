/*
 * Shows one pager page per mantra, each with its English and Sanskrit text at a shared font size.
 * Calling changeTextSize stores the new size and notifies the pager. Because getItemPosition
 * reports every page as gone, the pager then destroys and re-inflates all pages, so the new size
 * also reaches pages already on screen.
 */
package com.sk.mantrmala;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.mantrmala.entity.MantraInfoBean;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {
    float textSize=13;
    Context mContext;
    LayoutInflater mLayoutInflater;

    ArrayList<MantraInfoBean> listByType;

    /**
     * Reassigned on every instantiateItem call, so these refer only to the most recently built
     * page.
     */
    TextView tvMantraHindi,tvMantraEng;


    public CustomPagerAdapter(Context context, ArrayList<MantraInfoBean> listBy) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        listByType = listBy;
    }

    public void changeTextSize(float tSize) {
        this.textSize=tSize;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return listByType.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent and added to the container below; destroyItem removes the same
        // view, which isViewFromObject matches by identity.
        View mView = mLayoutInflater.inflate(R.layout.flow_view_item, null);
        tvMantraHindi = (TextView) mView.findViewById(R.id.tvMantraHindi);
          tvMantraEng = (TextView) mView.findViewById(R.id.tvMantraEng);
         tvMantraEng.setText(listByType.get(position).getMantraInEnglish());
        tvMantraHindi.setText(listByType.get(position).getMantraInSanskrit());
        tvMantraEng.setTextSize(textSize);
        tvMantraHindi.setTextSize(textSize);
        container.addView(mView);
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(View container) {

    }
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
