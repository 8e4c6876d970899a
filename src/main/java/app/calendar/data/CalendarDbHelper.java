package app.calendar.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database helper, a singleton.
 */
public class CalendarDbHelper extends SQLiteOpenHelper {

    /**
     * The singleton instance.
     */
    private static CalendarDbHelper instance;

    /**
     * The holidays table.
     */
    private static final String holidaysTable = CalendarDbContract.getHolidaysTable();

    /**
     * The id column of the holidays table.
     */
    private static final String idColumn = CalendarDbContract.getIdColumn();

    /**
     * The image URL column of the holidays table.
     */
    private static final String imageUrlColumn = CalendarDbContract.getImageUrlColumn();

    /**
     * The English name column of the holidays table.
     */
    private static final String nameEnColumn = CalendarDbContract.getNameEnColumn();

    /**
     * The Bangla name column of the holidays table.
     */
    private static final String nameBnColumn = CalendarDbContract.getNameBnColumn();


    /**
     * The holiday icon column of the holidays table.
     */
    private static final String iconColumn = CalendarDbContract.getIconColumn();

    /**
     * The date column of the holidays table.
     */
    private static final String dateColumn = CalendarDbContract.getDateColumn();

    /**
     * The month column of the holidays table.
     */
    private static final String monthColumn = CalendarDbContract.getMonthColumn();

    /**
     * The year column of the holidays table.
     */
    private static final String yearColumn = CalendarDbContract.getYearColumn();

    /**
     * The details in english of the holidays table.
     */
    private static final String detailsEnColumn = CalendarDbContract.getDetailsEnColumn();

    /**
     * The details in bangla of the holidays table.
     */
    private static final String detailsBnColumn = CalendarDbContract.getDetailsBnColumn();

    /**
     * The calendar type id column of the holidays table.
     */
    private static final String calendarTypeIdColumn = CalendarDbContract.getCalendarTypeIdColumn();



    /**
     * The months table.
     */
    private static final String monthsTable = CalendarDbContract.getMonthsTable();

    /**
     * The id column of the months table.
     */
    private static final String monthsIdColumn = CalendarDbContract.getMonthsIdColumn();

    /**
     * The months string column of the months table.
     */
    private static final String monthsStringColumn = CalendarDbContract.getMonthsStringColumn();




    /**
     * Constructs the database helper with the given context.
     */
    public CalendarDbHelper(final Context context) {
        // Version 2 is the schema onCreate builds; raising it routes existing installs through
        // onUpgrade, which only drops the holidays table when coming from below 2.
        super(context, "calendar_app.db", null, 2);
    }

    /**
     * Returns the singleton instance, creating one when necessary.
     */
    public static synchronized CalendarDbHelper getInstance(final Context context) {
        // Synchronized so two threads cannot each see null and build separate helpers over the
        // same file.
        if (instance == null) {
            // The application context is kept so the long-lived singleton does not hold on to an
            // activity.
            instance = new CalendarDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Creates the holidays table when the database is created for the first time.
     */
    @Override
    public void onCreate(final SQLiteDatabase database) {
        final String sql;
        String holiday = "create table ";
        // The column order here is the positional order insertHolidays relies on, since it inserts
        // with a bare values list; adding or reordering a column means changing both.
        sql = holiday + holidaysTable + "(" + idColumn + " integer primary key autoincrement,"
                + nameEnColumn + " TEXT,"
                + nameBnColumn + " TEXT,"
                + dateColumn + " integer,"
                + monthColumn + " integer,"
                + yearColumn + " integer,"
                + imageUrlColumn + " TEXT,"
                + detailsEnColumn + " TEXT,"
                + detailsBnColumn + " TEXT,"
                + calendarTypeIdColumn + " integer " + ")";


        database.execSQL(sql);
    }

    @Override
    public void onDowngrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
        // A downgrade reuses the upgrade path; from version 2 or above it calls onCreate on a
        // table that still exists, and create table then fails.
        onUpgrade(database, oldVersion, newVersion);
    }

    /**
     * Handles upgrading the database: drops the holidays table when coming from a version
     * below 2, then calls onCreate.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion,
                          final int newVersion) {
        if (oldVersion < 2){
            // Plain DROP TABLE fails if the table is absent; the table must be gone before
            // onCreate because create table has no if-not-exists clause.
            database.execSQL("DROP TABLE " + CalendarDbContract.getHolidaysTable());
        }
        // Runs for every upgrade, so an upgrade from version 2 or above also tries to create a
        // table that already exists.
        onCreate(database);
    }

}
