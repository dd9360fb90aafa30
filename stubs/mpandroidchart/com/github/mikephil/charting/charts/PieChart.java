// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Draws the slices of its data set clockwise from the rotation angle, each in its colour and
 * labelled with its entry label and its value (the share of the total in percent when percent
 * values are used), then the hole and the centre text. Sizes given in dp are scaled by the
 * display density. Slices of value 0 take no room and get no label. The legend, the description,
 * touch handling and the animation are not drawn or run: their settings are only kept.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private ChartData<IPieDataSet> data;
    private CharSequence centerText = "";
    private Highlight[] highlighted;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private int animationMillis;
    private Easing.EasingOption easing;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<IPieDataSet> getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        // Stored only: onDraw draws no slice as highlighted, where the library shifts a
        // highlighted slice outward.
        highlighted = highs;
        invalidate();
    }

    /** Records the animation; the chart is drawn at once in its final state. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animationMillis = durationMillis;
        this.easing = easing;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + offsetLeft * dp;
        float top = getPaddingTop() + offsetTop * dp;
        float right = getWidth() - getPaddingRight() - offsetRight * dp;
        float bottom = getHeight() - getPaddingBottom() - offsetBottom * dp;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;

        // With no data the hole and centre text are still drawn; when data is null the library's
        // chart draws its no-data text instead.
        IPieDataSet set = data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
        float total = 0f;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        if (total > 0f) drawSlices(canvas, set, total, cx, cy, radius, dp);

        paint.setStyle(Paint.Style.FILL);
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            int width = (int) (2f * radius * (drawHole ? holeRadius / 100f : 1f) * 0.9f);
            if (width <= 0) return;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(12f * dp);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawSlices(Canvas canvas, IPieDataSet set, float total, float cx, float cy, float radius, float dp) {
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        int shown = 0;
        for (int i = 0; i < set.getEntryCount(); i++) if (set.getEntryForIndex(i).getValue() > 0f) shown++;
        // A lone slice is a full circle, without a gap.
        float gap = shown > 1 ? (float) Math.toDegrees(set.getSliceSpace() * dp / radius) : 0f;
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
        IValueFormatter formatter = data.getValueFormatter();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = 360f * entry.getValue() / total;
            if (sweep <= 0f) continue;
            paint.setColor(set.getColor(i));
            float drawn = sweep > gap ? sweep - gap : sweep;
            canvas.drawArc(box, angle + (sweep - drawn) / 2f, drawn, true, paint);

            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * labelRadius;
            float y = cy + (float) Math.sin(middle) * labelRadius;
            float number = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String value = formatter != null ? formatter.getFormattedValue(number) : String.valueOf(number);
            textPaint.setColor(entryLabelColor);
            textPaint.setTextSize(entryLabelTextSize * dp);
            // The label goes at the slice's label point and the value one line below; the library
            // draws the value there and the label beneath it.
            if (entry.getLabel() != null) canvas.drawText(entry.getLabel(), x, y, textPaint);
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTextSize(data.getValueTextSize() * dp);
            canvas.drawText(value, x, y + textPaint.getTextSize(), textPaint);
            angle += sweep;
        }
    }
}
