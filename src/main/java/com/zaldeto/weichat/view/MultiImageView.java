/*
 * Lays out a list of PhotoInfo as rows of square image cells. setList clears the view and builds
 * horizontal rows with a weight sum of 3, adding one cell per picture from createCell. Each cell
 * loads its image and adds a centred play icon for isShow entries. Taps are reported with the
 * picture's index to the OnItemClickListener.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldeto.weichat.bean.model.PhotoInfo;
import com.norvezo.library.utils.BindingUtil;

import java.util.List;

/**
 * Grid of a post's pictures: one large, four as 2x2, otherwise three per row. Video entries
 * (PhotoInfo.isShow) carry a play mark.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int COLUMNS = 3;
    /**
     * 4dp in pixels, used both between rows and as each cell's right margin.
     */
    private final int gap;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> list) {
        removeAllViews();
        // A null list leaves the view empty, since the previous pictures were already removed.
        if (list == null) return;
        // Four pictures go two per row; the rest three per row. Rows keep three slots, so cells
        // are the same size in every layout, and a single picture spans two slots.
        int perRow = list.size() == 4 ? 2 : COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at index 0 and after every perRow pictures, so row is set before
            // the first cell is added. E.g. five pictures give rows of three and two.
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first row gets no top margin.
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            // Each cell takes one of three slots. A four-picture row therefore leaves its third
            // slot empty, and a single picture takes two thirds of the width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, list.size() == 1 ? 2 : 1);
            params.rightMargin = gap;
            row.addView(createCell(list.get(i), i), params);
        }
    }

    private View createCell(PhotoInfo photoInfo, final int position) {
        // The width spec is reused as the height spec, so a cell 200 px wide is 200 px tall.
        FrameLayout cell = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Square cells.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Light grey backdrop shown wherever no image is drawn.
        imageView.setBackgroundColor(0xffeeeeee);
        BindingUtil.loadImage(imageView, photoInfo.url, null, null);
        cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (photoInfo.isShow) {
            ImageView play = new ImageView(getContext());
            play.setImageResource(android.R.drawable.ic_media_play);
            cell.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The listener is read at tap time, so it may be set after setList.
        cell.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return cell;
    }
}
