package com.github.florent37.materialviewpager.header;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for MaterialViewPager's list decorator. The stand-in's header sits above the pages
 * rather than over them, so the lists need no offset for it.
 */
public class MaterialViewPagerHeaderDecorator extends RecyclerView.ItemDecoration {
}
