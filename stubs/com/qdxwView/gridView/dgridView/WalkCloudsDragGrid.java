/* Stand-in for the unserved channel-manager library (com.qdxwView.gridView.dgridView): grid of the subscribed
   channels; a long press picks an item up, dragging it over other cells reorders the list through the
   WalkCloudsDragAdapter; shows all rows (no own scrolling) so it can sit in a ScrollView; written from this
   project's calls. */
package com.qdxwView.gridView.dgridView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qdxwView.gridView.dgridView.adapter.WalkCloudsDragAdapter;

public class WalkCloudsDragGrid extends GridView {

    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private float touchX;
    private float touchY;
    private float offsetX;
    private float offsetY;
    private final Paint dragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public WalkCloudsDragGrid(Context context) {
        super(context);
        init();
    }

    public WalkCloudsDragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WalkCloudsDragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private boolean startDrag(View view, int position) {
        if (!(getAdapter() instanceof WalkCloudsDragAdapter) || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        dragPosition = position;
        ((WalkCloudsDragAdapter) getAdapter()).setHidePosition(position);
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    private boolean isDragging() {
        return dragBitmap != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        touchX = ev.getX();
        touchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) touchX, (int) touchY);
                if (position != INVALID_POSITION && position != dragPosition) {
                    ((WalkCloudsDragAdapter) getAdapter()).exchange(dragPosition, position);
                    dragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void stopDrag() {
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        if (getAdapter() instanceof WalkCloudsDragAdapter) {
            ((WalkCloudsDragAdapter) getAdapter()).setHidePosition(INVALID_POSITION);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
