package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BGAPhotoPicker's BGANinePhotoLayout (the registry does not serve BGAPhotoPicker):
 * shows the given photos (paths or URLs, loaded with Glide) as square tiles, three to a row, or one
 * larger tile for a single photo, and reports clicks to its Delegate. When not expanded it shows
 * at most nine tiles, and a click on the ninth of a longer list is reported as onClickExpand.
 */
public class BGANinePhotoLayout extends ViewGroup {
    private static final int MAX_COLLAPSED = 9;
    private static final int COLUMNS = 3;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
                                  List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
                           List<String> models);
    }

    private final int gap;
    private final ArrayList<String> data = new ArrayList<>();
    private boolean isExpand;
    private Delegate delegate;

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        removeAllViews();
        int shown = isExpand ? data.size() : Math.min(data.size(), MAX_COLLAPSED);
        for (int i = 0; i < shown; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate == null) {
                        return;
                    }
                    if (!isExpand && position == MAX_COLLAPSED - 1 && data.size() > MAX_COLLAPSED) {
                        delegate.onClickExpand(BGANinePhotoLayout.this, view, position, data.get(position), data);
                    } else {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, view, position, data.get(position), data);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(data.get(i)).into(imageView);
        }
        setVisibility(shown == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    /** Side of one tile: a third of the width, or two thirds for a lone photo. */
    private int itemSize(int width) {
        int third = (width - gap * (COLUMNS - 1)) / COLUMNS;
        return getChildCount() == 1 ? third * 2 + gap : third;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int size = itemSize(width);
        int itemSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        int rows = count == 0 ? 0 : (count == 1 ? 1 : (count + COLUMNS - 1) / COLUMNS);
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = itemSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
