package app.attrs;

import com.creativeapps.calendar_app.R;

public abstract class StyleableAttrs {
    /**
     * TypedArray values are read back by position in this array, so reordering changes what each
     * index returns.
     */
    public static final int[] calenderViewAttrs;

    static
    {
        // CalenderView's attributes in ascending id order, as obtainStyledAttributes needs them:
        // date size, month name size, English date size, left-right and top-bottom padding.
        calenderViewAttrs = new int[]{R.attr.banglaArabicDateSize, R.attr.monthNameSize, R.attr.englishDateSize,
                R.attr.cellPaddingLeftRight, R.attr.cellPaddingTopBottom};
    }
}
