/*
 * Builds the header, tab strip and pager when constructed, then on inflation moves the layout's
 * own children into the header and stacks the three views; page changes and setting the listener
 * both go through notifyHeaderChanged().
 */
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.florent37.materialviewpager.header.HeaderDesign;

/**
 * Stand-in for the MaterialViewPager library, which no registry here serves: a header (the
 * design's colour and image, with the Toolbar and the layout's own children over them), a tab
 * strip and a ViewPager, stacked. The listener is asked for the shown page's design when it is
 * set, on every page change and on notifyHeaderChanged().
 */
public class MaterialViewPager extends LinearLayout {

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    private final FrameLayout header;
    private final ImageView headerImage;
    private final Toolbar toolbar;
    private final TabStrip tabStrip;
    private final ViewPager viewPager;
    private Listener listener;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new FrameLayout(context);
        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(headerImage);
        toolbar = new Toolbar(context);
        header.addView(toolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabStrip = new TabStrip(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyHeaderChanged();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            removeViewAt(0);
            header.addView(child, new FrameLayout.LayoutParams(params.width, params.height, params.gravity));
        }
        // This stub fixes the header at 140dp and never reads the attributes passed in, unlike the
        // library, where layout attributes set the header's height.
        int headerHeight = (int) (140 * getResources().getDisplayMetrics().density);
        addView(header, LayoutParams.MATCH_PARENT, headerHeight);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TabStrip getPagerTitleStrip() {
        return tabStrip;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        notifyHeaderChanged();
    }

    /** Asks the listener again for the shown page's design and applies it; null keeps the old one. */
    public void notifyHeaderChanged() {
        HeaderDesign design = listener == null ? null : listener.getHeaderDesign(viewPager.getCurrentItem());
        if (design != null) {
            header.setBackgroundColor(ContextCompat.getColor(getContext(), design.getColorRes()));
            Glide.with(getContext()).load(design.getImageUrl()).into(headerImage);
        }
    }

    /** One tab per page title; a tap shows that page, and the shown page's tab is marked. */
    public static class TabStrip extends HorizontalScrollView {

        private final LinearLayout tabs;

        TabStrip(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0x7F, 0, 0));
            tabs = new LinearLayout(context);
            addView(tabs);
        }

        public void setViewPager(final ViewPager pager) {
            tabs.removeAllViews();
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                final int page = i;
                TextView tab = new TextView(getContext());
                tab.setText(pager.getAdapter().getPageTitle(i));
                tab.setPadding(padding, padding, padding, padding);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(page);
                    }
                });
                tabs.addView(tab);
            }
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mark(position);
                }
            });
            mark(pager.getCurrentItem());
        }

        private void mark(int selected) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                TextView tab = (TextView) tabs.getChildAt(i);
                tab.setTextColor(i == selected ? Color.WHITE : Color.rgb(0xFF, 0xCC, 0x80));
                tab.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
                tab.setBackgroundColor(i == selected ? Color.rgb(0xB7, 0x1C, 0x1C) : Color.TRANSPARENT);
            }
        }
    }
}
