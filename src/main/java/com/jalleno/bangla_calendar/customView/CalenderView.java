/*
 * Draws one day cell of a calendar grid: a large centred Gregorian day number, an optional Bangla
 * date and Bengali month across the top, and an optional Arabic date and month names along the
 * bottom. The constructor sets defaults, then applies XML attributes, then builds the paints, and
 * the paints take their text sizes from the fields the first two steps set. The public setters
 * store text, visibility, padding or the dimmed, highlighted and selected flags, recolour the
 * paints where needed, and call invalidate. onDraw reads only these stored fields and paints.
 */
package com.jalleno.bangla_calendar.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalleno.bangla_calendar.activity.MainActivity;
import com.creativeapps.calendar_app.R;

import app.attrs.StyleableAttrs;

public class CalenderView extends View {
    //DIMENSIONS
    float density;
    /**
     * Display density multipliers read in initDefaults; the padding setters convert dp with
     * density, and setEnglishTextSize scales with scaledDensity.
     */
    float scaledDensity;
    //END DIMENSIONS

    //BOOLEANS
    private boolean dimmed;
    private boolean banglaDateVisible;
    private boolean arabicDateVisible;
    /**
     * selected makes onDraw paint the circle background; setDimmed(true) clears both selected and
     * highlighted.
     */
    private boolean selected;
    private boolean highlighted;
    //END BOOLEANS


    //ENGLISH DATE
    private String englishDateText;
    private float englishDateSize;
    private Rect englishDateBounds;
    private TextPaint englishDatePaint;
    //END ENGLISH DATE

    //BANGLA DATE
    private String banglaDateText;
    private TextPaint banglaDatePaint;
    private Rect banglaDateBounds;
    private float banglaDateSize;
    //END BANGLA DATE

    //BENGALI MONTH
    private String bengaliMonthName;
    private TextPaint bengaliMonthPaint;
    private Rect bengaliMonthBounds;
    private float bengaliMonthSize;
    //END BENGALI MONTH


    //ARABIC DATE
    private String arabicDateText;
    private TextPaint arabicDatePaint;
    private Rect arabicDateBounds;
    private float arabicDateSize;
    //END ARABIC DATE

    //ENGLISH MONTH
    private String englishMonthName;
    private TextPaint englishMonthPaint;
    //END ENGLISH MONTH

    //ARABIC MONTH
    private String arabicMonthName;
    private TextPaint arabicMonthPaint;
    private Rect monthBounds;
    private float monthSize;
    //END ARABIC MONTH


    //BACKGROUND
    private Paint backgroundPaint;
    private Paint borderPaint;
    Paint shadowPaint;
    private float paddingLeftRight;
    private float paddingTopBottom;
    //END BACKGROUND

    //COLORS
    private String whiteColor = "#ffffff";
    /**
     * Each recolour parses these strings again with Color.parseColor; eight-digit values are
     * #AARRGGBB, so banglaDateColor, monthColor and dimmedColor are partly transparent.
     */
    private String redColor = "#f72318";
    private String greyColor = "#6e6c69";
    private String arabicDateColor = "#2B8E33";
    private String banglaDateColor = "#8d00344a";
    private String englishDateColor = "#233abe";
    private String monthColor = "#6c000000";
    private String dimmedColor = "#43716f6f";
    private String borderColor = "#d6d4d4";
    private String accentColor = "#233abe";
    //END COLORS

    public CalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults come first so attributes can override them, and paints come last so they pick
        // up the final sizes; building paints earlier would lock in the default sizes.
        initDefaults();
        readAttributes(attrs);
        setupPaints();

    }

    /**
     * Every text paint is centre-aligned, so each x passed to drawText in onDraw is the horizontal
     * centre of the text, not its left edge.
     */
    private void setupPaints() {


        initShadowPaint();

        //ENGLISH DATE
        englishDatePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        englishDatePaint.setTextSize(englishDateSize);
        englishDatePaint.setTextAlign(Paint.Align.CENTER);
        englishDatePaint.setColor(Color.parseColor(englishDateColor));
        englishDateBounds = new Rect();
        //END ENGLISH DATE

        //BANGLA DATE
        banglaDatePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        banglaDatePaint.setTextSize(banglaDateSize);
        banglaDatePaint.setTextAlign(Paint.Align.CENTER);
        banglaDatePaint.setColor(Color.parseColor(banglaDateColor));
        banglaDateBounds = new Rect();
        //END BANGLA  DATE

        //ARABIC DATE
        arabicDatePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arabicDatePaint.setTextSize(arabicDateSize);
        arabicDatePaint.setTextAlign(Paint.Align.CENTER);
        arabicDatePaint.setColor(Color.parseColor(arabicDateColor));
        arabicDateBounds = new Rect();
        //END ARABIC DATE

        //BENGALI MONTH
        bengaliMonthPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bengaliMonthPaint.setTextSize(bengaliMonthSize);
        bengaliMonthPaint.setTextAlign(Paint.Align.CENTER);
        bengaliMonthPaint.setColor(Color.parseColor(monthColor));
        // Month names start empty so onDraw skips those labels until a setter supplies text.
        bengaliMonthName = "";
        bengaliMonthBounds = new Rect();
        //END BENGALI MONTH


        //ARABIC MONTH
        arabicMonthPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arabicMonthPaint.setTextSize(monthSize);
        arabicMonthPaint.setTextAlign(Paint.Align.CENTER);
        arabicMonthPaint.setColor(Color.parseColor(monthColor));
        //END ARABIC MONTH

        //ENGLISH MONTH
        englishMonthPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        englishMonthPaint.setTextSize(monthSize);
        englishMonthPaint.setTextAlign(Paint.Align.CENTER);
        englishMonthPaint.setColor(Color.parseColor(monthColor));
        //END ENGLISH MONTH

        arabicMonthName = "";
        englishMonthName = "";
        monthBounds = new Rect();


        //BACKGROUND
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor(greyColor));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A quarter of a density-independent pixel, e.g. 0.75 px at density 3.
        borderPaint.setStrokeWidth(density * .25f);
        borderPaint.setColor(Color.parseColor(borderColor));
        //END BACKGROUND

       englishDatePaint.setTypeface(MainActivity.typefaceLemonMilkLight);
        arabicDatePaint.setTypeface(MainActivity.typefaceHindSiliguri);


    }

    /**
     * Index 2 sets the English date size, 0 sets both Bangla and Arabic date sizes, 1 sets both
     * month sizes, and 3 and 4 set the paddings; each falls back to its initDefaults value, and
     * getDimension returns pixels.
     */
    private void readAttributes(AttributeSet attrs) {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.calenderViewAttrs);
        englishDateSize = typedArray.getDimension(2, englishDateSize);
        banglaDateSize = arabicDateSize = typedArray.getDimension(0, banglaDateSize);
        bengaliMonthSize = monthSize = typedArray.getDimension(1, bengaliMonthSize);
        paddingLeftRight = typedArray.getDimension(3, paddingLeftRight);
        paddingTopBottom = typedArray.getDimension(4, paddingTopBottom);
        // The TypedArray has to be recycled once it has been read.
        typedArray.recycle();


    }

    /**
     * Called from onDraw only while the cell is selected.
     */
    private void drawBackground(Canvas canvas, int h, int w) {

        // Selection also turns the Bengali month text to the accent colour; setDateSelected turns
        // it back on deselect.
        bengaliMonthPaint.setColor(Color.parseColor(accentColor));
        // 5 px blur, offset 3 px right and down, so the circle drawn below casts a drop shadow.
        shadowPaint.setShadowLayer(5.0f, 3.0f, 3.0f, Color.BLACK);

        canvas.drawRect(0f, 0f, (float) w, (float) h, borderPaint);
        // Radius w/2.5, e.g. 40 px in a 100 px wide cell, centred behind the day number.
        canvas.drawCircle((float) w / 2f, (float) h / 2f,(float) w / 2.5f,shadowPaint); //inner circle
        // The float drawRoundRect overload exists only from API 21, so older devices get a square
        // border.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            canvas.drawRoundRect(0f, 0f, (float) w, (float) h, density * 2f, density * 2f, borderPaint);
        else
            canvas.drawRect(0f, 0f, (float) w, (float) h, borderPaint);
    }

    /**
     * These sizes and paddings are raw pixels, not dp; readAttributes may replace them.
     */
    private void initDefaults() {

        arabicDateVisible = false;
        banglaDateVisible = false;
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Empty rather than null, so onDraw's length and getTextBounds calls work before any
        // setter has run.
        arabicDateText = banglaDateText = englishDateText = "";
        englishDateSize = 60f;
        arabicDateSize = banglaDateSize = 30f;
        bengaliMonthSize = monthSize = 25f;
        paddingLeftRight = paddingTopBottom = 10f;
    }

    public void setDimmed(boolean dimmed) {

        // Clearing both flags means the colour chain below resolves to dimmedColor, and undimming
        // falls back to englishDateColor: dim then undim never restores an earlier selection or
        // highlight.
        if (dimmed) {

            highlighted = selected = false;

        }

        // Paints change only on a real change of state, so repeated calls with the same value
        // don't invalidate.
        if (dimmed != this.dimmed) {

            this.dimmed = dimmed;
            englishDatePaint.setColor(Color.parseColor(dimmed ? dimmedColor : selected ? whiteColor : highlighted ? redColor : englishDateColor));
            banglaDatePaint.setColor(Color.parseColor(dimmed ? dimmedColor : banglaDateColor));
            arabicDatePaint.setColor(Color.parseColor(dimmed ? dimmedColor : arabicDateColor));
            arabicMonthPaint.setColor(Color.parseColor(dimmed ? dimmedColor : monthColor));
            bengaliMonthPaint.setColor(Color.parseColor(dimmed ? dimmedColor : monthColor));

            invalidate();

        }

    }

    /**
     * Turning the highlight off gives the date the selected, dimmed or plain colour back.
     */
    public void setHighlighted(boolean highlighted) {

        if (highlighted != this.highlighted) {
            this.highlighted = highlighted;
            // Here highlight wins over selection; setDateSelected puts selection first. The colour
            // comes from whichever setter ran last.
            englishDatePaint.setColor(Color.parseColor(highlighted ? redColor : selected ? whiteColor : dimmed ? dimmedColor : englishDateColor));
            invalidate();
        }


    }

    /**
     * Deselection gives the date the highlighted, dimmed or plain colour back, and the Bengali
     * month its own.
     */
    public void setDateSelected(boolean selected) {

        if (selected != this.selected) {
            this.selected = selected;
            englishDatePaint.setColor(Color.parseColor(selected ? whiteColor : highlighted ? redColor : dimmed ? dimmedColor : englishDateColor));
            // Only on deselect; selecting leaves the month paint alone until drawBackground
            // switches it to accentColor on the next draw.
            if (!selected) bengaliMonthPaint.setColor(Color.parseColor(dimmed ? dimmedColor : monthColor));
            invalidate();
        }

    }

    /**
     * hijri feeds the Arabic month label and gregorian the English one; a non-empty gregorian name
     * switches onDraw to the stacked two-line month layout.
     */
    public void setMonthNames(String hijri, String gregorian) {

        arabicMonthName = hijri;
        englishMonthName = gregorian;

        invalidate();
    }

    public void initShadowPaint() {

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The circle's fill colour comes from the eng_date_holiday colour resource.
        shadowPaint.setColor(getResources().getColor(R.color.eng_date_holiday));

    }

    /**
     * The Bangla date sits top-left and the Bengali month top-right when banglaDateVisible; the
     * Arabic date sits bottom-right and the month names bottom-left when arabicDateVisible.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        int w = getWidth();

       englishDatePaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.LTGRAY);

        if (selected)
            drawBackground(canvas, h, w);
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                canvas.drawRoundRect(0f, 0f, (float) w, (float) h, density * 2f, density * 2f, borderPaint);
            else
                canvas.drawRect(0f, 0f, (float) w, (float) h, borderPaint);

        }

//        draw english text
        englishDatePaint.getTextBounds(englishDateText, 0, englishDateText.length(), englishDateBounds);
        // Subtracting half of descent plus ascent centres the glyphs vertically: with ascent -45
        // and descent 12 in a 100 px tall cell, the baseline is 50 + 16.5 = 66.5.
        canvas.drawText(englishDateText, (float) w / 2f, (float) h / 2f - (englishDatePaint.descent() + englishDatePaint.ascent()) / 2f, englishDatePaint);


        if (banglaDateVisible) {
            banglaDatePaint.getTextBounds(banglaDateText, 0, banglaDateText.length(), banglaDateBounds);
            // Padding plus half the measured width puts the centred text's left edge at the
            // padding; y adds only half the text height, so the baseline is half a glyph below the
            // top padding.
            canvas.drawText(banglaDateText, paddingLeftRight + (float) banglaDateBounds.width() / 2f, paddingTopBottom + (float) banglaDateBounds.height() / 2f, banglaDatePaint);

            if (bengaliMonthName.length() > 0) {

                bengaliMonthPaint.getTextBounds(bengaliMonthName, 0, bengaliMonthName.length(), bengaliMonthBounds);
                // Mirror of the Bangla date: the right edge lands at w minus the padding;
                // width()/2 is integer division, so odd widths lose half a pixel.
                canvas.drawText(bengaliMonthName, (float) w - (paddingLeftRight + bengaliMonthBounds.width() / 2), paddingTopBottom + (float) bengaliMonthBounds.height() / 2f, bengaliMonthPaint);

            }

        }
        if (arabicDateVisible) {
            arabicDatePaint.getTextBounds(arabicDateText, 0, arabicDateText.length(), arabicDateBounds);

            // Baseline sits on the bottom padding, with the right edge placed as for the Bengali
            // month.
            canvas.drawText(arabicDateText, (float) w - (paddingLeftRight + arabicDateBounds.width() / 2), (float) h - paddingTopBottom, arabicDatePaint);

            // A non-empty English month name picks the stacked layout (Arabic name raised by 1.75
            // of its height, English name monthSize lower); otherwise the Arabic name alone sits
            // on the bottom baseline.
            if (this.englishMonthName.length() > 0) {

                arabicMonthPaint.getTextBounds(arabicMonthName, 0, arabicMonthName.length(), monthBounds);
                canvas.drawText(arabicMonthName, (paddingLeftRight + (float) monthBounds.width() / 2f), (float) (h - (paddingTopBottom + (double) monthBounds.height() / 1.75)), arabicMonthPaint);

                // monthBounds is shared, so it is measured again for the English name before
                // positioning it.
                englishMonthPaint.getTextBounds(englishMonthName, 0, englishMonthName.length(), monthBounds);
                canvas.drawText(englishMonthName, (paddingLeftRight + (float) monthBounds.width() / 2f), (float) h - (paddingTopBottom + monthBounds.height() / 1.75f) + monthSize, englishMonthPaint);
            } else if (arabicMonthName.length() > 0) {


                arabicMonthPaint.getTextBounds(arabicMonthName, 0, arabicMonthName.length(), monthBounds);
                canvas.drawText(arabicMonthName, (paddingLeftRight + (float) monthBounds.width() / 2f), (float) h - paddingTopBottom, arabicMonthPaint);


            }

        }


    }

    public void setArabicDateText(String arabicDateText) {

        this.arabicDateText = arabicDateText;

        invalidate();

    }

    public void setArabicDateVisibility(boolean visibility) {

        // Invalidates only when the visibility actually changes.
        if (arabicDateVisible != visibility) {

            arabicDateVisible = visibility;
            invalidate();

        }

    }

    public void setArabicMonthName(String arabicMonthName) {

        this.arabicMonthName = arabicMonthName;
        invalidate();

    }

    public void setBanglaDateText(String banglaDateText) {

        this.banglaDateText = banglaDateText;
        invalidate();

    }

    public void setBanglaDateVisibility(boolean visibility) {

        if (banglaDateVisible != visibility) {
            banglaDateVisible = visibility;
            invalidate();
        }

    }

    public void setBengaliMonthName(String bengaliMonthName) {
        this.bengaliMonthName = bengaliMonthName;
        invalidate();
    }

    public void setEnglishDateText(String englishDateText) {

        this.englishDateText = englishDateText;
        invalidate();

    }

    /**
     * The value is multiplied by scaledDensity, e.g. 20 gives 60 px at scaledDensity 3, while
     * englishDateSize keeps the unscaled value.
     */
    public void setEnglishTextSize(float dp) {

        englishDateSize = dp;
        englishDatePaint.setTextSize(englishDateSize * scaledDensity);
        invalidate();

    }

    public void setPaddingLeftRight(float dp) {

        // dp to pixels, e.g. 8 dp at density 2.5 is 20 px; padding read by readAttributes is
        // already in pixels.
        paddingLeftRight = dp * density;
        invalidate();

    }

    public void setPaddingTopBottom(float dp) {

        paddingTopBottom = dp * density;
        invalidate();

    }
}
