/* Working replacement for the androidscratchcard library (not served): a grey layer over the prize
 * that a finger scratches away, reporting the fraction uncovered after each move. */
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    private static final int CELLS = 20;
    private final boolean[][] scratched = new boolean[CELLS][CELLS];
    private int scratchedCount;
    private final Paint paint = new Paint();
    private OnScratchListener listener;

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub ignores the layout's attributes and covers the prize with plain grey cells,
        // unlike the library's ScratchCard, which draws the image named by its scratchDrawable
        // attribute and scratches a stroke as wide as scratchWidth.
        paint.setColor(Color.GRAY);
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        listener = onScratchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
        for (int x = 0; x < CELLS; x++)
            for (int y = 0; y < CELLS; y++)
                if (!scratched[x][y]) canvas.drawRect(x * w, y * h, (x + 1) * w, (y + 1) * h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        // The finger clears the cell under it and the cells around it.
        int cx = (int) (event.getX() * CELLS / getWidth()), cy = (int) (event.getY() * CELLS / getHeight());
        for (int x = cx - 1; x <= cx + 1; x++)
            for (int y = cy - 1; y <= cy + 1; y++)
                if (x >= 0 && y >= 0 && x < CELLS && y < CELLS && !scratched[x][y]) {
                    scratched[x][y] = true;
                    scratchedCount++;
                }
        invalidate();
        if (action == MotionEvent.ACTION_MOVE && listener != null)
            listener.onScratch(this, scratchedCount / (float) (CELLS * CELLS));
        return true;
    }
}
