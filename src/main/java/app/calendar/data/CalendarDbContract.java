package app.calendar.data;

/**
 * Names of the database tables and columns.
 */
public abstract class CalendarDbContract {

    /**
     * The holidays table.
     */
    public static String getHolidaysTable() {
        return "holidays";
    }

    /**
     * The id column of the holidays table.
     */
    public static String getIdColumn() {
        return "id";
    }

    /**
     * The holiday name in English column of the holidays table.
     */
    public static String getNameEnColumn() {
        return "name_en";
    }
    /**
     * The holiday name in Bangla column of the holidays table.
     */
    public static String getNameBnColumn() {
        return "name_bn";
    }

    /**
     * The holiday icon column of the holidays table.
     */
    public static String getIconColumn() {
        return "holiday_icon";
    }

    /**
     * The date column of the holidays table.
     */
    public static String getDateColumn() {
        return "date";
    }

    /**
     * The month column of the holidays table.
     */
    public static String getMonthColumn() {
        return "month";
    }

    /**
     * The year column of the holidays table.
     */
    public static String getYearColumn() {
        return "year";
    }

    /**
     * The calendar type id column of the holidays table.
     */
    public static String getCalendarTypeIdColumn() {
        return "calendar_type_id";
    }

    /**
     * The holiday detail in English column of the holidays table.
     */
    public static String getDetailsEnColumn() {
        return "holiday_details_en";
    }
    /**
     * The holiday detail in Bangla column of the holidays table.
     */
    public static String getDetailsBnColumn() {
        return "holiday_details_bn";
    }

    /**
     * The holiday image URL column of the holidays table.
     */
    public static String getImageUrlColumn() {
        return "holiday_image_url";
    }


    /**
     * The months table.
     */
    public static String getMonthsTable() {
        // Unlike the holidays table name, this one carries a "_table" suffix, so callers must
        // always use this getter rather than spell the name.
        return "months_table";
    }

    /**
     * The month id column.
     */
    public static String getMonthsIdColumn() {
        // Column names here must match the months table's own definition, which onCreate does not
        // create.
        return "months_id";
    }

    /**
     * The month string column.
     */
    public static String getMonthsStringColumn() {
        return "months_string";
    }

}
