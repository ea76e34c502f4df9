/*
 * Lays out a BaseAdapter's items side by side in one horizontal LinearLayout inside the scroll
 * view, rebuilding every item view from scratch on setAdapter and on each data-set change. When
 * showNum is nonzero, each item gets a fixed cell sized so that showNum cells span the screen
 * width. A 1 dp gray divider can sit between neighbours. Every Checkable found in the items, or in
 * children added to the scroll view directly, joins a single-choice group that also recolors text.
 * Item clicks are reported by adapter position through OnItemClickListener.
 */
package com.fenvovio.imei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenvovio.imei.R;

import java.util.ArrayList;

/**
 * 自定义的水平滚动listview
 */
public class LZHorizontalScrollView extends HorizontalScrollView {

    /**
     * Starts as 4 dp and is converted to pixels once, in initView; setContentSpace later stores
     * its value as pixels without converting it.
     */
    private int contentSpace = 4;
    private int showNum = 0;
    private boolean showSpaceView = true;
    /**
     * Every Checkable registered by parseChild, across all items; clearCheck unchecks all of them
     * before the tapped one is checked again.
     */
    private ArrayList<View> mCheckables = new ArrayList<View>();
    // true while clearCheck unchecks boxes, so their own listeners leave them unchecked
    private boolean clearing;
    private Context mContext;
    private BaseAdapter adapter;
    LinearLayout linearLayout;
    private View view;
    private LinearLayout.LayoutParams contentLayoutParams;

    private OnItemClickListener onItemClickListener;

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            upateView();
        }
    };

    public LZHorizontalScrollView(Context context) {
        super(context);
        initView();
    }

    public LZHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first styleable entry fills showNum and the second fills showSpaceView. Both are
        // read before initView, which needs showNum to size the cells.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LZHorizontalScrollView);
        showNum = a.getInteger(0,showNum);
        showSpaceView = a.getBoolean(1,showSpaceView);
        a.recycle();
        initView();
    }

    public LZHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.LZHorizontalScrollView, defStyle, 0);
        showNum = a.getInteger(0,showNum);
        showSpaceView = a.getBoolean(1,showSpaceView);
        a.recycle();
        initView();
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaching from the old adapter first keeps its later changes from rebuilding this view;
        // a null adapter just empties the row.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        this.adapter = adapter;
        upateView();
        if (adapter !=null)
            adapter.registerDataSetObserver(dataSetObserver);
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        mContext = this.getContext();
        contentSpace = dipToPix(mContext,contentSpace);
        // Example: a 1080 px screen at density 3 gives contentSpace 12 px, and showNum 4 gives
        // (1080 - 5*12)/4 = 255 px cells. Four left margins plus the last right margin use the
        // other 60 px, dividers not counted.
        if (showNum != 0) {
            int tmpWidth = (getScreenWidth(mContext) - (showNum+1)*contentSpace)/showNum;
            contentLayoutParams = new LinearLayout.LayoutParams(tmpWidth,tmpWidth);
        }
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showNum==0) {
            this.addView(linearLayout,lParams);
        }
        else {
            // With fixed cells, the row container itself is added with the one-cell params rather
            // than at fill-parent width.
            this.addView(linearLayout,contentLayoutParams);
        }
    }

    private void upateView() {
        // Emptying the list first drops boxes from the old item views, so clearCheck touches only
        // the current ones.
        mCheckables.clear();
        linearLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter inflates a fresh view for every item on
            // every rebuild.
            view = adapter.getView(i, null, linearLayout);
            // Checkables in the new item are appended to mCheckables, emptied above.
            parseChild(view);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Whenever showNum is nonzero, contentLayoutParams must be set, either by initView or
            // by setContentLayoutParams. Height is 5 dp more than contentLayoutParams.height.
            if (showNum != 0) {
                lParams.width = contentLayoutParams.width;
                lParams.height = contentLayoutParams.height+dipToPix(mContext,5);
            }
            // The last item also gets a right margin, and dividers follow only non-last items, so
            // n items get n-1 dividers.
            if (i == adapter.getCount()-1) {
                lParams.setMargins(contentSpace, 0, contentSpace, 0);
                linearLayout.addView(view,lParams);
            }
            else {
                lParams.setMargins(contentSpace, 0, 0, 0);
                linearLayout.addView(view,lParams);
                if (showSpaceView) {
                    View spaceView = new View(mContext);
                    spaceView.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    LinearLayout.LayoutParams spaceLayoutParams =
                            new LinearLayout.LayoutParams(dipToPix(mContext,1),ViewGroup.LayoutParams.FILL_PARENT);
                    spaceLayoutParams.setMargins(0,dipToPix(mContext,10) ,0, dipToPix(mContext,10));
                    spaceView.setLayoutParams(spaceLayoutParams);
                    linearLayout.addView(spaceView,spaceLayoutParams);
                }
            }
            final int finalI = i;
            // The index is the adapter position, with dividers not counted. This replaces any
            // click listener the adapter set on the item's root view, and the listener field is
            // read at click time.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener !=null)
                        onItemClickListener.onItemClick(finalI);
                }
            });
        }
        invalidate();
    }

    public void setContentSpace(int contentSpace) {
        this.contentSpace = contentSpace;
    }

    /**
     * Read only on rebuild. It does not recompute cell size, so a nonzero value also needs
     * setContentLayoutParams.
     */
    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public boolean isShowSpaceView() {
        return showSpaceView;
    }

    public void setShowSpaceView(boolean showSpaceView) {
        this.showSpaceView = showSpaceView;
    }

    public void setContentLayoutParams(LinearLayout.LayoutParams contentLayoutParams) {
        this.contentLayoutParams = contentLayoutParams;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Full display width in pixels, not this view's width, is what cell sizing divides.
     */
    public static int getScreenWidth(Context mContext) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * The cast truncates: 5 dp at density 1.5 is 7.5, giving 7 px.
     */
    public static int dipToPix(Context context,float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added from XML or by initView pass through here too, so their Checkables join
        // the group; initView's empty row adds none.
        super.addView(child, index, params);
        parseChild(child);
    }

    public void parseChild(View child) {
        if (child instanceof Checkable) {
            mCheckables.add(child);
            // Every Checkable is cast to CheckBox, so a Checkable of any other class throws
            // ClassCastException here.
            CheckBox radioButton = (CheckBox) child;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Net effect of a tap: the tapped box ends checked in theme color and every
                    // other box ends unchecked in gray. Tapping a box that is already checked
                    // leaves it checked.
                    if (clearing)
                        return;
                    // clear check first
                    clearCheck();
                    buttonView.setChecked(true);
                    buttonView.setTextColor(getResources().getColor(R.color.theme_color));
                }
            });
        }
        else if (child instanceof ViewGroup) {
            parseChildren((ViewGroup) child);
        }
    }

    private void clearCheck() {
        clearing = true;
        for (int i = 0; i < mCheckables.size(); i++) {
            CheckBox view = (CheckBox) mCheckables.get(i);
            if (view.isChecked()) {
                // clearing is true here, so these boxes' own listeners return at once instead of
                // starting another clear.
                view.setChecked(false);
                view.setTextColor(getResources().getColor(R.color.font_gray));
            }
        }
        clearing = false;
    }

    public void parseChildren(ViewGroup child) {
        for (int i = 0; i < child.getChildCount(); i++) {
            parseChild(child.getChildAt(i));
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
