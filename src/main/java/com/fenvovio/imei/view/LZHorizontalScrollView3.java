/*
 * Lays an adapter's items out in one horizontal row of equal squares, sized so a set number fit
 * the screen width, and makes any CheckBox among them act as a single-choice group. setAdapter and
 * every data change call upateView, which empties the row and the checkable list, asks the adapter
 * for each view anew, and walks each view's tree with parseChild. parseChild collects CheckBoxes
 * into mCheckables and hooks a listener that calls clearCheck, and the clearing flag mutes that
 * listener while other boxes are unchecked. Item taps are passed on by adapter position through
 * OnItemClickListener.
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
 * 水平滚动的ScrollViews
 */
public class LZHorizontalScrollView3 extends HorizontalScrollView {
    /**
     * The scroll view's single child; all items and separators are added to it.
     */
    LinearLayout linearLayout;
    private BaseAdapter adapter;
    /**
     * Gap between items in dp, converted to pixels at each rebuild.
     */
    private int contentSpace = 4;
    /**
     * With 3.5, the fourth item shows only half at the right edge.
     */
    private float showNum = 3.5f; //单屏显示的元素数
    /**
     * Holds only the last view built by upateView.
     */
    private View view;
    private LinearLayout.LayoutParams contentLayoutParams;
    private OnItemClickListener onItemClickListener;
    private boolean showSpaceView = true;
    private Context mContext;
    /**
     * Registered on the current adapter only; any notifyDataSetChanged rebuilds the whole row.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            upateView();
        }


    };

    public LZHorizontalScrollView3(Context context) {
        super(context);
        initView();
    }

    public LZHorizontalScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LZHorizontalScrollView);
        // Index 1 of the styleable array; false hides the grey separators between items.
        showSpaceView = a.getBoolean(1, showSpaceView);
        a.recycle();
        initView();
    }

    public LZHorizontalScrollView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LZHorizontalScrollView, defStyle, 0);
        showSpaceView = a.getBoolean(1, showSpaceView);
        a.recycle();
        initView();

    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // Rebuilds before registering, so the first layout does not wait for a data change. Only
        // the adapter given last keeps the observer.
        upateView();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private void initView() {
        mContext = getContext();
        setHorizontalScrollBarEnabled(false);
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(linearLayout, layoutParams);
    }

    /**
     * Rebuilds from scratch with no view reuse, since getView always receives null. Item width is
     * (screen width − (showNum + 1) × gap) / showNum and is used for both sides; e.g. 1080 px at
     * density 3 with a 4 dp gap gives 12 px and (1080 − 4.5 × 12) / 3.5 = 293 px squares.
     */
    private void upateView() {
        mCheckables.clear();
        // Emptied first, so an adapter set to null leaves an empty row.
        linearLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        //use DisplayMetrics to get device dimension
        int space = dipToPix(mContext, contentSpace);
        int itemWidth = (int) ((getScreenWidth(mContext) - (showNum + 1) * space) / showNum);

        contentLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        for (int i = 0; i < adapter.getCount(); i++) {
            view = adapter.getView(i, null, linearLayout);
            parseChild(view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = contentLayoutParams.width;
            params.height = contentLayoutParams.height;
            // Every item gets a left gap and the last one also gets a right gap. Separators go
            // only between items, so n items get n − 1 of them.
            if (i == adapter.getCount() - 1) {
                params.setMargins(space, 0, space, 0);
                linearLayout.addView(view, params);
            } else {
                params.setMargins(space, 0, 0, 0);
                linearLayout.addView(view, params);
                if (showSpaceView) {
                    View spaceView = new View(mContext);
                    spaceView.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    // 1 dp wide, full row height less 10 dp at top and bottom.
                    LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(dipToPix(mContext, 1f), LinearLayout.LayoutParams.MATCH_PARENT);
                    spaceLayoutParams.setMargins(0, dipToPix(mContext, 10), 0, dipToPix(mContext, 10));
                    spaceView.setLayoutParams(spaceLayoutParams);
                    linearLayout.addView(spaceView, spaceLayoutParams);
                }
            }
            // Copied into a final local so each listener reports its own position; the listener
            // field is read at click time, so it may be set after the adapter.
            final int tempi = i;
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(tempi);
                }
            });
        }
        invalidate();
    }

    /**
     * @param contentSpace the contentSpace to set
     */
    public void setContentSpace(int contentSpace) {
        // Takes effect only on the next rebuild, through setAdapter or a data change; the same
        // holds for setShowNum and setShowSpaceView.
        this.contentSpace = contentSpace;
    }

    /**
     * @param showNum the showNum to set
     */
    public void setShowNum(int showNum) {
        // The int goes into the float field, so a whole number set here leaves no partly shown
        // item.
        this.showNum = showNum;
    }

    /**
     * @return the showSpaceView
     */
    public boolean isShowSpaceView() {
        return showSpaceView;
    }

    /**
     * @param showSpaceView the showSpaceView to set
     */
    public void setShowSpaceView(boolean showSpaceView) {
        this.showSpaceView = showSpaceView;
    }

    /**
     * @param contentLayoutParams the contentLayoutParams to set
     */
    public void setContentLayoutParams(LinearLayout.LayoutParams contentLayoutParams) {
        this.contentLayoutParams = contentLayoutParams;
    }

    /**
     * @param onItemClickListener the onItemClickListener to set
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Full display width, not this view's measured width, so item sizes assume the view spans the
     * screen.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * The int cast truncates toward zero, e.g. 1.5 px becomes 1.
     */
    public static int dipToPix(Context context, float dip) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, dm);
    }

    /************************
     * 单选组件按钮
     */

    private ArrayList<View> mCheckables = new ArrayList<View>();
    /**
     * True only while clearCheck runs, so check listeners skip the changes it makes.
     */
    private boolean clearing;


    /**
     * Children added straight to the scroll view are scanned too; the row added in initView is
     * still empty then, so nothing is found.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        parseChild(child);
    }


    /**
     * Depth-first walk: a Checkable ends the descent on that branch, and other view groups are
     * searched child by child.
     */
    public void parseChild(View child) {

        if (child instanceof Checkable) {
            // Emptied at each rebuild, so it holds the current items only.
            mCheckables.add(child);
            final CheckBox radioButton = ((CheckBox) child);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The boxes that clearCheck unchecks return at once. The clicked box is then
                    // forced checked, so one can never be unchecked by tapping it again.
                    if (clearing)
                        return;
                    clearCheck();
                    buttonView.setChecked(true);
                    // The chosen box takes the theme color, while clearCheck turns the others
                    // gray.
                    buttonView.setTextColor(getResources().getColor(R.color.theme_color));
                }
            });

        } else if (child instanceof ViewGroup) {

            parseChildren((ViewGroup) child);
        }
    }

    /**
     * Unchecks each tracked box that is checked and greys its text.
     */
    private void clearCheck() {
        clearing = true;
        for (int i = 0; i < mCheckables.size(); i++) {
            final CheckBox view = (CheckBox) mCheckables.get(i);
            if (view.isChecked()) {
                view.setChecked(false);
                view.setTextColor(getResources().getColor(R.color.font_gray));
            }
        }
        clearing = false;
    }

    public void parseChildren(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            parseChild(viewGroup.getChildAt(i));
        }
    }


    /**
     * item点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter index of the tapped item.
         */
        public void onItemClick(int position);
    }
}
